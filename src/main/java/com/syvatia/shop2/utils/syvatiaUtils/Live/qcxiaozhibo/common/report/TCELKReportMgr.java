package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.report;

public class TCELKReportMgr {
}
