// Stand-in for androidx's LinearLayoutManager: records the orientation the RecyclerView stand-in lays its items along (androidx is not served here).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here; androidx lays the items out from the end when it is true.
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            if (owner != null) {
                owner.rebuild();
            }
        }
    }
}
