/*
 * Shows a bottom, screen-wide sheet with a horizontal list of animation filters and reports the
 * chosen one as an EffectFilter. Filter paths are loaded off the main thread by an AsyncTask
 * started from show. The result becomes one empty "original" entry followed by one entry per path,
 * and the adapter is then notified. The item click listener keeps a single checked entry, tracked
 * by selectedFilter and selectedIndex, and tells the OnFilterSelectedListener about each change.
 */
package com.syvatia.shop2.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.aliyun.svideo.recorder.util.RecordCommon;
import com.aliyun.svideo.sdk.external.struct.effect.EffectFilter;
import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.video.adapter.AnimFilterAdapter;
import com.syvatia.shop2.video.bean.VideoFilterBean;

import java.util.ArrayList;
import java.util.List;

public class VideoFilterDialog {

    private BaseDialog dialog;

    private AnimFilterAdapter        adapter;
    private RecyclerView             recyclerView;
    private List<VideoFilterBean> filters = new ArrayList<>();

    /**
     * The checked entry and its adapter position; the entry is null after the original entry is
     * chosen, and selectedIndex is only read while selectedFilter is non-null.
     */
    private VideoFilterBean selectedFilter;
    private int selectedIndex;

    private OnFilterSelectedListener listener;

    public VideoFilterDialog(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_anim_filter, null);

        dialog = new BaseDialog(context, R.style.translucent_mdailog, view);
        dialog.width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setWindowAnimations(R.style.common_animation_style);
        recyclerView = view.findViewById(R.id.mRecyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The adapter is given the filters list, which starts empty and is filled when
        // LoadFiltersTask finishes.
        adapter = new AnimFilterAdapter(context, filters, new FilterItemClickListener());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Loads on the first show, and again on any later show while the list is still empty and
        // the previous load has finished, such as after a null or empty result. The dialog shows at
        // once and rows appear when loading completes.
        if (loadTask == null
                || (filters.isEmpty() && loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
            loadTask = new LoadFiltersTask();
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    public class FilterItemClickListener implements AnimFilterAdapter.OnAnimFilterClickListener {

        @Override
        public void onFilterSelected(int position, VideoFilterBean filter) {
            // Tapping the entry that is already checked does nothing and does not call the
            // listener again.
            if (selectedFilter == filter) {
                return;
            }
            // Position 0 is the original entry that onPostExecute adds first; choosing it clears
            // the check and reports a null filter with position -1.
            if (position == 0) {
                // 取消选中状态
                if (selectedFilter != null) {
                    selectedFilter.setChecked(false);
                    adapter.notifyItemChanged(selectedIndex);
                }

                if (listener != null) {
                    listener.onFilterSelected(null, -1);
                }
                selectedFilter = null;
                selectedIndex = -1;

            } else {
                if (selectedFilter != null && selectedFilter != filter) {
                    selectedFilter.setChecked(false);
                    adapter.notifyItemChanged(selectedIndex);
                }

                // The listener gets a new EffectFilter built from the entry's path before the
                // entry is marked checked. For example, tapping position 2 unchecks the old entry,
                // reports (filter, 2), then checks position 2.
                EffectFilter effectFilter = new EffectFilter(filter.getPath());
                if (listener != null) {
                    listener.onFilterSelected(effectFilter, position);
                }

                filter.setChecked(true);
                adapter.notifyItemChanged(position);
                selectedFilter = filter;
                selectedIndex = position;
            }

        }
    }

    private class LoadFiltersTask extends AsyncTask<Void, String, List<String>> {

        @Override
        protected List<String> doInBackground(Void... params) {
            // Runs on a worker thread; the result may be null or empty.
            return RecordCommon.getAnimationFilterList();
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);
            // Runs on the main thread; a null or empty result adds nothing, so filters stays empty
            // and the next show starts a new load.
            if (strings != null && !strings.isEmpty()) {
                VideoFilterBean rawFilter = new VideoFilterBean(); // 原始
                filters.add(rawFilter);
                for (String path : strings) {
                    VideoFilterBean filter = new VideoFilterBean();
                    filter.setPath(path);
                    filters.add(filter);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Null until the first show; show reads it together with the filters list to decide whether to
     * load again.
     */
    private AsyncTask<Void, String, List<String>> loadTask;

    public interface OnFilterSelectedListener{
        void onFilterSelected(EffectFilter filter, int position);
    }
}
