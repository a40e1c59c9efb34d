// Stand-in for androidx's DrawerLayout: start/left-gravity children are drawers that are simply hidden or shown, no sliding (androidx is not served here).
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    private static final int STATE_IDLE = 0;

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** A drawer is open while it is shown. */
    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        // With no matching drawer, show gets null and throws NullPointerException; androidx throws
        // IllegalArgumentException.
        show(findDrawer(gravity), true);
    }

    public void closeDrawer(int gravity) {
        show(findDrawer(gravity), false);
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) {
                show(getChildAt(i), false);
            }
        }
    }

    private void show(View drawer, boolean open) {
        if ((drawer.getVisibility() == VISIBLE) == open) {
            return;
        }
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (open) {
            drawer.bringToFront();
        }
        // Changes are instant, so a listener hears slide 0 or 1, then opened or closed, then idle,
        // all at once. androidx animates and reports the settling state in between.
        if (listener != null) {
            listener.onDrawerSlide(drawer, open ? 1f : 0f);
            if (open) {
                listener.onDrawerOpened(drawer);
            } else {
                listener.onDrawerClosed(drawer);
            }
            listener.onDrawerStateChanged(STATE_IDLE);
        }
    }

    private int absoluteHorizontal(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        // Only gravity that resolves to the left counts as a drawer, so right or end drawers stay
        // ordinary children here, unlike androidx.
        return gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY && absoluteHorizontal(gravity) == Gravity.LEFT;
    }

    private View findDrawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && absoluteHorizontal(((FrameLayout.LayoutParams) child.getLayoutParams()).gravity) == absoluteHorizontal(gravity)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Drawers start closed.
        if (isDrawer(child)) {
            child.setVisibility(GONE);
        }
    }
}
