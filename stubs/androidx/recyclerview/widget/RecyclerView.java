// Stand-in for androidx's RecyclerView: a ScrollView that builds a row for every adapter item at once, no recycling (androidx is not served here).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    public static final int VERTICAL = 1;

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView owner;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            // The rows are rebuilt at once on this call; androidx defers the work to its next
            // layout pass.
            if (owner != null) {
                owner.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView owner;
    }

    private final LinearLayout content;
    private LayoutManager layoutManager;
    private Adapter<?> adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager manager) {
        if (layoutManager != null) {
            layoutManager.owner = null;
        }
        layoutManager = manager;
        if (manager != null) {
            manager.owner = this;
        }
        rebuild();
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.owner = null;
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.owner = this;
        }
        rebuild();
    }

    /** Throws away every row and makes them again from the adapter. */
    void rebuild() {
        content.removeAllViews();
        // With no layout manager, rows are still built here as a vertical list once an adapter is
        // set; androidx lays out nothing then.
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        int spans = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
        // A grid is always vertical; a plain list lies along its manager's orientation.
        content.setOrientation(spans > 1 || !(layoutManager instanceof LinearLayoutManager)
                ? LinearLayout.VERTICAL : ((LinearLayoutManager) layoutManager).orientation);
        // A horizontal list still sits inside this vertical ScrollView, so it does not scroll
        // sideways as androidx's would.
        if (spans <= 1) {
            for (int k = 0; k < count; k++) {
                content.addView(make(adapter, content, k));
            }
        } else {
            for (int start = 0; start < count; start += spans) {
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(spans);
                content.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                for (int k = start; k < Math.min(start + spans, count); k++) {
                    View item = make(adapter, row, k);
                    row.addView(item, cellParams(item.getLayoutParams()));
                }
            }
        }
    }

    private static LinearLayout.LayoutParams cellParams(ViewGroup.LayoutParams given) {
        LinearLayout.LayoutParams lp;
        if (given instanceof ViewGroup.MarginLayoutParams) {
            lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) given);
        } else if (given != null) {
            lp = new LinearLayout.LayoutParams(given);
        } else {
            lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.width = 0;
        lp.weight = 1f;
        return lp;
    }

    private static <VH extends ViewHolder> View make(Adapter<VH> adapter, ViewGroup parent, int position) {
        VH holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
