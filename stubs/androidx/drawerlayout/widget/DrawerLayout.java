// Stand-in for androidx's DrawerLayout: start/left-gravity children are drawers that are simply hidden or shown, no sliding (androidx is not served here).
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    private static final int STATE_IDLE = 0;

    private final List<DrawerListener> listeners = new ArrayList<>();
    private final List<View> openDrawers = new ArrayList<>();
    private DrawerListener setListener;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawerListener(DrawerListener listener) {
        if (setListener != null) {
            listeners.remove(setListener);
        }
        setListener = listener;
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void addDrawerListener(DrawerListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && openDrawers.contains(drawer);
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        }
        if (openDrawers.contains(drawer)) {
            return;
        }
        openDrawers.add(drawer);
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        for (DrawerListener l : new ArrayList<>(listeners)) {
            l.onDrawerSlide(drawer, 1f);
            l.onDrawerOpened(drawer);
            l.onDrawerStateChanged(STATE_IDLE);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        }
        close(drawer);
    }

    public void closeDrawers() {
        for (View drawer : new ArrayList<>(openDrawers)) {
            close(drawer);
        }
    }

    private void close(View drawer) {
        if (!openDrawers.remove(drawer)) {
            return;
        }
        drawer.setVisibility(GONE);
        for (DrawerListener l : new ArrayList<>(listeners)) {
            l.onDrawerSlide(drawer, 0f);
            l.onDrawerClosed(drawer);
            l.onDrawerStateChanged(STATE_IDLE);
        }
    }

    private int absoluteHorizontal(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (!(lp instanceof FrameLayout.LayoutParams)) {
            return false;
        }
        int gravity = ((FrameLayout.LayoutParams) lp).gravity;
        return gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                && absoluteHorizontal(gravity) == Gravity.LEFT;
    }

    private View findDrawer(int gravity) {
        int wanted = absoluteHorizontal(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && absoluteHorizontal(((FrameLayout.LayoutParams) child.getLayoutParams()).gravity) == wanted) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child) && !openDrawers.contains(child)) {
            child.setVisibility(GONE);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        openDrawers.remove(child);
    }
}
