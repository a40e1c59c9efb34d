// Stand-in for androidx's FragmentStatePagerAdapter: each page is a fragment added to the pager through the framework fragment manager (androidx is not served here).
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager manager;

    public FragmentStatePagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        run(manager.framework.beginTransaction().add(container.getId(), fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is removed without saving its state, so a page made again starts fresh;
        // androidx keeps each removed page's saved state.
        run(manager.framework.beginTransaction().remove((android.app.Fragment) object));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof android.app.Fragment
                && ((android.app.Fragment) object).getView() == view;
    }

    private static void run(android.app.FragmentTransaction transaction) {
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            // The manager is in the middle of its own transactions: let it run this one afterwards.
            transaction.commitAllowingStateLoss();
        }
    }
}
