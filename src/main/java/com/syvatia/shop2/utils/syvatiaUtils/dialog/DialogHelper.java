/*
 * Static helpers that build, show and wire up the app's dialogs: notices, confirmations, share
 * sheets, material pickers, invite-code and pay-for-others prompts. Most of them go through
 * buildDialog, which inflates a layout into a full-width window at the requested gravity and shows
 * it, then attach click listeners that close the dialog and forward to a caller-supplied
 * interface. The share paths fetch a poster or cover URL from the server, download it as a Bitmap,
 * and pass it to WechatShare, or save it with ImageSaver. Every click handler also reports to
 * SensorsDataAutoTrackHelper as its last step, including early returns.
 */
package com.syvatia.shop2.utils.syvatiaUtils.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.vip.InvitersArroundActivity;
import com.syvatia.shop2.adapter.home.ShareImageAdapter;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.model.syvatiaBean.Personal.BrowsingHistory;
import com.syvatia.shop2.model.syvatiaBean.Personal.CollectionGoods;
import com.syvatia.shop2.model.syvatiaBean.collagen.CollagenBean;
import com.syvatia.shop2.model.syvatiaBean.collagen.ConfirmUser;
import com.syvatia.shop2.model.syvatiaBean.collagen.MiniInfoBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveShareBean;
import com.syvatia.shop2.model.syvatiaBean.qrcode.CommonQRCodeBean;
import com.syvatia.shop2.model.syvatiaBean.vip.InviterItemBean;
import com.syvatia.shop2.model.syvatiaBean.vip.material.MaterialImgBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.LoadingCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.KeyboardUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.ViewUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.image.ImageSaver;
import com.syvatia.shop2.utils.syvatiaUtils.screen.BorderedDrawableFactory;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 弹窗工具类
 */
public class DialogHelper {

    /**
     * Centred variant: it delegates to showGravityDialogNoAnim, which turns animation on and shows
     * the dialog.
     */
    public static Dialog showCenterDialog(Activity mActivity, boolean canceledOnTouchOutside, int resLayout) {
        return showGravityDialogNoAnim(mActivity, canceledOnTouchOutside, resLayout, Gravity.CENTER);
    }

    /**
     * @Description 参数依次为: 可否点空白取消/布局文件/对齐方式（Gravity）/是否需要动画
     */
    public static Dialog showGravityDialog(Activity mActivity, boolean canceledOnTouchOutside, int resLayout, int gravity, boolean hasAnim) {
        // Always shows the dialog, because show is passed as true to buildDialog.
        return buildDialog(mActivity, canceledOnTouchOutside, resLayout, gravity, hasAnim, true);
    }

    /**
     * Shared builder for almost every dialog here. The cancelable flag only controls touch-outside
     * cancelling; back-key cancelling is always on. Pass show as false to get a configured but
     * hidden dialog.
     */
    public static Dialog buildDialog(Activity mActivity, boolean cancelable, int resLayout, int gravity, boolean hasAnim,
                                     boolean show) {
        final Dialog dialog = new Dialog(mActivity, R.style.common_dialog_style);
        dialog.setContentView(resLayout);
        // The display width is read so that the window can span the whole screen whatever the
        // layout's own width.
        Display display = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // 设置窗口大小
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width is forced; the height stays as the dialog style and layout give it.
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(gravity);
        if (hasAnim) {
            window.setWindowAnimations(R.style.common_animation_style);
        }
        // Fixed to true, so the back key cancels every dialog built here even when cancelable is
        // false.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(cancelable);
        // Default cancel listener. Helpers that need their own cleanup on cancel, such as
        // showVipUpdateDialog, replace it. This is harmless because Dialog.cancel dismisses the
        // dialog by itself.
        dialog.setOnCancelListener(dialog1 -> dialog.dismiss());
        if (show) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * VIP更新提示弹窗，倒计时结束后自动关闭
     */
    public static Dialog showVipUpdateDialog(Activity mActivity) {
        // Built through showCenterDialog, so it is already visible before the timer starts.
        Dialog dialog = DialogHelper.showCenterDialog(mActivity, true, R.layout.dialog_vip_update);
        TextView tv_dialog_vip_skip = ButterKnife.findById(dialog, R.id.tv_dialog_vip_skip);
        // A 4000 ms countdown that ticks every 1000 ms. When it runs out, onFinish cancels the
        // dialog and the user sees no action.
        CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining milliseconds, so about 3999 ms left is shown
                // as 3 seconds.
                tv_dialog_vip_skip.setText("跳过 " + millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                dialog.cancel();
            }
        }.start();
        // Skip stops the timer before cancelling, so onFinish cannot fire on an already closed
        // dialog.
        tv_dialog_vip_skip.setOnClickListener(v -> {
            countDownTimer.cancel();
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Replaces buildDialog's cancel listener so that any cancel, whether by back key, outside
        // touch, skip or timeout, also stops the timer.
        dialog.setOnCancelListener(dialog1 -> countDownTimer.cancel());
        return dialog;
    }

    /**
     * Bottom share sheet with a single share target. Tapping it downloads imageUrl and shares it
     * with path and title through shareImageByUrl, without cropping.
     */
    public static Dialog showShareListDialog(Activity mActivity, String path, String title, String imageUrl) {
        Dialog dialog = showBottomDialog(mActivity, true, R.layout.dialog_share_list);
        TextView mTvCancel = ButterKnife.findById(dialog, R.id.dialog_cancel_tv);
        LinearLayout mLayoutContent = ButterKnife.findById(dialog, R.id.dialog_content_ll);
        LinearLayout mLayoutwechat = ButterKnife.findById(dialog, R.id.dialog_wechat_ll);
        // The cancel text and the content block get the same rounded white drawable from
        // BorderedDrawableFactory, so they read as two separate cards.
        mTvCancel.setBackground(BorderedDrawableFactory.createRoundedStrokeDrawable(mActivity,
                10, -1, R.color.white, -1));
        mLayoutContent.setBackground(BorderedDrawableFactory.createRoundedStrokeDrawable(mActivity,
                10, -1, R.color.white, -1));
        // 取消
        mTvCancel.setOnClickListener(v -> {
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 微信
        mLayoutwechat.setOnClickListener(v -> {
            // 分享
            shareImageByUrl(mActivity, path, imageUrl, title);
            // The sheet closes right away, while the image download started by shareImageByUrl
            // continues in the background.
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialog;
    }

    /**
     * Bottom-aligned variant of showGravityDialogNoAnim, with the same shown and animated
     * behaviour.
     */
    public static Dialog showBottomDialog(Activity mActivity, boolean canceledOnTouchOutside, int resLayout) {
        return showGravityDialogNoAnim(mActivity, canceledOnTouchOutside, resLayout, Gravity.BOTTOM);
    }

    /**
     * Despite the name, this passes hasAnim as true to showGravityDialog, so the window gets the
     * common animation style.
     */
    public static Dialog showGravityDialogNoAnim(Activity mActivity, boolean canceledOnTouchOutside, int resLayout,
                                                 int gravity) {
        return showGravityDialog(mActivity, canceledOnTouchOutside, resLayout, gravity, true);
    }

    /**
     * Bottom material picker for a collected goods item. It converts the caller's cover list into
     * MaterialImgBean rows, all pre-selected, and shows them in a three-column grid. Send hands
     * the full row list to sendListener. Touch-outside does not close it; the back key still does.
     */
    public static Dialog showCollectionMaterialDialog(
            Activity mActivity,
            List<CollectionGoods.ListBean.MaterialsAppDTO.CoverStatic> url,
            SendListener sendListener) {
        Dialog dialog = DialogHelper.showBottomDialog(mActivity, false, R.layout.dialog_material_share_wechat);
        RecyclerView rv_material_share_img = dialog.findViewById(R.id.rv_material_share_img);
        List<MaterialImgBean> mList = new ArrayList<MaterialImgBean>();
        for (int i = 0; i < url.size(); i++) {
            CollectionGoods.ListBean.MaterialsAppDTO.CoverStatic imageUrl = url.get(i);
            // Writes back into the caller's list: every source cover is marked selected as a side
            // effect of opening the picker.
            url.get(i).selected = true;
            MaterialImgBean coveBean = new MaterialImgBean();
            coveBean.setUrl(imageUrl.url);
            // ifPsd is parsed only when non-empty. Non-numeric text makes Integer.parseInt throw
            // NumberFormatException while the dialog is being built.
            if(!TextUtils.isEmpty(imageUrl.ifPsd)){
                coveBean.setIfPsd(Integer.parseInt(imageUrl.ifPsd));
            }
            coveBean.setSelected(imageUrl.selected);
            mList.add(coveBean);
        }
        ShareImageAdapter shareImageAdapter = new ShareImageAdapter(mActivity, mList);
        GridLayoutManager manager =
                new GridLayoutManager(mActivity, 3);
        rv_material_share_img.setLayoutManager(manager);
        rv_material_share_img.setAdapter(shareImageAdapter);
        // Tapping a cell flips its selected flag on the shared MaterialImgBean and redraws only
        // that position.
        shareImageAdapter.setOnItemClickListener((view, position) -> {
            if (mList.get(position).isSelected()) {
                mList.get(position).setSelected(false);
            } else {
                mList.get(position).setSelected(true);
            }
            shareImageAdapter.notifyItemChanged(position);
        });
        // Close does not dismiss directly. It stacks a common notice dialog on top, and only that
        // dialog's confirm button cancels this sheet; its cancel button leaves the picker open.
        dialog.findViewById(R.id.iv_material_share_wechat_close).setOnClickListener(v -> {
            showCommonNoticeDialog(
                    mActivity, R.string.notice, R.string.cancel_send_image, R.string.yes, R.string.no,
                    view -> dialog.cancel());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // At least one ticked image is required. Otherwise the choose_one resource goes to
        // ImageLoaderHelper.showToast and the sheet stays open.
        dialog.findViewById(R.id.tv_material_share_send).setOnClickListener(v -> {
            boolean hasSelect = false;
            for (MaterialImgBean bean : mList) {
                if (bean.isSelected()) {
                    hasSelect = true;
                }
            }
            if (!hasSelect) {
                ImageLoaderHelper.showToast(R.string.choose_one);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            dialog.cancel();
            // The list passed on includes unselected rows, so the receiver must filter by
            // isSelected itself.
            sendListener.onSend(v, mList);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialog;
    }


    /**
     * Two-button centred prompt. Cancel only closes it; confirm closes it and then runs
     * clickCallback.
     */
    public static Dialog showIdentityDialog(Activity mActivity, ClickCallback clickCallback) {
        Dialog dialog = showCenterDialog(mActivity, true, R.layout.dialog_identity);
        // 取消
        ButterKnife.findById(dialog, R.id.tv_dialog_cover_cancel).setOnClickListener(v -> {
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 确认
        ButterKnife.findById(dialog, R.id.tv_dialog_cover_confirm).setOnClickListener(v -> {
            // The dialog is cancelled before the callback runs, so a callback that opens another
            // dialog does not have this one on top of it.
            dialog.cancel();
            clickCallback.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialog;
    }

    /**
     * Shows the inviter's phone, invite code and avatar, and lets the user copy a contact. Confirm
     * hands the inviter's userSn to clickCallback; cancel runs cancelCallback.
     */
    public static Dialog showBindInviterDialog(
            Activity mActivity, InviterItemBean inviterItemBean, InputConfirmListener clickCallback,
            ClickCallback cancelCallback) {
        Dialog dialog = showCenterDialog(mActivity, true, R.layout.dialog_bindinvite);
        TextView mTvCancel = ButterKnife.findById(dialog, R.id.tv_dialog_cancel);
        TextView mTvCode = ButterKnife.findById(dialog, R.id.tv_dialog_invite_code);
        TextView mTvPhone = ButterKnife.findById(dialog, R.id.tv_bind_inviter_phone);
        CircleImageView mCivAvatar = ButterKnife.findById(dialog, R.id.civ_dialog_avatar);
        TextView mTvConfirm = ButterKnife.findById(dialog, R.id.tv_dialog_confirm);
        mTvPhone.setText(inviterItemBean.getLoginphone());
        mTvCode.setText("邀请码: " + inviterItemBean.getUserSn());
        ImageLoader2.loadImage(inviterItemBean.getHeadImgUrl(), mCivAvatar);
        // Copies the contact account when one is present; otherwise it falls back to the login
        // phone. The final argument of copyToClipboard is true on both paths.
        dialog.findViewById(R.id.tv_bind_inviter_copy).setOnClickListener(v -> {
            if (TextUtils.isEmpty(inviterItemBean.getWeixinAccount())) {
                ViewUtils.copyToClipboard(mActivity, inviterItemBean.getLoginphone(), true);
            } else {
                ViewUtils.copyToClipboard(mActivity, inviterItemBean.getWeixinAccount(), true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Confirm closes the dialog and hides the soft keyboard when it is showing, then passes
        // getUserSn rather than any typed text.
        mTvConfirm.setOnClickListener(v -> {
            dialog.cancel();
            if (KeyboardUtils.isKeyboardShown(mActivity)) {
                KeyboardUtils.hideKeyboard(mActivity);
            }
            clickCallback.onConfirm(v, inviterItemBean.getUserSn());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Cancel follows the same close-then-hide-keyboard order as confirm before notifying
        // cancelCallback.
        mTvCancel.setOnClickListener(v -> {
            dialog.cancel();
            if (KeyboardUtils.isKeyboardShown(mActivity)) {
                KeyboardUtils.hideKeyboard(mActivity);
            }
            cancelCallback.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return dialog;
    }

    /**
     * title, message, confirm and cancel are string resource ids, not literal text, because they
     * go to TextView.setText(int).
     */
    public static Dialog showCommonNoticeDialog(Activity mActivity, int title, int message, int confirm, int cancel,
                                                ClickCallback clickCallback) {
        Dialog dialog = showCenterDialog(mActivity, true, R.layout.dialog_common_notice);
        TextView mTvCancel = ButterKnife.findById(dialog, R.id.tv_dialog_cancel);
        TextView mTvConfirm = ButterKnife.findById(dialog, R.id.tv_dialog_confirm);
        TextView mTvTitle = ButterKnife.findById(dialog, R.id.tv_dialog_title);
        TextView mTvMessage = ButterKnife.findById(dialog, R.id.tv_dialog_content);
        // setText with an int resolves a resource. A value that is not a valid string id throws
        // Resources.NotFoundException when the dialog is built.
        mTvTitle.setText(title);
        mTvMessage.setText(message);
        mTvConfirm.setText(confirm);
        mTvCancel.setText(cancel);
        // 确定
        mTvConfirm.setOnClickListener(v -> {
            dialog.cancel();
            clickCallback.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 取消
        mTvCancel.setOnClickListener(v -> {
            // Cancel only closes the dialog; clickCallback is not told about it.
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialog;
    }

    /**
     * Bottom share sheet for a poster. Its header is hidden. The first share option calls
     * shareMiniProgram with payload as the path and an empty title, so the server-provided title
     * is used. The other two options send posterUrl to saveCpPoster, where it is used as the
     * objectId of the poster request.
     */
    public static Dialog showShareDialog(Activity mActivity, String posterUrl, String payload) {
        Dialog dialog = showGravityDialog(mActivity, true, R.layout.dialog_share, Gravity.BOTTOM, true);
        // showSharePriceDialog uses the same layout but keeps and fills this header.
        dialog.findViewById(R.id.ll_dialog_title).setVisibility(View.GONE);
        TextView mTvCancel = ButterKnife.findById(dialog, R.id.dialog_cancel_tv);
        LinearLayout mLayoutwechat = ButterKnife.findById(dialog, R.id.dialog_wechat_ll);
        LinearLayout mLayoutmoments = ButterKnife.findById(dialog, R.id.dialog_moments_ll);
        LinearLayout mLayoutdwonload = ButterKnife.findById(dialog, R.id.dialog_download_ll);
        // 取消
        mTvCancel.setOnClickListener(v -> {
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 微信
        mLayoutwechat.setOnClickListener(v -> {
            // 分享
            shareMiniProgram(mActivity, payload, "");
            Logger.logError("dssadsadsd", payload);
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 朋友圈
        mLayoutmoments.setOnClickListener(v -> {
            // The storage permission is requested with request code 100. The result is delivered
            // to the host activity, so after granting, the user has to tap this option again.
            String[] PERMISSIONS_STORAGE =
                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
            if (ContextCompat.checkSelfPermission(mActivity, PERMISSIONS_STORAGE[0]) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, 100);
            } else {
                if (TextUtils.isEmpty(posterUrl)) {
                    ImageLoaderHelper.showToast(R.string.resource_lost);
                } else {
                    // Passing true makes saveCpPoster share the generated poster to the timeline
                    // instead of saving it to storage.
                    saveCpPoster(mActivity, posterUrl, true);
                }
                dialog.cancel();

            }

            // The sheet closes on this path whether or not permission was granted; the download
            // option below stays open while permission is being requested.
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 下载海报
        mLayoutdwonload.setOnClickListener(v -> {
            String[] PERMISSIONS_STORAGE =
                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
            if (ContextCompat.checkSelfPermission(mActivity, PERMISSIONS_STORAGE[0]) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Same permission gate as the timeline option, with the same request code 100.
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, 100);
            } else {
                if (TextUtils.isEmpty(posterUrl)) {
                    ImageLoaderHelper.showToast(R.string.resource_lost);
                } else {
                    // Passing false makes saveCpPoster save the poster through ImageSaver and show
                    // a toast.
                    saveCpPoster(mActivity, posterUrl, false);
                }
                dialog.cancel();

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialog;
    }

    /**
     * message is literal text, while cancel and confirm are string resource ids. Confirm runs
     * clickCallback before closing, unlike showCommonNoticeDialog, which closes first.
     */
    public static Dialog showNoTitleNoticeDialog(Activity mActivity, String message, int cancel, int confirm,
                                                 ClickCallback clickCallback) {
        Dialog dialog = showCenterDialog(mActivity, true, R.layout.dialog_common_notitle_notice);
        TextView mTvMessage = dialog.findViewById(R.id.tv_dialog_content);
        mTvMessage.setText(message);
        TextView mTvCancel = dialog.findViewById(R.id.tv_dialog_cancel);
        mTvCancel.setText(cancel);
        TextView mTvConfirm = dialog.findViewById(R.id.tv_dialog_confirm);
        mTvConfirm.setText(confirm);
        // Cancel only closes. showConfirmDialog replaces this listener to add its own callback.
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> {
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The callback runs while the dialog is still showing; it is cancelled immediately
        // afterwards.
        dialog.findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            clickCallback.onClick(v);
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return dialog;
    }

    /**
     * As showNoTitleNoticeDialog, but the cancel button closes the dialog and then runs
     * cancelCallback.
     */
    public static Dialog showConfirmDialog(Activity mActivity, String message, int cancel, int confirm,
                                           ClickCallback clickCallback, ClickCallback cancelCallback) {
        // Builds and shows the plain notice first, then swaps only the cancel listener; the
        // confirm behaviour is inherited unchanged.
        Dialog dialog = showNoTitleNoticeDialog(mActivity, message, cancel, confirm, clickCallback);
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> {
            dialog.cancel();
            cancelCallback.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialog;
    }

    /**
     * Shares the image uncropped; shareImageWithCrop skips the share entirely when imageUrl or
     * title is empty.
     */
    public static void shareImageByUrl(Activity mActivity, String path, String imageUrl, String title) {
        shareImageWithCrop(mActivity, path, imageUrl, title, false);
    }

    /**
     * Downloads imageUrl as a Bitmap and shares the plain image, without a program path, to the
     * timeline when isCircle is true and to a chat session otherwise. An empty URL does nothing
     * and shows no message.
     */
    public static void shareImageUrl(Activity mActivity, String imageUrl, boolean isCircle) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // LoadingCallback is created with the activity, and the result arrives in onSuccess or
            // onError.
            com.lzy.okhttputils.OkHttpUtils.get(imageUrl).execute(new LoadingCallback(mActivity) {
                @Override
                public void onSuccess(Bitmap bitmap, Call call, Response response) {
                    // A null bitmap and a request error show the same fixed failure toast.
                    if (bitmap == null) {
                        ImageLoaderHelper.showToast("加载图片失败");
                    } else if (null != bitmap) {
                        // isCircle picks shareImageToTimeline; false picks shareImageToSession.
                        // The description argument is empty in both cases.
                        if (isCircle) {
                            WechatShare.getInstance().shareImageToTimeline(mActivity, bitmap, "");
                        } else {
                            WechatShare.getInstance().shareImageToSession(mActivity, bitmap, "");
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    ImageLoaderHelper.showToast("加载图片失败");
                }

            });
        }
    }

    /**
     * Centre-crops to a 5:4 landscape frame, not a square. For 1000x1000 the height becomes 800
     * with y = 100, giving 1000x800.
     */
    private static Bitmap cropToSquare(Bitmap original) {
        int width = original.getWidth();
        int height = original.getHeight();
        // First tries the full width and derives a height of four fifths of it.
        int newHeight = (int)(width * 4f / 5f);
        int y = (height - newHeight) / 2;
        int newWidth = width;
        int x = 0;
        // When the image is too short for that, the full height is kept and the width becomes five
        // quarters of it. For 1000x600, newWidth = 750 and x = 125, giving 750x600 centred
        // horizontally.
        if (height < newHeight) {
            newHeight = height;
            newWidth = (int)(height * 5f / 4f);
            x = (width - newWidth) / 2;
            y = 0;
        }
        // Passing a null matrix and filter false gives a plain pixel copy of the chosen rectangle.
        return Bitmap.createBitmap(original, x, y, newWidth, newHeight, null, false);
    }

    /**
     * Fetches the live room's share text. When isShareFriendCircle is true it shares at once
     * through shareLiveRoom, and bean may be null. Otherwise it only copies the fields into bean,
     * which must then be non-null, for a later tap to use.
     */
    private static void fetchLiveShareText(
            Activity mActivity, String liveInfoId, int shareType, boolean isShareFriendCircle, LiveShareBean bean,
            View v, View.OnClickListener clickCallback) {
        Map params = new HashMap();
        params.put("liveInfoId", liveInfoId);
        // Uses the secondary base URL; the only parameter is liveInfoId.
        ApiRequest.postWithSecondaryBase("mini/qrnew/queryLiveMiniShareText", params,
                new DialogApiBeanCallback<LiveShareBean>(mActivity, LiveShareBean.class) {
                    @Override
                    public void onSuccess(LiveShareBean result, final Call call, Response response) {
                        // Share mode passes the fresh server result straight to shareLiveRoom,
                        // along with the tapped view and the callback.
                        if (isShareFriendCircle) {
                            shareLiveRoom(mActivity, result, liveInfoId, shareType, v, clickCallback);
                        } else {
                            // Prefetch mode fills the caller's bean in place. showLiveSharePoster
                            // checks the title and status later to decide whether a second request
                            // is needed.
                            bean.setLiveStatus(result.getLiveStatus());
                            bean.setLiveTitle(result.getLiveTitle());
                            bean.setLiveCoverUrl(result.getLiveCoverUrl());
                            bean.setNickName(result.getNickName());
                            bean.setViewCount(result.getViewCount());
                        }

                    }
                }, null);
    }

    /**
     * Same layout as showNoTitleNoticeDialog, with its image view made visible as an extra close
     * control and the confirm text recoloured. Both buttons run their callback before closing.
     */
    public static Dialog showNoticeWithImage(
            Activity mActivity, String message, int left, int right, ClickCallback clickCallback,
            ClickCallback cancelCallback) {
        Dialog dialog = showCenterDialog(mActivity, true, R.layout.dialog_common_notitle_notice);
        TextView mTvMessage = dialog.findViewById(R.id.tv_dialog_content);
        mTvMessage.setText(message);
        TextView mTvCancel = dialog.findViewById(R.id.tv_dialog_cancel);
        mTvCancel.setText(left);
        TextView mTvConfirm = dialog.findViewById(R.id.tv_dialog_confirm);
        mTvConfirm.setText(right);
        // Resources.getColor(int) resolves the colour resource for the confirm text.
        mTvConfirm.setTextColor(mActivity.getResources().getColor(R.color.color_F08E63));
        ((ImageView)dialog.findViewById(R.id.dialogCommonImageView)).setVisibility(View.VISIBLE);
        // The image view is a close control: it cancels without calling either callback.
        dialog.findViewById(R.id.dialogCommonImageView).setOnClickListener(v -> {
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Cancel runs cancelCallback first and closes afterwards.
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelCallback.onClick(v);
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            clickCallback.onClick(v);
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return dialog;
    }

    /**
     * Builds the share text and the program path for a live room, then shares the cover image
     * through shareImageByUrl. clickCallback runs only when the share actually starts.
     */
    private static void shareLiveRoom(
            Activity mActivity, LiveShareBean result, String liveInfoId, int shareType, View v,
            View.OnClickListener clickCallback) {
        String shareText;
        // shareType 0 puts the live title on the second line of the text; any other value puts the
        // view count there.
        if (shareType == 0) {
            shareText = result.getNickName() + result.getLiveStatus() + "\n" + result.getLiveTitle();
        } else {
            shareText =
                    result.getNickName() + result.getLiveStatus() + "\n" + result.getViewCount();
        }
        // Program path carrying the room and the sharing user. With liveInfoId 42 and user id 7 it
        // reads /liveStreaming/pages/liveRoom/liveRoom?liveInfoId=42&invitationUserId=7.
        String path =
                "/liveStreaming/pages/liveRoom/liveRoom?liveInfoId=" + liveInfoId + "&invitationUserId=" + UserPreferences.getUserId();
        // VIP users also get the referral parameter, for example &refUserId=7 appended to the path
        // above.
        if (UserPreferences.isVip()) {
            path = path + "&refUserId=" + UserPreferences.getUserId();
        }
        // path always holds the fixed prefix, so in practice the share depends on the text and the
        // cover URL being non-empty.
        if (!TextUtils.isEmpty(shareText) && !TextUtils.isEmpty(result.getLiveCoverUrl()) && !TextUtils.isEmpty(path)) {
            shareImageByUrl(mActivity, path, result.getLiveCoverUrl(), shareText);
            // clickCallback may be null, as the prefetch call in showLiveSharePoster passes it.
            if (clickCallback != null) {
                clickCallback.onClick(v);
            }
        }
    }

    /**
     * Centred notice that ignores outside touches; only the close icon or the back key dismisses
     * it.
     */
    public static Dialog showDownloadCompleteDialog(Activity mActivity) {
        Dialog dialog = DialogHelper.showCenterDialog(mActivity, false, R.layout.dialog_dowload_complete);
        dialog.findViewById(R.id.iv_dialog_dowload_complete_close).setOnClickListener(v -> {
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return dialog;
    }

    /**
     * Same behaviour as showDownloadCompleteDialog, with the saved video's path shown as text.
     */
    public static Dialog showVideoDownloadDialog(Activity mActivity, String videoPath) {
        Dialog dialog = DialogHelper.showCenterDialog(mActivity, false, R.layout.dialog_video_dowload_complete);
        ((TextView)dialog.findViewById(R.id.tv_video_path)).setText(videoPath);
        dialog.findViewById(R.id.iv_dialog_dowload_complete_close).setOnClickListener(v -> {
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return dialog;
    }

    /**
     * Material picker over a list the caller already owns. Every item is marked selected, and the
     * caller's own objects are toggled in place. sendListener gets no data, so the caller reads
     * the selection back from mList.
     */
    public static Dialog showMaterialDialog(Activity mActivity, List<MaterialImgBean> mList, ClickCallback sendListener) {
        Dialog dialog = DialogHelper.showBottomDialog(mActivity, false, R.layout.dialog_material_share_wechat);
        RecyclerView rv_material_share_img = dialog.findViewById(R.id.rv_material_share_img);
        // Mutates the caller's beans: opening the picker resets any earlier deselection to
        // selected.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(true);
        }
        ShareImageAdapter shareImageAdapter = new ShareImageAdapter(mActivity, mList);
        GridLayoutManager manager =
                new GridLayoutManager(mActivity, 3);
        rv_material_share_img.setLayoutManager(manager);
        rv_material_share_img.setAdapter(shareImageAdapter);
        // Toggling changes the same objects the caller holds, which is how the caller learns the
        // final selection.
        shareImageAdapter.setOnItemClickListener((view, position) -> {
            if (mList.get(position).isSelected()) {
                mList.get(position).setSelected(false);
            } else {
                mList.get(position).setSelected(true);
            }
            shareImageAdapter.notifyItemChanged(position);
        });
        dialog.findViewById(R.id.iv_material_share_wechat_close).setOnClickListener(v -> {
            showCommonNoticeDialog(
                    mActivity, R.string.notice, R.string.cancel_send_image, R.string.yes, R.string.no,
                    view -> dialog.cancel());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Send is refused, with a toast, when nothing is selected; otherwise the picker closes and
        // the callback runs.
        dialog.findViewById(R.id.tv_material_share_send).setOnClickListener(v -> {
            boolean hasSelect = false;
            for (MaterialImgBean bean : mList) {
                if (bean.isSelected()) {
                    hasSelect = true;
                }
            }
            if (!hasSelect) {
                ImageLoaderHelper.showToast(R.string.choose_one);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            dialog.cancel();
            // Only the view is passed on; the selection lives in the caller's mList.
            sendListener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return dialog;
    }

    /**
     * Browsing-history variant of showCollectionMaterialDialog, with the same conversion, grid,
     * toggle, confirm-on-close and send checks.
     */
    public static Dialog showBrowsingMaterialDialog(
            Activity mActivity,
            List<BrowsingHistory.BrowsingHistoryBean.ListBean.MaterialsAppDTO.CoverStatic> cove,
            SendListener sendListener) {
        Dialog dialog = DialogHelper.showBottomDialog(mActivity, false, R.layout.dialog_material_share_wechat);
        RecyclerView rv_material_share_img = dialog.findViewById(R.id.rv_material_share_img);
        List<MaterialImgBean> mList = new ArrayList<MaterialImgBean>();
        // Builds a new MaterialImgBean list, so toggles in the grid do not reach the caller's
        // cover objects.
        for (int i = 0; i < cove.size(); i++) {
            BrowsingHistory.BrowsingHistoryBean.ListBean.MaterialsAppDTO.CoverStatic imageUrl = cove.get(i);
            // Marks the caller's source cover as selected before its flag is copied into the new
            // bean.
            cove.get(i).selected = true;
            MaterialImgBean coveBean = new MaterialImgBean();
            coveBean.setUrl(imageUrl.url);
            coveBean.setSelected(imageUrl.selected);
            if(!TextUtils.isEmpty(imageUrl.ifPsd)){
                coveBean.setIfPsd(Integer.parseInt(imageUrl.ifPsd));
            }
            mList.add(coveBean);
        }
        ShareImageAdapter shareImageAdapter = new ShareImageAdapter(mActivity, mList);
        GridLayoutManager manager =
                new GridLayoutManager(mActivity, 3);
        rv_material_share_img.setLayoutManager(manager);
        rv_material_share_img.setAdapter(shareImageAdapter);
        shareImageAdapter.setOnItemClickListener((view, position) -> {
            if (mList.get(position).isSelected()) {
                mList.get(position).setSelected(false);
            } else {
                mList.get(position).setSelected(true);
            }
            shareImageAdapter.notifyItemChanged(position);
        });
        dialog.findViewById(R.id.iv_material_share_wechat_close).setOnClickListener(v -> {
            showCommonNoticeDialog(
                    mActivity, R.string.notice, R.string.cancel_send_image, R.string.yes, R.string.no,
                    view -> dialog.cancel());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The send handler hands the whole row list to sendListener, selected and unselected rows
        // alike.
        dialog.findViewById(R.id.tv_material_share_send).setOnClickListener(v -> {
            boolean hasSelect = false;
            for (MaterialImgBean bean : mList) {
                if (bean.isSelected()) {
                    hasSelect = true;
                }
            }
            if (!hasSelect) {
                ImageLoaderHelper.showToast(R.string.choose_one);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            dialog.cancel();
            sendListener.onSend(v, mList);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return dialog;
    }

    /**
     * @Description 分享商品
     */
    public static Dialog showSharePriceDialog(
            Activity mActivity, String currentUrl, String goodsId, int activityType, String shareTargetGoodsId,
            String goodsName, String imageUrl, String earnPrice, String goodsPrice, String suggestedPrice) {
        // Goods share sheet. The first share option shares the goods image with currentUrl as the
        // path. The timeline and download options request a generated poster through
        // saveSharePoster, which maps activityType to the matching id key.
        Dialog dialog = DialogHelper.showGravityDialog(mActivity, true, R.layout.dialog_share, Gravity.BOTTOM, true);
        TextView mTvCancel = ButterKnife.findById(dialog, R.id.dialog_cancel_tv);
        TextView titleTv = ButterKnife.findById(dialog, R.id.tvTitle);

        LinearLayout mLayoutwechat = ButterKnife.findById(dialog, R.id.dialog_wechat_ll);
        LinearLayout mLayoutmoments = ButterKnife.findById(dialog, R.id.dialog_moments_ll);
        LinearLayout mLayoutdwonload = ButterKnife.findById(dialog, R.id.dialog_download_ll);
        TextView dialogPriceTv = ButterKnife.findById(dialog, R.id.dialog_price_tv);

        // The earn-price header appears only for VIP users with a non-empty earnPrice and an
        // activityType other than 7. For example, earnPrice 12.5 puts 12.5 after the fixed prefix
        // in the price label. Otherwise only a generic title is shown.
        if (!TextUtils.isEmpty(earnPrice) && UserPreferences.isVip() && 7 != activityType) {
            titleTv.setText("分享好友下单");
            dialogPriceTv.setText("赚¥" + earnPrice);
        } else {
            titleTv.setText("分享到");
        }

        // 取消
        mTvCancel.setOnClickListener(v -> {
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 微信
        mLayoutwechat.setOnClickListener(v -> {
            // 分享 图片
            shareImageByUrl(mActivity, currentUrl, imageUrl, goodsName);
            dialog.cancel();
            // Records the share method for goodsId through ProductEvents right after the share
            // starts.
            ProductEvents.getInstance().trackShareMethod(goodsId, "分享给好友");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 朋友圈
        mLayoutmoments.setOnClickListener(v -> {
            String[] PERMISSIONS_STORAGE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Storage permission is requested with code 100. The host activity receives the
            // result, and the user has to tap again.
            if (ContextCompat.checkSelfPermission(mActivity, PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, 100);
            } else {
                // true selects the timeline share of the generated poster; saveSharePoster also
                // records the share method for that branch.
                saveSharePoster(mActivity, goodsId, activityType, shareTargetGoodsId, true, goodsPrice, suggestedPrice);
                dialog.cancel();
            }

            // The sheet closes whether or not permission was already granted.
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 下载海报
        mLayoutdwonload.setOnClickListener(v -> {
            String[] PERMISSIONS_STORAGE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (ContextCompat.checkSelfPermission(mActivity, PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, 100);
            } else {
                // false selects saving the poster. The sheet closes only when permission is
                // already held, so it stays open during the permission request.
                saveSharePoster(mActivity, goodsId, activityType, shareTargetGoodsId, false, goodsPrice, suggestedPrice);
                dialog.cancel();

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialog;
    }

    /**
     * Centred, non-animated dialog whose close, share and buy controls all call the same callback.
     * The caller tells them apart by the view id and must dismiss the returned dialog itself,
     * because none of these clicks closes it.
     */
    public static Dialog showNoVipBuyDialog(Activity mActivity, View.OnClickListener callback) {
        Dialog dialog = DialogHelper.buildDialog(mActivity, true, R.layout.dialog_no_vip_buy, Gravity.CENTER, false, true);
        ImageView closeIv = ButterKnife.findById(dialog, R.id.mIvClose);
        TextView shareTv = ButterKnife.findById(dialog, R.id.mTvShare);
        TextView buyTv = ButterKnife.findById(dialog, R.id.mTvBuy);
        // The callback is set as-is, so no click on these three views is tracked here.
        closeIv.setOnClickListener(callback);
        shareTv.setOnClickListener(callback);
        buyTv.setOnClickListener(callback);

        return dialog;
    }

    /**
     * Reuses the share layout with only the first share option left. It sends the caller's bitmap
     * with path and title through shareMiniProgramToSession, without downloading anything.
     */
    public static Dialog showBitmapShareDialog(Activity mActivity, String path, String title, Bitmap bitmap) {
        Dialog dialog = DialogHelper.showGravityDialog(mActivity, true, R.layout.dialog_share, Gravity.BOTTOM, true);
        TextView mTvCancel = ButterKnife.findById(dialog, R.id.dialog_cancel_tv);
        TextView titleTv = ButterKnife.findById(dialog, R.id.tvTitle);

        LinearLayout mLayoutwechat = ButterKnife.findById(dialog, R.id.dialog_wechat_ll);
        LinearLayout mLayoutmoments = ButterKnife.findById(dialog, R.id.dialog_moments_ll);
        LinearLayout mLayoutdwonload = ButterKnife.findById(dialog, R.id.dialog_download_ll);

        // Hides the title and the timeline and download rows, so cancel and the one share option
        // are all that remain.
        titleTv.setVisibility(View.GONE);
        mLayoutmoments.setVisibility(View.GONE);
        mLayoutdwonload.setVisibility(View.GONE);

        // 取消
        mTvCancel.setOnClickListener(v -> {
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 微信
        mLayoutwechat.setOnClickListener(v -> {
            // 分享 图片
            WechatShare.getInstance().shareMiniProgramToSession(mActivity, bitmap, path, title, "");

            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialog;
    }

    /**
     * Centred notice with three exits: close cancels, buy cancels and calls clickCallback, and
     * share-continue replaces this dialog with showShareDialog using the same posterUrl and
     * payload.
     */
    public static Dialog showCollagenNoticeDialog(Activity mActivity, String posterUrl, String payload, ClickCallback clickCallback) {
        Dialog dialog = DialogHelper.showCenterDialog(mActivity, true, R.layout.dialog_collagen_notice);
        // 关闭
        dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> {
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 购买
        dialog.findViewById(R.id.tv_dialog_buy_confirm).setOnClickListener(v -> {
            dialog.cancel();
            clickCallback.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The share sheet opens after this dialog is cancelled, so the two are never shown
        // together.
        dialog.findViewById(R.id.tv_dialog_share_continue).setOnClickListener(v -> {
            dialog.cancel();
            showShareDialog(mActivity, posterUrl, payload);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialog;
    }

    /**
     * Confirmation for a chosen user. isBuyPayFor switches the prompt, the button label and the
     * button background between paying for that user and picking them as a personal adviser.
     * Confirm cancels and then calls clickCallback.
     */
    public static Dialog showPayForOtherDialog(ConfirmUser confirmuser, boolean isBuyPayFor, Activity mActivity, ClickCallback clickCallback) {
        Dialog payDialog = DialogHelper.showCenterDialog(mActivity, true, R.layout.dialog_pay_4oth_confirm);
        TextView tvCode = payDialog.findViewById(R.id.tv_pay_4oth_sncode);
        TextView tvName = payDialog.findViewById(R.id.tv_pay_4oth_name);
        TextView tvPhone = payDialog.findViewById(R.id.tv_pay_4oth_phone);
        TextView tvContent = payDialog.findViewById(R.id.tv_notice);
        TextView tvConfirm = payDialog.findViewById(R.id.tv_pay_4oth_confirm);
        // True selects the pay-for text and the red rounded background; false selects the submit
        // label and the inviter background.
        if (isBuyPayFor) {
            tvContent.setText("你确定为该用户进行代付吗?");
            tvConfirm.setText("确定代付");
            tvConfirm.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_red_corners));
        } else {
            tvContent.setText("确定选择这位专属福利官为您服务吗?");
            tvConfirm.setText(R.string.pickerview_submit);
            tvConfirm.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_inviter_confirm));
        }
        CircleImageView avatar = payDialog.findViewById(R.id.civ_pay_4oth_avatar);
        // Copies the contact account when present, otherwise the login phone, the same fallback as
        // showBindInviterDialog.
        payDialog.findViewById(R.id.tv_bind_inviter_copy).setOnClickListener(v -> {
            if (TextUtils.isEmpty(confirmuser.weixinAccount)) {
                ViewUtils.copyToClipboard(mActivity, confirmuser.loginphone, true);
            } else {
                ViewUtils.copyToClipboard(mActivity, confirmuser.weixinAccount, true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        payDialog.findViewById(R.id.iv_pay_4oth_close).setOnClickListener(v -> {
            payDialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvConfirm.setOnClickListener(v -> {
            payDialog.cancel();
            clickCallback.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The avatar and labels are filled after the listeners are wired; all of it happens before
        // the user can interact, because rendering follows this method.
        ImageLoader2.loadCircleImage(confirmuser.headImgUrl, avatar);
        tvCode.setText("邀请码：" + confirmuser.userSn);
        tvName.setText(confirmuser.nickName);
        tvPhone.setText(confirmuser.loginphone);

        return payDialog;
    }

    /**
     * Bottom prompt that shows the price on the confirm button and asks for an invite code. It
     * only closes after a non-empty code has been handed to callback.
     */
    public static Dialog showPayNowDialog(Activity mActivity, String price, InputConfirmListener callback) {
        Dialog payDialog = DialogHelper.showGravityDialogNoAnim(mActivity, true, R.layout.dialog_pay_4_other, Gravity.BOTTOM);
        TextView confirmTv = payDialog.findViewById(R.id.tv_pay_4_other_now);
        EditText sncodeEdt = payDialog.findViewById(R.id.edt_pay_4_other_sncode);
        confirmTv.setText("¥ " + price + " 立即代付");
        confirmTv.setOnClickListener(v -> {
            // Whitespace-only input counts as empty: a toast is shown and the dialog stays open.
            if (TextUtils.isEmpty(sncodeEdt.getText().toString().trim())) {
                ImageLoaderHelper.showToast("请输入邀请码");
            } else {
                // The code is trimmed before it is handed on, so " AB12 " arrives as "AB12". The
                // dialog closes after the callback returns.
                callback.onConfirm(v, sncodeEdt.getText().toString().trim());
                payDialog.cancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return payDialog;
    }

    /**
     * Bottom prompt for buying with an optional invite code, plus an entry that opens the inviter
     * list.
     */
    public static Dialog showBuyCollagenDialog(Activity mActivity, InputConfirmListener callback) {
        Dialog dialog = showGravityDialogNoAnim(mActivity, true, R.layout.dialog_buy_collagen, Gravity.BOTTOM);
        EditText inviteCodeEt = dialog.findViewById(R.id.edt_pay_4_other_sncode);
        dialog.findViewById(R.id.tv_pay_4_other_now).setOnClickListener(v -> {
            // Unlike showPayNowDialog there is no empty check, so callback may receive an empty
            // string.
            callback.onConfirm(v, inviteCodeEt.getText().toString().trim());
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.findViewById(R.id.tbr_buy_collagen_select_inviter).setOnClickListener(v -> {
            // Opens InvitersArroundActivity in its bind-inviter mode, with the extra collagen flag
            // set to true.
            Intent intent = new Intent(mActivity, InvitersArroundActivity.class);
            intent.putExtra(InvitersArroundActivity.jumpWayExtraKey, "bindInviter");
            intent.putExtra("collagen", true);
            // Request code 101. The chosen inviter comes back to the caller's onActivityResult,
            // not to this dialog.
            mActivity.startActivityForResult(intent, 101);
            // dismiss, not cancel, so any cancel listener is skipped while the activity is being
            // opened.
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialog;
    }

    /**
     * Plain click callback used by most dialogs here; it receives the tapped view, which has
     * already been cancelled in most helpers.
     */
    public interface ClickCallback {
        void onClick(View v);
    }

    /**
     * Receives the sending view and the full MaterialImgBean list, selection flags included, from
     * the material pickers.
     */
    public interface SendListener {
        void onSend(View v, List<MaterialImgBean> data);
    }

    /**
     * 输入框的确认事件
     */
    public interface InputConfirmListener {
        void onConfirm(View v, String content);
    }

    /**
     * 分享微信小程序
     */
    public static void shareMiniProgram(Activity mActivity, String currentUrl, String title) {
        // The only request parameter is the fixed callType; the server chooses the image and the
        // default title.
        Map<String, String> map = new HashMap<>();
        map.put("callType", "android");
        ApiRequest.postWithSecondaryBase("mini/qrnew/getCpShare4Mini",
                map,
                new ApiBeanCallback<MiniInfoBean>(MiniInfoBean.class) {
                    @Override
                    public void onSuccess(MiniInfoBean response, Call call, Response response1) {
                        // A null response shows the resource-lost toast; otherwise the image URL
                        // is shared with currentUrl as the program path.
                        if (response != null) {
                            // A non-empty title from the caller wins; an empty one falls back to
                            // the server's title, which shareImageWithCrop still drops when it is
                            // empty.
                            if (!TextUtils.isEmpty(title)) {
                                shareImageByUrl(mActivity, currentUrl, response.getImgUrl(), title);
                            } else {
                                shareImageByUrl(mActivity, currentUrl, response.getImgUrl(), response.getTitle());
                            }
                        }
                        else {
                            ImageLoaderHelper.showToast(R.string.resource_lost);
                        }


                    }
                },
                null);
    }

    /**
     * GET request for the exchange list of activityId; the first entry's image is shared with
     * currentUrl as the program path.
     */
    public static void shareExchangeCollagen(Activity mActivity, String currentUrl, String title, String activityId) {
        Map<String, String> map = new HashMap<>();
        map.put("callType", "android");
        map.put("cpActivityId", activityId);
        // Only the first exchange entry is used. A non-empty title overrides that entry's
        // activityTitle, and a null response or an empty list does nothing.
        ApiRequest.getWithParams("cp/user/sign/exChangeList",
                map,
                new ApiBeanCallback<CollagenBean>(CollagenBean.class) {
                    @Override
                    public void onSuccess(CollagenBean response, Call call, Response response1) {
                        if (response != null && response.exChangeDTOList != null
                                && !response.exChangeDTOList.isEmpty()) {
                            Logger.logError("dasdsdsdasd", response.exChangeDTOList.get(0).activityTitle);
                            if (!TextUtils.isEmpty(title)) {
                                shareImageByUrl(mActivity, currentUrl, response.exChangeDTOList.get(0).imageAddress,
                                        title);
                            } else {
                                shareImageByUrl(mActivity, currentUrl, response.exChangeDTOList.get(0).imageAddress,
                                        response.exChangeDTOList.get(0).activityTitle);
                            }
                        }
                    }
                },
                null);
    }

    /**
     * Share sheet like showShareListDialog, but the image comes from a drawable resource, so no
     * download is needed when the user taps.
     */
    public static Dialog showShareListBitmapDialog(Activity mActivity, String path, String title, int resId) {
        Dialog dialog = showBottomDialog(mActivity, true, R.layout.dialog_share_list);
        TextView mTvCancel = ButterKnife.findById(dialog, R.id.dialog_cancel_tv);
        LinearLayout mLayoutContent = ButterKnife.findById(dialog, R.id.dialog_content_ll);
        LinearLayout mLayoutwechat = ButterKnife.findById(dialog, R.id.dialog_wechat_ll);
        mTvCancel.setBackground(BorderedDrawableFactory.createRoundedStrokeDrawable(mActivity,
                10, -1, R.color.white, -1));
        mLayoutContent.setBackground(BorderedDrawableFactory.createRoundedStrokeDrawable(mActivity,
                10, -1, R.color.white, -1));
        // 取消
        mTvCancel.setOnClickListener(v -> {
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 微信
        try {
            // Decoded once when the sheet is built. decodeResource returns null for a resource it
            // cannot decode, and that case is handled at click time.
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), resId);
            // If decoding throws, this listener is never attached and the share row does nothing,
            // while cancel still works.
            mLayoutwechat.setOnClickListener(v -> {
                if (null != bitmap) {
                    WechatShare.getInstance().shareMiniProgramToSession(mActivity, bitmap, path, title, "");
                } else {
                    ImageLoaderHelper.showToast("分享商品列表资源图片失败");
                }
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        } catch (Exception e) {

        }
        return dialog;
    }


    /**
     * Downloads imageUrl and shares it to a chat session as a program card with path and title.
     * When crop is true it is first centre-cropped to 5:4 by cropToSquare.
     */
    public static void shareImageWithCrop(
            Activity mActivity, String path, String imageUrl, String title, boolean crop) {
        // Returns without any message when either the image URL or the title is empty, so callers
        // must supply both for a share to happen.
        if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(title)) {
            return;
        }
        Logger.logError("dsdssadsd2", "1111111111111");

        com.lzy.okhttputils.OkHttpUtils.get(imageUrl).execute(new LoadingCallback(mActivity) {
            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                if (bitmap == null) {
                    ImageLoaderHelper.showToast("加载图片失败");
                } else if (null != bitmap) {
                    // The crop replaces the local bitmap only; the downloaded original is not used
                    // afterwards.
                    if (crop) bitmap = cropToSquare(bitmap);
                    WechatShare.getInstance().shareMiniProgramToSession(mActivity, bitmap, path, title, "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ImageLoaderHelper.showToast("加载图片失败");
            }

        });
    }

    /**
     * Asks the server to generate a goods poster, then shares it to the timeline or saves it
     * depending on shareMoments. activityType decides which extra id key carries
     * shareTargetGoodsId.
     */
    private static void saveSharePoster(
            Activity activity, String goodsId, int activityType, String shareTargetGoodsId,
            final boolean shareMoments, String goodsPrice, String suggestedPrice) {
        // The user id comes from the shareData preferences and falls back to an empty string,
        // unlike saveCpPoster, which reads UserPreferences.
        SharedPreferences prefs = activity.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("goodsPrice", goodsPrice);
        map.put("suggestedPrice", suggestedPrice);
        // 3 maps to groupId, 4 to seckillId, 5 to actId and 7 to giftId. Any other type sends only
        // the goods, price and user keys.
        switch (activityType) {
            case 3:
                map.put("groupId", shareTargetGoodsId);
                break;
            case 4:
                map.put("seckillId", shareTargetGoodsId);
                break;

            case 5:
                map.put("actId", shareTargetGoodsId);
                break;
            case 7:
                map.put("giftId", shareTargetGoodsId);
                break;
        }
        // The user id is added after the switch, so no activity key can overwrite it.
        map.put("userId", prefs.getString("userId", ""));
        ApiRequest.postWithSecondaryBase("mini/qrnew/getShareFriendPic", map,
                new DialogApiBeanCallback<CommonQRCodeBean>(activity, CommonQRCodeBean.class) {
                    // The override only forwards to the base class, so DialogApiBeanCallback's own
                    // after-request handling still runs.
                    @Override
                    public void onAfter(CommonQRCodeBean response, Exception e) {
                        super.onAfter(response, e);

                    }

                    @Override
                    public void onSuccess(CommonQRCodeBean result, final Call call, Response response) {
                        if (result != null) {
                            String posterUrl = result.getMiniqrUrl();
                            if (!TextUtils.isEmpty(posterUrl)) {
                                // Timeline sharing goes through shareImageUrl with isCircle true.
                                // Both branches record a different share method for goodsId.
                                if (shareMoments) {
                                    shareImageUrl(activity, posterUrl, true);
                                    ProductEvents.getInstance().trackShareMethod(goodsId, "分享朋友圈");
                                } else {
                                    // Index 0 is passed to ImageSaver, and the success toast is
                                    // shown right after this call returns.
                                    ImageSaver.saveImageWithIndex(activity, posterUrl, 0);
                                    ImageLoaderHelper.showToast("海报保存成功");
                                    ProductEvents.getInstance().trackShareMethod(goodsId, "下载海报");
                                }

                            } else {
                                ImageLoaderHelper.showToast("海报生成失败");
                            }
                        }
                    }
                }, "");
    }

    /**
     * Like saveSharePoster for a community post, keyed by actId and objectId. The response is a
     * list and only its first poster is used; a null or empty list does nothing.
     */
    public static void shareBbsPoster(Activity activity, String actId, String objectId, final boolean shareMoments) {
        SharedPreferences prefs = activity.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        Map<String, String> map = new HashMap<>();
        map.put("actId", actId);
        map.put("objectId", objectId);
        map.put("userId", prefs.getString("userId", ""));
        ApiRequest.postWithSecondaryBase("mini/qrnew/queryBbsSharePic", map,
                new DialogApiListCallback<CommonQRCodeBean>(activity, CommonQRCodeBean.class) {
                    @Override
                    public void onAfter(List<CommonQRCodeBean> response, Exception e) {
                        super.onAfter(response, e);

                    }

                    @Override
                    public void onSuccess(List<CommonQRCodeBean> result, final Call call, Response response) {
                        // Only the first entry's miniqrUrl is used; an empty URL shows the failure
                        // toast.
                        if (result != null && !result.isEmpty()) {
                            String posterUrl = result.get(0).getMiniqrUrl();
                            if (!TextUtils.isEmpty(posterUrl)) {
                                if (shareMoments) {
                                    shareImageUrl(activity, posterUrl, true);
                                } else {
                                    ImageSaver.saveImageWithIndex(activity, posterUrl, 0);
                                    ImageLoaderHelper.showToast("海报保存成功");
                                }

                            } else {
                                ImageLoaderHelper.showToast("海报生成失败");
                            }
                        }
                    }
                }, "");
    }

    /**
     * Poster request used by showShareDialog. objectId is whatever the caller passed as posterUrl,
     * and the user id comes from UserPreferences.
     */
    private static void saveCpPoster(
            Activity activity, String objectId, final boolean shareMoments) {
        Map<String, String> map = new HashMap<>();
        map.put("objectId", objectId);
        // The user id comes from UserPreferences.getUserId, not from the shareData preferences
        // used by the other two poster requests.
        map.put("userId", UserPreferences.getUserId());

        ApiRequest.postWithSecondaryBase("mini/qrnew/getCpSharePic", map,
                new DialogApiBeanCallback<CommonQRCodeBean>(activity, CommonQRCodeBean.class) {
                    @Override
                    public void onAfter(CommonQRCodeBean response, Exception e) {
                        super.onAfter(response, e);

                    }

                    @Override
                    public void onSuccess(CommonQRCodeBean result, final Call call, Response response) {
                        if (result != null) {
                            String posterUrl = result.getMiniqrUrl();
                            if (!TextUtils.isEmpty(posterUrl)) {
                                if (shareMoments) {
                                    shareImageUrl(activity, posterUrl, true);
                                } else {
                                    ImageSaver.saveImageWithIndex(activity, posterUrl, 0);
                                    ImageLoaderHelper.showToast("海报保存成功");
                                }

                            } else {
                                ImageLoaderHelper.showToast("海报生成失败");
                            }
                        }
                    }
                }, "");
    }


    /**
     * Bottom sheet for sharing a live room, built on BaseDialog instead of buildDialog. It starts
     * fetching the share text in the background when it opens, so a later tap can usually share
     * without waiting for a second request.
     */
    public static Dialog showLiveSharePoster(
            Activity mActivity, String liveInfoId, final int shareType, View.OnClickListener clickCallback) {
        LiveShareBean bean = new LiveShareBean();
        // Prefetch mode: the response fills bean asynchronously and nothing is shared yet.
        fetchLiveShareText(mActivity, liveInfoId, shareType, false, bean, null, null);
        View contentView;
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_live_share_poster, null);
        View wxShareView = contentView.findViewById(R.id.mLayoutWxShare);
        View circleShareView = contentView.findViewById(R.id.mLayoutCircleShare);
        View downloadTv = contentView.findViewById(R.id.mLayoutDownload);
        View cancelTv = contentView.findViewById(R.id.mTvCancel);

        // Full screen width at the bottom, with the bottom-sheet animation style set on its window
        // before showing.
        BaseDialog self = new BaseDialog(mActivity, contentView);
        self.width = ScreenUtils.getScreenWidth(mActivity);
        self.setGravity(Gravity.BOTTOM);
        self.self.getWindow().setWindowAnimations(R.style.CommonBottomDialogAnim);
        wxShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                self.cancel();
                // When the prefetch has already filled both the title and the status, it shares at
                // once from the cached bean.
                if (!TextUtils.isEmpty(bean.getLiveTitle()) && !TextUtils.isEmpty(bean.getLiveStatus())) {
                    shareLiveRoom(mActivity, bean, liveInfoId, shareType, v, clickCallback);
                } else {
                    // Otherwise, for example when the tap comes before the prefetch reply, it
                    // fetches again in share mode and shares when the response arrives.
                    fetchLiveShareText(mActivity, liveInfoId, shareType, true, null, v, clickCallback);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                self.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Shown before returning; the same instance is returned so the caller can dismiss it.
        self.show();
        return self;
    }

}
