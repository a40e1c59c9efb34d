// Stand-in for Material's AppBarLayout: a vertical LinearLayout; with no coordinator here the offset is always 0, reported once per listener (Material is not served here).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> pending = new ArrayList<>();

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null) {
            pending.add(listener);
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pending.isEmpty()) {
            return;
        }
        List<OnOffsetChangedListener> due = new ArrayList<>(pending);
        pending.clear();
        for (OnOffsetChangedListener listener : due) {
            // The real AppBarLayout reports again on each scroll, but here a listener hears only
            // this one call, with 0.
            listener.onOffsetChanged(this, 0);
        }
    }
}
