package com.syvatia.shop2.utils.syvatiaUtils.Live.netWorkUtil;

public class NetWorkChangReceiver {
}
