/*
 * Wraps the beauty panel in a full-width bottom dialog and connects it to the live room through a
 * LiveRoomBeautyKit built from the room and the callback passed in. The panel's back action closes
 * the dialog.
 */
package com.syvatia.shop2.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.qc.liteav.demo.beauty.BeautyCallback;
import com.qc.liteav.demo.beauty.BeautyPanel;
import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.MLVBLiveRoom;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.beauty.LiveRoomBeautyKit;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

/**
 *  美颜dialog封装功能在这里处理。
 */
public class LiveBeautyDialog implements BeautyPanel.OnClickBackListener {

    private Context context;
    private BaseDialog dialog;
    //美颜面板
    private BeautyPanel beautyPanel;
    //直播房间
    private MLVBLiveRoom liveRoom;
    //传给美颜工具的回调
    private BeautyCallback beautyConfig;

    /**
     * All three arguments are stored before initDialog runs, because it needs liveRoom and
     * beautyConfig to build the kit.
     */
    public LiveBeautyDialog(Context context,MLVBLiveRoom liveRoom, BeautyCallback beautyConfig) {
        this.context = context;
        this.liveRoom = liveRoom;
        this.beautyConfig = beautyConfig;
        initDialog();
    }

    /**
     * Passes the values directly to the panel, which exists from construction onward, so this can
     * be called at any time after the constructor.
     */
    public void setBeautyParams(boolean enable, int beautyStyle, int beautyLevel, int whiteLevel, int ruddyLevel,float beautyValue) {
        this.beautyPanel.setBeautyParams(enable,beautyStyle, beautyLevel, whiteLevel, ruddyLevel,beautyValue);
    }

    public void initDialog() {
        View view =  LayoutInflater.from(context).inflate(R.layout.dialog_live_beauty,null);
        dialog = new BaseDialog(context, R.style.translucent_mdailog, view);
        dialog.width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setWindowAnimations(R.style.common_dialog_animation_style);

        beautyPanel = (BeautyPanel) dialog.findViewById(R.id.beautyPanel);
        // Registering this as the back listener routes the panel's back click to onClick, which
        // cancels the dialog.
        beautyPanel.setOnClickBack(this);

        LiveRoomBeautyKit liveRoomBeautyKit = new LiveRoomBeautyKit(this.liveRoom,beautyConfig);
        beautyPanel.setProxy(liveRoomBeautyKit);
    }

    public void show() {
        if(!dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    @Override
    public void onClick() {
        dismiss();;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
