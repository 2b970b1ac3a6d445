/*
 * Shows the anchor's live-room function menu as a full-width bottom dialog holding a GridView of
 * icon-and-label cells. showMenu or switchMenu picks one of three name/icon array pairs, rebuilds
 * the shared menuItems list from it and refreshes the adapter; show() then displays the dialog. A
 * cell click cancels the dialog, matches the item's label text against fixed strings and calls the
 * matching AnchorMenuListener method. The mute, mirror and traffic-monitor cells also flip a
 * boolean kept here and swap that cell's icon in beautyMenuIcons, which appears only the next time
 * the list is rebuilt.
 */
package com.syvatia.shop2.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.live.adapter.AnchorMenuAdapter;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.model.syvatiaBean.live.AuchorMenuBean;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播菜单dialog 。
 * 以弹出层的形式展示菜单列表。
 * 点击对应的菜单项，通过监听回调对具体的功能进行处理。
 *
 */

public class LiveAnchorMenuDialog {
    //管理直播功能的dialog
    private BaseDialog dialog;
    private GridView menuGrid;
    private TextView titleView;

    //当前显示状态
    private int[] currentIcons;
    /**
     * These point at one of the three array pairs below rather than copies, so icon changes
     * written into beautyMenuIcons are seen here whenever the beauty menu is selected.
     */
    private String [] currentNames;
    private AnchorMenuAdapter adapter;
    /**
     * Refilled in place rather than replaced, so the list handed to the adapter in initAdapter
     * stays the one that changes.
     */
    private List<AuchorMenuBean> menuItems = new ArrayList<>();
    //摄像头状态标识
    private String cameraState;

    //监听事件
    private AnchorMenuListener listener;

    private Context context;
    //镜像是否开启
    private boolean mirrorOn = true;
    //是否静音
    private boolean micMuted = false;
    //是否流量监控
    private boolean monitorOn = true;


    //主播菜单
    private String[] beautyMenuNames = new String[] {"清屏", "切换镜头","发公告","信息卡","静音","美颜滤镜", "清晰度","镜像","流量监控"};
    /**
     * Parallel to beautyMenuNames by index; the mute, mirror and monitor entries at indexes 4, 7
     * and 8 are overwritten by the update icon methods.
     */
    private int[] beautyMenuIcons = new int[] {R.mipmap.auchor_men_clean, R.mipmap.auchor_men_switch_lens, R.mipmap.auchor_men_notice, R.mipmap.auchor_men_card,R.mipmap.auchor_men_open_mute, R.mipmap.auchor_men_beauty, R.mipmap.auchor_men_sharpness,R.mipmap.auchor_men_right_mirror,R.mipmap.auchor_men_data_monitoring};

    //清晰度菜单
    private String[] cleanMenuNames = new String[] {"清晰度","举报"};
    /**
     * Used for style 0; its 清晰度 item calls the same callback as the one in the beauty menu.
     */
    private int[] cleanMenuIcons = new int[] {R.mipmap.auchor_men_sharpness, R.mipmap.auchor_men_report};

    //商店菜单
    private String[] shopMenuNames = new String[] {"商品管理","派优惠劵","查看订单","发公告","信息卡"};
    /**
     * Used for style 2, the only menu that shows the title view; 发公告 and 信息卡 here trigger the same
     * callbacks as in the beauty menu.
     */
    private int[] shopMenuIcons = new int[] { R.mipmap.live_audice_shopping, R.mipmap.live_audice_copon, R.mipmap.live_audice_order,R.mipmap.auchor_men_notice, R.mipmap.auchor_men_card};


    /**
     * The grid stays empty until showMenu or switchMenu fills menuItems.
     */
    public LiveAnchorMenuDialog(Context context) {
        this.context = context;
        initView();

    }

    public void setListener(AnchorMenuListener listener) {
        this.listener = listener;
    }

    /**
     * initAdapter has to run after menuGrid is found, because it attaches the adapter and click
     * handler to that grid.
     */
    public void initView() {
        View view =  LayoutInflater.from(context).inflate(R.layout.dialog_live_auchor_menu,null);
        dialog = new BaseDialog(context, R.style.translucent_mdailog, view);
        dialog.width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setWindowAnimations(R.style.common_animation_style);
        menuGrid = (GridView) view.findViewById(R.id.gridViewAuchorMenu);
        titleView = (TextView)view.findViewById(R.id.tvAuchorMenuTitle);

        menuGrid.setNumColumns(5);
        initAdapter();
    }

    /**
     * True puts the normal monitoring icon at position, false the down icon; the visible cell
     * keeps its old icon until the list is rebuilt, because each AuchorMenuBean took its icon
     * value when it was created.
     */
    public void updateMonitorIcon(int position,boolean state){
        if(state){
            beautyMenuIcons[position] = R.mipmap.auchor_men_data_monitoring;
        }else {
            beautyMenuIcons[position] = R.mipmap.auchor_men_data_monitoring_down;
        }
    }

    /**
     * Stores cameraState, which the 镜像 click reads, then rebuilds the grid; it does not show the
     * dialog. Style 0 gives 2 items in 2 columns, style 1 gives 9 items in 5 columns, and style 2
     * gives 5 items in 5 columns with the title visible; any other value reuses the arrays chosen
     * by the previous call.
     */
    public void showMenu(int style,String cameraState) {
        this.cameraState = cameraState;
        menuItems.clear();
        titleView.setVisibility(View.GONE);
        if(style == 0){
            currentNames = cleanMenuNames;
            currentIcons = cleanMenuIcons;
            menuGrid.setNumColumns(2);
        }else if(style == 2){
            currentNames = shopMenuNames;
            currentIcons= shopMenuIcons;
            titleView.setVisibility(View.VISIBLE);
            menuGrid.setNumColumns(5);
        }else if( style == 1 ){
            currentNames = beautyMenuNames;
            currentIcons = beautyMenuIcons;
            menuGrid.setNumColumns(5);
        }
        // Each bean's id equals its array index, so a cell's grid position matches the index that
        // the 静音, 镜像 and 流量监控 handlers pass to the update methods.
        for (int i = 0 ; i< currentNames.length;++i) {
            AuchorMenuBean itemBean = new AuchorMenuBean();
            itemBean.setIcon(currentIcons[i]);
            itemBean.setName(currentNames[i]);
            itemBean.setIconUrl("");
            itemBean.setId(i);
            menuItems.add(itemBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing while the dialog is already visible; otherwise it sets bottom gravity and then
     * shows it.
     */
    public void show() {
        if(!dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    /**
     * For example, after the first 静音 tap micMuted becomes true and index 4 gets the close-mute
     * icon, which is seen on the next rebuild of the beauty menu.
     */
    public void updateMuteIcon(int position,boolean micMuted){
        if(micMuted){
            beautyMenuIcons[position] = R.mipmap.auchor_men_close_mute;
        }else {
            beautyMenuIcons[position] = R.mipmap.auchor_men_open_mute;
        }
    }

    //切换菜单
    public void switchMenu(int tag) {
        // Rebuilds the grid for tag 0, 1 or 2 in the same way as showMenu, but keeps the
        // cameraState stored by the last showMenu call.
        menuItems.clear();
        titleView.setVisibility(View.GONE);
        if(tag == 0){
            currentNames = cleanMenuNames;
            currentIcons = cleanMenuIcons;
            menuGrid.setNumColumns(2);
        }else if(tag == 2){
            currentNames = shopMenuNames;
            currentIcons= shopMenuIcons;
            titleView.setVisibility(View.VISIBLE);
            menuGrid.setNumColumns(5);
        }else if( tag == 1 ){
            currentNames = beautyMenuNames;
            currentIcons = beautyMenuIcons;
            menuGrid.setNumColumns(5);
        }
        for (int i = 0 ; i< currentNames.length;++i) {
            AuchorMenuBean itemBean = new AuchorMenuBean();
            itemBean.setIcon(currentIcons[i]);
            itemBean.setName(currentNames[i]);
            itemBean.setIconUrl("");
            itemBean.setId(i);
            menuItems.add(itemBean);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * The click handler dispatches on the label text rather than on position or id, so renaming a
     * label in the arrays also requires changing the matching string here.
     */
    public void initAdapter(){
        adapter = new AnchorMenuAdapter(context, menuItems);
        menuGrid.setAdapter(adapter);
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                //每个菜单点击之后，都消失。
                dialog.cancel();
                //判断菜单，做对应设置。
                AuchorMenuBean item = (AuchorMenuBean) parent.getAdapter().getItem(position);
                // With no listener, the click falls through to the tracking call at the end; each
                // path records the click once, either just before an early return or at that final
                // call.
                if (listener != null) {
                    if (item.getName().equals("清屏")) {
                        if (listener != null) {
                            listener.onCleanScreen();
                            if(listener==null){
                                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                                return;
                            }
                        } else {
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                    } else if (item.getName().equals("切换镜头")) {
                        if (listener != null) {
                            listener.onSwitchCameraClicked();
                        } else {
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                    }
                    else if (item.getName().equals("发消息")) {
                        if (listener != null) {
                            listener.onSendMessage();
                        } else {
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                    }else if (item.getName().equals("镜像")) {
                        if (listener != null) {

                            // When cameraState equals "1", only a toast is shown and the mirror
                            // state and icon stay unchanged.
                            if(cameraState.equals("1")){
                                ToastUtils.show("只有前置摄像头状态时镜像功能才有效");
                            }else {
                                // mirrorOn starts true, so the first allowed tap gives false, the
                                // left-mirror icon at index 7 and onMirrorToggled(false).
                                if (mirrorOn) {
                                    mirrorOn = false;
                                } else {
                                    mirrorOn = true;
                                }
                                updateMirrorIcon(position,mirrorOn);
                                listener.onMirrorToggled(mirrorOn);
                            }
                        } else {
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                    }else if (item.getName().equals("静音")||item.getName().equals("打开")) {
                        if (listener != null) {
                            // The flip happens before the icon update and the callback, so both
                            // receive the new state.
                            if(micMuted){
                                micMuted = false;
                            }else {
                                micMuted = true;
                            }
                            updateMuteIcon(position,micMuted);
                            listener.onMuteToggled(micMuted);
                        } else {
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                    }else if (item.getName().equals("流量监控")) {
                        // monitorOn starts true, so the first tap gives false, the down icon at
                        // index 8 and onMonitorToggled(false); the listener is already known to be
                        // non-null from the outer check.
                        if(monitorOn){
                            monitorOn = false;
                        }else {
                            monitorOn= true;
                        }
                        updateMonitorIcon(position,monitorOn);
                        listener.onMonitorToggled(monitorOn);
                    }else if (item.getName().equals("美颜滤镜")) {
                        listener.onBeautyFilterClicked();
                    }else if (item.getName().equals("滤镜")) {
                        // 滤镜项不做处理
                    }else if (item.getName().equals("发公告")) {
                        listener.onAnnounceClicked();
                    }else if (item.getName().equals("清晰度")) {
                        listener.onClarityClicked();
                    }else if (item.getName().equals("信息卡")) {
                        listener.onInfoCardClicked();
                    }else if (item.getName().equals("商品管理")) {
                        listener.onGoodsManageClicked();
                    }else if (item.getName().equals("派优惠劵")) {
                        listener.onCouponClicked();
                    }else if (item.getName().equals("查看订单")) {
                        listener.onOrderClicked();
                    }else if (item.getName().equals("管理房间")) {
                        if (listener != null) {
                            listener.onRoomManageClicked();
                        }
                    }else if (item.getName().equals("举报")) {
                        if (listener != null) {
                            listener.onReportClicked();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    //镜像标识切换时候。
    public void updateMirrorIcon(int position,boolean state){
        // Like the other update methods, this only writes into beautyMenuIcons, and the grid shows
        // the new icon after the next rebuild.
        if(state){
            beautyMenuIcons[position] = R.mipmap.auchor_men_right_mirror;
        }else {
            beautyMenuIcons[position] = R.mipmap.auchor_men_left_mirror;
        }
    }


    /**
     * Toggle callbacks receive the state after the flip.
     */
    public interface AnchorMenuListener {
        void onCleanScreen();
        void onAnnounceClicked();
        void onCouponClicked();
        void onOrderClicked();
        void onGoodsManageClicked();
        void onReportClicked();
        void onClarityClicked();
        void onInfoCardClicked();
        void onSwitchCameraClicked();
        void onRoomManageClicked();
        void onSendMessage();
        void onMuteToggled(boolean mute);
        void onBeautyFilterClicked();
        void onMirrorToggled(boolean mirrorOn);
        void onMonitorToggled(boolean monitorOn);
    }
}
