package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.anchor.music;

public class TCAudioControl {
}
