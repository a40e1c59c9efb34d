// Stand-in for androidx's Fragment: the framework Fragment under the androidx name (androidx is not served here).
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
    public Fragment() {
    }
}
