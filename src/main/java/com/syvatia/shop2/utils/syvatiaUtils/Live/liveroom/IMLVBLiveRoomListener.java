/*
 * Declares the callbacks a screen receives from the live room. MLVBLiveRoomImpl posts every one of
 * them to its listener handler, which is the main looper unless setListenerHandler replaced it.
 * Room events go to the single listener given by setListener. Each request takes its own nested
 * callback, and the room may pass null for these where the caller wants no answer. Nested
 * interfaces with no methods carry nothing back.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom;

import android.os.Bundle;

import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoMsgModel;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.roomutil.commondef.AnchorInfo;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.roomutil.commondef.AudienceInfo;

/**
 * Room events that MLVBLiveRoom reports to the screen set with setListener, and the callbacks of
 * its single requests.
 */
public interface IMLVBLiveRoomListener {

    /**
     * MLVBLiveRoomImpl calls this for pull play events with a negative code, with an empty message
     * and the player's Bundle.
     */
    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);

    void onDebugLog(String log);

    /**
     * A play event of the pulled stream that is not an error, such as 2004 (play began).
     */
    void onSucces(int code, String msg, Bundle bundle);

    void onRoomDestroy(String roomID);

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    /**
     * Called on the anchor side when a viewer's link-mic request reaches the room. The
     * implementation fills only userID and userName and passes an empty reason.
     */
    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    void onKickoutJoinAnchor();

    void onRequestRoomPK(AnchorInfo anchorInfo);

    void onQuitRoomPK(AnchorInfo anchorInfo);

    /**
     * Two-way flow of text is not wired in MLVBLiveRoomImpl; custom app messages arrive through
     * onRecvQcRoomCustomMsg instead.
     */
    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message);

    void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message);

    /**
     * A custom message of the app's own format received in the IM.
     */
    void onRecvQcRoomCustomMsg(LiveInfoMsgModel liveInfoMsgModel);

    /**
     * In MLVBLiveRoomImpl, onSuccess is posted right after the IM login is issued, without waiting
     * for the IM to confirm it.
     */
    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface GetRoomListCallback {
    }

    /**
     * The implementation reports only onSuccess, with the room id it was given.
     */
    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String roomID);

        void onQcSuccess(String roomID, int code);
    }

    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface PlayCallback {
        void onBegin();

        void onError(int errCode, String errInfo);

        void onEvent(int event, Bundle param);
    }

    interface GetAudienceListCallback {
    }

    /**
     * For one request, MLVBLiveRoomImpl calls at most one of onAccept, onReject or onTimeOut. A
     * request cut short by leaving the room or by a newer request gets none of them.
     */
    interface RequestJoinAnchorCallback {
        void onAccept();

        void onReject(String reason);

        void onTimeOut();

        void onError(int errCode, String errInfo);
    }

    interface JoinAnchorCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface QuitAnchorCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface RequestRoomPKCallback {
    }

    interface QuitRoomPKCallback {
    }

    interface SendRoomTextMsgCallback {
    }

    /**
     * onSuccess is posted once sendMessage returns, which is not a sign that other members
     * received the message.
     */
    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface GetCustomInfoCallback {
    }

    interface SetCustomInfoCallback {
    }

    /**
     * The network status of the pushed or pulled stream.
     */
    interface NetStatusListener extends MLVBLiveRoomImpl.onNetStatusCallBack {
    }
}
