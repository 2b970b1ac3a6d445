/*
 * Shows a bottom sheet, half the screen tall, that lists a live room's audience page by page and
 * lets the user blacklist a viewer or open a viewer's profile. The constructor builds the views.
 * setRoom must run before any load, refresh or blacklist call, because those read roomInfo.
 * Refresh, load-more and the list request's success callback all share pageIndex. Row clicks come
 * back to onClick, which reads the clicked audience bean from the view's tag.
 */
package com.syvatia.shop2.live.audience;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.ToastDialog;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.live.adapter.LiveOnlineUserAdapter;
import com.syvatia.shop2.model.syvatiaBean.live.LiveOnlineUserBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OnlineUserDialog implements View.OnClickListener, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener {
    private Context context;
    private BaseDialog dialog;
    private TextView    titleView;
    private PullToRefreshRecyclerView recyclerView;
    private LiveOnlineUserAdapter     adapter;

    private List<LiveOnlineUserBean.AudiencesBean> audiences = new ArrayList<>();
    /**
     * One-based page number. The success callback reads it when the response arrives: page 1
     * replaces the list, and any other page appends to it.
     */
    private int                 pageIndex = 1;
    private int                 pageSize  = 50;
    /**
     * Still 0 when initView hands it to the adapter. The real value reaches the adapter only
     * through setMode in setRoom.
     */
    private int                 audienceType;
    /**
     * Null until setRoom runs. loadAudiences and addToBlacklist dereference it without a check.
     */
    private LiveRoomInfo        roomInfo;
    private OnlineUserDialog.UserIconListener listener;

    public OnlineUserDialog(Context context) {
        this.context = context;
        initView();
    }

    public void show() {
        // The guard keeps a second show call from re-showing a sheet that is already open.
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Before blacklisting, asks for confirmation. The confirm button first closes the prompt,
        // then sends the request and tracks its own click.
        if (v.getId() == R.id.tvOnlineUserPullBlack) {
            final LiveOnlineUserBean.AudiencesBean tag = (LiveOnlineUserBean.AudiencesBean) v.getTag();
            ToastDialog pullBlackDialog = new ToastDialog(context);
            pullBlackDialog.show();
            pullBlackDialog.setupSingleButton("确定拉黑吗?", v1 -> {
                pullBlackDialog.dismiss();
                addToBlacklist(tag);
                SensorsDataAutoTrackHelper.trackViewOnClick(v1);
            });

        } else if (v.getId() == R.id.ivOnlineUserIcon) {
            // Avatar clicks do nothing without a listener. With one, the sheet closes before the
            // listener is told.
            if (listener != null) {
                dismiss();
                LiveOnlineUserBean.AudiencesBean tag = (LiveOnlineUserBean.AudiencesBean) v.getTag();
                int identity = tag.getUserType();
                // User type 1 is passed on as identity 2
                if (tag.getUserType() == 1) {
                    identity = 2;
                }
                // Any userType other than 1 is passed unchanged as a string, so userType 3 becomes
                // "3".
                listener.onUserIconClick(tag.getUserId(), String.valueOf(identity));
            }
        }
        // Tracks every click routed here, including ids that neither branch handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before the request.
        pageIndex++;
        loadAudiences();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadAudiences();
    }

    public void setUserIconListener(OnlineUserDialog.UserIconListener userIconListener) {
        listener = userIconListener;
    }

    public void dismiss() {
        if (dialog != null) {
            // Uses cancel rather than dismiss. The null check lets this run even if initView never
            // completed.
            dialog.cancel();
        }
    }

    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_online_uerdialog, null);
        dialog = new BaseDialog(context, R.style.translucent_mdailog, view);
        // Full screen width and half the screen height, so a 1920 px tall screen gives a 960 px
        // sheet.
        dialog.width = ScreenUtils.getScreenWidth(context);
        dialog.height = ScreenUtils.getScreenHeight(context) / 2;
        dialog.getWindow().setWindowAnimations(R.style.common_animation_style);

        LinearLayout onlineUserLayout = (LinearLayout) view.findViewById(R.id.lyOnlineUser);
        titleView = (TextView) view.findViewById(R.id.lyOnlineUserTitle);
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.lyOnlineUserRecyclerView);

        // Passing this as the listener routes row clicks to onClick, which expects each clicked
        // view to carry its AudiencesBean as its tag.
        adapter = new LiveOnlineUserAdapter(context, R.layout.adapter_live_online_user, audiences, audienceType, this);
        recyclerView.setAdapter(adapter, new LinearLayoutManager(context));
        recyclerView.setOnRefreshAndLoadMoreListener(this);

    }

    public void setRoom(int audienceType, LiveRoomInfo liveRoomInfo) {
        this.audienceType = audienceType;
        roomInfo = liveRoomInfo;
        adapter.setMode(audienceType);
        // Switching rooms starts again from page 1, so the first response replaces the old room's
        // list.
        pageIndex = 1;
        loadAudiences();
    }

    public void addToBlacklist(LiveOnlineUserBean.AudiencesBean audiencesBean) {
        Map<String, String> params = new HashMap<>();
        // The same viewer id is sent both as audienceUserId and as recipientId.
        params.put("audienceUserId", audiencesBean.getUserId());
        params.put("liveInfoId", roomInfo.getRoomId());
        params.put("presenterId", roomInfo.getUserId());
        params.put("recipientId", audiencesBean.getUserId());
        params.put("recipientName", audiencesBean.getNickName());
        params.put("groupId", roomInfo.getGroupId());

        ApiRequest.postWithParams("liveinfomanager/addLiveBlack", params, new ApiStringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                OnlineUserDialog.this.dismiss();
            }

            @Override
            public void onSuccess(String bean, Call call, Response response) {
                // Shows the server's response string as the toast text. The sheet closes on
                // success and on error alike.
                ToastUtils.show(bean);
                OnlineUserDialog.this.dismiss();
            }
        }, null);
    }

    public void loadAudiences() {
        Map<String, String> params = new HashMap<>();
        // The page number is sent under the key pageCount.
        params.put("pageCount", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("groupId", roomInfo.getGroupId());
        params.put("presenterId", roomInfo.getUserId());

        ApiRequest.getWithParams("liveAudience/getAudiences", params, new ApiBeanCallback<LiveOnlineUserBean>(LiveOnlineUserBean.class) {
            @Override
            public void onSuccess(LiveOnlineUserBean bean, Call call, Response response) {
                // A null bean leaves both the list and the title as they were.
                if (bean != null) {
                    titleView.setText("观众列表");
                    // A member count of 299 or more triggers the 300-viewer display notice.
                    if (bean.getMemberNum() >= 299) {
                        ToastUtils.show("最多显示300名观众");
                    }
                    List<LiveOnlineUserBean.AudiencesBean> onlineUser = bean.getAudiences();
                    // Page 1 replaces the list, and its flag is true only for more than five
                    // items: 3 items give false, 6 give true. Later pages append, with the flag
                    // true whenever they hold any item.
                    if (onlineUser != null && bean.getAudiences().size() > 0) {
                        if (pageIndex == 1) {
                            recyclerView.resetItems(bean.getAudiences(), bean.getAudiences().size() > 5);
                        } else {
                            recyclerView.setItems(bean.getAudiences(), bean.getAudiences().size() > 0);
                        }
                    } else {
                        // An empty or missing page still goes through resetItems or setItems, with
                        // the flag false.
                        List<LiveOnlineUserBean.AudiencesBean> emptyList = new ArrayList<>();
                        if (pageIndex == 1) {
                            recyclerView.resetItems(emptyList, false);
                        } else {
                            recyclerView.setItems(emptyList, false);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Any failure to load the list closes the sheet.
                OnlineUserDialog.this.dismiss();
            }
        }, null);

    }

    /**
     * Receives the viewer's user id and the identity string worked out in onClick.
     */
    public interface UserIconListener {
        void onUserIconClick(String audiencesId, String identity);
    }
}
