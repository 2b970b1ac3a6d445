/*
 * Builds one horizontal strip of tappable cells from a SwipeMenu, one cell per menu item in list
 * order. It sends every tap to a single listener. Each cell's view id is the item's index, taken
 * from the constructor's counter, so onClick can report which item was hit by reading v.getId().
 * The position field is only stored and returned for callers.
 */
package com.syvatia.shop2.customview.swipelistview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of menu buttons behind a list row; a tap on a button reports its index.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    public interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }

    private final SwipeMenu menu;
    private OnSwipeItemClickListener onItemClickListener;
    private int position;

    public SwipeMenuView(SwipeMenu menu, SwipeMenuListView listView) {
        super(menu.getContext());
        this.menu = menu;
        // Ids start at 0 and follow the order of getMenuItems, so the first item reports index 0,
        // the second 1, and so on.
        int id = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            addItem(item, id++);
        }
    }

    private void addItem(SwipeMenuItem item, int id) {
        LinearLayout parent = new LinearLayout(getContext());
        // This id is what onClick passes to the listener as the item index. The icon and title
        // views added below are not made clickable, so a tap lands on this cell.
        parent.setId(id);
        parent.setGravity(Gravity.CENTER);
        parent.setOrientation(VERTICAL);
        Drawable background = item.getBackground();
        if (background != null) {
            parent.setBackgroundDrawable(background);
        }
        parent.setOnClickListener(this);
        // Each cell is as wide as its item asks and fills the full height of the strip.
        addView(parent, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            parent.addView(icon);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            // A title size of zero or less keeps the TextView's default size.
            if (item.getTitleSize() > 0) {
                title.setTextSize(item.getTitleSize());
            }
            title.setTextColor(item.getTitleColor());
            parent.addView(title);
        }
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, menu, v.getId());
        }
    }
}
