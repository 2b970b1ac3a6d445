/*
 * Bottom dialog with two tabs: one offers six beauty grades, the other a horizontal list of color
 * filters, and each choice is reported through BeautyListener. The constructor inflates the
 * layout, wires every clickable view to a TabClickListener, and binds filterBeans to a
 * FilterAdapter while the list is still empty. showAtTab starts LoadFiltersTask, which fills
 * filterBeans on the main thread once RecordCommon returns the filter paths; it then picks the tab
 * and shows the dialog. FilterSelectListener and the reset branch of TabClickListener share
 * selectedBean and selectedIndex. They use them to uncheck the previous choice and to switch the
 * highlight of the "none" box.
 */
package com.syvatia.shop2.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aliyun.svideo.base.widget.beauty.enums.BeautyLevel;
import com.aliyun.svideo.recorder.util.RecordCommon;
import com.aliyun.svideo.recorder.view.effects.filter.EffectInfo;
import com.aliyun.svideo.recorder.view.effects.filter.UIEditorPage;
import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.video.adapter.FilterAdapter;
import com.syvatia.shop2.video.bean.VideoFilterBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：美颜，滤镜窗口
 */
public class BeautyFilterDialog {

    /**
     * Id of the grade button last reported. A click on that same button is ignored, so the
     * listener hears a level only when it actually changes. It starts at grade 3 to match the
     * button checked in the constructor.
     */
    private int checkedGradeId = R.id.mBeautyGrade3;
    /**
     * Handed to filterAdapter in the constructor; LoadFiltersTask clears and refills this same
     * list in place and then notifies the adapter.
     */
    private List<VideoFilterBean> filterBeans = new ArrayList<>();
    private Context context;
    /**
     * Last filter load started; null until the first showAtTab call.
     */
    private AsyncTask<Void, String, List<String>> loadTask;
    private BeautyListener beautyListener;
    private BaseDialog dialog;

    private View closeView;
    private View beautyTabView;
    private ImageView beautyTabIcon;
    private TextView beautyTabTitle;
    private View filterTabView;
    private ImageView filterTabIcon;
    private TextView filterTabTitle;

    private View beautyPanel;
    private RadioButton beautyGrade0Button;
    private RadioButton beautyGrade1Button;
    private RadioButton beautyGrade2Button;
    private RadioButton beautyGrade3Button;
    private RadioButton beautyGrade4Button;
    private RadioButton beautyGrade5Button;

    private View filterPanel;
    private RecyclerView recyclerView;
    private FilterAdapter filterAdapter;
    /**
     * Filter currently applied, or null when "none" is chosen; onFilterSelected compares it by
     * identity.
     */
    private VideoFilterBean selectedBean;
    /**
     * Adapter position of selectedBean, used to redraw its row when it is unchecked. It is set to
     * -1 on reset and read only while selectedBean is non-null.
     */
    private int selectedIndex;
    private View resetView;
    private View resetBackground;
    private TextView resetTitle;

    public BeautyFilterDialog(Context context) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_face, null);
        dialog = new BaseDialog(context, R.style.translucent_mdailog, view);
        int w = ScreenUtils.getScreenWidth(context);
        dialog.width = w;

        closeView = view.findViewById(R.id.mIvClose);
        beautyTabView = view.findViewById(R.id.mTabBeautyView);
        beautyTabIcon = (ImageView) view.findViewById(R.id.mTabBeautyImage);
        beautyTabTitle = (TextView) view.findViewById(R.id.mTabBeautyTitle);
        filterTabView = view.findViewById(R.id.mTabFilterView);
        filterTabIcon = (ImageView) view.findViewById(R.id.mTabFilterImage);
        filterTabTitle = (TextView) view.findViewById(R.id.mTabFilterTitle);
        beautyPanel = view.findViewById(R.id.mBeautyView);
        filterPanel = view.findViewById(R.id.mFilterView);
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        beautyGrade0Button = (RadioButton) view.findViewById(R.id.mBeautyGrade0);
        beautyGrade1Button = (RadioButton) view.findViewById(R.id.mBeautyGrade1);
        beautyGrade2Button = (RadioButton) view.findViewById(R.id.mBeautyGrade2);
        beautyGrade3Button = (RadioButton) view.findViewById(R.id.mBeautyGrade3);
        beautyGrade4Button = (RadioButton) view.findViewById(R.id.mBeautyGrade4);
        beautyGrade5Button = (RadioButton) view.findViewById(R.id.mBeautyGrade5);
        // Grade 3 is the initial default, and checkedGradeId is kept in step so a first tap on
        // grade 3 reports nothing.
        beautyGrade3Button.setChecked(true);
        checkedGradeId = R.id.mBeautyGrade3;

        resetView = view.findViewById(R.id.mFilterResetView);
        resetBackground = view.findViewById(R.id.mFilterResetBack);
        resetTitle = (TextView) view.findViewById(R.id.mFilterResetTitle);

        // The filter tab is visible by default; showAtTab reselects the tab each time the dialog
        // opens.
        beautyPanel.setVisibility(View.GONE);
        filterPanel.setVisibility(View.VISIBLE);

        // Each view gets its own TabClickListener instance; the listeners hold no state of their
        // own and all act on the dialog's shared fields.
        closeView.setOnClickListener(new TabClickListener());
        beautyTabView.setOnClickListener(new TabClickListener());
        filterTabView.setOnClickListener(new TabClickListener());

        beautyGrade0Button.setOnClickListener(new TabClickListener());
        beautyGrade1Button.setOnClickListener(new TabClickListener());
        beautyGrade2Button.setOnClickListener(new TabClickListener());
        beautyGrade3Button.setOnClickListener(new TabClickListener());
        beautyGrade4Button.setOnClickListener(new TabClickListener());
        beautyGrade5Button.setOnClickListener(new TabClickListener());

        // No filter is applied at first, so the "none" box starts in its checked style with orange
        // text.
        resetBackground.setBackgroundResource(R.drawable.shape_video_face_filter_box_checked);
        resetTitle.setTextColor(ContextCompat.getColor(context, R.color.video_orange));
        resetView.setOnClickListener(new TabClickListener());

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter starts with an empty list; rows appear only after LoadFiltersTask completes.
        filterAdapter = new FilterAdapter(context, filterBeans, new FilterSelectListener());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
    }

    public void setBeautyListener(BeautyListener beautyListener) {
        this.beautyListener = beautyListener;
    }

    public void showAtTab(int index) {
        // A load starts on the first call and again on any later call while filterBeans is still
        // empty, for example after a load that returned nothing.
        if (loadTask == null || filterBeans.isEmpty()) {
            loadTask = new LoadFiltersTask();
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // The tab choice applies only when the dialog is being opened; calling this while it is
        // showing changes nothing beyond a possible reload.
        if (!dialog.isShowing()) {
            // Index 0 opens on the filter tab; any other value, for example 1, opens on the beauty
            // tab. Inactive tab titles use a translucent white.
            if (index == 0) {
                beautyTabIcon.setImageResource(R.mipmap.icon_video_face_beauty_normal);
                beautyTabTitle.setTextColor(Color.parseColor("#66FFFFFF"));
                filterTabIcon.setImageResource(R.mipmap.icon_video_face_fiter_checked);
                filterTabTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                beautyPanel.setVisibility(View.GONE);
                filterPanel.setVisibility(View.VISIBLE);
            } else {
                beautyTabIcon.setImageResource(R.mipmap.icon_video_face_beauty_checked);
                beautyTabTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                filterTabIcon.setImageResource(R.mipmap.icon_video_face_fiter_normal);
                filterTabTitle.setTextColor(Color.parseColor("#66FFFFFF"));
                beautyPanel.setVisibility(View.VISIBLE);
                filterPanel.setVisibility(View.GONE);
            }
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    /**
     * Receives the user's choices: a beauty level when the grade changes, and a filter EffectInfo
     * with its list position, or null and -1 when "none" is chosen.
     */
    public interface BeautyListener {

        void onBeautyLevelChanged(BeautyLevel index);

        void onFilterChanged(EffectInfo info, int index);
    }

    /**
     * Reads the filter paths off the main thread and turns them into beans in onPostExecute, which
     * AsyncTask runs on the main thread, so filterBeans and the adapter are changed only there.
     */
    private class LoadFiltersTask extends AsyncTask<Void, String, List<String>> {

        @Override
        protected List<String> doInBackground(Void... args) {
            // 获取滤镜列表
            return RecordCommon.getColorFilterList();
        }

        @Override
        protected void onPostExecute(List<String> list) {
            super.onPostExecute(list);
            // A null or empty result leaves the current list untouched, so the next showAtTab
            // tries again.
            if (null != list && !list.isEmpty()) {
                // Clearing first makes a repeat load replace the rows rather than duplicate them.
                filterBeans.clear();
                for (String path : list) {
                    VideoFilterBean bean = new VideoFilterBean();
                    bean.setPath(path);
                    filterBeans.add(bean);
                }
                filterAdapter.notifyDataSetChanged();
            }
        }
    }

    public class FilterSelectListener implements FilterAdapter.OnFilterClickListener {

        /**
         * Tapping any row first sets the "none" box to its unchecked style. It then returns early
         * if that row is already selected, so the listener is not told twice about the same
         * filter.
         */
        @Override
        public void onFilterSelected(int index, VideoFilterBean bean) {
            // 设置“无”滤镜为未选
            resetBackground.setBackgroundResource(R.drawable.shape_video_face_filter_box_normal);
            resetTitle.setTextColor(ContextCompat.getColor(context, R.color.white));

            if (selectedBean == bean) {
                return;
            } else if (selectedBean != null) {
                // The previous row is unchecked and redrawn through its stored position before the
                // new one is checked.
                if (selectedBean != bean) {
                    selectedBean.setChecked(false);
                    filterAdapter.notifyItemChanged(selectedIndex);
                }
            }

            // The EffectInfo carries the filter path and uses the list position as its id; tapping
            // the third row sends id 2 and index 2.
            EffectInfo effectInfo = new EffectInfo();
            effectInfo.type = UIEditorPage.FILTER_EFFECT;
            effectInfo.setPath(bean.getPath());
            effectInfo.id = index;
            // The listener is optional; the selection is still recorded when none is set.
            if (beautyListener != null) {
                beautyListener.onFilterChanged(effectInfo, index);
            }
            bean.setChecked(true);
            filterAdapter.notifyItemChanged(index);
            selectedBean = bean;
            selectedIndex = index;
        }
    }

    /**
     * One click handler serves the close icon, both tabs, the six grade buttons and the "none"
     * box, and dispatches by view id. Every path, including the early returns, reports the click
     * to SensorsData once through trackViewOnClick.
     */
    private class TabClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.mIvClose) {
                if (dialog != null) {
                    // The selections stay in this object, so a later showAtTab reopens the dialog
                    // with the same grade and filter.
                    dialog.cancel();
                }

            } else if (viewId == R.id.mTabBeautyView) {
                // Switches to the beauty tab: checked icon and white title for beauty, normal icon
                // and translucent title for filter.
                beautyTabIcon.setImageResource(R.mipmap.icon_video_face_beauty_checked);
                beautyTabTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                filterTabIcon.setImageResource(R.mipmap.icon_video_face_fiter_normal);
                filterTabTitle.setTextColor(Color.parseColor("#66FFFFFF"));
                beautyPanel.setVisibility(View.VISIBLE);
                filterPanel.setVisibility(View.GONE);
                beautyPanel.setVisibility(View.VISIBLE);
                filterPanel.setVisibility(View.GONE);

            } else if (viewId == R.id.mTabFilterView) {
                // Switches to the filter tab; the last pair of visibility calls leaves the filter
                // panel shown and the beauty panel hidden.
                beautyTabIcon.setImageResource(R.mipmap.icon_video_face_beauty_normal);
                beautyTabTitle.setTextColor(Color.parseColor("#66FFFFFF"));
                filterTabIcon.setImageResource(R.mipmap.icon_video_face_fiter_checked);
                filterTabTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                beautyPanel.setVisibility(View.VISIBLE);
                filterPanel.setVisibility(View.GONE);
                beautyPanel.setVisibility(View.GONE);
                filterPanel.setVisibility(View.VISIBLE);

            } else if (viewId == R.id.mBeautyGrade0) {
                // Re-tapping the current grade returns after tracking, without calling the
                // listener. Grades 0 to 5 map in order to BEAUTY_LEVEL_ZERO through
                // BEAUTY_LEVEL_FIVE.
                if (checkedGradeId == viewId) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Recorded even when no listener is set, so a listener attached later hears only
                // later changes.
                checkedGradeId = viewId;
                if (beautyListener != null) {
                    beautyListener.onBeautyLevelChanged(BeautyLevel.BEAUTY_LEVEL_ZERO);
                }
            } else if (viewId == R.id.mBeautyGrade1) {
                if (checkedGradeId == viewId) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                checkedGradeId = viewId;
                if (beautyListener != null) {
                    beautyListener.onBeautyLevelChanged(BeautyLevel.BEAUTY_LEVEL_ONE);
                }
            } else if (viewId == R.id.mBeautyGrade2) {
                if (checkedGradeId == viewId) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                checkedGradeId = viewId;
                if (beautyListener != null) {
                    beautyListener.onBeautyLevelChanged(BeautyLevel.BEAUTY_LEVEL_TWO);
                }
            } else if (viewId == R.id.mBeautyGrade3) {
                if (checkedGradeId == viewId) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                checkedGradeId = viewId;
                if (beautyListener != null) {
                    beautyListener.onBeautyLevelChanged(BeautyLevel.BEAUTY_LEVEL_THREE);
                }
            } else if (viewId == R.id.mBeautyGrade4) {
                if (checkedGradeId == viewId) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                checkedGradeId = viewId;
                if (beautyListener != null) {
                    beautyListener.onBeautyLevelChanged(BeautyLevel.BEAUTY_LEVEL_FOUR);
                }
            } else if (viewId == R.id.mBeautyGrade5) {
                if (checkedGradeId == viewId) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                checkedGradeId = viewId;
                if (beautyListener != null) {
                    beautyListener.onBeautyLevelChanged(BeautyLevel.BEAUTY_LEVEL_FIVE);
                }
            } else if (viewId == R.id.mFilterResetView) {
                // "None" is chosen: the reset box is checked, any applied row is unchecked, and
                // the listener gets null with index -1.
                resetBackground.setBackgroundResource(R.drawable.shape_video_face_filter_box_checked);
                resetTitle.setTextColor(ContextCompat.getColor(context, R.color.video_orange));
                if (selectedBean != null) {
                    selectedBean.setChecked(false);
                    filterAdapter.notifyItemChanged(selectedIndex);
                }
                if (beautyListener != null) {
                    beautyListener.onFilterChanged(null, -1);
                }
                // -1 marks no selection; it is used only while selectedBean is non-null, so
                // notifyItemChanged never receives it.
                selectedBean = null;
                selectedIndex = -1;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
