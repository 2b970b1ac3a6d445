/*
 * Lists saved post drafts in a RecyclerView with a single row layout. Each row shows the draft
 * text with its mentions on one line, an optional rounded cover image and a time, and only the
 * first row adds a top gap. Taps and long presses are handed to OnDraftActionListener together
 * with the draft bean.
 */
package com.syvatia.shop2.adapter.home.fun;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.RoundImageView;
import com.syvatia.shop2.model.syvatiaBean.fun.FunAtUserBean;
import com.syvatia.shop2.utils.syvatiaUtils.AtTextUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.video.bean.PostListBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 草稿箱列表
 */
public class DraftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PostListBean> drafts;
    private OnDraftActionListener listener;
    private LayoutInflater inflater;

    public DraftAdapter(Context context, List<PostListBean> drafts, OnDraftActionListener listener){
        this.context = context;
        this.drafts = drafts;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return drafts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding is caught and printed, so one bad draft leaves its
        // row partly filled instead of ending the list.
        try {
        DraftViewHolder holder1 = (DraftViewHolder) holder;
        final PostListBean postDraftBean = drafts.get(position);
        // Only the first row shows the top gap view; the others hide it, which also clears it on
        // recycled holders.
        if (position == 0){
            holder1.topGapView.setVisibility(View.VISIBLE);
        }else{
            holder1.topGapView.setVisibility(View.GONE);
        }
        String title = postDraftBean.getContent();
        Map<String, String> atMap = new HashMap<>();
        List<FunAtUserBean> bbsAtAppDTOList = postDraftBean.getBbsAtAppDTOList();
        if(bbsAtAppDTOList!=null && bbsAtAppDTOList.size()>0){
            for (FunAtUserBean bean : bbsAtAppDTOList) {
                atMap.put("<uid=" + bean.getUserId() + ">", bean.getNickname());
            }
        }
        if (!TextUtils.isEmpty(title)) {
            // "\r\n" is removed before a lone "\n" so that each pair goes away whole rather than
            // leaving a stray "\r"; the text is then rendered on one line with mentions in
            // #333333.
            title = title.replaceAll("\r\n","");
            title = title.replaceAll("\n","");
            AtTextUtils.setAtText(context,holder1.titleText,title
                    , Color.parseColor("#333333"),atMap,false);
        } else {
            // This is cleared explicitly so a recycled row never keeps an earlier draft's title;
            // null or empty content lands here.
            holder1.titleText.setText("");
        }
        // A cover shows only when coverStatic exists and has a non-empty URL; otherwise the image
        // goes INVISIBLE, which keeps its space in the row.
        if(postDraftBean.getCoverStatic() != null && !TextUtils.isEmpty(postDraftBean.getCoverStatic().getUrl())){
            holder1.coverImage.setVisibility(View.VISIBLE);
            String url = postDraftBean.getCoverStatic().getUrl();
            holder1.coverImage.setRadius(ScreenUtils.dp2px(context,3.0F));
            ImageLoader2.loadImage(url, holder1.coverImage);
        }else{
            holder1.coverImage.setVisibility(View.INVISIBLE);
        }
        holder1.timeText.setText(postDraftBean.getPublishTime());
        holder1.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener!=null){
                    listener.onDraftClick(postDraftBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Returning true marks the long press as consumed so the normal click does not also fire;
        // with no listener it returns false.
        holder1.clickView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener!=null){
                    listener.onDraftLongClick(postDraftBean);
                    return true;
                }else{
                    return false;
                }
            }
        });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row layout, so viewType is not read.
        View root = inflater.inflate(R.layout.adapter_fun_draft_item,parent,false);
        return new DraftAdapter.DraftViewHolder(root);
    }

    public class DraftViewHolder extends RecyclerView.ViewHolder {
        public View topGapView;
        public View clickView;
        public RoundImageView coverImage;
        public TextView titleText;
        public TextView timeText;

        public DraftViewHolder(View view) {
            super(view);
            topGapView = view.findViewById(R.id.mTopGapView);
            clickView = view.findViewById(R.id.mClickView);
            coverImage = view.findViewById(R.id.mIvImage);
            titleText = view.findViewById(R.id.mTvName);
            timeText = view.findViewById(R.id.mTvTime);
        }
    }

    public interface OnDraftActionListener {
        void onDraftLongClick(PostListBean draft);
        void onDraftClick(PostListBean draft);
    }
}
