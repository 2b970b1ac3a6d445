package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget;

public class TCInputTextMsgDialog {
}
