/*
 * Drives a mixed list of FunUserBean rows whose layout is chosen by each bean's own view type.
 * Type 1 is a follow-list user row, type 2 is a block of search history keywords, type 3 is an
 * "at" user row, and types 0 and 4 are plain layouts. For types 1 to 3, onBindViewHolder casts the
 * holder to the class that onCreateViewHolder made for the same type and fills it from the bean.
 * Every tap is forwarded to a FunUserActionListener together with the position and bean captured
 * at bind time. The adapter never changes users or follow state itself.
 */
package com.syvatia.shop2.adapter.home.fun;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.WrapwordLayout;
import com.syvatia.shop2.model.syvatiaBean.fun.FunKeywordEntity;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FunUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Held by reference. The caller updates this list and notifies the adapter when follow state
     * or history changes.
     */
    private List<FunUserBean> users;

    private FunUserActionListener listener;

    public FunUserAdapter(Context context, List<FunUserBean> users, FunUserActionListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public FunUserAdapter(Context context, List<FunUserBean> users, String name, FunUserActionListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * onCreateViewHolder picks the layout from this value, and onBindViewHolder branches on the
     * same value. A bean's type must therefore stay the same between the two calls, or the cast in
     * binding fails.
     */
    @Override
    public int getItemViewType(int position) {
        return users.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A failure in binding, such as a failed holder cast, is printed and caught, leaving that
        // row showing whatever its view held before.
        try {
            final FunUserBean user = users.get(position);

            // view types: 1 care user, 2 history, 3 at user
            if (user.getViewType() == 1) {
                CareUserViewHolder careUserViewHolder = (CareUserViewHolder) holder;

                // Only the first row shows the top gap. Both branches set visibility because a
                // recycled holder may come from position 0.
                if (position == 0) {
                    careUserViewHolder.topGapView.setVisibility(View.VISIBLE);
                } else {
                    careUserViewHolder.topGapView.setVisibility(View.GONE);
                }


                // A platform account flag of 0 hides the tag. Any other value shows it.
                if (user.getPlatformAccountFlag() == 0) {
                    careUserViewHolder.tagView.setVisibility(View.GONE);
                } else {
                    careUserViewHolder.tagView.setVisibility(View.VISIBLE);
                }

                // Any sex value other than 1 or 2, for example 0, hides the whole sex badge
                // instead of showing an icon.
                if (user.getSex() == 1) { // 1 男
                    careUserViewHolder.sexLayout.setVisibility(View.VISIBLE);
                    careUserViewHolder.sexIcon.setImageResource(R.mipmap.icon_user_sex_man);
                } else if (user.getSex() == 2) { // 2 女
                    careUserViewHolder.sexLayout.setVisibility(View.VISIBLE);
                    careUserViewHolder.sexIcon.setImageResource(R.mipmap.icon_user_sex_woman);
                } else {
                    careUserViewHolder.sexLayout.setVisibility(View.GONE);
                }
                // An empty or null icon URL loads the default portrait directly. Otherwise the URL
                // is loaded with that same portrait as the placeholder.
                if (!TextUtils.isEmpty(user.getUserIcon())) {
                    ImageLoader2.loadWithPlaceholder(user.getUserIcon(),R.mipmap.myportraiticon, careUserViewHolder.headerImage);
                } else {
                    ImageLoader2.loadResource(R.mipmap.myportraiticon, careUserViewHolder.headerImage);
                }

                careUserViewHolder.nameView.setText(user.getNickName());
                careUserViewHolder.descView.setText(user.getDescription());


                // Star status 0 or 2 gives the orange "follow" button. 1 gives the grey
                // "following" button, and 3 gives the grey "mutual" button. Any other value sets
                // nothing, so a recycled holder keeps the previous row's text and style.
                if (user.getStarStatus() == 0 || user.getStarStatus() == 2) {
                    careUserViewHolder.careView.setText("关注");
                    careUserViewHolder.careView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    careUserViewHolder.careView.setBackgroundResource(R.drawable.bg_btn_fun_radius_care_orange);
                } else if (user.getStarStatus() == 1) {
                    careUserViewHolder.careView.setText("已关注");
                    careUserViewHolder.careView.setTextColor(ContextCompat.getColor(context, R.color.color_808080));
                    careUserViewHolder.careView.setBackgroundResource(R.drawable.bg_btn_fun_radius_care_empty_gray);
                } else if (user.getStarStatus() == 3) {
                    careUserViewHolder.careView.setText("互相关注");
                    careUserViewHolder.careView.setTextColor(ContextCompat.getColor(context, R.color.color_808080));
                    careUserViewHolder.careView.setBackgroundResource(R.drawable.bg_btn_fun_radius_care_empty_gray);
                }

                // The avatar, the follow button and the row's click area each report to a
                // different callback, all with the same captured position and user. The listener,
                // not this adapter, decides what a follow tap does.
                careUserViewHolder.headerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onHeaderClick(position, user);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                careUserViewHolder.careView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCareClick(position, user);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // The click area handles both the tap and the long press below.
                careUserViewHolder.clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position, user);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Returning true consumes the long press, so onItemClick does not fire when the
                // finger lifts.
                careUserViewHolder.clickView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onUserLongClick(position, user);
                        }
                        return true;
                    }
                });

            } else if (user.getViewType() == 2) {
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                // The history block is bound only when the bean has a non-empty history list. With
                // a null or empty list, a fresh holder gets no keyword adapter and no clear
                // handler. A recycled holder keeps those from its previous bind.
                if (user.getHistoryList() != null && !user.getHistoryList().isEmpty()) {
                    ArrayList<FunKeywordEntity> historyList = user.getHistoryList();
                    // A new keyword adapter is built on every bind. Its keyword taps are forwarded
                    // with this row's position and user, so the listener knows which history entry
                    // was tapped.
                    BaseAdapter adapter = new KeywordHistoryAdapter(context, historyList, new KeywordHistoryAdapter.OnKeywordClickListener() {
                        @Override
                        public void onKeywordClick(View view, FunKeywordEntity entity) {
                            if (listener != null) {
                                listener.onHistoryKeywordClick(position, user, entity);
                            }
                        }
                    });

                    historyViewHolder.historyLayout.setAdapter(adapter);

                    adapter.notifyDataSetChanged();

                    // Clearing reports no position or user. The listener must empty the history
                    // and notify this adapter itself.
                    historyViewHolder.clearButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onHistoryClear();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }

            } else if (user.getViewType() == 3) {
                // Same as the follow-list row, except that no description is shown and there is no
                // long-press handler.
                AtUserViewHolder atUserViewHolder = (AtUserViewHolder) holder;
                if (position == 0) {
                    atUserViewHolder.topGapView.setVisibility(View.VISIBLE);
                } else {
                    atUserViewHolder.topGapView.setVisibility(View.GONE);
                }


                if (user.getPlatformAccountFlag() == 0) {
                    atUserViewHolder.tagView.setVisibility(View.GONE);
                } else {
                    atUserViewHolder.tagView.setVisibility(View.VISIBLE);
                }

                if (user.getSex() == 1) { // 1 男
                    atUserViewHolder.sexLayout.setVisibility(View.VISIBLE);
                    atUserViewHolder.sexIcon.setImageResource(R.mipmap.icon_user_sex_man);
                } else if (user.getSex() == 2) { // 2 女
                    atUserViewHolder.sexLayout.setVisibility(View.VISIBLE);
                    atUserViewHolder.sexIcon.setImageResource(R.mipmap.icon_user_sex_woman);
                } else {
                    atUserViewHolder.sexLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(user.getUserIcon())) {
                    ImageLoader2.loadWithPlaceholder(user.getUserIcon(),R.mipmap.myportraiticon, atUserViewHolder.headerImage);
                } else {
                    ImageLoader2.loadResource(R.mipmap.myportraiticon, atUserViewHolder.headerImage);
                }

                atUserViewHolder.nameView.setText(user.getNickName());

                // The same star status mapping as the follow-list row. Values outside 0 to 3 leave
                // the button unchanged.
                if (user.getStarStatus() == 0 || user.getStarStatus() == 2) {
                    atUserViewHolder.careView.setText("关注");
                    atUserViewHolder.careView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    atUserViewHolder.careView.setBackgroundResource(R.drawable.bg_btn_fun_radius_care_orange);
                } else if (user.getStarStatus() == 1) {
                    atUserViewHolder.careView.setText("已关注");
                    atUserViewHolder.careView.setTextColor(ContextCompat.getColor(context, R.color.color_808080));
                    atUserViewHolder.careView.setBackgroundResource(R.drawable.bg_btn_fun_radius_care_empty_gray);
                } else if (user.getStarStatus() == 3) {
                    atUserViewHolder.careView.setText("互相关注");
                    atUserViewHolder.careView.setTextColor(ContextCompat.getColor(context, R.color.color_808080));
                    atUserViewHolder.careView.setBackgroundResource(R.drawable.bg_btn_fun_radius_care_empty_gray);
                }


                atUserViewHolder.headerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onHeaderClick(position, user);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                atUserViewHolder.careView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCareClick(position, user);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                atUserViewHolder.clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position, user);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 4 create holders that onBindViewHolder has no branch for, so they show their
        // layouts exactly as inflated. Any type outside 0 to 4 returns null, so beans must carry
        // only those five types.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.adapter_fun_search_user_item, parent, false);
            return new SearchUserViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.adapter_fun_care_user_item, parent, false);
            return new CareUserViewHolder(view);

        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.adapter_fun_care_user_history_item, parent, false);
            return new HistoryViewHolder(view);

        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.adapter_fun_care_user_at_item, parent, false);
            return new AtUserViewHolder(view);

        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.adapter_fun_care_user_care_item, parent, false);
            return new CareButtonViewHolder(view);
        }
        return null;
    }

    /**
     * Looks up its child views into local variables only. The holder keeps no fields, so nothing
     * can be bound into it later.
     */
    public class SearchUserViewHolder extends RecyclerView.ViewHolder {

        public SearchUserViewHolder(View view) {
            super(view);
            ImageView headerImage = (ImageView) view.findViewById(R.id.mIvHeader);
            TextView nameView = (TextView) view.findViewById(R.id.mTvName);
            TextView descView = (TextView) view.findViewById(R.id.mTvDesc);
            TextView careView = (TextView) view.findViewById(R.id.mTvCare);
        }
    }

    /**
     * Holds every view the follow-list branch of onBindViewHolder writes to. The gap and click
     * area are private, and the rest are public.
     */
    public class CareUserViewHolder extends RecyclerView.ViewHolder {

        private View topGapView;

        private View clickView;

        public ImageView headerImage;

        public TextView tagView;

        public View sexLayout;

        public ImageView sexIcon;

        public TextView nameView;

        public TextView descView;

        public TextView careView;

        public CareUserViewHolder(View view) {
            super(view);
            topGapView = view.findViewById(R.id.mTopGapView);
            clickView = view.findViewById(R.id.mClickView);

            headerImage = (ImageView) view.findViewById(R.id.mIvHeader);
            tagView = (TextView) view.findViewById(R.id.mTvTag);
            sexLayout = view.findViewById(R.id.mLayoutSex);
            sexIcon = (ImageView) view.findViewById(R.id.mIvUserSex);

            nameView = (TextView) view.findViewById(R.id.mTvName);
            descView = (TextView) view.findViewById(R.id.mTvDesc);

            careView = (TextView) view.findViewById(R.id.mTvCare);
        }
    }

    /**
     * Holds the keyword flow layout that receives a KeywordHistoryAdapter on each bind, and the
     * clear button.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public WrapwordLayout historyLayout;

        public ImageView clearButton;

        public HistoryViewHolder(View view) {
            super(view);
            historyLayout = (WrapwordLayout) view.findViewById(R.id.mWrapwordLayoutHistory);
            clearButton = (ImageView) view.findViewById(R.id.mIvClear);
        }

    }

    /**
     * Like CareUserViewHolder but without the description view. Here tagView is a plain View
     * because only its visibility is changed.
     */
    public class AtUserViewHolder extends RecyclerView.ViewHolder {

        private View topGapView;

        private View clickView;

        public ImageView headerImage;

        public View tagView;

        public View sexLayout;

        public ImageView sexIcon;

        public TextView nameView;

        public TextView careView;

        public AtUserViewHolder(View view) {
            super(view);
            topGapView = view.findViewById(R.id.mTopGapView);
            clickView = view.findViewById(R.id.mClickView);

            headerImage = (ImageView) view.findViewById(R.id.mIvHeader);
            tagView = view.findViewById(R.id.mTvTag);
            sexLayout = view.findViewById(R.id.mLayoutSex);
            sexIcon = (ImageView) view.findViewById(R.id.mIvUserSex);
            nameView = (TextView) view.findViewById(R.id.mTvName);
            careView = (TextView) view.findViewById(R.id.mTvCare);
        }
    }

    /**
     * Keeps no child references. Its row is never filled by onBindViewHolder.
     */
    public class CareButtonViewHolder extends RecyclerView.ViewHolder {

        public CareButtonViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Callbacks for taps in user rows and in the history block. Every method except onHistoryClear
     * gets the position and bean captured when the row was bound.
     */
    public interface FunUserActionListener {

        void onHeaderClick(int position, FunUserBean user);

        void onCareClick(int position, FunUserBean user);

        void onItemClick(int position, FunUserBean user);

        void onHistoryKeywordClick(int position, FunUserBean user, FunKeywordEntity entity);

        void onHistoryClear();

        /**
         * Fired only from follow-list rows (type 1). "At" rows register no long-press handler.
         */
        void onUserLongClick(int position, FunUserBean user);
    }
}
