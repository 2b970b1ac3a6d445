/*
 * Shows video media in a four-column grid with multi-select up to the configured max count,
 * numbering picks in selection order. Play opens VideoPlayerActivity with the file path. Checks
 * and unchecks update the adapter's selected list and post addSelected or deleteSelected FunEvents
 * on the default EventBus. deleteSelected, including this fragment's own, comes back through
 * onEvent to uncheck and renumber. setMediaList and setLoadOnStart take effect only when called
 * before onCreateView and startLoading respectively.
 */
package com.syvatia.shop2.video.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;
import com.bilibili.boxing_impl.adapter.BoxingVideoAdapter;
import com.syvatia.shop2.R;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.video.activity.VideoPlayerActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 视频选择Fragment
 * ClassName: BoxingVideoFragment
 */
public class BoxingVideoFragment extends AbsBoxingViewFragment {

    private View rootView;
    private Context context;
    private RecyclerView recyclerView;
    private BoxingVideoAdapter adapter;
    /**
     * Read once, when initViews builds the adapter; later changes do not reach the adapter.
     */
    private List<BaseMedia> mediaList;
    private boolean loadOnStart = false;

    private void initViews() {
        context = getContext();
        // Prevents a second registration when the view is recreated; the fragment is unregistered
        // only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = rootView.findViewById(R.id.mRecyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        int spacing = ScreenUtils.dp2px(context, 5.0F);
        recyclerView.addItemDecoration(new GridSpacingDecoration(spacing, 4));
        adapter = new BoxingVideoAdapter(context, mediaList);
        adapter.setOnCheckedListener(new BoxingVideoAdapter.OnMediaCheckedListener() {
            @Override
            public void onChecked(View view, VideoMedia videoMedia) {
                int currentSize = adapter.getSelectedMedias().size();
                // Selection stops at the configured max count. Beyond it nothing changes except
                // that the limit text goes to showToast.
                int maxCount = BoxingManager.getInstance().getBoxingConfig().getMaxCount();
                // Picks are appended to the selected list: with A, B, C numbered 1, 2, 3,
                // unchecking B leaves A at 1 and C at 2.
                if (!videoMedia.isChecked()) {
                    if (currentSize < maxCount) {
                        videoMedia.setChecked(true);
                        adapter.getSelectedMedias().add(videoMedia);
                        EventBus.getDefault().post(new FunEvent("addSelected", videoMedia));
                    } else {
                        ImageLoaderHelper.showToast("最多选" + maxCount + "个视频");
                    }
                } else {
                    videoMedia.setChecked(false);
                    adapter.getSelectedMedias().remove(videoMedia);
                    EventBus.getDefault().post(new FunEvent("deleteSelected", videoMedia));
                }
                // Runs after every tap, including one refused by the limit, and redraws the whole
                // grid.
                updateSelectionNumbers();
            }

            @Override
            public void onPlay(View view, VideoMedia videoMedia) {
                if (null == videoMedia) {
                    return;
                }
                // Playback opens a separate screen, with the raw path passed as the videoUrl
                // extra.
                String path = videoMedia.getPath();
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("videoUrl", path);
                context.startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Numbers are 1-based indexes in the selected list, written only on video items, so a
     * non-video entry still uses up an index.
     */
    private void updateSelectionNumbers() {
        List<BaseMedia> selectedMedias = adapter.getSelectedMedias();
        for (int i = 0; i < selectedMedias.size(); i++) {
            BaseMedia baseMedia = selectedMedias.get(i);
            if (baseMedia.getType() == BaseMedia.TYPE.VIDEO) {
                baseMedia.setNum(i + 1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void showData() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmptyData() {
        recyclerView.setVisibility(View.GONE);
    }

    public void setLoadOnStart(boolean loadOnStart) {
        this.loadOnStart = loadOnStart;
    }

    public void setMediaList(List<BaseMedia> mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * Same split as the image grid: the right offset of column c-1 plus the left offset of column
     * c is always exactly spacing. With spacing 12 and 4 columns the inner gaps are 3+9, 6+6 and
     * 9+3, and the outer edges get 12.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;
        private final int columns;

        public GridSpacingDecoration(int spacing, int columns) {
            this.spacing = spacing;
            this.columns = columns;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % columns;
            outRect.left = spacing - column * spacing / columns;
            outRect.right = (column + 1) * spacing / columns;
            if (position < columns) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_boxing_video_picker, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A video item named by deleteSelected is unchecked, removed and renumbered at once. Any other
     * type, or a null media, gets only a renumber 500 ms later if the view exists. Other keys,
     * such as addSelected, are ignored.
     */
    public void onEvent(FunEvent event) {
        if (event == null) {
            return;
        }
        if ("deleteSelected".equals(event.key)) {
            if (null != event.media && event.media.getType() == BaseMedia.TYPE.VIDEO) {
                VideoMedia videoMedia = (VideoMedia) event.media;
                if (null != videoMedia) {
                    videoMedia.setChecked(false);
                    adapter.getSelectedMedias().remove(videoMedia);
                    updateSelectionNumbers();
                    return;
                }
            }
            if (null != rootView) {
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateSelectionNumbers();
                    }
                }, 500);
            }
        }
    }

    @Override
    public void showMedia(List<BaseMedia> medias, int cursor) {
        // The base class sees every result first; an empty one then hides the grid and leaves the
        // adapter unchanged.
        super.showMedia(medias, cursor);
        if (null == medias || medias.isEmpty()) {
            showEmptyData();
            return;
        }
        showData();
        adapter.addAllData(medias);
        List<BaseMedia> selcts = adapter.getSelectedMedias();
        checkSelectedMedia(medias, selcts);
    }

    @Override
    public void startLoading() {
        if (loadOnStart) {
            loadMedias();
        }
    }

}
