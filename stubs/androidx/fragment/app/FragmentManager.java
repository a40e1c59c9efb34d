// Stand-in for androidx's FragmentManager: a thin wrapper over the framework FragmentManager (androidx is not served here).
package androidx.fragment.app;

public class FragmentManager {
    public static final int POP_BACK_STACK_INCLUSIVE = 1;

    final android.app.FragmentManager framework;

    /** Wraps the framework manager; used by the AppCompatActivity stand-in. */
    public FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(framework.beginTransaction());
    }

    public void popBackStack(String name, int flags) {
        framework.popBackStack(name, flags);
    }
}
