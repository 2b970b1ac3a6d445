/*
 * Handles the outcome of leaving a live room for the audience detail fragment, working directly on
 * that fragment's package-visible fields and methods. A failure logs, shows a toast and finishes
 * the host activity. A success either reloads the room when the IM login is still held, or starts
 * a new IM login.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.Live;

import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveMangerUtil;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.IMLVBLiveRoomListener;
import com.tencent.rtmp.TXLog;

/**
 * <pre>
 * 退出直播间
 * <pre/>
 */
class AudienceExitRoomListener implements IMLVBLiveRoomListener.ExitRoomCallback {
    final  AudienceDetailFragement detailFragment;
    AudienceExitRoomListener(AudienceDetailFragement detailFragment) {
        this.detailFragment = detailFragment;
    }
    @Override
    public void onError(int errCode, String errInfo) {
        TXLog.w(AudienceDetailFragement.TAG, "exit room error : " + errInfo);
        ImageLoaderHelper.showToast("直播间异常请重新打开");
        detailFragment.getActivity().finish();
    }

    @Override
    public void onSuccess() {
        TXLog.d(AudienceDetailFragement.TAG, "exit room success ");
        if (LiveMangerUtil.getInstance().isLoginIm()){
            // The messages and isInRoom are reset before getLiveInfo runs, so the reload starts
            // with no old messages and the fragment marked as outside the room.
            detailFragment.liveMsgList.clear();
            detailFragment.isInRoom = false;
            detailFragment.getLiveInfo();
        }else {//需要重新登录。
            detailFragment.loginIm();
        }
    }
};
