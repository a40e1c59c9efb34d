// Stand-in for androidx's GridLayoutManager: a vertical grid of spanCount equal columns for the RecyclerView stand-in (androidx is not served here).
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, RecyclerView.VERTICAL, false);
        this.spanCount = spanCount;
    }
}
