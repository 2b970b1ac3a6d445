package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.utils;

public class TCUtils {
}
