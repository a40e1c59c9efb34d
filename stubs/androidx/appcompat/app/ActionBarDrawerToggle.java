// Stand-in for androidx's ActionBarDrawerToggle: puts a hamburger icon on the toolbar that opens/closes the start drawer (androidx is not served here).
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final DrawerArrowDrawable arrow;

    /**
     * The two description resources are ignored here; androidx uses them as the accessibility text
     * for the open and close states.
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar,
                                 int openDescRes, int closeDescRes) {
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.arrow = new DrawerArrowDrawable(activity);
    }

    public DrawerArrowDrawable getDrawerArrowDrawable() {
        return arrow;
    }

    public void syncState() {
        toolbar.setNavigationIcon(arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
            }
        });
    }

    /**
     * Empty here, unlike androidx, which turns the icon toward an arrow as the drawer slides.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
