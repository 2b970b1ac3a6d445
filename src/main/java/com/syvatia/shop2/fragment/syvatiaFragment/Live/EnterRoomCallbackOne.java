/*
 * Handles the result of entering a live room without any visible effect: onError and onSuccess
 * each only read AudienceDetailFragement.TAG into a local, and the constructor stores nothing.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.Live;

import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.IMLVBLiveRoomListener;

class EnterRoomCallbackOne implements IMLVBLiveRoomListener.EnterRoomCallback{
    EnterRoomCallbackOne(AudienceDetailFragement audienceDetailFragement) {}

    @Override
    public void onError(int i, String s) {
        String tag = AudienceDetailFragement.TAG;
    }

    @Override
    public void onSuccess() {
        String tag = AudienceDetailFragement.TAG;
    }
}
