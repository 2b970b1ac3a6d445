package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.audience;

public class TCFrequeControl {
}
