/*
 * Stand-in for the Flipboard bottom sheet library, which no registry here serves: a layout that
 * shows a view over its content along the bottom edge, and a sheet of menu items in a grid.
 */
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class MenuSheetView extends LinearLayout {

    public enum MenuType {
        LIST, GRID
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final Menu menu;
    private final GridLayout grid;
    private final OnMenuItemClickListener listener;

    public MenuSheetView(Context context, MenuType type, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        this.listener = listener;
        menu = new PopupMenu(context, this).getMenu();
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        if (title != null && title.length() > 0) {
            TextView heading = new TextView(context);
            heading.setText(title);
            heading.setPadding(32, 24, 32, 8);
            addView(heading);
        }
        grid = new GridLayout(context);
        // In LIST mode this stub lays items out as a one-column grid with each icon above its
        // title, whereas the Flipboard library shows list rows with the icon beside the title.
        grid.setColumnCount(type == MenuType.GRID ? 3 : 1);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        updateMenu();
    }

    public Menu getMenu() {
        return menu;
    }

    /** Shows the visible items, each its icon over its title. */
    public void updateMenu() {
        grid.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView cell = new TextView(getContext());
            cell.setText(item.getTitle());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(24, 24, 24, 24);
            cell.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            cell.setOnClickListener(v -> listener.onMenuItemClick(item));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            params.width = 0;
            grid.addView(cell, params);
        }
    }
}
