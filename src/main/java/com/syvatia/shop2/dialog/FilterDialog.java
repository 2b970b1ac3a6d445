/*
 * Bottom dialog that offers only the filter list, built like the filter tab of BeautyFilterDialog.
 * It loads paths through EditorCommon with the context and reports an editor EffectInfo to
 * FilterListener. show() starts LoadFiltersTask, whose onPostExecute runs on the main thread,
 * appends beans to filterBeans and refreshes the adapter. FilterSelectListener and ClickListener
 * share selectedBean and selectedIndex to move the check mark between the rows and the "none" box.
 */
package com.syvatia.shop2.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.svideo.editor.effects.control.EffectInfo;
import com.aliyun.svideo.editor.effects.control.UIEditorPage;
import com.aliyun.svideo.editor.util.EditorCommon;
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
 * 描述：滤镜窗口
 */
public class FilterDialog {

    private Context context;
    /**
     * Handed to filterAdapter. LoadFiltersTask appends to this same list without clearing it, so
     * it must be empty before a new load; show() starts a load only in that case.
     */
    private List<VideoFilterBean> filterBeans = new ArrayList<>();
    private AsyncTask<Void, String, List<String>> loadTask;
    private FilterListener listener;
    private BaseDialog dialog;

    private RecyclerView recyclerView;
    private ImageView closeView;
    private FilterAdapter filterAdapter;
    private VideoFilterBean selectedBean;
    /**
     * Adapter position of selectedBean; it is -1 after a reset and read only while selectedBean is
     * non-null.
     */
    private int selectedIndex;
    private View resetView;
    private View resetBackground;
    private TextView resetTitle;

    public FilterDialog(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_filter, null);
        dialog = new BaseDialog(context, R.style.translucent_mdailog, view);
        int w = ScreenUtils.getScreenWidth(context);
        dialog.width = w;

        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        closeView = (ImageView) view.findViewById(R.id.mIvClose);
        resetView = view.findViewById(R.id.mFilterResetView);
        resetBackground = view.findViewById(R.id.mFilterResetBack);
        resetTitle = (TextView) view.findViewById(R.id.mFilterResetTitle);

        // "None" starts in its checked style because no filter is applied yet.
        resetBackground.setBackgroundResource(R.drawable.shape_video_face_filter_box_checked);
        resetTitle.setTextColor(ContextCompat.getColor(context, R.color.video_orange));

        closeView.setOnClickListener(new ClickListener());
        resetView.setOnClickListener(new ClickListener());

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter begins with an empty list; rows appear after the first load finishes.
        filterAdapter = new FilterAdapter(context, filterBeans, new FilterSelectListener());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Filters are loaded when no task has run yet or when the last one finished with the list still empty. Calling this
     * while the dialog is showing does nothing more.
     */
    public void show() {
        if (loadTask == null || (filterBeans.isEmpty() && loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
            loadTask = new LoadFiltersTask();
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        if (!dialog.isShowing()) {
            // The dialog is anchored to the bottom of the screen.
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    public interface FilterListener {
        void onFilterChanged(EffectInfo info, int index);
    }

    /**
     * Fetches the paths off the main thread; onPostExecute runs on the main thread, so filterBeans
     * and the adapter are changed only there.
     */
    private class LoadFiltersTask extends AsyncTask<Void, String, List<String>> {

        @Override
        protected List<String> doInBackground(Void... args) {
            // 获取滤镜列表
            return EditorCommon.getColorFilterList(context);
        }

        @Override
        protected void onPostExecute(List<String> uriList) {
            super.onPostExecute(uriList);
            // The result is iterated directly, so EditorCommon must return a non-null list. An
            // empty one leaves filterBeans empty, and the next show() retries.
            for (String path : uriList) {
                VideoFilterBean bean = new VideoFilterBean();
                bean.setPath(path);
                filterBeans.add(bean);
            }
            filterAdapter.notifyDataSetChanged();
        }
    }

    private class FilterSelectListener implements FilterAdapter.OnFilterClickListener {

        /**
         * Turns off the "none" highlight and ignores a repeat tap on the selected row. Otherwise
         * it unchecks the previous row, reports the new filter and checks the tapped one.
         */
        @Override
        public void onFilterSelected(int index, VideoFilterBean bean) {
            // 设置“无”滤镜为未选
            resetBackground.setBackgroundResource(R.drawable.shape_video_face_filter_box_normal);
            resetTitle.setTextColor(ContextCompat.getColor(context, R.color.white));

            if (selectedBean == bean) {
                return;
            } else if (selectedBean != null) {
                if (selectedBean != bean) {
                    selectedBean.setChecked(false);
                    filterAdapter.notifyItemChanged(selectedIndex);
                }
            }

            // The path and list position go into the EffectInfo, and id equals index, for example
            // 0 for the first row.
            EffectInfo effectInfo = new EffectInfo();
            effectInfo.type = UIEditorPage.FILTER_EFFECT;
            effectInfo.setPath(bean.getPath());
            effectInfo.id = index;
            if (listener != null) {
                listener.onFilterChanged(effectInfo, index);
            }
            bean.setChecked(true);
            filterAdapter.notifyItemChanged(index);
            selectedBean = bean;
            selectedIndex = index;
        }
    }

    /**
     * Handles the "none" box and the close icon by view id; each click is tracked once at the end.
     */
    private class ClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.mFilterResetView) {
                resetBackground.setBackgroundResource(R.drawable.shape_video_face_filter_box_checked);
                resetTitle.setTextColor(ContextCompat.getColor(context, R.color.video_orange));
                if (selectedBean != null) {
                    selectedBean.setChecked(false);
                    filterAdapter.notifyItemChanged(selectedIndex);
                }
                if (listener != null) {
                    // null and -1 signal that no filter is selected.
                    listener.onFilterChanged(null, -1);
                }
                selectedBean = null;
                selectedIndex = -1;
            } else if (viewId == R.id.mIvClose) {
                if (dialog != null) {
                    // Cancelling keeps the selection state, so the next show() reopens with the
                    // same row checked.
                    dialog.cancel();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
