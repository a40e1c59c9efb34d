// Stand-in for Material's NavigationView: a scrolling list with the header layout on top and one text row per menu item (Material is not served here).
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends FrameLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final LinearLayout list;
    private View header;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        int menuRes = 0;
        int headerRes = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("menu".equals(name)) {
                menuRes = attrs.getAttributeResourceValue(i, 0);
            } else if ("headerLayout".equals(name)) {
                headerRes = attrs.getAttributeResourceValue(i, 0);
            }
        }

        ScrollView scroller = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroller.addView(list, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (headerRes != 0) {
            header = LayoutInflater.from(context).inflate(headerRes, list, false);
            list.addView(header);
        }

        Menu menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        // Only visible top-level items become rows, each a plain clickable text. The real view
        // also lists submenu items under their headings and marks the checked item.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                list.addView(makeRow(menu.getItem(i)));
            }
        }
    }

    /** The one header there is, from app:headerLayout. */
    public View getHeaderView(int index) {
        // The index is ignored, while the real method returns the header at that position.
        return header;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    private TextView makeRow(final MenuItem item) {
        float density = getResources().getDisplayMetrics().density;
        TextView row = new TextView(getContext());
        row.setText(item.getTitle());
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(Math.round(48 * density));
        int pad = Math.round(16 * density);
        row.setPaddingRelative(pad, 0, pad, 0);
        Drawable icon = item.getIcon();
        if (icon != null) {
            int size = Math.round(24 * density);
            icon.setBounds(0, 0, size, size);
            row.setCompoundDrawablesRelative(icon, null, null, null);
            row.setCompoundDrawablePadding(Math.round(32 * density));
        }
        row.setEnabled(item.isEnabled());
        row.setClickable(true);
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned boolean is ignored, but in the real view true marks the item as
                // checked.
                if (listener != null) {
                    listener.onNavigationItemSelected(item);
                }
            }
        });
        row.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
