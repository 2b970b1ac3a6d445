package com.syvatia.shop2.customview.cn.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * DialogFragment that inflates getLayoutId, lets convertView fill it in, and sizes its window:
 * width and height in dp (0 = full width less twice the margin, and wrap content) or in pixels, dim amount,
 * pinned to the bottom or centred, cancellable by a touch outside or not.
 */
public abstract class BaseNiceDialog extends DialogFragment {

    private int margin;
    private int width;
    private int height;
    private int widthPx;
    private int heightPx;
    private float dimAmount = 0.5f;
    private boolean showBottom;
    private boolean outCancel = true;

    public abstract int getLayoutId();

    public abstract void convertView(DialogViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        convertView(new DialogViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // a plain white window without the dialog theme's insets, so that the size set here is the content's
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        if (showBottom) {
            params.gravity = Gravity.BOTTOM;
        }
        params.width = width == 0
                ? getResources().getDisplayMetrics().widthPixels - 2 * DimenUtils.dp2px(getContext(), margin)
                : DimenUtils.dp2px(getContext(), width);
        params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : DimenUtils.dp2px(getContext(), height);
        if (widthPx > 0) {
            params.width = widthPx;
        }
        if (heightPx > 0) {
            params.height = heightPx;
        }
        window.setAttributes(params);
        setCancelable(outCancel);
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    /** The window width in pixels; it wins over setWidth. */
    public BaseNiceDialog g(int widthPx) {
        this.widthPx = widthPx;
        return this;
    }

    /** The window height in pixels; it wins over setHeight. */
    public BaseNiceDialog e(int heightPx) {
        this.heightPx = heightPx;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}
