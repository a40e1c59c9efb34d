// Stand-in for androidx's FragmentTransaction: a thin wrapper over the framework FragmentTransaction (androidx is not served here).
package androidx.fragment.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction framework;

    FragmentTransaction(android.app.FragmentTransaction framework) {
        this.framework = framework;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        framework.replace(containerId, fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        framework.addToBackStack(name);
        return this;
    }

    public int commit() {
        return framework.commit();
    }
}
