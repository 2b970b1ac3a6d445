package com.syvatia.shop2.adapter.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * ViewPager adapters subclass for View recycling in RecyclerView-like way
 * 模仿RecyclerView的机制实现ViewPager对view的缓存利用
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * All view caching/recycling performed by this facade
     * 用于缓存view的工具类
     */
    private final ViewRecycler recycleBin;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    /**
     * Lets a ViewRecycler be passed in.
     */
    RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        this.recycleBin = viewRecycler;
        // This overridable method runs inside the constructor, before subclass fields are set. An
        // override must not depend on instance fields.
        this.recycleBin.setViewTypeCount(getViewTypeCount());
    }

    /**
     * Returns number of distinct View types to be recycled the same way as in {@link android.widget.BaseAdapter#getViewTypeCount()}
     * Default value of 1 supposes all views are identical to reuse
     *
     * @see android.widget.BaseAdapter#getViewTypeCount()
     * 如果要实现一个list中有不同样式的view则需要覆盖这个方法，返回值是view类型的个数
     * 如果覆盖的返回值大于1，那么就必须重写下面的getItemViewType方法（为不同的view标注类型编号）
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Returns the view type as in {@link android.widget.BaseAdapter#getItemViewType(int)}
     * Default value of 0 supposes all views are identical to reuse
     * Returning {@link android.widget.AdapterView#ITEM_VIEW_TYPE_IGNORE} skips recycling for that position
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Notifies the data set of the Pager changed
     * WARNING! Frees whole RecyclerBin so all Views should be seen as recreated
     */
    @Override
    public void notifyDataSetChanged() {
        //移除所有view列表的所有view：activeViews数组全变null，放到recyclerBin缓存中
        //mainScrapViews[] 或 scrapViewsByType[]
        recycleBin.scrapActiveViews();
        // Every shown view goes back to scrap first, so getView may be handed any of them. Each
        // bind must reset all view state.
        super.notifyDataSetChanged();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;                                  // 获取要移除的view
        // The view must leave its parent before it is cached, because addView throws for a child
        // that already has a parent.
        container.removeView(view);                                 // 从viewPager中移除view
        // This must give the same type the position had when the view was created, or the view
        // lands in the wrong pile.
        int viewType = getItemViewType(position);                   // 这里会有区分：返回的是负数，-1，那么不保存backCache，不保存直接走远
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE)          // 与ignore对比
            recycleBin.addScrapView(view, position, viewType);      // 保存view
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is enough.
        return (view == object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Retrieving a scrap view for the position
        int viewType = getItemViewType(position);                   // 标记分辨缓存view
        View recycledView = null;                                   // 初始化一个view，是从缓存取出的，会移除
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE)
            recycledView = recycleBin.getScrapView(position, viewType);
        // recycledView is null when nothing is cached or the type is ignored. getView must then
        // create the view.
        View view = getView(position, recycledView, container);
        // The view is attached here, so getView must return it without a parent.
        container.addView(view);
        return view;
    }

    /**
     * Get a View that displays the data at the specified position in the pager.
     * You can either create a View manually OR inflate it from an XML layout file
     * When done, the next time this View is scrolled off screen, it will be saved for later scrap
     *
     * @param position  The position to display
     * @param view      The recycled view to reuse ONLY IF NOT NULL; if NULL you have to create/inflate new View
     * @param container The container that the returned View is going to be attached to. You can use this
     *                  to get a LayoutInflater: {@code LayoutInflater inflater = LayoutInflater.from(container.getContext)}
     * @return the View corresponding to the data at the specified position
     * @see android.widget.BaseAdapter#getView(int, View, ViewGroup)
     */
    public abstract View getView(int position, View view, ViewGroup container);

}
