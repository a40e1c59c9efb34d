// Stand-in for androidx's PagerAdapter: the small adapter contract the ViewPager stand-in uses (androidx is not served here).
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    public void startUpdate(ViewGroup container) {
    }

    /** Subclasses add the page to the container and return the object that stands for it. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem must be overridden");
    }

    /** Subclasses remove the page made by instantiateItem. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem must be overridden");
    }

    public void finishUpdate(ViewGroup container) {
    }

    public abstract boolean isViewFromObject(View view, Object object);
}
