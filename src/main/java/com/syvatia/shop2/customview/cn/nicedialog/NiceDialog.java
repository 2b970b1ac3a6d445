/*
 * Keeps a layout id and an optional listener set through chained setters. BaseNiceDialog inflates
 * that id and passes the holder to convertView, which forwards it to the listener.
 */
package com.syvatia.shop2.customview.cn.nicedialog;

/**
 * BaseNiceDialog built from a layout id and a ViewConvertListener instead of a subclass.
 */
public class NiceDialog extends BaseNiceDialog {

    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseNiceDialog dialog) {
        // Without a listener the layout is shown exactly as inflated.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
