/*
 * Lists the theme backgrounds that can be chosen for a live card. For each row, getView copies the
 * LiveCardBgBean fields into a new LiveRoomInfo.ActivityCardBean so that LiveThemeView can draw a
 * preview, and shows the theme label and a check icon taken from isChecked. Rows are reused
 * through a ThemeHolder kept in the view tag. A tap on the check area only reports the position
 * and bean to the optional OnThemeCheckListener. The adapter never changes isChecked, so the
 * listener updates the beans and notifies the adapter to move the check mark.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.live.LiveCardBgBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveThemeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 类功能：主题背景切换
 */
public class LiveThemeAdapter extends BaseAdapter {

    private List<LiveCardBgBean> themes;
    private OnThemeCheckListener listener;


    private LayoutInflater inflater;

    public LiveThemeAdapter(Context context, List<LiveCardBgBean> themes, OnThemeCheckListener listener) {
        this.themes = themes;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int i) {
        return themes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it changes if the themes list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final LiveCardBgBean theme = themes.get(position);
        ThemeHolder holder;
        if (null == view) {
            view = inflater.inflate(R.layout.adapter_live_theme_background, null);

            holder = new ThemeHolder();
            holder.themeView = (LiveThemeView) view.findViewById(R.id.mLiveThemeView);
            holder.checkLayout = view.findViewById(R.id.layout_checkbox);
            holder.checkIcon = (ImageView) view.findViewById(R.id.iv_check_box);
            holder.themeText = (TextView) view.findViewById(R.id.tv_theme);

            view.setTag(holder);
        } else {
            holder = (ThemeHolder) view.getTag();
        }

        // A new card bean is built on every bind. secondTitle goes to subTitle and url goes to
        // imgUrl, and the three colors are copied one to one.
        LiveRoomInfo.ActivityCardBean cardBean = new LiveRoomInfo.ActivityCardBean();
        cardBean.setTitle(theme.getTitle());
        cardBean.setSubTitle(theme.getSecondTitle());
        cardBean.setContent(theme.getContent());
        cardBean.setFirstColor(theme.getFirstColor());
        cardBean.setSecondColor(theme.getSecondColor());
        cardBean.setThirdColor(theme.getThirdColor());
        cardBean.setImgUrl(theme.getUrl());

        holder.themeView.updateData(cardBean);
        holder.themeText.setText(theme.getThemeBgStr());

        // Both branches set an image because a recycled row would otherwise keep the previous
        // theme's check state.
        if (theme.isChecked()) {
            holder.checkIcon.setImageResource(R.mipmap.icon_checkbox_green);
        } else {
            holder.checkIcon.setImageResource(R.mipmap.coupon_no_selected);
        }
        // The handler is attached again on each bind so that it captures this row's current
        // position and theme.
        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With no listener the tap is tracked and nothing else happens.
                if (null != listener) {
                    listener.onThemeCheck(view, position, theme);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }

    private static class ThemeHolder {
        LiveThemeView themeView;
        View checkLayout;
        ImageView checkIcon;
        TextView themeText;
    }


    /**
     * Called with the tapped check area, the row position and its theme. The implementer sets
     * isChecked on the beans and refreshes the adapter.
     */
    public interface OnThemeCheckListener {
        void onThemeCheck(View view, int position, LiveCardBgBean theme);
    }
}
