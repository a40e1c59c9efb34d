// Stand-in for androidx's ViewPager: shows one adapter page at a time, switched by setCurrentItem (no swiping; androidx is not served here).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;
    private Object currentObject;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null && currentObject != null) {
            adapter.startUpdate(this);
            adapter.destroyItem(this, current, currentObject);
            adapter.finishUpdate(this);
        }
        currentObject = null;
        current = 0;
        adapter = newAdapter;
        if (adapter != null && adapter.getCount() > 0) {
            showPage(0);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (count <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, count - 1));
        if (item == current && currentObject != null) {
            return;
        }
        showPage(item);
        // The switch is instant, so each listener hears the selection, one scroll at offset 0 and
        // then idle. androidx animates and reports settling and scroll progress on the way.
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageSelected(item);
            l.onPageScrolled(item, 0f, 0);
            l.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private void showPage(int position) {
        adapter.startUpdate(this);
        // Only the current page ever exists here; androidx keeps one page on either side alive by
        // default.
        if (currentObject != null) {
            Object old = currentObject;
            currentObject = null;
            adapter.destroyItem(this, current, old);
        }
        current = position;
        currentObject = adapter.instantiateItem(this, position);
        adapter.finishUpdate(this);
        for (int i = 0; i < getChildCount(); i++) {
            applyVisibility(getChildAt(i));
        }
    }

    private void applyVisibility(View child) {
        if (adapter != null && currentObject != null) {
            child.setVisibility(adapter.isViewFromObject(child, currentObject) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A fragment page may arrive later, when its manager creates the view.
        applyVisibility(child);
    }
}
