/*
 * Holds the refund screen's button list; each RefundButton carries a name, a code string and an
 * availability flag, the flag also kept as a String.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

/**
 * 里面中包含退款界面中各个button的状态
 */


public class RefundButtonList {

    public List<RefundButton> buttonList;

    public static class RefundButton {

        public String buttonName; //button名称
        public String buttonCode; //button编码
        public String buttonFlag; //button各个功能按钮是否可用
    }

}
