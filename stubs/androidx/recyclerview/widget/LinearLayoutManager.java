// Stand-in for androidx's LinearLayoutManager: only records orientation for the RecyclerView stand-in (androidx is not served here).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    int orientation;
    final boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, RecyclerView.VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        if (this.orientation != orientation) {
            this.orientation = orientation;
            if (owner != null) {
                owner.rebuild();
            }
        }
    }
}
