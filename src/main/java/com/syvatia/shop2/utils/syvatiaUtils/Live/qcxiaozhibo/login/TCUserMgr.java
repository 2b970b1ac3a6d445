package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.login;

public class TCUserMgr {
}
