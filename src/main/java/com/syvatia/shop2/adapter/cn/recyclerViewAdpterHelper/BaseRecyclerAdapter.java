/*
 * Lays out, by adapter position, an optional header row, the data rows, an optional footer row and
 * an optional load-more row, or instead an empty row when there is no data. getItemCount and
 * getItemViewType both derive that layout from the same state (the header and footer layouts,
 * mData, the empty view and the load-more flags), and onCreateViewHolder and onBindViewHolder
 * dispatch on the resulting view type, sending data rows to onCreateDefViewHolder and convert.
 * Every data position handed to a listener or to convert is the adapter position minus
 * getHeaderLayoutCount. Binding the load-more row asks the RequestLoadMoreListener for the next
 * page, and setItems or addData end that request.
 */
package com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that inflates one row layout per item and binds it through convert.
 * It can hold a header layout, a footer layout, an empty view and a load-more row; their view
 * types are the full-span types PullToRefreshRecyclerView names.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public static final String TAG = BaseRecyclerAdapter.class.getSimpleName();

    /**
     * Fixed view types of the four special rows; data rows must use other values, and by default
     * they all use 0.
     */
    public static final int HEADER_VIEW = 273;
    public static final int LOADING_VIEW = 546;
    public static final int FOOTER_VIEW = 819;
    public static final int EMPTY_VIEW = 1365;

    protected Context context;
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * Never null: the constructor and setItems put an empty ArrayList in place of a null list. The
     * list is held, not copied, so the caller's later changes to it show up after the next notify.
     */
    protected List<T> mData;
    /** The same list as mData. */
    protected List<T> data;

    /**
     * Built lazily by addHeaderView; it counts as one row only while it has a child view, however
     * many headers it holds.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mEmptyView;
    /**
     * With this false, the empty view is shown only when there is no header row.
     */
    private boolean mHeadAndEmptyEnable;
    private View mLoadingView;
    private boolean mLoadMoreEnable;
    /**
     * True from the moment the load-more row asks for a page until setItems or addData runs, so
     * rebinding that row in between sends no second request.
     */
    private boolean mLoadingMore;
    /**
     * Stays -1 until openLoadMore sets it, which lets any non-empty list pass the size test in
     * isLoadMore.
     */
    private int mPageSize = -1;

    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    protected OnItemChildClickListener onItemChildClickListener;
    private boolean itemClickEnabled = true;
    private RequestLoadMoreListener mRequestLoadMoreListener;

    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.mContext = context;
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
        this.data = mData;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this(context, 0, data);
    }

    /** Binds one item to its row. */
    protected abstract void convert(BaseViewHolder holder, T item);

    public List<T> getDataList() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setItems(List<T> data) {
        // Swaps in the new list and ends any pending load; mLoadMoreEnable is left as it was.
        this.mData = data == null ? new ArrayList<T>() : data;
        this.data = mData;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    /** Appends a page; hasMore says whether the load-more row stays on. */
    public void addData(List<T> data, boolean hasMore) {
        // A null page adds nothing but still ends the pending load and applies hasMore.
        if (data != null) {
            mData.addAll(data);
        }
        mLoadingMore = false;
        // Example: after openLoadMore(10, true), addData(page, false) drops the load-more row on
        // the next count.
        mLoadMoreEnable = hasMore;
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /** Replaces the data with a first page. */
    public void replaceData(List<T> data, boolean hasMore) {
        // Clears the list object currently held, which may be the list a caller passed in earlier.
        mData.clear();
        addData(data, hasMore);
    }

    public void remove(int position) {
        mData.remove(position);
        // The item's adapter position is its data index shifted by the header row, if there is
        // one.
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    public int getHeaderLayoutCount() {
        // The whole header layout is one row: three header views still give 1, and a layout whose
        // children were all removed gives 0.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            // The layout is created once, with the first header's context, full width and wrapped
            // height, and kept for later headers.
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A view can have only one parent, and adding one that already has a parent throws, so the
        // header is first taken off any parent.
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footer.getParent() instanceof ViewGroup) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        setEmptyView(false, emptyView);
    }

    /** The empty view shows when there is no data; isHeadAndEmpty keeps the header above it. */
    public void setEmptyView(boolean isHeadAndEmpty, View emptyView) {
        this.mHeadAndEmptyEnable = isHeadAndEmpty;
        this.mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setLoadMoreView(View loadingView) {
        // Only stored; the load-more row appears after the next notify.
        this.mLoadingView = loadingView;
    }

    /** Turns load-more on for lists of pageSize or more items. */
    public void openLoadMore(int pageSize, boolean enable) {
        // Neither value takes effect until the adapter is next notified.
        this.mPageSize = pageSize;
        this.mLoadMoreEnable = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        this.mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.mRequestLoadMoreListener = listener;
    }

    private boolean isLoadMore() {
        // Example: pageSize 10, enabled, with a listener and a loading view: 10 items add the row,
        // 7 do not, and an empty list never shows it.
        return mLoadMoreEnable && mRequestLoadMoreListener != null && mLoadingView != null
                && mData.size() >= mPageSize && !mData.isEmpty();
    }

    private boolean isEmptyShown() {
        // With a header present and mHeadAndEmptyEnable false, an empty list shows just the header
        // and no empty row.
        return mEmptyView != null && mData.isEmpty() && (mHeadAndEmptyEnable || getHeaderLayoutCount() == 0);
    }

    @Override
    public int getItemCount() {
        // While the empty view shows, the footer and load-more rows are left out.
        if (isEmptyShown()) {
            return getHeaderLayoutCount() + 1;
        }
        // Example: a header, 10 items, a footer and load-more on give 1 + 10 + 1 + 1 = 13 rows.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + (isLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        // Order is header, data, footer, load-more; in the 13-row example, position 0 is the
        // header, 1 to 10 are items 0 to 9, 11 is the footer and 12 the load-more row.
        if (position < headers) {
            return HEADER_VIEW;
        }
        if (isEmptyShown()) {
            // Every position after the header is the empty row here, since getItemCount allows
            // just one.
            return EMPTY_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        index -= mData.size();
        if (index < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /**
     * The position here is already a data index; multi-type subclasses override this, and
     * RecyclerView.Adapter's own answer is 0 for every row.
     */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each special row has one shared view, so a new holder for it first takes that view off
        // whatever parent it had.
        switch (viewType) {
            case HEADER_VIEW:
                return new BaseViewHolder(detach(mHeaderLayout));
            case FOOTER_VIEW:
                return new BaseViewHolder(detach(mFooterLayout));
            case EMPTY_VIEW:
                return new BaseViewHolder(detach(mEmptyView));
            case LOADING_VIEW:
                return new BaseViewHolder(detach(mLoadingView));
            default:
                final BaseViewHolder holder = onCreateDefViewHolder(parent, viewType);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is RecyclerView.NO_POSITION (-1) while adapter
                        // changes are pending, which gives a negative index and drops the tap;
                        // subtracting the header row turns the adapter position into a data index.
                        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                        if (itemClickEnabled && onItemClickListener != null && position >= 0) {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                        // A long click is consumed only when a listener exists, the index is valid
                        // and the listener returns true; itemClickEnabled does not apply to long
                        // clicks.
                        return onItemLongClickListener != null && position >= 0
                                && onItemLongClickListener.onItemLongClick(v, position);
                    }
                });
                return holder;
        }
    }

    /**
     * Inflates the layout id given to the constructor; the two-argument constructor leaves that id
     * 0, so adapters built with it need their own version of this method, as BaseMultiItemAdapter
     * has.
     */
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                // The request is sent when this row is bound, which happens as it comes up for
                // display.
                if (!mLoadingMore && mRequestLoadMoreListener != null) {
                    mLoadingMore = true;
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
                break;
            default:
                // Data rows start after the header row, so with a header, position 1 binds item 0.
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    /** In a staggered grid the header, footer, empty and load-more rows fill the whole row, as in a grid. */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if ((type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW)
                && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /** With false, a tap on a row itself is not reported; taps on its child views still are. */
    public void setItemClickEnabled(boolean itemClickEnabled) {
        this.itemClickEnabled = itemClickEnabled;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Click listener for a child view of a row: it reports the clicked child view and the row's
     * data position to the OnItemChildClickListener, or without one to the OnItemClickListener.
     */
    public class RecyclerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Walks up from the clicked child view to the row view, the ancestor whose parent is
            // the RecyclerView.
            View row = v;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            // A view with no RecyclerView among its ancestors reports nothing.
            if (!(row.getParent() instanceof RecyclerView)) {
                return;
            }
            RecyclerView.ViewHolder holder = ((RecyclerView) row.getParent()).getChildViewHolder(row);
            // Same header offset and NO_POSITION check as the row click listener in
            // onCreateViewHolder.
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (position < 0) {
                return;
            }
            // The child listener takes precedence; without it, the item click listener receives
            // the child view rather than the row, and itemClickEnabled is not checked.
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(BaseRecyclerAdapter.this, v, position);
            } else if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        }
    }
}
