/*
 * Carries an int code telling which side's adapter to update; only the value 1 has a named
 * constant.
 */
package com.syvatia.shop2.model.cn;

//右边规格Adapter修改接口事件
public class ProductFeatureSelectionEvent {

    //    0  左 Adapter
    //    1  右边的Adapter 更新
    int code;

    public ProductFeatureSelectionEvent(int code) {
        this.code = code;
    }

    public static final int RIGHT_ADAPTER_UPADATE = 1;


    public int getCode() {
        return code;
    }

}
