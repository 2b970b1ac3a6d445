package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.msg;

public class TCSimpleUserInfo {
}
