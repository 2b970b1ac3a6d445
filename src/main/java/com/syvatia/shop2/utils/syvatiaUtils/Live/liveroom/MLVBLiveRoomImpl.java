// The live room over the live SDK and the in-app IM. IM login, joining and leaving the room's group and its
// messages are real (through TIMManager), and so are link-mic requests and answers, sent to the room's group as its
// other messages; pulling goes through TXLivePlayer; pushing, the link itself, BGM and the camera are a plain stand-in
// (no camera, encoder or media server here): they keep their state and report success.
package com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.syvatia.shop2.model.syvatiaBean.live.ImConfigInfoModel;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoMsgModel;
import com.syvatia.shop2.utils.syvatiaUtils.Live.ImMessageTypeUtil;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveImMesageManger;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveMessageLister;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveMessageUtil;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.roomutil.commondef.AnchorInfo;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.roomutil.commondef.MLVBCommonDef;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.nio.charset.Charset;

/**
 * Keeps one process-wide room. IM custom messages reach it through LiveImMesageManger, and pull
 * events reach it as the TXLivePlayer listener. Its state is shared across calls: roomID gates
 * link-mic messages, and pushUrl marks this side as the anchor. Screen callbacks are posted to
 * listenerHandler rather than called on the IM or player thread.
 */
public class MLVBLiveRoomImpl extends MLVBLiveRoom implements LiveMessageLister, ITXLivePlayListener {

    /** The room's own link-mic messages, apart from the app's room messages (ImMessageTypeUtil, 1001 and on). */
    private static final int LINK_MIC_REQUEST = 2001;
    /**
     * onQCGroupCustomMessage tests types as the range LINK_MIC_REQUEST..LINK_MIC_REJECT, so a new
     * link-mic type must sit inside that range or the test must widen.
     */
    private static final int LINK_MIC_ACCEPT = 2002;
    private static final int LINK_MIC_REJECT = 2003;

    /**
     * Created lazily and dropped only by destroySharedInstance; both static methods are
     * synchronized on the class.
     */
    private static MLVBLiveRoomImpl instance;

    private Context context;
    /**
     * Runs every posted listener and callback call, and the join-anchor timeout, so they all share
     * one thread.
     */
    private Handler listenerHandler = new Handler(Looper.getMainLooper());
    private IMLVBLiveRoomListener listener;
    private onNetStatusCallBack netStatusCallBack;
    private final LiveImMesageManger imMessageManager = new LiveImMesageManger();
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    /**
     * True only while sendMessage runs in sendQcRoomCustomMsg. A message that comes back to this
     * object during that call is dropped.
     */
    private boolean sendingOwnMessage;

    private String roomID;
    /**
     * Non-null only between QcCreateRoom and exitQcRoom. Link-mic requests are surfaced only while
     * it is set.
     */
    private String pushUrl;
    private boolean pushing;
    private boolean pushPaused;
    private TXCloudVideoView previewView;
    private TXLivePlayer player;

    private String nickName;
    private String headPic;
    private boolean frontCamera = true;
    private boolean mirror;
    private boolean localAudioMuted;
    private int videoQuality;
    private TXLivePusher.OnBGMNotify bgmNotify;
    private String bgmPath;
    /**
     * The one pending link-mic request of this viewer. It is cleared by an answer, by the timeout
     * or by exitQcRoom.
     */
    private IMLVBLiveRoomListener.RequestJoinAnchorCallback joinAnchorCallback;
    private final Runnable joinAnchorTimeOut = new Runnable() {
        @Override
        public void run() {
            // The field is cleared before calling back, so an answer that arrives after the
            // timeout finds no callback and is ignored.
            IMLVBLiveRoomListener.RequestJoinAnchorCallback callback = joinAnchorCallback;
            joinAnchorCallback = null;
            if (callback != null) {
                callback.onTimeOut();
            }
        }
    };

    public interface onNetStatusCallBack {
        void onNetStatus(Bundle status);
    }

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoomImpl();
        }
        if (context != null) {
            // The application context is stored so the singleton does not hold an activity. A
            // later call with a context replaces it, and a null context keeps the one already
            // stored.
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            // Pulling stops and the IM logs out before the instance is dropped; the next
            // sharedInstance builds a fresh object with empty state.
            instance.stopPlay();
            instance.logout();
            instance = null;
        }
    }

    private MLVBLiveRoomImpl() {
        // Links the message manager to this object once. login then adds that same manager to
        // TIMManager, which completes the path from the IM to onQCGroupCustomMessage.
        imMessageManager.setLiveMessageLister(this);
    }

    @Override
    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void setListenerHandler(Handler handler) {
        // A null handler is ignored and the current one stays.
        if (handler != null) {
            this.listenerHandler = handler;
        }
    }

    //---------------------------------------------------------------- IM

    @Override
    public void login(ImConfigInfoModel im, final IMLVBLiveRoomListener.LoginCallback listener) {
        // Logs in with the stored user id from UserPreferences, and success is posted without
        // waiting for the IM.
        TIMManager.getInstance().login(UserPreferences.getUserId());
        TIMManager.getInstance().addMessageListener(imMessageManager);
        listenerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    @Override
    public void logout() {
        // The message manager is removed before logout, and roomID is cleared, so no link-mic
        // message matches a room afterwards.
        TIMManager.getInstance().removeMessageListener(imMessageManager);
        TIMManager.getInstance().logout();
        roomID = null;
    }

    @Override
    public void isLogin() {
    }

    @Override
    public void setSelfProfile(String nickName, String headPic) {
        this.nickName = nickName;
        this.headPic = headPic;
    }

    @Override
    public void QcJionIMRoom(String roomID, IMLVBLiveRoomListener.EnterRoomCallback listener) {
        // Only records the room id; onLinkMicMessage later compares it with the group id of each
        // link-mic message.
        this.roomID = roomID;
        postSuccess(listener);
    }

    @Override
    public void QcExitIMRoom(String roomID, IMLVBLiveRoomListener.EnterRoomCallback listener) {
        this.roomID = null;
        postSuccess(listener);
    }

    @Override
    public void sendQcRoomCustomMsg(LiveInfoMsgModel msg, final IMLVBLiveRoomListener.SendRoomCustomMsgCallback listener) {
        TIMCustomElem elem = new TIMCustomElem();
        // The model travels as Gson JSON bytes in the platform default charset, so sender and
        // receiver need the same charset to read it back.
        elem.setData(new Gson().toJson(msg).getBytes(Charset.defaultCharset()));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // The IM does not hand a sender's own group message back to it.
        sendingOwnMessage = true;
        // The finally block resets the flag even if sendMessage throws; otherwise every later
        // incoming message would be dropped.
        try {
            TIMManager.getInstance().sendMessage(message);
        } finally {
            sendingOwnMessage = false;
        }
        // requestJoinAnchor and responseJoinAnchor pass null here, so they get no send callback.
        if (listener != null) {
            listenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess();
                }
            });
        }
    }

    @Override
    public void sendRoomCustomMsg(String cmd, String msg, IMLVBLiveRoomListener.SendRoomCustomMsgCallback listener) {
    }

    @Override
    public void sendRoomTextMsg(String msg, IMLVBLiveRoomListener.SendRoomTextMsgCallback listener) {
    }

    @Override
    public void onQCGroupCustomMessage(final LiveInfoMsgModel model) {
        if (sendingOwnMessage || model == null) {
            return;
        }
        // Type 2002 goes to link-mic handling and never reaches the screen. A type outside 2001 to
        // 2003 is posted to onRecvQcRoomCustomMsg.
        if (model.getType() >= LINK_MIC_REQUEST && model.getType() <= LINK_MIC_REJECT) {
            onLinkMicMessage(model);
            return;
        }
        listenerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecvQcRoomCustomMsg(model);
                }
            }
        });
    }

    /** A request to this room's anchor (the room that pushes), or the anchor's answer to this viewer's request. */
    private void onLinkMicMessage(final LiveInfoMsgModel model) {
        // With no room, or a message from another group, every link-mic message is ignored.
        if (roomID == null || !roomID.equals(model.getGroupId())) {
            return;
        }
        if (model.getType() == LINK_MIC_REQUEST) {
            // A viewer has no pushUrl, so it ignores other viewers' requests seen in the group.
            if (pushUrl == null) {
                return;
            }
            final AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.userID = model.getUserId();
            anchorInfo.userName = model.getNickName();
            listenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRequestJoinAnchor(anchorInfo, "");
                    }
                }
            });
        } else if (joinAnchorCallback != null && TIMManager.getInstance().getLoginUser().equals(model.getReceiveUserId())) {
            // Reached only for an accept or reject whose receive user id equals the logged-in IM
            // user while a request is pending. Because 737 clears the callback, a second answer to
            // the same request is ignored.
            final IMLVBLiveRoomListener.RequestJoinAnchorCallback callback = joinAnchorCallback;
            joinAnchorCallback = null;
            // Cancels the pending timeout so onTimeOut cannot follow the answer.
            listenerHandler.removeCallbacks(joinAnchorTimeOut);
            listenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (model.getType() == LINK_MIC_ACCEPT) {
                        callback.onAccept();
                    } else {
                        // The reject reason is the message content turned to text with
                        // String.valueOf; responseJoinAnchor puts the anchor's reason there.
                        callback.onReject(String.valueOf(model.getContent()));
                    }
                }
            });
        }
    }

    @Override
    public void onQcC2CCustomMessage(LiveInfoMsgModel msg) {
        // One-to-one messages take the same path and the same checks as group messages, so a
        // link-mic answer also works when sent one-to-one.
        onQCGroupCustomMessage(msg);
    }

    @Override
    public void onGroupDestroyed(final String groupId) {
        // Posted for any destroyed group, without comparing groupId with roomID.
        listenerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRoomDestroy(groupId);
                }
            }
        });
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected(int code, String desc) {
    }

    @Override
    public void onForceOffline() {
    }

    @Override
    public void onPusherChanged() {
    }

    @Override
    public void onWifiNeedAuth(String name) {
    }

    //---------------------------------------------------------------- room

    @Override
    public void getRoomList(int index, int cnt, IMLVBLiveRoomListener.GetRoomListCallback listener) {
    }

    @Override
    public void createRoom(String roomID, String roomInfo, IMLVBLiveRoomListener.CreateRoomCallback listener) {
        // createRoom uses the quality and mirror values stored earlier through setVideoQuality and
        // setMirror.
        QcCreateRoom(roomID, roomInfo, videoQuality, mirror, listener);
    }

    @Override
    public void QcCreateRoom(final String roomID, String roomInfo, int paysatus, boolean MirrorFlag, final IMLVBLiveRoomListener.CreateRoomCallback listener) {
        this.roomID = roomID;
        // The roomInfo argument is kept as the push URL, which makes this side the anchor for
        // link-mic requests.
        this.pushUrl = roomInfo;
        this.videoQuality = paysatus;
        this.mirror = MirrorFlag;
        // The room counts as pushing at once; success is posted without any exchange with a
        // server.
        pushing = true;
        pushPaused = false;
        listenerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess(roomID);
                }
            }
        });
    }

    @Override
    public void enterRoom(String roomID, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback listener) {
        this.roomID = roomID;
        postSuccess(listener);
    }

    @Override
    public void QcEnterRoom(String roomID, String playUrl, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback listener) {
        this.roomID = roomID;
        // A viewer enters by pulling playUrl; roomID is set first so link-mic answers for this
        // group are accepted.
        startPlay(playUrl, view);
        postSuccess(listener);
    }

    @Override
    public void QcStartPullRoom(String RoomId, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        // Here the RoomId argument is handed to the player as the play URL, and roomID is left as
        // it was.
        startPlay(RoomId, view);
        postSuccess(callback);
    }

    @Override
    public void exitQcRoom(int type, String userId, final IMLVBLiveRoomListener.ExitRoomCallback listener) {
        // Pulling stops first. The pending link-mic request is then dropped with its timeout, so
        // it gets no callback at all. Push and room state are reset before success is posted.
        stopPlay();
        joinAnchorCallback = null;
        listenerHandler.removeCallbacks(joinAnchorTimeOut);
        pushing = false;
        pushUrl = null;
        previewView = null;
        roomID = null;
        listenerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    @Override
    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback listener) {
        // Leaves the room through exitQcRoom with type 0 and no user id.
        exitQcRoom(0, null, listener);
    }

    @Override
    public void getAudienceList(IMLVBLiveRoomListener.GetAudienceListCallback listener) {
    }

    @Override
    public void getCustomInfo(IMLVBLiveRoomListener.GetCustomInfoCallback listener) {
    }

    @Override
    public void setCustomInfo(MLVBCommonDef.CustomFieldOp operation, String key, Object value, IMLVBLiveRoomListener.SetCustomInfoCallback listener) {
    }

    /**
     * Shared by the enter and join calls: posts onSuccess, and a null callback is allowed.
     */
    private void postSuccess(final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        listenerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    //---------------------------------------------------------------- pull

    private void startPlay(String playUrl, TXCloudVideoView view) {
        // Stopping first keeps at most one player, and the old player's listener is detached
        // before the new one starts.
        stopPlay();
        // Uses the view's context when a view is given, otherwise the stored application context.
        player = new TXLivePlayer(view != null ? view.getContext() : context);
        player.setPlayerView(view);
        player.setPlayListener(this);
        // The URL is played as RTMP live.
        player.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
    }

    private void stopPlay() {
        if (player != null) {
            TXLivePlayer stopped = player;
            // The field is cleared and the listener removed before stopping, so events from the
            // stopped player no longer reach this object.
            player = null;
            stopped.setPlayListener(null);
            stopped.stopPlay(true);
        }
    }

    @Override
    public void onPlayEvent(final int event, final Bundle param) {
        listenerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // Negative event codes go to onError, and all others, such as 2004, go to
                // onSucces, both with an empty message.
                if (event < 0) {
                    listener.onError(event, "", param);
                } else {
                    listener.onSucces(event, "", param);
                }
            }
        });
    }

    @Override
    public void onNetStatus(Bundle status) {
        // Unlike the other callbacks, network status is passed on directly on the player's calling
        // thread, not posted to listenerHandler.
        if (netStatusCallBack != null) {
            netStatusCallBack.onNetStatus(status);
        }
    }

    @Override
    public void onNetStatusCallBack(onNetStatusCallBack listener) {
        // A NetStatusListener can be passed here because it extends onNetStatusCallBack; a new
        // call replaces the old listener.
        this.netStatusCallBack = listener;
    }

    @Override
    public void pausePull() {
        // Without a player, pausing and resuming do nothing.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void resumepull() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void switchStream(String streamId) {
    }

    //---------------------------------------------------------------- push and link-mic

    @Override
    public void startLocalPreview(boolean dontSetViewVisible, TXCloudVideoView userView) {
        previewView = userView;
        // The view is made visible only when dontSetViewVisible is false; it is stored either way.
        if (!dontSetViewVisible && userView != null) {
            userView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopLocalPreview() {
        previewView = null;
    }

    @Override
    public void pausePusher() {
        // Only the flag changes; no stream is paused.
        pushPaused = true;
    }

    @Override
    public void resumePusher() {
        pushPaused = false;
    }

    @Override
    public void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView view, final IMLVBLiveRoomListener.PlayCallback listener) {
        // onBegin is posted at once; the anchor info and view are not passed to any player.
        listenerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBegin();
                }
            }
        });
    }

    @Override
    public void stopRemoteView(AnchorInfo anchorInfo) {
    }

    @Override
    public void requestJoinAnchor(String userID, final IMLVBLiveRoomListener.RequestJoinAnchorCallback listener) {
        // The anchor's answer comes back through onLinkMicMessage; without one in 10 s the request times out.
        joinAnchorCallback = listener;
        // An earlier timeout is cancelled so the new request gets the full wait. An earlier
        // pending callback is replaced without being called.
        listenerHandler.removeCallbacks(joinAnchorTimeOut);
        // The request goes to the room's group with roomID as its group. The anchor side raises
        // onRequestJoinAnchor from it.
        sendQcRoomCustomMsg(LiveMessageUtil.buildMessage("", LINK_MIC_REQUEST, roomID, ImMessageTypeUtil.SHOW_PRESENTER, ""), null);
        // 10 * 1000 = 10000 ms on listenerHandler; joinAnchorTimeOut then calls onTimeOut if no
        // answer came.
        listenerHandler.postDelayed(joinAnchorTimeOut, 10 * 1000);
    }

    @Override
    public int responseJoinAnchor(String userID, boolean agree, String reason) {
        // The answer is addressed to userID. The requester accepts it only if that id equals its
        // IM login user, and reads reason as the reject text.
        sendQcRoomCustomMsg(LiveMessageUtil.buildMessage(reason, agree ? LINK_MIC_ACCEPT : LINK_MIC_REJECT, roomID,
                ImMessageTypeUtil.SHOW_ACCOUNT, userID), null);
        // Returns 0 whether or not the message was sent.
        return 0;
    }

    @Override
    public void joinAnchor(final IMLVBLiveRoomListener.JoinAnchorCallback listener) {
        // Joining only marks the state as pushing before success is posted.
        pushing = true;
        listenerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    @Override
    public void kickoutJoinAnchor(String userID) {
    }

    @Override
    public void quitJoinAnchor(final IMLVBLiveRoomListener.QuitAnchorCallback listener) {
        pushing = false;
        listenerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    @Override
    public void requestRoomPK(String userID, IMLVBLiveRoomListener.RequestRoomPKCallback listener) {
    }

    @Override
    public int responseRoomPK(String userID, boolean agree, String reason) {
        return 0;
    }

    @Override
    public void quitRoomPK(IMLVBLiveRoomListener.QuitRoomPKCallback listener) {
    }

    @Override
    public void startScreenCapture() {
    }

    @Override
    public void stopScreenCapture() {
    }

    //---------------------------------------------------------------- camera, audio, beauty

    @Override
    public void switchCamera() {
        // Only the stored flag flips between front and back.
        frontCamera = !frontCamera;
    }

    @Override
    public void setMirror(boolean isMirror) {
        mirror = isMirror;
    }

    @Override
    public boolean enableTorch(boolean bEnable) {
        // There is no camera torch to switch here.
        return false;
    }

    @Override
    public boolean setZoom(int level) {
        // Zoom is not available and always reports false.
        return false;
    }

    @Override
    public void setExposureCompensation(float value) {
    }

    @Override
    public void setVideoQuality(int videoResolution) {
        videoQuality = videoResolution;
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        if (player != null) {
            // Mutes the single pulled stream; with no player, nothing happens.
            player.setMute(mute);
        }
    }

    @Override
    public void muteRemoteAudio(String userId, boolean mute) {
    }

    @Override
    public void setReverbType(int type) {
    }

    @Override
    public void setMicVolumeOnMixing(int levelNo) {
    }

    @Override
    public void setVoiceChangerType(int type) {
    }

    @Override
    public void setCameraMuteImage(Bitmap image) {
    }

    @Override
    public void setCameraMuteImage(int resId) {
    }

    @Override
    public void setWatermark(Bitmap watermark, float x, float y, float width) {
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    @Override
    public boolean setBeautyStyle(int beautyStyle, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        // The four levels go to the beauty manager in turn, and the method always returns true.
        beautyManager.setBeautyStyle(beautyStyle);
        beautyManager.setBeautyLevel(beautyLevel);
        beautyManager.setWhitenessLevel(whiteningLevel);
        beautyManager.setRuddyLevel(ruddyLevel);
        return true;
    }

    @Override
    public void setFilter(Bitmap image) {
        beautyManager.setFilter(image);
    }

    @Override
    public void setFilterConcentration(float concentration) {
        // The concentration is passed on as the filter strength.
        beautyManager.setFilterStrength(concentration);
    }

    @Override
    public void setEyeScaleLevel(int level) {
        beautyManager.setEyeScaleLevel(level);
    }

    @Override
    public void setFaceSlimLevel(int level) {
        beautyManager.setFaceSlimLevel(level);
    }

    @Override
    public void setChinLevel(int level) {
    }

    @Override
    public void setFaceVLevel(int level) {
    }

    @Override
    public void setFaceShortLevel(int level) {
    }

    @Override
    public void setNoseSlimLevel(int level) {
    }

    @Override
    public void setMotionTmpl(String tmplName) {
    }

    @Override
    public boolean setGreenScreenFile(String fileName) {
        return false;
    }

    //---------------------------------------------------------------- background music

    @Override
    public void setBGMNofify(TXLivePusher.OnBGMNotify listener) {
        bgmNotify = listener;
    }

    @Override
    public boolean playBGM(String path) {
        // A null path or a missing file returns false and keeps any earlier bgmPath.
        if (path == null || !new File(path).exists()) {
            return false;
        }
        bgmPath = path;
        if (bgmNotify != null) {
            // onBGMStart runs at once on the caller's thread, not through listenerHandler.
            bgmNotify.onBGMStart();
        }
        return true;
    }

    @Override
    public void stopBGM() {
        // Clearing the path makes setBGMPosition return false until playBGM succeeds again.
        bgmPath = null;
    }

    @Override
    public void pauseBGM() {
    }

    @Override
    public void resumeBGM() {
    }

    @Override
    public int getBGMDuration(String path) {
        // No audio decoder here to measure it.
        return -1;
    }

    @Override
    public boolean setBGMPosition(int position) {
        // Reports true only while a BGM path is set; the position itself is not applied.
        return bgmPath != null;
    }

    @Override
    public void setBGMVolume(int nValue) {
    }

    @Override
    public void setBGMPitch(float pitch) {
    }
}
