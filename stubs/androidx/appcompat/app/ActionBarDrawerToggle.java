// Stand-in for androidx's ActionBarDrawerToggle: puts a hamburger icon on the toolbar that opens/closes the start drawer (androidx is not served here).
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openDescRes;
    private final int closeDescRes;
    private final DrawerArrowDrawable arrow;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar,
                                 int openDescRes, int closeDescRes) {
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.openDescRes = openDescRes;
        this.closeDescRes = closeDescRes;
        this.arrow = new DrawerArrowDrawable(toolbar != null ? toolbar.getContext() : activity);
    }

    public DrawerArrowDrawable getDrawerArrowDrawable() {
        return arrow;
    }

    public void syncState() {
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationIcon(arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer == null) {
                    return;
                }
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
            }
        });
        updateDescription(drawer != null && drawer.isDrawerOpen(Gravity.START));
    }

    private void updateDescription(boolean open) {
        if (toolbar == null) {
            return;
        }
        int res = open ? closeDescRes : openDescRes;
        try {
            toolbar.setNavigationContentDescription(res);
        } catch (Resources.NotFoundException ignored) {
            // a missing description string is not worth failing over
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        updateDescription(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        updateDescription(false);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
