// Stand-in for androidx's AppCompatActivity: a small working replacement built on the framework Activity (androidx is not served here).
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    private ActionBar supportActionBar;
    private androidx.fragment.app.FragmentManager supportFragmentManager;

    public void setSupportActionBar(androidx.appcompat.widget.Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar framework = getActionBar();
        if (framework == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.framework != framework) {
            supportActionBar = new ActionBar(framework);
        }
        return supportActionBar;
    }

    public androidx.fragment.app.FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new androidx.fragment.app.FragmentManager(getFragmentManager());
        }
        return supportFragmentManager;
    }
}
