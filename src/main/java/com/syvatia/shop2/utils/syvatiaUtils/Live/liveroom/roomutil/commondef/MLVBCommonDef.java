package com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.roomutil.commondef;

public class MLVBCommonDef {

    /**
     * How setCustomInfo changes a room field.
     */
    public enum CustomFieldOp {
    }
}
