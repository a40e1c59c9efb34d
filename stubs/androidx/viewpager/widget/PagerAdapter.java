// Stand-in for androidx's PagerAdapter: the small adapter contract the ViewPager stand-in uses (androidx is not served here).
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    public void startUpdate(ViewGroup container) {
    }

    /** Adds the page to the container and returns the object that stands for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Removes the page made by instantiateItem. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public void finishUpdate(ViewGroup container) {
    }

    public abstract boolean isViewFromObject(View view, Object object);
}
