// Plain stand-in: the play-quality report server is not rebuilt, so reports are dropped.
package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.report;

public class TCELKReportMgr {
    private static final TCELKReportMgr INSTANCE = new TCELKReportMgr();

    public static TCELKReportMgr getInstance() {
        return INSTANCE;
    }

    public void reportELK(String eventType, String userId, long retCode, String retMsg, Object extra) {
    }
}
