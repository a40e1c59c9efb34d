// Stand-in for androidx's AppCompatActivity: a small working replacement built on the framework Activity (androidx is not served here).
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(androidx.appcompat.widget.Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar framework = getActionBar();
        return framework == null ? null : new ActionBar(framework);
    }

    public androidx.fragment.app.FragmentManager getSupportFragmentManager() {
        // Each call makes a fresh wrapper; androidx hands back the same manager every time.
        return new androidx.fragment.app.FragmentManager(getFragmentManager());
    }
}
