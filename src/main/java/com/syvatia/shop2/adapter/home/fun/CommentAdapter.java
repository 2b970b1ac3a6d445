/*
 * Shows a flat list of comments in a RecyclerView, where each item's view type picks between a
 * top-level comment row (0) and a reply row (1). onCreateViewHolder inflates the layout for the
 * type, and onBindViewHolder fills in the avatar, nickname, rich content with mentions and a
 * trailing time, an identity tag and the like state, then wires the click handlers. Comment, like
 * and expand or collapse clicks go out through OnCommentActionListener with the holder's current
 * adapter position, while avatar and name clicks open FunHomePageActivity directly. The item list
 * is held by reference, so the caller changes it and then notifies the adapter.
 */
package com.syvatia.shop2.adapter.home.fun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity;
import com.syvatia.shop2.model.syvatiaBean.fun.FunAtUserBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunCommentBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunMultiBean;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.AtTextUtils;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论适配器
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both for inflating rows and for starting the home page activity from avatar and name
     * clicks.
     */
    protected Context context;
    /**
     * Held by reference, not copied; each entry's getViewType decides the row layout, and entries
     * of type 0 and 1 are cast to FunCommentBean when bound.
     */
    protected List<FunMultiBean> items;
    protected LayoutInflater inflater;
    /**
     * May be null; every listener call below checks it first, so rows still bind and avatar or
     * name clicks still work without one.
     */
    protected OnCommentActionListener listener;

    public CommentAdapter(Context context, List<FunMultiBean> items, OnCommentActionListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only 0 (top-level comment) and 1 (reply) are handled by onCreateViewHolder and
        // onBindViewHolder.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FunMultiBean funMultiBean = items.get(position);
        // Type 0 is a top-level comment; its holder was built by onCreateViewHolder for the same
        // type, so the casts below match.
        if(funMultiBean.getViewType() == 0){
            final FunCommentBean comment = (FunCommentBean) funMultiBean;
            final CommentViewHolder holder1 = (CommentViewHolder) holder;
            ImageLoader2.loadWithPlaceholder(comment.getUserIcon(), R.mipmap.myportraiticon, holder1.headerImage);
            holder1.nameText.setText(comment.getNickName());
            // The mention map is keyed by the tag form "<uid=ID>", with the user's nickname as the
            // value; a repeated user id keeps the last nickname, and an empty map is passed when
            // the comment has no mentions.
            Map<String, String> atMap = new HashMap<>();
            List<FunAtUserBean> bbsAtAppDTOList = comment.getBbsAtAppDTOList();
            if(bbsAtAppDTOList!=null && bbsAtAppDTOList.size()>0){
                for (FunAtUserBean bean : bbsAtAppDTOList) {
                    atMap.put("<uid=" + bean.getUserId() + ">", bean.getNickname());
                }
            }
            // setAtText works on the comment text with mention color #0E3E70 and returns a
            // builder; when it returns null, the time is not appended and contentText is not set
            // here.
            SpannableStringBuilder builder = AtTextUtils.setAtText(context,holder1.contentText,comment.getCommentText()
                    , Color.parseColor("#0E3E70"),atMap,true);
            if (builder!=null){
                // The time is appended after two spaces and styled gray at an absolute 30 px;
                // start is taken before appending, so with 12 characters of content and a
                // 5-character time the span covers 12 to 19, spaces included.
                String time = "  " + comment.getCommentTime();
                int start = builder.length();
                int end = start + time.length();
                builder.append(time);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(30);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
                builder.setSpan(sizeSpan,start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder1.contentText.setText(builder);
            }
            int userIdentity = comment.getUserIdentity();
            // This is reset to GONE first because holders are recycled; without it, a row whose
            // identity is not 1, 2 or 3 would keep the tag of the row bound before it. Identity 1
            // shows author, 2 shows official and 3 shows followed user.
            holder1.tagText.setVisibility(View.GONE);
            if(1 == userIdentity){
                holder1.tagText.setVisibility(View.VISIBLE);
                holder1.tagText.setText("作者");
            }else if(2 == userIdentity){
                holder1.tagText.setVisibility(View.VISIBLE);
                holder1.tagText.setText("官方");
            }else if(3 == userIdentity){
                holder1.tagText.setVisibility(View.VISIBLE);
                holder1.tagText.setText("关注的人");
            }
            // An isLike of 0 means not liked (normal icon, gray count); any other value shows the
            // pressed icon and an orange count.
            holder1.likeCountText.setText(FormatUtils.formatCount(comment.getLikeNum()));
            if(comment.getIsLike() == 0){
                holder1.likeIcon.setImageResource(R.mipmap.icon_post_prize_normal);
                holder1.likeCountText.setTextColor(Color.parseColor("#C2C2C2"));
            }else{
                holder1.likeIcon.setImageResource(R.mipmap.icon_post_prize_pressed);
                holder1.likeCountText.setTextColor(Color.parseColor("#FF5600"));
            }

            // Listeners read getAdapterPosition at click time rather than the bound position, so
            // the index follows later inserts or removals; it can be RecyclerView.NO_POSITION (-1)
            // if the holder is no longer bound. The content text and the row's click area both
            // report a comment click.
            holder1.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onCommentClick(holder1.getAdapterPosition(),comment);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder1.clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onCommentClick(holder1.getAdapterPosition(),comment);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder1.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onLikeClick(holder1.getAdapterPosition(),comment);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Avatar and name clicks bypass the listener and open FunHomePageActivity with the
            // commenter's id under the extra key beViewUserId.
            holder1.headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String beviewuserid=comment.getUserId();
                    Intent intent=new Intent(context, FunHomePageActivity.class);
                    intent.putExtra("beViewUserId",beviewuserid);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder1.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String beviewuserid=comment.getUserId();
                    Intent intent=new Intent(context, FunHomePageActivity.class);
                    intent.putExtra("beViewUserId",beviewuserid);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }else if(funMultiBean.getViewType() == 1){
            // Type 1 is a reply row, bound like a top-level comment plus a "reply to" prefix and
            // the more-replies control.
            final FunCommentBean comment = (FunCommentBean) funMultiBean;
            final ChildCommentViewHolder holder1 = (ChildCommentViewHolder) holder;
            ImageLoader2.loadWithPlaceholder(comment.getUserIcon(), R.mipmap.myportraiticon, holder1.headerImage);
            holder1.nameText.setText(comment.getNickName());
            Map<String, String> atMap = new HashMap<>();
            List<FunAtUserBean> bbsAtAppDTOList = comment.getBbsAtAppDTOList();
            if(bbsAtAppDTOList!=null && bbsAtAppDTOList.size()>0){
                for (FunAtUserBean bean : bbsAtAppDTOList) {
                    atMap.put("<uid=" + bean.getUserId() + ">", bean.getNickname());
                }
            }
            SpannableStringBuilder builder = AtTextUtils.setAtText(context,holder1.contentText,comment.getCommentText()
                    , Color.parseColor("#0E3E70"),atMap,true);
            if (builder!=null){
                // The prefix "回复" plus the replied-to nickname and a full-width colon is inserted
                // at the front, shifting any spans already on the builder. end skips the colon:
                // for nickname "Ann", beCommentNickname is 4 characters, end is 2 + 4 - 1 = 5, and
                // the gray span from 2 to 5 covers just "Ann".
                String beCommentNickname = comment.getBeCommentNickname() + "：";
                builder.insert(0,"回复" + beCommentNickname);
                int end = 2 + beCommentNickname.length() - 1;
                String time = "  " + comment.getCommentTime();
                // This is taken after the insert, so the time span starts past both the prefix and
                // the content.
                int start = builder.length();
                int timeEnd = start + time.length();
                builder.append(time);
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#999999"));
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(30);
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#999999"));
                builder.setSpan(colorSpan1,"回复".length(),end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(sizeSpan,start,timeEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(colorSpan2, start, timeEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder1.contentText.setText(builder);
            }
            int userIdentity = comment.getUserIdentity();
            holder1.tagText.setVisibility(View.GONE);
            if(1 == userIdentity){
                holder1.tagText.setVisibility(View.VISIBLE);
                holder1.tagText.setText("作者");
            }else if(2 == userIdentity){
                holder1.tagText.setVisibility(View.VISIBLE);
                holder1.tagText.setText("官方");
            }else if(3 == userIdentity){
                holder1.tagText.setVisibility(View.VISIBLE);
                holder1.tagText.setText("关注的人");
            }
            holder1.likeCountText.setText(FormatUtils.formatCount(comment.getLikeNum()));
            if(comment.getIsLike() == 0){
                holder1.likeIcon.setImageResource(R.mipmap.icon_post_prize_normal);
                holder1.likeCountText.setTextColor(Color.parseColor("#C2C2C2"));
            }else{
                holder1.likeIcon.setImageResource(R.mipmap.icon_post_prize_pressed);
                holder1.likeCountText.setTextColor(Color.parseColor("#FF5600"));
            }

            // Only a reply flagged isShowLoad shows the more text and drops the click area's
            // bottom padding; other replies hide it and get 10 dp of bottom padding instead.
            if(comment.isShowLoad()){
                holder1.moreText.setVisibility(View.VISIBLE);
                holder1.clickView.setPadding(0,0,0,0);
                // The tag carries the action for the click handler: "0" expands and "1" collapses.
                // The parent's index and commentNum pick the label: index 0 with commentNum 5
                // shows "查看其他4条回复"; an index at or past commentNum - 1 switches to collapse;
                // anything in between offers to expand more.
                holder1.moreText.setTag("0");
                FunCommentBean parent = comment.getParent();
                if(comment.getParent().getIndex() == 0){
                    holder1.moreText.setText("查看其他"+(parent.getCommentNum()-1)+"条回复");
                }else if(parent.getIndex() >= parent.getCommentNum()-1){
                    holder1.moreText.setTag("1");
                    holder1.moreText.setText("-收起-");
                }else {
                    holder1.moreText.setText("展开更多回复");
                }
                // The handler reads the tag from the view at click time, so it acts on the flag
                // set by the latest bind; the adapter position is logged and passed with the
                // comment to onExpandReplies or onCollapseReplies.
                holder1.moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if(listener!=null){
                            int index = holder1.getAdapterPosition();
                            Logger.logDebug("QCS", "index->" + index);
                            String flag = (String) v.getTag();
                            if("0".equals(flag)){
                                listener.onExpandReplies(index,comment);
                            }else if("1".equals(flag)){
                                listener.onCollapseReplies(index,comment);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                holder1.moreText.setVisibility(View.GONE);
                holder1.clickView.setPadding(0,0,0, ScreenUtils.dp2px(context,10.0F));
            }

            holder1.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onCommentClick(holder1.getAdapterPosition(),comment);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder1.clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onCommentClick(holder1.getAdapterPosition(),comment);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder1.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onLikeClick(holder1.getAdapterPosition(),comment);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder1.headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String beviewuserid=comment.getUserId();
                    Intent intent=new Intent(context, FunHomePageActivity.class);
                    intent.putExtra("beViewUserId",beviewuserid);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder1.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String beviewuserid=comment.getUserId();
                    Intent intent=new Intent(context, FunHomePageActivity.class);
                    intent.putExtra("beViewUserId",beviewuserid);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the top-level comment layout and type 1 the reply layout, both
        // against parent without attaching, as RecyclerView expects.
        if(viewType == 0) {
            View root = inflater.inflate(R.layout.adapter_fun_comment_item, parent, false);
            return new CommentAdapter.CommentViewHolder(root);
        } else if(viewType == 1){
            View root = inflater.inflate(R.layout.adapter_fun_comment_item_child, parent, false);
            return new CommentAdapter.ChildCommentViewHolder(root);
        }
        return null;
    }

    /**
     * Caches the views of a top-level comment row; they are looked up once when the holder is
     * created, so binding avoids repeated findViewById calls.
     */
    private class CommentViewHolder extends RecyclerView.ViewHolder{
        View clickView;
        ImageView headerImage;
        TextView nameText;
        TextView contentText;
        TextView tagText;
        ImageView likeIcon;
        TextView likeCountText;
        View likeLayout;

        public CommentViewHolder(View view){
            super(view);
            clickView = view.findViewById(R.id.mClickView);
            headerImage = view.findViewById(R.id.mIvHeader);
            nameText = view.findViewById(R.id.mTvName);
            contentText = view.findViewById(R.id.mTvContent);
            tagText = view.findViewById(R.id.mTvTag);
            likeIcon = view.findViewById(R.id.mIvLike);
            likeCountText = view.findViewById(R.id.mTvLikeNum);
            likeLayout = view.findViewById(R.id.mLayoutLike);
        }
    }
    /**
     * Holds the same views as CommentViewHolder plus mTvMore, the expand or collapse control used
     * only on reply rows.
     */
    private class ChildCommentViewHolder extends RecyclerView.ViewHolder{
        View clickView;
        ImageView headerImage;
        TextView nameText;
        TextView contentText;
        TextView tagText;
        ImageView likeIcon;
        TextView likeCountText;
        View likeLayout;
        TextView moreText;

        public ChildCommentViewHolder(View view){
            super(view);
            clickView = view.findViewById(R.id.mClickView);
            headerImage = view.findViewById(R.id.mIvHeader);
            nameText = view.findViewById(R.id.mTvName);
            contentText = view.findViewById(R.id.mTvContent);
            tagText = view.findViewById(R.id.mTvTag);
            likeIcon = view.findViewById(R.id.mIvLike);
            likeCountText = view.findViewById(R.id.mTvLikeNum);
            likeLayout = view.findViewById(R.id.mLayoutLike);
            moreText = view.findViewById(R.id.mTvMore);
        }
    }

    /**
     * Callbacks for row actions; positions are the holder's adapter position at click time.
     * onExpandReplies and onCollapseReplies come only from the more text on reply rows.
     */
    public interface OnCommentActionListener{
        void onCommentClick(int position, FunCommentBean comment);
        void onLikeClick(int position, FunCommentBean comment);
        void onExpandReplies(int position, FunCommentBean comment);
        void onCollapseReplies(int position, FunCommentBean comment);
    }
}
