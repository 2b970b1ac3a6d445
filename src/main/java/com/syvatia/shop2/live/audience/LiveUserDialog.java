/*
 * Shows a bottom-sheet card for one live-room user and lets the viewer follow or unfollow that
 * user and, depending on role, mute, kick, block or promote them. A caller builds the dialog,
 * attaches a LiveUserListener, then calls showUser and showDialog. showUser stores the role,
 * target id and room, then loadUserInfo fetches the profile. Each response first runs
 * updateButtons to choose which rows are visible, then bindUserInfo to fill the text, labels and
 * enabled state. Every confirmed action posts to the server, shows the server's reply as a toast,
 * and then either reloads the profile so labels refresh or closes the dialog.
 */
package com.syvatia.shop2.live.audience;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.ToastDialog;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.model.syvatiaBean.live.LiveUserInfoBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 观众弹窗（功聊、观众）
 */
public class LiveUserDialog implements View.OnClickListener {


    /**
     * View hidden in the role-2 branch and the last branch of updateButtons, and shown again in
     * the role-2 branch when the target's userType is 1.
     */
    private View viewDialogLiveUserAddAttention;

    /**
     * Row holding the shopping entry; updateButtons shows it only when userType is 1.
     */
    private LinearLayout lyDialogLiveUserShopping;

    /**
     * Divider for the shopping row; shown only in role 0 with userType 1.
     */
    private View viewDialogLiveUserShopping;
    /**
     * Bottom container of management actions; set to GONE when the viewer is looking at their own
     * card.
     */
    private LinearLayout lyBottomManger;
    /**
     * Top container; set to INVISIBLE rather than GONE on the viewer's own card, so it still keeps
     * its space in the layout.
     */
    private RelativeLayout rlTopManger;
    private LinearLayout lyDialogLiveUserKickOut;
    private Context context;
    private BaseDialog dialog;
    /**
     * Optional receiver of navigation actions; when null, report, message, shopping, home and
     * manage-anchor clicks do nothing and the dialog stays open.
     */
    private LiveUserListener listener;
    private TextView reportText;
    private TextView manageAnchorText;
    private TextView nameText;
    private ImageView sexImage;
    private TextView remarksText;
    private TextView fansText;
    private TextView attentionText;
    private TextView likeText;
    private TextView addAttentionText;
    private TextView messageText;
    private TextView shoppingText;
    private TextView funHomeText;
    private CircleImageView headImage;
    /*
     * 用户类型,0=普通用户，2=管理员
     * */
    private int userType;
    private TextView setAdminText;
    /**
     * Profile shown in the card: an empty bean right after showUser, then replaced by each server
     * response in bindUserInfo. The request methods read recipientId and recipientName from it.
     */
    private LiveUserInfoBean userInfo;
    /**
     * Id of the user being shown, passed to every request and to listener callbacks; updateButtons
     * compares it with the logged-in id, so it must be non-null.
     */
    private String targetUserId;
    /**
     * Viewer's role as passed to showUser; updateButtons branches on 0, 2 and any other value, and
     * bindUserInfo treats 2 apart from the rest.
     */
    private int userRole;
    private View setAdminDivider;
    private LiveRoomInfo roomInfo;
    private TextView forbiddenText;
    private TextView kickOutText;
    private TextView pullBlackText;
    /**
     * Copy of the profile's isBlack flag; 0 makes the block button add to the blacklist and any
     * other value makes it remove.
     */
    private int blackStatus;
    /**
     * Label shown only when the loaded profile's userType is 2.
     */
    private TextView onlineManagerText;


    /**
     * 移除管理员
     */
    public void removeManager() {
        // Builds the request that removes the target's manager rights in the current room. It
        // needs roomInfo and userInfo, so showUser must have run first.
        Map<String, String> map = new HashMap<>();
        map.put("presenterId", roomInfo.getUserId());
        map.put("recipientId", userInfo.getUserId());
        map.put("recipientName", userInfo.getNickName());
        map.put("groupId", roomInfo.getGroupId());
        map.put("liveInfoId", roomInfo.getRoomId());
        // The manager id is sent as targetUserId, while recipientId comes from the loaded profile.
        map.put("liveInfoManagerId", targetUserId);
        ApiRequest.postWithParams("liveinfomanager/removeLiveManagerByUserId", map, new ApiStringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                // The server's reply text is shown as is, and the profile is reloaded so the admin
                // label and row visibility match the new state.
                ImageLoaderHelper.showToast(result);
                loadUserInfo(targetUserId);
            }
        }, null);
    }

    public void showDialog() {
        // Skips showing when the sheet is already up; the gravity is set to bottom on every show.
        if (dialog.isShowing() == false) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // All buttons, including mBtnOk and mBtnCancel from the care option sheet, share this one
        // handler, so it dispatches on the view id.
        int i = view.getId();
        if (i == R.id.tvDialogLiveUserReport) {
            if (listener != null) {
                // The card is closed before the listener is told, so the screen the listener opens
                // is not covered by it.
                dismissDialog();
                listener.onReport(targetUserId);
            }
        } else if (i == R.id.tvDialogLiveUserManageAnchor) {
            if (listener != null) {
                dismissDialog();
                listener.onManageAnchor();
            }
        } else if (i == R.id.tvDialogLiveUserSetAdmin) {
            // This local `dialog` hides the field of the same name, so the dismiss inside the
            // lambda closes only the confirmation and not the user card.
            ToastDialog dialog = new ToastDialog(context);
            dialog.show();
            // userType 0 asks to add a manager and confirming calls addManager; any other value
            // asks to remove and calls removeManager.
            dialog.setupSingleButton(userType == 0 ? "确定添加Ta为管理员吗？" : "确定将Ta移除管理员吗?", v -> {
                dialog.dismiss();
                if (userType == 0)
                    addManager();
                else
                    removeManager();

                // Records the confirm-button click for analytics; the outer click on the card
                // button is tracked separately at the end of onClick.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (i == R.id.tvDialogLiveUserForbidden) {
            ToastDialog dialog = new ToastDialog(context);
            dialog.show();
            // Prompt and action follow the profile's userStatus: 0 leads to
            // changeAudienceStatus(1) and 1 to changeAudienceStatus(0). For any other status the
            // prompt still appears, but confirming only closes it.
            dialog.setupSingleButton(userInfo.getUserStatus() == 0 ? "确定禁止Ta发言吗" : userInfo.getUserStatus() == 1 ? "确定让Ta发言吗？" : "确定禁止Ta发言吗？", v -> {
                dialog.dismiss();
                if (userInfo.getUserStatus() == 0)
                    changeAudienceStatus(1);
                else if (userInfo.getUserStatus() == 1)
                    changeAudienceStatus(0);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (i == R.id.tvDialogLiveUserKickOut) {
            ToastDialog dialog = new ToastDialog(context);
            dialog.show();
            // Kicking sends status 2; its success path closes the card instead of reloading the
            // profile.
            dialog.setupSingleButton("确定踢Ta出去吗？", v -> {
                dialog.dismiss();
                changeAudienceStatus(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (i == R.id.tvDialogLiveUserPullBlack) {
            ToastDialog dialog = new ToastDialog(context);
            dialog.show();
            // The prompt and action come from blackStatus as set by the last bindUserInfo; for
            // example, isBlack 1 asks to remove from the blacklist and calls removeBlack.
            dialog.setupSingleButton(blackStatus == 0 ? "确定拉黑Ta吗？" : "确定移除黑名单吗？", v -> {
                dialog.dismiss();
                if (blackStatus == 0)
                    addBlack(targetUserId);
                else
                    removeBlack(targetUserId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (i == R.id.tvDialogLiveUserAddAttention) {
            // The follow state is read back from the label set in bindUserInfo. "+关注" follows at
            // once, and any other label ("已关注" or "相互关注") opens a confirmation sheet before
            // unfollowing.
            if (addAttentionText.getText().equals("+关注")) {
                attention(targetUserId);
            } else {

                final LayoutInflater inflater = LayoutInflater.from(context);
                // A new sheet is inflated on each click and kept in careOptionDialog, so the later
                // mBtnOk and mBtnCancel clicks can close it.
                View editCartLayout = inflater.inflate(R.layout.dialog_fun_care_option, null);
                careOptionDialog = new BaseDialog(context, editCartLayout);

                careOptionDialog.width = ScreenUtils.getScreenWidth(context);
                careOptionDialog.setGravity(Gravity.BOTTOM);
                careOptionDialog.getWindow().setWindowAnimations(R.style.common_animation_style);
                Button btnOk = (Button) editCartLayout.findViewById(R.id.mBtnOk);
                Button btnCancel = (Button) editCartLayout.findViewById(R.id.mBtnCancel);
                // Both sheet buttons route back into this onClick, where they reach the mBtnOk and
                // mBtnCancel branches.
                btnOk.setOnClickListener(this);
                btnCancel.setOnClickListener(this);
                careOptionDialog.show();
            }
        } else if (view.getId() == R.id.mBtnOk) {
            // Confirming closes the sheet and sends the unfollow request; the card is refreshed
            // when that request succeeds.
            careOptionDialog.cancel();
            cancelAttention(targetUserId);

        } else if (view.getId() == R.id.mBtnCancel) {
            careOptionDialog.cancel();

        } else if (i == R.id.tvDialogLiveUserMessage) {
            if (listener != null) {
                dismissDialog();
                listener.onMessage();
            }
        } else if (i == R.id.tvDialogLiveUserShopping) {
            if (listener != null) {
                dismissDialog();
                listener.onShopping();
            }
        } else if (i == R.id.tvDialogLiveUserFunHome) {
            if (listener != null) {
                dismissDialog();
                listener.openFunHome(targetUserId);
            }
        }

        // Every click handled here is reported to the Sensors Data SDK, including clicks that
        // match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Confirmation sheet for unfollowing. It is null until the first unfollow attempt and is
     * replaced on each later attempt.
     */
    BaseDialog careOptionDialog;


    /**
     * Inflates and wires the views at once; nothing is loaded until showUser is called.
     */
    public LiveUserDialog(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * 更新按钮状态
     */
    public void updateButtons() {
        // The home entry is made visible first and then hidden again in every role except 0.
        funHomeText.setVisibility(View.VISIBLE);
        // Role 0: action rows show only when the target is someone else, and the admin, mute,
        // kick, block and manage-anchor entries stay hidden.
        if (userRole == 0) {
            // Viewing one's own card hides all actions, whatever the role.
            if (targetUserId.equals(UserPreferences.getUserId())) {
                lyBottomManger.setVisibility(View.GONE);
                rlTopManger.setVisibility(View.INVISIBLE);
            } else {
                // userType 1 is the only case in role 0 that shows the shopping row together with
                // its divider.
                if (userType == 1) {
                    lyBottomManger.setVisibility(View.VISIBLE);
                    rlTopManger.setVisibility(View.VISIBLE);
                    setAdminText.setVisibility(View.GONE);
                    setAdminDivider.setVisibility(View.GONE);
                    pullBlackText.setVisibility(View.GONE);
                    forbiddenText.setVisibility(View.GONE);
                    lyDialogLiveUserKickOut.setVisibility(View.GONE);
                    manageAnchorText.setVisibility(View.GONE);
                    lyDialogLiveUserShopping.setVisibility(View.VISIBLE);
                    viewDialogLiveUserShopping.setVisibility(View.VISIBLE);
                } else if (userType == 0 || userType == 2) {
                    lyBottomManger.setVisibility(View.VISIBLE);
                    rlTopManger.setVisibility(View.VISIBLE);
                    setAdminText.setVisibility(View.GONE);
                    setAdminDivider.setVisibility(View.GONE);
                    pullBlackText.setVisibility(View.GONE);
                    forbiddenText.setVisibility(View.GONE);
                    lyDialogLiveUserKickOut.setVisibility(View.GONE);
                    manageAnchorText.setVisibility(View.GONE);
                    lyDialogLiveUserShopping.setVisibility(View.GONE);
                    viewDialogLiveUserShopping.setVisibility(View.GONE);
                }
            }

        } else if (userRole == 2) {
            funHomeText.setVisibility(View.GONE);
            viewDialogLiveUserAddAttention.setVisibility(View.GONE);
            // These listeners are set again on each reload; each call replaces the previous one,
            // so repeated loads do not stack handlers.
            headImage.setOnClickListener(view -> {
                if (listener != null) {
                    dismissDialog();
                    listener.openFunHome(targetUserId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            nameText.setOnClickListener(view -> {
                if (listener != null) {
                    dismissDialog();
                    listener.openFunHome(targetUserId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            if (targetUserId.equals(UserPreferences.getUserId())) {
                lyBottomManger.setVisibility(View.GONE);
                rlTopManger.setVisibility(View.INVISIBLE);
            } else {
                // userType 1 under role 2 shows the manage-anchor and shopping entries but hides
                // the moderation entries and the shopping divider.
                if (userType == 1) {
                    viewDialogLiveUserAddAttention.setVisibility(View.VISIBLE);
                    rlTopManger.setVisibility(View.VISIBLE);
                    lyBottomManger.setVisibility(View.VISIBLE);
                    manageAnchorText.setVisibility(View.VISIBLE);
                    setAdminText.setVisibility(View.GONE);
                    setAdminDivider.setVisibility(View.GONE);
                    pullBlackText.setVisibility(View.GONE);
                    forbiddenText.setVisibility(View.GONE);
                    lyDialogLiveUserKickOut.setVisibility(View.GONE);
                    lyDialogLiveUserShopping.setVisibility(View.VISIBLE);
                    viewDialogLiveUserShopping.setVisibility(View.GONE);
                } else if (userType == 0) {
                    lyBottomManger.setVisibility(View.VISIBLE);
                    rlTopManger.setVisibility(View.VISIBLE);
                    setAdminDivider.setVisibility(View.VISIBLE);
                    setAdminText.setVisibility(View.VISIBLE);
                    pullBlackText.setVisibility(View.VISIBLE);
                    forbiddenText.setVisibility(View.VISIBLE);
                    lyDialogLiveUserKickOut.setVisibility(View.VISIBLE);
                    lyDialogLiveUserShopping.setVisibility(View.GONE);
                    viewDialogLiveUserShopping.setVisibility(View.GONE);
                    manageAnchorText.setVisibility(View.GONE);
                } else if (userType == 2) {
                    lyBottomManger.setVisibility(View.VISIBLE);
                    rlTopManger.setVisibility(View.VISIBLE);
                    setAdminDivider.setVisibility(View.VISIBLE);
                    setAdminText.setVisibility(View.VISIBLE);
                    pullBlackText.setVisibility(View.VISIBLE);
                    forbiddenText.setVisibility(View.VISIBLE);
                    lyDialogLiveUserKickOut.setVisibility(View.VISIBLE);
                    lyDialogLiveUserShopping.setVisibility(View.GONE);
                    viewDialogLiveUserShopping.setVisibility(View.GONE);
                    manageAnchorText.setVisibility(View.GONE);
                }
            }
        } else {
            funHomeText.setVisibility(View.GONE);
            viewDialogLiveUserAddAttention.setVisibility(View.GONE);
            if (targetUserId.equals(UserPreferences.getUserId())) {
                lyBottomManger.setVisibility(View.GONE);
                rlTopManger.setVisibility(View.INVISIBLE);
            } else {
                // Same visibility as the role-2 branches for userType 0 and 2.
                if (userType == 0) {
                    lyBottomManger.setVisibility(View.VISIBLE);
                    rlTopManger.setVisibility(View.VISIBLE);
                    setAdminDivider.setVisibility(View.VISIBLE);
                    setAdminText.setVisibility(View.VISIBLE);
                    pullBlackText.setVisibility(View.VISIBLE);
                    forbiddenText.setVisibility(View.VISIBLE);
                    lyDialogLiveUserKickOut.setVisibility(View.VISIBLE);
                    lyDialogLiveUserShopping.setVisibility(View.GONE);
                    viewDialogLiveUserShopping.setVisibility(View.GONE);
                    manageAnchorText.setVisibility(View.GONE);
                } else if (userType == 2) {
                    lyBottomManger.setVisibility(View.VISIBLE);
                    rlTopManger.setVisibility(View.VISIBLE);
                    setAdminDivider.setVisibility(View.VISIBLE);
                    setAdminText.setVisibility(View.VISIBLE);
                    pullBlackText.setVisibility(View.VISIBLE);
                    forbiddenText.setVisibility(View.VISIBLE);
                    lyDialogLiveUserKickOut.setVisibility(View.VISIBLE);
                    lyDialogLiveUserShopping.setVisibility(View.GONE);
                    viewDialogLiveUserShopping.setVisibility(View.GONE);
                    manageAnchorText.setVisibility(View.GONE);
                }
            }
        }
    }

    public void initViews() {
        // Inflates the card layout into a translucent, full-width dialog with its own enter and
        // exit animation.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_user, null);
        dialog = new BaseDialog(context, R.style.translucent_mdailog, view);

        dialog.width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setWindowAnimations(R.style.common_dialog_animation_style);
        RelativeLayout dialingLayout = view.findViewById(R.id.dialing_rl);
        reportText = view.findViewById(R.id.tvDialogLiveUserReport);
        reportText.setOnClickListener(this);
        manageAnchorText = view.findViewById(R.id.tvDialogLiveUserManageAnchor);
        nameText = view.findViewById(R.id.tvDialogLiveUserName);
        sexImage = view.findViewById(R.id.ivDialogLiveUserSex);
        remarksText = view.findViewById(R.id.tvDialogLiveUserRemarks);
        fansText = view.findViewById(R.id.tvDialogLiveUserFans);
        attentionText = view.findViewById(R.id.tvDialogLiveUserAttention);
        likeText = view.findViewById(R.id.tvDialogLiveUserLike);
        addAttentionText = view.findViewById(R.id.tvDialogLiveUserAddAttention);
        messageText = view.findViewById(R.id.tvDialogLiveUserMessage);
        shoppingText = view.findViewById(R.id.tvDialogLiveUserShopping);
        funHomeText = view.findViewById(R.id.tvDialogLiveUserFunHome);
        RelativeLayout headerBgLayout = view.findViewById(R.id.mIvHeaderBj);
        headImage = view.findViewById(R.id.tvDialogLiveUserHead);
        setAdminText = view.findViewById(R.id.tvDialogLiveUserSetAdmin);
        forbiddenText = view.findViewById(R.id.tvDialogLiveUserForbidden);
        kickOutText = view.findViewById(R.id.tvDialogLiveUserKickOut);
        pullBlackText = view.findViewById(R.id.tvDialogLiveUserPullBlack);
        lyDialogLiveUserKickOut = view.findViewById(R.id.lyDialogLiveUserKickOut);
        lyDialogLiveUserShopping = view.findViewById(R.id.lyDialogLiveUserShopping);
        lyBottomManger = view.findViewById(R.id.lyBottomManger);
        rlTopManger = view.findViewById(R.id.rlTopManger);
        onlineManagerText = view.findViewById(R.id.tvOnlineUserManager);
        setAdminDivider = view.findViewById(R.id.viewDialogLiveUserSetAdmin);
        viewDialogLiveUserAddAttention = view.findViewById(R.id.viewDialogLiveUserAddAttention);
        viewDialogLiveUserShopping = view.findViewById(R.id.viewDialogLiveUserShopping);
        // The avatar and name are not registered here; they get click handlers only in the role-2
        // branch of updateButtons.
        manageAnchorText.setOnClickListener(this);
        addAttentionText.setOnClickListener(this);
        messageText.setOnClickListener(this);
        shoppingText.setOnClickListener(this);
        funHomeText.setOnClickListener(this);
        setAdminText.setOnClickListener(this);
        forbiddenText.setOnClickListener(this);
        kickOutText.setOnClickListener(this);
        pullBlackText.setOnClickListener(this);
    }

    public void setListener(LiveUserListener listener) {
        // The listener may be replaced or set to null at any time; each click reads its current
        // value.
        this.listener = listener;
    }

    /**
     * Call this before any action method: it sets roomInfo and targetUserId, which every request
     * reads, and resets userInfo to an empty bean until the load finishes.
     */
    public void showUser(int userRole, int userType, String userId, LiveRoomInfo roomInfo) {
        this.userRole = userRole;
        this.targetUserId = userId;
        this.userType = userType;
        this.roomInfo = roomInfo;
        this.userInfo = new LiveUserInfoBean();
        loadUserInfo(targetUserId);
    }

    public void dismissDialog() {
        // Cancels the card; this also runs when a load fails or returns no profile.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * 关注用户
     */
    public void attention(final String userId) {
        // Follow request from the logged-in user to userId, sent with type "1".
        Map<String, String> params = new HashMap<>();
        params.put("byUserId", userId);
        params.put("type", "1");
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams("bbsstar/starUser", params, new ApiStringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                // Uses the nickname from the profile currently bound, not from the reply.
                ImageLoaderHelper.showToast("已关注" + userInfo.getNickName());
                // Broadcasts a "care" FunEvent on the default EventBus carrying the user id, so
                // other subscribers can update their own follow state.
                FunEvent funEvent = new FunEvent("care");
                funEvent.userId = userId;
                EventBus.getDefault().post(funEvent);
                // Only a follow of the room's owner is forwarded to listener.onCare.
                if (userId.equals(roomInfo.getUserId())) {
                    if (listener != null) {
                        listener.onCare();
                    }
                }
                // Reloads so the follow label changes from "+关注" to the server's new state.
                loadUserInfo(userId);
            }
        }, null);
    }

    /**
     * 绑定用户信息
     *
     * @param userInfo
     */
    private void bindUserInfo(LiveUserInfoBean userInfo) {
        // Stores the response first, so later requests and prompts use the fresh profile.
        this.userInfo = userInfo;

        // Loads the avatar, with the default portrait as placeholder.
        ImageLoader2.loadImage(userInfo.getUserIcon(),
                R.mipmap.myportraiticon,
                headImage);
        nameText.setText(userInfo.getNickName());
        // Only sex 1 gets the male icon; every other value gets the female icon.
        if (userInfo.getSex() == 1) {
            sexImage.setImageResource(R.mipmap.new_icon_user_sex_man);
        } else {
            sexImage.setImageResource(R.mipmap.new_icon_user_sex_woman);
        }
        // starStatus 0, 1 and 2 set the labels that onClick later compares; any other value leaves
        // the previous label in place.
        if (userInfo.getStarStatus() == 0) {
            addAttentionText.setText("+关注");
            addAttentionText.setOnClickListener(this);
        } else if (userInfo.getStarStatus() == 1) {
            addAttentionText.setOnClickListener(this);
            addAttentionText.setText("已关注");
        } else if (userInfo.getStarStatus() == 2) {
            addAttentionText.setOnClickListener(this);
            addAttentionText.setText("相互关注");
        }

        // Maps the server's type onto userType: 0 or 1 becomes 0, 2 stays 2, and 3 becomes 1. For
        // example, a server type of 3 turns on the shopping row in role 0 at the next
        // updateButtons. Any other value keeps the earlier userType.
        if (userInfo.getUserType() == 1 || userInfo.getUserType() == 0) {
            userType = 0; // 普通用户
        } else if (userInfo.getUserType() == 2) {
            userType = 2; // 管理员
        } else if (userInfo.getUserType() == 3) {
            userType = 1;
        }

        // Admin label and manager badge follow the raw server type 2, not the mapped userType.
        if (userInfo.getUserType() == 2) { // 如果已经是管理员
            setAdminText.setText("删除管理员");
            onlineManagerText.setVisibility(View.VISIBLE);
        } else {
            setAdminText.setText("设置管理员");
            onlineManagerText.setVisibility(View.GONE);
        }

        // In role 2, mute, kick and block are greyed out and get no listener when the target is
        // type 2, and set-admin is always greyed out and unclickable.
        if (userRole == 2) {
            if (userInfo.getUserType() == 2) { // 如果是管理员
                forbiddenText.setOnClickListener(null);
                kickOutText.setOnClickListener(null);
                pullBlackText.setOnClickListener(null);
                kickOutText.setTextColor(Color.parseColor("#c2c2c2"));
                pullBlackText.setTextColor(Color.parseColor("#c2c2c2"));
                forbiddenText.setTextColor(Color.parseColor("#c2c2c2"));
            } else {
                kickOutText.setTextColor(Color.parseColor("#333333"));
                pullBlackText.setTextColor(Color.parseColor("#333333"));
                forbiddenText.setTextColor(Color.parseColor("#333333"));
                forbiddenText.setOnClickListener(this);
                kickOutText.setOnClickListener(this);
                pullBlackText.setOnClickListener(this);
            }

            setAdminText.setOnClickListener(null);
            setAdminText.setTextColor(Color.parseColor("#c2c2c2"));
        } else {
            setAdminText.setTextColor(Color.parseColor("#333333"));
            kickOutText.setTextColor(Color.parseColor("#333333"));
            pullBlackText.setTextColor(Color.parseColor("#333333"));
            forbiddenText.setTextColor(Color.parseColor("#333333"));
            manageAnchorText.setOnClickListener(this);
            messageText.setOnClickListener(this);
            shoppingText.setOnClickListener(this);
            funHomeText.setOnClickListener(this);
            setAdminText.setOnClickListener(this);
            forbiddenText.setOnClickListener(this);
            kickOutText.setOnClickListener(this);
            pullBlackText.setOnClickListener(this);
        }
        // Saved so the block confirmation in onClick knows which request to send.
        blackStatus = userInfo.getIsBlack();
        if (userInfo.getIsBlack() == 1) {
            pullBlackText.setText("取消拉黑");
        } else {
            pullBlackText.setText("拉黑");
        }
        // userStatus 1 shows the unmute label; every other value shows mute.
        if (userInfo.getUserStatus() == 1) {
            forbiddenText.setText("解除禁言");
        } else {
            forbiddenText.setText("禁言");
        }
        remarksText.setText(userInfo.getDescription());
        // The follower, following and like counts are passed through FormatUtils.formatCount
        // before display.
        fansText.setText(FormatUtils.formatCount(userInfo.getFansNum()));
        attentionText.setText(FormatUtils.formatCount(userInfo.getStarNum()));
        likeText.setText(FormatUtils.formatCount(userInfo.getLikeNum()));
    }

    /**
     * 把用户移出黑名单
     *
     * @param audienceUserId
     */
    public void removeBlack(String audienceUserId) {
        // Unblock request; the target id is sent as liveBlackId, next to the room, owner,
        // recipient and group ids.
        Map<String, String> map = new HashMap<>();
        map.put("liveBlackId", audienceUserId);
        map.put("liveInfoId", roomInfo.getRoomId());
        map.put("presenterId", roomInfo.getUserId());
        map.put("recipientId", userInfo.getUserId());
        map.put("recipientName", userInfo.getNickName());
        map.put("groupId", roomInfo.getGroupId());
        ApiRequest.postWithParams("liveinfomanager/removeLiveBlackByUserId", map, new ApiStringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                // On success the card is closed instead of reloaded, so the block label is not
                // refreshed here.
                ImageLoaderHelper.showToast(result);
                dismissDialog();
            }
        }, null);
    }

    /**
     * 拉黑用户
     *
     * @param audienceUserId
     */
    public void addBlack(String audienceUserId) {
        // Block request; the same fields as removeBlack are sent, but the target id goes in
        // audienceUserId.
        Map<String, String> map = new HashMap<>();
        map.put("audienceUserId", audienceUserId);
        map.put("liveInfoId", roomInfo.getRoomId());
        map.put("presenterId", roomInfo.getUserId());
        map.put("recipientId", userInfo.getUserId());
        map.put("recipientName", userInfo.getNickName());
        map.put("groupId", roomInfo.getGroupId());
        ApiRequest.postWithParams("liveinfomanager/addLiveBlack", map, new ApiStringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                ImageLoaderHelper.showToast(result);
                dismissDialog();
            }
        }, null);
    }

    /**
     * 加载写用户信息
     *
     * @param userId
     */
    public void loadUserInfo(final String userId) {
        // Fetches the profile as seen by the logged-in user within this room; roomInfo must
        // already be set by showUser.
        Map<String, String> params = new HashMap<>();
        params.put("beViewUserId", userId);
        params.put("liveInfoId", roomInfo.getRoomId());
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.getWithParams("liveInfo/queryLiveUserStoreHead", params, new ApiBeanCallback<LiveUserInfoBean>(LiveUserInfoBean.class) {
            @Override
            public void onSuccess(LiveUserInfoBean userInfo, Call call, Response response) {
                // A null profile closes the card, so the card never binds empty data.
                if (userInfo == null) {
                    dismissDialog();
                    return;
                }
                // updateButtons runs before bindUserInfo, so it reads the userType as it stood
                // before this response: on the first load that is the value given to showUser, and
                // after that the value mapped by the previous bind.
                updateButtons();
                bindUserInfo(userInfo);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed load closes the card as well as doing the base error handling.
                super.onError(call, response, e);
                dismissDialog();
            }
        }, null);
    }

    /**
     * 添加管理员
     */
    public void addManager() {
        // Promote request; it also sends the target's phone from the loaded profile, and the room
        // owner's id goes in both presenterUserId and presenterId.
        Map<String, String> map = new HashMap<>();
        map.put("loginPhone", userInfo.getPhone());
        map.put("presenterUserId", roomInfo.getUserId());
        map.put("presenterId", roomInfo.getUserId());
        map.put("recipientId", userInfo.getUserId());
        map.put("recipientName", userInfo.getNickName());
        map.put("groupId", roomInfo.getGroupId());
        map.put("liveInfoId", roomInfo.getRoomId());
        ApiRequest.postWithParams("liveinfomanager/addLiveManager", map, new ApiStringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                ImageLoaderHelper.showToast(result);
                // Reloads so the admin label changes and userType is mapped again from the server.
                loadUserInfo(targetUserId);
            }
        }, null);
    }

    /**
     * 取关用户
     */
    public void cancelAttention(final String userId) {
        // Unfollow request with the same fields as attention, sent to the unstar endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("byUserId", userId);
        params.put("type", "1");
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams("bbsstar/unStarUser", params, new ApiStringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                ImageLoaderHelper.showToast("已取消关注" + userInfo.getNickName());

                // Broadcasts "cancelCare" so subscribers can undo their follow state; only an
                // unfollow of the room owner also reaches listener.onCancelCare.
                FunEvent funEvent = new FunEvent("cancelCare");
                funEvent.userId = userId;
                EventBus.getDefault().post(funEvent);
                if (userId.equals(roomInfo.getUserId())) {
                    if (listener != null) {
                        listener.onCancelCare();
                    }
                }
                loadUserInfo(userId);
            }
        }, null);
    }

    /**
     * 改变权限
     *
     * @param status 0 通过，2踢出直播间 1禁言
     */
    public void changeAudienceStatus(final int status) {
        // Moderation request: status goes out as a string in "type", and "uid" carries the
        // logged-in user as the one acting.
        Map map = new HashMap<>();
        map.put("audienceId", targetUserId);
        map.put("liveInfoId", roomInfo.getRoomId());
        map.put("presenterId", roomInfo.getUserId());
        map.put("recipientId", userInfo.getUserId());
        map.put("recipientName", userInfo.getNickName());
        map.put("groupId", roomInfo.getGroupId());
        map.put("type", "" + status);
        map.put("uid", UserPreferences.getUserId());
        ApiRequest.postWithParams("liveAudience/addAudiencesStatus", map, new ApiStringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                ImageLoaderHelper.showToast(result);
                // Mute and unmute (1 and 0) reload to flip the label; a kick (2) closes the card;
                // any other status does neither.
                if (status == 1 || status == 0) {
                    loadUserInfo(targetUserId);
                } else if (status == 2) {
                    dismissDialog();
                }
            }
        }, null);
    }

    /**
     * Callbacks for actions the card cannot finish itself; the card closes itself before calling
     * each navigation method.
     */
    public interface LiveUserListener {
        // 关注主播
        void onCare();

        // 取关主播
        void onCancelCare();

        // 打开功聊个人主页
        void openFunHome(String userId);

        // 打开购物车
        void onShopping();

        // 打开私信窗口
        void onMessage();

        // 打开举报弹窗
        void onReport(String userId);

        // 管理主播
        void onManageAnchor();

    }

}
