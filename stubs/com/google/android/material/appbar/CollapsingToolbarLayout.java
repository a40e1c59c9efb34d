// Stand-in for Material's CollapsingToolbarLayout: a FrameLayout that shows its title in a TextView at the bottom-start, never collapsing (Material is not served here).
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CollapsingToolbarLayout extends FrameLayout {
    private TextView titleView;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView().bringToFront();
    }

    private TextView titleView() {
        if (titleView == null) {
            // The real layout draws its title itself, with no child view, but here the title is a
            // TextView child that any later child could cover.
            titleView = new TextView(getContext());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            titleView.setSingleLine(true);
            titleView.setVisibility(GONE);
            int margin = Math.round(16 * getResources().getDisplayMetrics().density);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.START);
            lp.setMarginStart(margin);
            lp.setMarginEnd(margin);
            lp.bottomMargin = margin;
            addView(titleView, lp);
        }
        return titleView;
    }

    public void setTitle(CharSequence title) {
        TextView view = titleView();
        view.setText(title);
        view.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        view.bringToFront();
    }

    /** Nothing to do: the title here never collapses. */
    public void setCollapsedTitleTypeface(Typeface typeface) {
    }

    public void setExpandedTitleTypeface(Typeface typeface) {
        titleView().setTypeface(typeface);
    }

    /** Nothing to do: the title here never collapses. */
    public void setCollapsedTitleTextColor(int color) {
    }

    public void setExpandedTitleColor(int color) {
        titleView().setTextColor(color);
    }
}
