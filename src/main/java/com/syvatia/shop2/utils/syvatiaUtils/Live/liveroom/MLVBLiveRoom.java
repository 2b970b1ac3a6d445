package com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.syvatia.shop2.model.syvatiaBean.live.ImConfigInfoModel;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoMsgModel;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.roomutil.commondef.AnchorInfo;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.roomutil.commondef.MLVBCommonDef;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Abstract API for the live room, covering push, pull, IM room, link-mic, PK, BGM and beauty
 * controls. Callers get an instance only from sharedInstance. The static methods here only forward
 * to MLVBLiveRoomImpl.
 */
public abstract class MLVBLiveRoom {

    /**
     * 销毁单例
     */
    public static void destroySharedInstance() {
        // Forwards to MLVBLiveRoomImpl. This call cannot null out references that callers already
        // got from sharedInstance, so those callers have to drop them themselves.
        MLVBLiveRoomImpl.destroySharedInstance();
    }

    /**
     * 获取单例
     *
     * @param context
     */
    public static MLVBLiveRoom sharedInstance(Context context) {
        // The context is passed straight to MLVBLiveRoomImpl.sharedInstance, and what is kept of
        // it is decided there.
        return MLVBLiveRoomImpl.sharedInstance(context);
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public abstract void setListener(IMLVBLiveRoomListener listener);

    /**
     * 查询房间列表（分页查询）
     *
     * @param index
     * @param cnt
     * @param listener
     */
    public abstract void getRoomList(int index, int cnt, IMLVBLiveRoomListener.GetRoomListCallback listener);

    /**
     * 创建房间
     *
     * @param roomID
     * @param roomInfo
     * @param listener
     */
    public abstract void createRoom(String roomID, String roomInfo, IMLVBLiveRoomListener.CreateRoomCallback listener);

    /**
     * Variant of createRoom that takes two extra inputs, paysatus and MirrorFlag. No overload
     * supplies defaults for them, so every caller must pass both.
     */
    public abstract void QcCreateRoom(String roomID, String roomInfo, int paysatus, boolean MirrorFlag, IMLVBLiveRoomListener.CreateRoomCallback listener);

    /**
     * 加入IM房间
     *
     * @param roomID
     * @param listener
     */
    public abstract void QcJionIMRoom(String roomID, IMLVBLiveRoomListener.EnterRoomCallback listener);

    /**
     * 离开IM房间
     *
     * @param listener
     */

    public abstract void QcExitIMRoom(String roomID, IMLVBLiveRoomListener.EnterRoomCallback listener);

    /**
     * 进入房间
     *
     * @param roomID
     * @param view
     * @param listener
     */
    public abstract void enterRoom(String roomID, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback listener);

    /**
     * 开始拉流
     */
    public abstract void QcStartPullRoom(String RoomId, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback callback);

    /**
     * 进入房间
     *
     * @param roomID
     * @param userID
     * @param view
     * @param listener
     */
    public abstract void QcEnterRoom(String roomID, String userID, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback listener);

    /**
     * 退出房间
     *
     * @param type     退出房间的类型
     * @param listener 退出房间回调
     */
    public abstract void exitQcRoom(int type, String userId, IMLVBLiveRoomListener.ExitRoomCallback listener);

    /**
     * 退出房间
     *
     * @param listener 退出房间回调
     */
    public abstract void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback listener);


    /**
     * 开启本地预览
     *
     * @param dontSetViewVisible YES：不要将提供的视图设置为可见 NO：将提供的视图设置为可见
     * @param userView           需要提供渲染视图
     */
    public abstract void startLocalPreview(boolean dontSetViewVisible, TXCloudVideoView userView);

    /**
     * 停止本地预览
     */
    public abstract void stopLocalPreview();


    /**
     * 开始播放指定主播的画面
     *
     * @param anchorInfo 对应主播的信息
     * @param view       显示的控件View
     * @param listener   播放回调
     */
    public abstract void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView view, IMLVBLiveRoomListener.PlayCallback listener);

    /**
     * 停止播放指定主播的画面
     *
     * @param anchorInfo
     */
    public abstract void stopRemoteView(AnchorInfo anchorInfo);

    /**
     * 获取观众列表
     *
     * @param listener
     */
    public abstract void getAudienceList(IMLVBLiveRoomListener.GetAudienceListCallback listener);


    /**
     * 请求连麦
     *
     * @param userID
     * @param listener 连麦回调
     */
    public abstract void requestJoinAnchor(String userID, IMLVBLiveRoomListener.RequestJoinAnchorCallback listener);

    /**
     * 主播响应观众连麦请求
     *
     * @param roomId
     * @param agree
     * @param reason
     */
    public abstract int responseJoinAnchor(String roomId, boolean agree, String reason);

    /**
     * 踢连麦者下麦
     *
     * @param userID
     */
    public abstract void kickoutJoinAnchor(String userID);

    /**
     * 观众主动下麦
     *
     * @param listener 下麦回调
     */
    public abstract void quitJoinAnchor(IMLVBLiveRoomListener.QuitAnchorCallback listener);


    /**
     * 请求跨房PK
     *
     * @param userID
     * @param listener
     */
    public abstract void requestRoomPK(String userID, IMLVBLiveRoomListener.RequestRoomPKCallback listener);

    /**
     * 响应跨房PK请求
     *
     * @param userID
     * @param agree
     * @param reason
     */
    public abstract int responseRoomPK(String userID, boolean agree, String reason);

    /**
     * 退出跨房PK
     *
     * @param listener 退出回调
     */
    public abstract void quitRoomPK(IMLVBLiveRoomListener.QuitRoomPKCallback listener);

    /**
     * 发送房间文本消息
     *
     * @param msg
     * @param listener
     */
    public abstract void sendRoomTextMsg(String msg, IMLVBLiveRoomListener.SendRoomTextMsgCallback listener);

    /**
     * 发送房间自定义消息
     *
     * @param msg
     * @param listener
     */
    public abstract void sendQcRoomCustomMsg(LiveInfoMsgModel msg, IMLVBLiveRoomListener.SendRoomCustomMsgCallback listener);


    /**
     * 发送房间自定义消息
     *
     * @param cmd
     * @param msg
     * @param listener
     */
    public abstract void sendRoomCustomMsg(String cmd, String msg, IMLVBLiveRoomListener.SendRoomCustomMsgCallback listener);

    /**
     * 获取用户自定义消息
     *
     * @param listener 获取用户自定义消息回调
     */
    public abstract void getCustomInfo(IMLVBLiveRoomListener.GetCustomInfoCallback listener);

    /**
     * 设置用户自定义消息
     *
     * @param operation 自定义操作类型
     * @param key
     * @param value     自定义信息
     * @param listener  设置用户自定义消息回调
     */
    public abstract void setCustomInfo(MLVBCommonDef.CustomFieldOp operation, String key, Object value, IMLVBLiveRoomListener.SetCustomInfoCallback listener);

    /**
     * Declared void, so it returns no login state and a caller cannot branch on its result.
     */
    public abstract void isLogin();


    /**
     * 设置本地预览是否处于镜像模式
     *
     * @param isMirror YES：镜像  NO：非镜像
     */
    public abstract void setMirror(boolean isMirror);


    /**
     * 设置混响类型
     *
     * @param type
     */
    public abstract void setReverbType(int type);


    /**
     * 设置混音时麦克风的音量
     *
     * @param levelNo
     */
    public abstract void setMicVolumeOnMixing(int levelNo);


    /**
     * 启动屏幕分享
     */
    public abstract void startScreenCapture();

    /**
     * 关闭屏幕分享
     */
    public abstract void stopScreenCapture();


    /**
     * Counterpart of pausePusher below; both act on the local push stream.
     */
    public abstract void resumePusher();

    /**
     * Pairs with resumePusher above, so calls should be balanced.
     */
    public abstract void pausePusher();

    /**
     * Spelled resumepull with a lower-case p, unlike pausePull. Overrides and callers must use
     * this exact name.
     */
    public abstract void resumepull();

    /**
     * Counterpart of resumepull above.
     */
    public abstract void pausePull();

    /**
     * Pauses background music without stopping it; stopBGM is declared separately below.
     */
    public abstract void pauseBGM();

    /**
     * Counterpart of pauseBGM above.
     */
    public abstract void resumeBGM();

    /**
     * The listener type comes from the Tencent TXLivePusher SDK, so the callbacks delivered are
     * those that TXLivePusher.OnBGMNotify declares. The method name is spelled setBGMNofify, and
     * overrides must match it.
     */
    public abstract void setBGMNofify(TXLivePusher.OnBGMNotify listener);

    /**
     * 设置背景音乐的音量
     *
     * @param nValue
     */
    public abstract void setBGMVolume(int nValue);

    /**
     * 设置背景音乐的音调
     *
     * @param pitch
     */
    public abstract void setBGMPitch(float pitch);

    /**
     * 设置变声类型
     *
     * @param type 变声类型
     */
    public abstract void setVoiceChangerType(int type);

    /**
     * 开启关闭闪光灯
     */
    public abstract boolean enableTorch(boolean bEnable);

    /**
     * 设置摄像头缩放
     *
     * @param level 缩放倍数
     */
    public abstract boolean setZoom(int level);

    /**
     * 调节曝光
     *
     * @param value 数值越大，曝光越强
     */
    public abstract void setExposureCompensation(float value);

    /**
     * 设置推流画质
     */
    public abstract void setVideoQuality(int videoResolution);

    //设置麦克风静音
    public abstract void muteLocalAudio(boolean mute);

    //静音所有远端音频
    public abstract void muteAllRemoteAudio(boolean mute);

    //设置指定用户静音
    public abstract void muteRemoteAudio(String userId, boolean mute);

    //切换流
    public abstract void switchStream(String streamId);

    //登录，用于初始化IM
    public abstract void login(ImConfigInfoModel im, IMLVBLiveRoomListener.LoginCallback listener);

    //注销
    public abstract void logout();

    //设置网络状态回调
    public abstract void onNetStatusCallBack(MLVBLiveRoomImpl.onNetStatusCallBack listener);

    //切换摄像头
    public abstract void switchCamera();

    //设置本地头像、昵称
    public abstract void setSelfProfile(String nickName, String headPic);

    //获取美颜管理类
    public abstract TXBeautyManager getBeautyManager();

    //开启连麦
    public abstract void joinAnchor(IMLVBLiveRoomListener.JoinAnchorCallback listener);

    //获取BGM时长
    public abstract int getBGMDuration(String path);

    //播放BGM音乐
    public abstract boolean playBGM(String path);

    //stop BGM
    public abstract void stopBGM();

    //seek BGM
    public abstract boolean setBGMPosition(int position);


    /**
     * 下巴（废弃）
     */
    @Deprecated
    public abstract void setChinLevel(int level);

    /**
     * V脸（废弃）
     */
    @Deprecated
    public abstract void setFaceVLevel(int level);

    /**
     * 大眼（废弃）
     */
    @Deprecated
    public abstract void setEyeScaleLevel(int level);

    /**
     * 瘦脸（废弃）
     */
    @Deprecated
    public abstract void setFaceSlimLevel(int level);

    /**
     * 小脸（废弃）
     */
    @Deprecated
    public abstract void setFaceShortLevel(int level);

    /**
     * 小鼻（废弃）
     */
    @Deprecated
    public abstract void setNoseSlimLevel(int level);

    /**
     * 滤镜（废弃）
     *
     * @param image 滤镜图片
     */
    @Deprecated
    public abstract void setFilter(Bitmap image);

    /**
     * 滤镜浓度（废弃）
     *
     * @param concentration 浓度
     */
    @Deprecated
    public abstract void setFilterConcentration(float concentration);

    /**
     * 美颜风格（废弃）
     *
     * @param beautyStyle    磨皮算法
     * @param beautyLevel    美颜等级
     * @param whiteningLevel 美白等级
     * @param ruddyLevel     红润等级
     */
    @Deprecated
    public abstract boolean setBeautyStyle(int beautyStyle, int beautyLevel, int whiteningLevel, int ruddyLevel);

    /**
     * 画面水印
     *
     * @param watermark 水印图片
     * @param x         水印的x坐标
     * @param y         水印的y坐标
     * @param width     水印的宽度
     */
    public abstract void setWatermark(Bitmap watermark, float x, float y, float width);

    /**
     * 画面动效（废弃）
     *
     * @param tmplName 特效名称
     */
    @Deprecated
    public abstract void setMotionTmpl(String tmplName);

    /**
     * 设置视频暂停时的画面
     *
     * @param image 图片
     */
    public abstract void setCameraMuteImage(Bitmap image);

    /**
     * 设置视频暂停时的画面
     *
     * @param resId 图片资源ID
     */
    public abstract void setCameraMuteImage(int resId);

    /**
     * 绿幕抠图（废弃）
     *
     * @param fileName 绿幕背景的视频文件路径
     */
    @Deprecated
    public abstract boolean setGreenScreenFile(String fileName);

    /**
     * 设置事件回调Handler
     *
     * @param handler 回调Handler
     */
    public abstract void setListenerHandler(Handler handler);
}
