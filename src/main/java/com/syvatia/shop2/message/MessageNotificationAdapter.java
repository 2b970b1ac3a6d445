/*
 * Renders a mixed notification list in which each row's type code, 1 to 8, picks one registered
 * layout, and convert casts every item to AllMessageTypeBean before binding its fields. Click
 * handlers bound inside convert first report the row's data index through the shared ListPageView,
 * then open a profile, a web page, a share dialog or a follow request. The follow flow hands that
 * same listener to a fresh UserStarPresenter, so follow results come back through it too. Sharing
 * casts the adapter's context to Activity, so that path needs the adapter built with an Activity
 * context.
 */
package com.syvatia.shop2.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseMultiItemAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.model.syvatiaBean.fun.FunAtUserBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.model.syvatiaBean.message.AllMessageTypeBean;
import com.syvatia.shop2.model.syvatiaBean.message.MessageJumpTypeBean;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.AtTextUtils;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.UserStarPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.ListPageView;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageNotificationAdapter extends BaseMultiItemAdapter<MultiItemEntity> {

    /**
     * Each click handler calls showPosition with the bound data index before acting. The same object
     * is also handed to UserStarPresenter for follow results.
     */
    private ListPageView listener;

    /**
     * Registers type codes to layouts; codes 3 and 4 use the title-only and image variants of the
     * move layout. Every item passed in must be an AllMessageTypeBean, since each branch of
     * convert casts to it.
     */
    public MessageNotificationAdapter(Context context, List<MultiItemEntity> datas, ListPageView listener) {
        super(context, datas);
        this.listener = listener;
        addItemType(1, R.layout.item_notification_times);
        addItemType(2, R.layout.item_community_assistant);
        addItemType(5, R.layout.item_earnings_notification);
        addItemType(4, R.layout.item_notification_move);
        addItemType(3, R.layout.item_notification_move_title);
        addItemType(6, R.layout.item_praise_and_share);
        addItemType(7, R.layout.item_new_concerns);
        addItemType(8, R.layout.item_notification_live);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Captured once per bind, so the click handlers below report this data index, not the one
        // current at click time.
        final int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        // A type code outside 1 to 8 matches no case, so convert sets nothing for that row.
        switch (item.getItemType()) {
            case 1:
                AllMessageTypeBean timeBean = (AllMessageTypeBean) item;
                // Type 1 rows show only the message date.
                holder.setText(R.id.messageTime, timeBean.getMessageDate());
                break;
            case 2:
                final AllMessageTypeBean bean = (AllMessageTypeBean) item;
                holder.setImageUrl(R.id.head_image, bean.getHeadImgUrl());
                ImageView imageView = holder.getView(R.id.message_image);
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // The image is as tall as the screen is wide minus 175dp converted to pixels; on a
                // 1080-pixel-wide screen where 175dp comes to 525 pixels, the height is 555
                // pixels. The params are set back so the new height is applied before the image
                // loads.
                lp.height= ScreenUtils.getScreenWidth(context)- ScreenUtils.dp2px(context,175);
                imageView.setLayoutParams(lp);
                ImageLoader2.loadCircleImage(bean.getImageUrl(),imageView);
                holder.setText(R.id.message_title, bean.getMessageTitle());
                holder.setText(R.id.message_content, bean.getContent());
                // The red dot marks unread rows: it is shown only when ifRead is 0.
                holder.setVisible(R.id.message_red_tag, bean.getIfRead() == 0);
                TextView leftBt = holder.getView(R.id.message_button_left);
                TextView rightBt = holder.getView(R.id.message_button_right);
                View line = holder.getView(R.id.message_button_line);
                // The template id picks the button labels: 20030 and 20028 show both buttons and
                // the divider with their own labels, while 20036 and any other id show only the
                // left button. Each case sets visibility explicitly because the holder may be
                // recycled from a row that showed the right button.
                switch (bean.getMessageTemplateId()) {
                    case "20030":
                        leftBt.setText("查看详情");
                        rightBt.setText("晒给朋友看");
                        rightBt.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        break;
                    case "20028":
                        leftBt.setText("重新发布");
                        rightBt.setText("审核标准");
                        rightBt.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        break;
                    case "20036":
                        leftBt.setText("查看详情");
                        rightBt.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        break;
                    default:
                        leftBt.setText("查看详情");
                        rightBt.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        break;
                }
                // The right button's action depends on the bean's type, not its template id: type
                // 11 opens the rules page in WebViewActivity with a title bar, type 16 shares the
                // video, and any other type only reports the position.
                rightBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reporting the position comes first in every handler so the listener
                        // knows the row before any navigation starts.
                        listener.showPosition(position);
                        Logger.logError("oooooo9999","rightButton"+bean.getType());
                        switch (bean.getType()) {
                            case "11":
                                Intent intent = new Intent(context, WebViewActivity.class);
                                // The URL is the H5 base from AppConstants plus a fixed rules path
                                // and query.
                                intent.putExtra("URL", AppConstants.h5Url + "rulePage?type=3&opType=3");
                                intent.putExtra("titlebar", true);
                                context.startActivity(intent);
                                break;
                            case "16":
                                shareVideoDetail(bean);
                                break;
                        }

                    }
                });
                // Opens the sender's profile through a type 21 jump; an empty id and the id "0"
                // produce no jump.
                holder.setOnClickListener(R.id.head_image, new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        listener.showPosition(position);
                        if (!TextUtils.isEmpty(bean.getByUserId()) && !"0".equals(bean.getByUserId())) {
                            ContentJumpBean jumpBean = new ContentJumpBean();
                            jumpBean.setType(21);
                            jumpBean.setJumpObject(bean.getByUserId());
                            JumpHelper.getInstance().jumpWithContent(context, jumpBean);
                        }
                    }
                });
                break;
            case 3:
                AllMessageTypeBean recommendBean = (AllMessageTypeBean) item;
                holder.setText(R.id.notification_move_title, recommendBean.getMessageTitle());
                holder.setText(R.id.notification_move_sub, recommendBean.getContent());
                holder.setVisible(R.id.notification_red_tag, recommendBean.getIfRead() == 0);
                // Message type 2001 always hides the end image; other types show it only while
                // activityStatus is 0.
                if ("2001".equals(recommendBean.getMessageType())) {
                    holder.setVisible(R.id.notification_end_img, false);
                } else {
                    holder.setVisible(R.id.notification_end_img, recommendBean.getActivityStatus() == 0);
                }
                break;
            case 4:
                AllMessageTypeBean recommendBaby = (AllMessageTypeBean) item;
                holder.setText(R.id.notification_move_title, recommendBaby.getMessageTitle());
                holder.setText(R.id.notification_move_sub, recommendBaby.getContent());
                holder.setVisible(R.id.notification_red_tag, recommendBaby.getIfRead() == 0);
                // Type 4 differs from type 3 by loading a picture and by not exempting message
                // type 2001 from the end-image rule.
                ImageView view = holder.getView(R.id.notification_img);
                ImageLoader2.loadImage(recommendBaby.getImageUrl(), view);
                holder.setVisible(R.id.notification_end_img, recommendBaby.getActivityStatus() == 0);
                break;
            case 6:
                final AllMessageTypeBean praiseBean = (AllMessageTypeBean) item;
                holder.setImageUrl(R.id.head_image, praiseBean.getHeadImgUrl());
                holder.setImageUrl(R.id.image_share, praiseBean.getImageUrl());
                holder.setText(R.id.name, praiseBean.getNickName());
                ArrayList<FunAtUserBean> atUsers = praiseBean.getBbsAtAppDTOList();
                // Maps each @-mention placeholder in the content to the mentioned user's nickname
                Map<String, String> atUserMap = new HashMap<>();
                // A null or empty mention list leaves the map empty.
                if (atUsers != null && !atUsers.isEmpty()) {
                    for (FunAtUserBean atUser : atUsers) {
                        // Keys are built as "<uid=" + userId + ">", so user 42 maps "<uid=42>" to
                        // that user's nickname; a repeated user id keeps the last nickname.
                        atUserMap.put("<uid=" + atUser.getUserId() + ">", atUser.getNickname());
                    }
                }
                String praiseContent = praiseBean.getContent();
                // Removes CRLF pairs before bare newlines, so "a\r\nb\nc" becomes "abc"; a lone
                // carriage return stays, and null or empty content is passed through unchanged.
                String praiseText = !TextUtils.isEmpty(praiseContent)
                        ? praiseContent.replaceAll("\r\n", "").replaceAll("\n", "") : praiseContent;
                TextView titleView = holder.getView(R.id.titleName);
                // Text is drawn in #333333 with the mention map applied by AtTextUtils.
                AtTextUtils.setAtText(context, titleView, praiseText, Color.parseColor("#333333"), atUserMap, false);
                holder.setVisible(R.id.message_red_tag, praiseBean.getIfRead() == 0);
                holder.setText(R.id.bottom_time, praiseBean.getMessageDate());
                TextView labelView = holder.getView(R.id.bottom_text);
                // The extra label is shown only for message type 2009 and is hidden otherwise, so
                // recycled rows do not keep it.
                if ("2009".equals(praiseBean.getMessageType())) {
                    labelView.setText(praiseBean.getMessageLable());
                    labelView.setVisibility(View.VISIBLE);
                } else {
                    labelView.setVisibility(View.GONE);
                }
                holder.setOnClickListener(R.id.head_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.showPosition(position);
                        // Unlike the type 2 avatar, this check only rejects an empty id, so an id
                        // of "0" still triggers the profile jump.
                        if (!TextUtils.isEmpty(praiseBean.getByUserId())) {
                            ContentJumpBean jumpBean = new ContentJumpBean();
                            jumpBean.setType(21);
                            jumpBean.setJumpObject(praiseBean.getByUserId());
                            JumpHelper.getInstance().jumpWithContent(context, jumpBean);
                        }
                    }
                });
                break;
            case 5:
                final AllMessageTypeBean earningsBean = (AllMessageTypeBean) item;
                holder.setText(R.id.earnings_title, earningsBean.getMessageTitle());
                holder.setText(R.id.earnings_content, earningsBean.getContent());
                holder.setVisible(R.id.earnings_red_tag, earningsBean.getIfRead() == 0);
                holder.setImageUrl(R.id.earnings_img, earningsBean.getImageUrl());
                RelativeLayout layout = holder.getView(R.id.buttonLayout);
                // The button bar appears only for message type 2005. Its left button opens a type
                // 30 jump with an empty jump object, and the right button's label comes from the
                // bean's type; types other than 11, 16 and 20 leave that label unchanged. No click
                // handler is set on the right button here.
                if ("2005".equals(earningsBean.getMessageType())) {
                    layout.setVisibility(View.VISIBLE);
                    holder.setText(R.id.earnings_button_left, "点击查看");
                    holder.setOnClickListener(R.id.earnings_button_left, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.showPosition(position);
                            ContentJumpBean jumpBean = new ContentJumpBean();
                            jumpBean.setType(30);
                            jumpBean.setJumpObject("");
                            JumpHelper.getInstance().jumpWithContent(context, jumpBean);
                        }
                    });
                    TextView textView = holder.getView(R.id.earnings_button_right);
                    switch (earningsBean.getType()) {
                        case "11":
                            textView.setText("发多赚多");
                            break;
                        case "16":
                            textView.setText("继续种草赚收益");
                            break;
                        case "20":
                            textView.setText("做任务，领奖励");
                            break;
                    }
                } else {
                    layout.setVisibility(View.GONE);
                }
                break;
            case 7:
                final AllMessageTypeBean followBean = (AllMessageTypeBean) item;
                holder.setImageUrl(R.id.head_image, followBean.getHeadImgUrl());
                holder.setText(R.id.name, followBean.getNickName());
                holder.setText(R.id.titleName, followBean.getContent());
                holder.setVisible(R.id.message_red_tag, followBean.getIfRead() == 0);
                holder.setText(R.id.bottom_time, followBean.getMessageDate());
                TextView followText = holder.getView(R.id.followText);
                // Statuses 0 and 2 render as not followed and 1 and 3 as followed, using the
                // selected state for styling; any other status leaves the view as it was.
                switch (followBean.getStarStatus()) {
                    case 0:
                        followText.setSelected(false);
                        followText.setText("关注");
                        break;
                    case 1:
                        followText.setSelected(true);
                        followText.setText("已关注");
                        break;
                    case 2:
                        followText.setSelected(false);
                        followText.setText("关注");
                        break;
                    case 3:
                        followText.setSelected(true);
                        followText.setText("已关注");
                        break;
                }
                // Each click creates its own UserStarPresenter wired to the shared listener,
                // reports the position, then follows for status 0 or 2 and unfollows for 1 or 3,
                // passing the position so the result can be matched to this row. The status is
                // read from the bean at click time, not at bind time.
                followText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserStarPresenter presenter = new UserStarPresenter(context);
                        presenter.setListener(listener);
                        listener.showPosition(position);
                        switch (followBean.getStarStatus()) {
                            case 0:
                                presenter.starUser(followBean.getByUserId(), position);
                                break;
                            case 1:
                                presenter.unstarUser(followBean.getByUserId(), position);
                                break;
                            case 2:
                                presenter.starUser(followBean.getByUserId(), position);
                                break;
                            case 3:
                                presenter.unstarUser(followBean.getByUserId(), position);
                                break;
                        }
                    }
                });
                break;
            case 8:
                final AllMessageTypeBean liveBean = (AllMessageTypeBean) item;
                holder.setVisible(R.id.notification_red_tag, liveBean.getIfRead() == 0);
                holder.setText(R.id.live_notification_title, liveBean.getMessageTitle());
                holder.setText(R.id.live_notification_btn, liveBean.getMessageClickLable());
                // With no image URL the row shows the plain content text; otherwise it hides that
                // text and shows the image block with content, round avatar and nickname. Both
                // views are toggled on every bind because rows are recycled.
                if (TextUtils.isEmpty(liveBean.getImageUrl())) {
                    holder.setText(R.id.live_notification_content, liveBean.getContent());
                    holder.setVisible(R.id.live_notification_content, true);
                    holder.setVisible(R.id.imgLayout, false);
                } else {
                    holder.setVisible(R.id.live_notification_content, false);
                    holder.setVisible(R.id.imgLayout, true);
                    holder.setImageUrl(R.id.live_notification_img, liveBean.getImageUrl());
                    holder.setText(R.id.live_notification_img_content, liveBean.getContent());
                    CircleImageView imgHeadImg = holder.getView(R.id.live_notification_img_headImg);
                    ImageLoader2.loadCircleImage(liveBean.getHeadImgUrl(), imgHeadImg);
                    holder.setText(R.id.live_notification_img_nickName, liveBean.getNickName());
                }
                break;
        }
    }


    /**
     * Builds a video-detail page path from the message's JSON jump object and opens the
     * crop-and-share dialog with it. An empty jump object returns without sharing; malformed JSON
     * makes Gson throw.
     */
    private void shareVideoDetail(AllMessageTypeBean datasBean) {
        String shareUrl;
        if (TextUtils.isEmpty(datasBean.getJumpObject())) {
            return;
        }
        MessageJumpTypeBean typeBean;
        typeBean = new Gson().fromJson(datasBean.getJumpObject(), MessageJumpTypeBean.class);
        // For infoId 77 and user 5 who is invited but has no referrer, the result is
        // pages/videoDetailPage/videoDetailPage?infoId=77&type=shareType&invitationUserId=5&shareUserId=5.
        shareUrl = "pages/videoDetailPage/videoDetailPage?infoId=" + typeBean.getInfoId()+"&type=shareType";
        // refUserId is added when the user has a referrer; being invited adds both
        // invitationUserId and shareUserId, each carrying the current user's own id.
        if (UserPreferences.hasReferrer()) {
            shareUrl += "&refUserId=" + UserPreferences.getUserId();
        }
        if(UserPreferences.isInvited()) {
            shareUrl += "&invitationUserId=" + UserPreferences.getUserId();
        }
        if (UserPreferences.isInvited()) {
            shareUrl = shareUrl + "&shareUserId=" + UserPreferences.getUserId();
        }
        String imgUrl = "";
        String followContent = "";
        // A null image URL becomes an empty string, while the content is passed on even when null.
        if (datasBean.getImageUrl() != null) {
            imgUrl = datasBean.getImageUrl();
        }
        followContent = datasBean.getContent();
        // The context cast throws ClassCastException unless the adapter was built with an
        // Activity.
        DialogHelper.shareImageWithCrop((Activity) context, shareUrl, imgUrl, followContent,true);
    }

}
