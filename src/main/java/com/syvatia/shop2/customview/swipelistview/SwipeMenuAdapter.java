/*
 * A ListAdapter wrapper for SwipeMenuListView that passes every data, observer and view-type query
 * straight to the wrapped adapter and changes only getView, which wraps each content row in a
 * SwipeMenuLayout holding a swipe menu. A menu is built through createMenu once for each newly
 * created row; reused rows keep their menu and are closed, repositioned and rebound. The adapter
 * registers itself as the click listener of each menu view, and onItemClick here does nothing.
 */
package com.syvatia.shop2.customview.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

public class SwipeMenuAdapter implements WrapperListAdapter, SwipeMenuView.OnSwipeItemClickListener {
	
	private ListAdapter adapter;
	private Context context;
	
	public SwipeMenuAdapter(Context context, ListAdapter adapter) {
		this.adapter = adapter;
		this.context = context;
	}

	// Subclasses supply the menu items; the base implementation throws.
	public void createMenu(SwipeMenu menu) {
		throw null;
	}

	@Override
	public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// parent is cast to SwipeMenuListView, so this adapter only works inside that list; any
		// other parent throws ClassCastException.
		SwipeMenuLayout layout = null;
		if (convertView == null) {
			// convertView is null on this path, so the wrapped adapter builds a fresh content
			// view.
			View contentView = adapter.getView(position, convertView, parent);
			SwipeMenu menu = new SwipeMenu(context);
			// The view type is set before createMenu so an override can build a different menu for
			// each row type.
			menu.setViewType(adapter.getItemViewType(position));
			createMenu(menu);
			SwipeMenuView menuView = new SwipeMenuView(menu,
					(SwipeMenuListView) parent);
			menuView.setOnSwipeItemClickListener(this);
			SwipeMenuListView listView = (SwipeMenuListView) parent;
			layout = new SwipeMenuLayout(contentView, menuView,
					listView.getCloseInterpolator(),
					listView.getOpenInterpolator());
			layout.setPosition(position);
		} else {
			layout = (SwipeMenuLayout) convertView;
			// Closing first stops a menu left open on a row that scrolled away from showing on the
			// reused row. The wrapped adapter's return value is ignored below, so only changes it
			// makes to the passed content view appear.
			layout.closeMenu();
			layout.setPosition(position);
			adapter.getView(position, layout.getContentView(),
					parent);
		}
		return layout;
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		// Passing the type count through lets ListView reuse rows only within one type, so a
		// reused row's menu, built for that type, still fits.
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

}
