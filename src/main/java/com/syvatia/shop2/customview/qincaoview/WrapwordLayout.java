/*
 * Lays out adapter-supplied views left to right, starting a new row when the next view doesn't
 * fit. Children appear only when the adapter reports a data change: the observer then removes all
 * views and adds one per adapter position. onMeasure counts rows, capped at maxLines, and derives
 * the height from the first child's height; onLayout then places every child. Spacing and the row
 * cap come from XML attributes.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvatia.shop2.activity.cn.R;

public class WrapwordLayout extends ViewGroup {

    private AdapterObserver dataObserver;
    private BaseAdapter adapter;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int maxLines = 5;

    private SparseArray<View> viewCache = new SparseArray<>();

    public WrapwordLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // left is the running right edge and top is the bottom edge of the current row.
        int left = 0;
        int row = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            left += childWidth;
            int top = childHeight + (childHeight + verticalSpacing) * row;
            // Example: width 300, spacing 10, children 120 wide. The first child ends at 120 and
            // the second at 250; the third would reach 380, which is more than 290, so it starts
            // row 1 at 0..120.
            if (left > (r - l - horizontalSpacing)) {
                row++;
                left = childWidth;
                top = childHeight + (childHeight + verticalSpacing) * row;
            }
            // Children beyond maxLines are still laid out, below the measured height.
            child.layout(left - childWidth, top - childHeight, left, top);
            left += horizontalSpacing;

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with this view's own specs, so each one can be as wide as the
        // whole layout.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        //如果不是Exactly模式，则手动计算大小
        if (heightMode != MeasureSpec.EXACTLY) {
            int childCount = getChildCount();
            int lines = 1;
            if (childCount > 0) {
                View firstChild = getChildAt(0);

                int widthRemaining = widthSize;
                //计算所占行数
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);

                    int childWith = child.getMeasuredWidth();
                    if (widthRemaining >= childWith) {
                        widthRemaining -= childWith;
                    } else {
                        lines++;
                        widthRemaining = widthSize - childWith;
                    }
                    widthRemaining -= horizontalSpacing;

                    // Counting stops once lines exceeds maxLines, and the height keeps maxLines rows.
                    if (lines > maxLines) {
                        lines = maxLines;
                        break;
                    }
                }
                //计算所占高度
                int childHeight = firstChild.getMeasuredHeight() * lines;
                heightSize = childHeight + verticalSpacing * (lines - 1);
            } else {
                heightSize = 0;
            }
        }

        // The width always takes the spec size, even under wrap_content.
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setAdapter(BaseAdapter adapter) {
        // A null adapter is ignored and the current one is kept. Nothing is added until the new
        // adapter calls notifyDataSetChanged.
        if (adapter != null) {
            if (dataObserver != null && this.adapter != null) {
                // Unregistered first so the old adapter stops rebuilding this layout.
                this.adapter.unregisterDataSetObserver(dataObserver);
            }
            this.dataObserver = new AdapterObserver();
            this.adapter = adapter;
            this.adapter.registerDataSetObserver(dataObserver);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(context);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WrapwordLayout);
            // Attribute indices: 0 is horizontal spacing, 1 is maxLines (default 5), 2 is vertical
            // spacing. Without attrs, maxLines keeps its default of 5.
            int horizontalSpacingItem = ta.getResourceId(0, 0);
            // A resource id above 0 means the attribute references a dimension resource; otherwise
            // it is read as a literal dimension.
            if (horizontalSpacingItem > 0) {
                horizontalSpacing = (int) ta.getResources().getDimension(horizontalSpacingItem);
            } else {
                horizontalSpacing = (int) ta.getDimension(0, 0);
            }
            int verticalSpacingItem = ta.getResourceId(2, 0);
            if (verticalSpacingItem > 0) {
                verticalSpacing = (int) ta.getResources().getDimension(verticalSpacingItem);
            } else {
                verticalSpacing = (int) ta.getDimension(2, 0);
            }
            int maxLinesItem = ta.getResourceId(1, 0);
            if (maxLinesItem > 0) {
                maxLines = ta.getResources().getInteger(maxLinesItem);
            } else {
                maxLines = ta.getInteger(1, 5);
            }
            ta.recycle();

        }
    }

    public WrapwordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public WrapwordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @SuppressLint("NewApi")
    public WrapwordLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private class AdapterObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            // Every change discards all children and re-adds them; onInvalidated leaves the
            // children as they are.
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

    private void rebuildChildren() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Whatever viewCache holds for position i is offered to the adapter as the
            // convertView.
            View convertView = viewCache.get(i);
            // getView gets a null parent, so layout params come from the view itself or from this
            // ViewGroup's wrap_content defaults.
            addView(adapter.getView(i, convertView, null));
        }

        if(viewCache.size()>adapter.getCount()){
            for(int i = adapter.getCount();i<viewCache.size();i++){
                viewCache.remove(i);
            }
        }
    }
}
