package com.syvatia.shop2.customview.cn.nicedialog;

/**
 * Fills in the views of a NiceDialog's layout once it is inflated.
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(DialogViewHolder holder, BaseNiceDialog dialog);
}
