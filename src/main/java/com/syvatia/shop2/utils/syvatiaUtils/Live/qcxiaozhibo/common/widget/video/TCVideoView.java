package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.video;

public class TCVideoView {
}
