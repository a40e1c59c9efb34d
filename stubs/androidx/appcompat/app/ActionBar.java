// Stand-in for androidx's ActionBar: a thin wrapper that hands each call on to the framework ActionBar (androidx is not served here).
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar framework;

    ActionBar(android.app.ActionBar framework) {
        this.framework = framework;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        framework.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        framework.setDisplayShowHomeEnabled(enabled);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        framework.setHomeButtonEnabled(enabled);
    }

    public void setTitle(CharSequence title) {
        framework.setTitle(title);
    }
}
