// Stand-in for the classic pull-to-refresh layout of in.srain.cube ultra-ptr: PtrFrameLayout with a text header and footer built in code.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        StatusText header = new StatusText(getContext(), true);
        setHeaderView(header);
        addPtrUIHandler(header);
        StatusText footer = new StatusText(getContext(), false);
        setFooter(footer);
        addPtrUIHandler(footer);
    }

    /** The state of a pull shown as text. */
    private static class StatusText extends TextView implements PtrUIHandler {
        private final boolean header;

        StatusText(Context context, boolean header) {
            super(context);
            this.header = header;
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            setPadding(padding, padding, padding, padding);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            onUIReset(null);
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            setText(header ? "下拉刷新" : "上拉加载更多");
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            setText(header ? "下拉刷新" : "上拉加载更多");
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            setText("加载中...");
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader) {
            setText(isHeader ? "刷新完成" : "加载完成");
        }

        /**
         * Position changes are ignored, so the text never switches to a release prompt. The
         * library's classic header does switch once the pull passes the refresh offset.
         */
        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        }
    }
}
