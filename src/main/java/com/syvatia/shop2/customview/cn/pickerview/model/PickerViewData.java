package com.syvatia.shop2.customview.cn.pickerview.model;

/**
 * An item of a picker wheel that supplies its own row text.
 */
public interface PickerViewData {
    String getPickerViewText();
}
