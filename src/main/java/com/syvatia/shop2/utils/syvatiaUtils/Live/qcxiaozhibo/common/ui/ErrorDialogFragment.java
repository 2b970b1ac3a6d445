package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.ui;

public class ErrorDialogFragment {
}
