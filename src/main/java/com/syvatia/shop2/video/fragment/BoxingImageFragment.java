/*
 * Shows image media in a four-column grid with multi-select up to the configured max count,
 * numbering picks in the order they were made. Each check or uncheck updates the adapter's
 * selected list and posts a FunEvent, addSelected or deleteSelected, on the default EventBus.
 * deleteSelected events, including the ones this fragment posts, come back through onEvent to
 * uncheck and renumber. Preview opens FunImageCropActivity for the image. setMediaList and
 * setLoadOnStart take effect only when called before onCreateView and startLoading respectively.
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

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.adapter.BoxingImageAdapter;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunImageCropActivity;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 图片选择Fragment
 * ClassName: BoxingImageFragment
 */
public class BoxingImageFragment extends AbsBoxingViewFragment {

    private View rootView;
    private Context context;
    private RecyclerView recyclerView;
    private BoxingImageAdapter adapter;
    /**
     * Passed to the adapter only when initViews builds it, so a later setMediaList does not reach
     * the adapter.
     */
    private List<BaseMedia> mediaList;
    /**
     * When false, startLoading loads nothing.
     */
    private boolean loadOnStart = false;

    private void initViews() {
        context = getContext();
        // onCreateView can run again for the same instance when its view is recreated. The check
        // keeps the fragment from registering twice, and it stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = rootView.findViewById(R.id.mRecyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        int spacing = ScreenUtils.dp2px(context, 5.0F);
        recyclerView.addItemDecoration(new GridSpacingDecoration(spacing, 4));
        adapter = new BoxingImageAdapter(context, mediaList);
        adapter.setOnCheckedListener(new BoxingImageAdapter.OnMediaCheckedListener() {
            @Override
            public void onChecked(View view, ImageMedia imageMedia) {
                // Selecting stops at the configured max count. Past it the selection is unchanged,
                // and the limit text is passed to showToast.
                int currentSize = adapter.getSelectedMedias().size();
                int maxCount = BoxingManager.getInstance().getBoxingConfig().getMaxCount();
                // Checking appends to the end of the selected list, so a new pick gets the next
                // number. Unchecking removes the item and shifts later numbers down; with A, B, C
                // numbered 1, 2, 3, unchecking B leaves A at 1 and C at 2.
                if (!imageMedia.isChecked()) {
                    if (currentSize < maxCount) {
                        imageMedia.setChecked(true);
                        adapter.getSelectedMedias().add(imageMedia);
                        EventBus.getDefault().post(new FunEvent("addSelected", imageMedia));
                    } else {
                        ImageLoaderHelper.showToast("最多选" + maxCount + "张图片");
                    }
                } else {
                    imageMedia.setChecked(false);
                    adapter.getSelectedMedias().remove(imageMedia);
                    EventBus.getDefault().post(new FunEvent("deleteSelected", imageMedia));
                }
                // Renumbering runs after every tap, even one refused by the limit, and redraws the
                // whole grid.
                updateSelectionNumbers();
            }

            @Override
            public void onPreview(View view, ImageMedia imageMedia) {
                if (null == imageMedia) {
                    return;
                }
                String path = imageMedia.getPath();
                // Opens the crop screen with the tapped image's path and fixed encoder extras,
                // passed through as written.
                Intent intent = new Intent(context, FunImageCropActivity.class);
                intent.putExtra("mPath", path);
                intent.putExtra("mResolutionMode", 3);
                intent.putExtra("mCropMode", VideoDisplayMode.SCALE);
                intent.putExtra("mQuality", VideoQuality.HD);
                intent.putExtra("mVideoCodecs", VideoCodecs.H264_HARDWARE);
                intent.putExtra("mGop", 250);
                intent.putExtra("mFrameRate", 30);
                intent.putExtra("mRatioMode", 3);//录制的比例
                context.startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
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

    public boolean getLoadOnStart() {
        return loadOnStart;
    }

    public void setMediaList(List<BaseMedia> mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * Splits the spacing so the right offset of column c-1 plus the left offset of column c is
     * always exactly spacing, and both outer edges get the full spacing. With spacing 12 and 4
     * columns, the offsets per column are 12/3, 9/6, 6/9 and 3/12, and neighbouring columns sum to
     * 12. Only the first row gets a top offset; every row gets a bottom one.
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
        rootView = inflater.inflate(R.layout.fragment_video_boxing_image_picker, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles only deleteSelected, whether it was posted here, by the video picker or elsewhere.
     * An image item is unchecked, removed and renumbered at once. Any other type, or a null media,
     * only triggers a renumber 500 ms later on the view, and that is skipped if there is no view
     * yet.
     */
    public void onEvent(FunEvent event) {
        if (event == null) {
            return;
        }
        if ("deleteSelected".equals(event.key)) {
            if (null != event.media && event.media.getType() == BaseMedia.TYPE.IMAGE) {
                ImageMedia imageMedia = (ImageMedia) event.media;
                if (null != imageMedia) {
                    imageMedia.setChecked(false);
                    adapter.getSelectedMedias().remove(imageMedia);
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
        super.showMedia(medias, cursor);
        // super.showMedia sees every result, including empty ones. An empty result then hides the
        // grid without touching the adapter.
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

    /**
     * Numbers are 1-based positions in the selected list and are written only on image items, so
     * other types still use up a slot. With a video at index 0 and an image at index 1, the image
     * is numbered 2.
     */
    private void updateSelectionNumbers() {
        List<BaseMedia> selectedMedias = adapter.getSelectedMedias();
        for (int i = 0; i < selectedMedias.size(); i++) {
            BaseMedia baseMedia = selectedMedias.get(i);
            if (baseMedia.getType() == BaseMedia.TYPE.IMAGE) {
                baseMedia.setNum(i + 1);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
