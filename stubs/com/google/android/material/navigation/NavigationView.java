// Stand-in for Material's NavigationView: its header layout above one row per visible menu item (app:headerLayout,
// app:menu); tapping a row tells the listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends FrameLayout {
    private final MenuBuilder menu;
    private final LinearLayout headers;
    private final LinearLayout rows;
    private final List<View> headerViews = new ArrayList<>();
    private OnNavigationItemSelectedListener listener;
    private ColorStateList itemIconTintList;
    private String shown = "";

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new MenuBuilder(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        headers = new LinearLayout(context);
        headers.setOrientation(LinearLayout.VERTICAL);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        column.addView(headers);
        column.addView(rows);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        addView(scroll);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            int res = attrs.getAttributeResourceValue(i, 0);
            if (res == 0) continue;
            if ("menu".equals(attrs.getAttributeName(i))) new MenuInflater(context).inflate(res, menu);
            else if ("headerLayout".equals(attrs.getAttributeName(i))) inflateHeaderView(res);
        }
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                return !refreshRows();
            }
        });
        refreshRows();
    }

    public Menu getMenu() {
        return menu;
    }

    public View inflateHeaderView(int res) {
        View view = LayoutInflater.from(getContext()).inflate(res, headers, false);
        headers.addView(view);
        headerViews.add(view);
        return view;
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    /**
     * An out-of-range index throws here, while Material's view returns null for it.
     */
    public View getHeaderView(int index) {
        return headerViews.get(index);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public ColorStateList getItemIconTintList() {
        return itemIconTintList;
    }

    /**
     * Only stored: rows keep their icons untinted, unlike Material's view.
     */
    public void setItemIconTintList(ColorStateList tint) {
        itemIconTintList = tint;
    }

    /** Rebuilds the rows when the visible items changed; true when it did. */
    private boolean refreshRows() {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) key.append(item.getItemId()).append(':').append(item.getTitle()).append(';');
        }
        // Rows rebuild only when a visible item's id or title changes, so an icon change alone is
        // not shown; Material's view follows every menu change.
        if (key.toString().equals(shown)) return false;
        shown = key.toString();
        rows.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                // The returned value is ignored and no row is marked checked; Material's view
                // checks a checkable item when the listener returns true.
                if (listener != null) listener.onNavigationItemSelected(item);
            });
            rows.addView(row);
        }
        return true;
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
