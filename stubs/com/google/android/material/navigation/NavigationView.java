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
import java.util.ArrayList;
import java.util.List;

public class NavigationView extends FrameLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final LinearLayout list;
    private final List<View> headers = new ArrayList<>();
    private final List<View> rows = new ArrayList<>();
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        int menuRes = 0;
        int headerRes = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("menu".equals(name)) {
                    menuRes = attrs.getAttributeResourceValue(i, 0);
                } else if ("headerLayout".equals(name)) {
                    headerRes = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }

        ScrollView scroller = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroller.addView(list, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (headerRes != 0) {
            View header = LayoutInflater.from(context).inflate(headerRes, list, false);
            list.addView(header);
            headers.add(header);
        }

        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        buildRows();
    }

    public View getHeaderView(int index) {
        return headers.get(index);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Picks up changes the app made to the menu after inflation.
        buildRows();
    }

    private void buildRows() {
        for (View row : rows) {
            list.removeView(row);
        }
        rows.clear();
        addRows(menu);
    }

    private void addRows(Menu items) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = makeRow(item);
            list.addView(row);
            rows.add(row);
            if (item.hasSubMenu()) {
                addRows(item.getSubMenu());
            }
        }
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
