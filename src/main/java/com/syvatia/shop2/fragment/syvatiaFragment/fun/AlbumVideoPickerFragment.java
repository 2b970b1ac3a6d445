/*
 * Hosts a video picker as a child fragment inside R.id.frame_layout. On a fresh view,
 * addVideoFragment builds the child with a VIDEO-mode config capped at 9 items, a PickerPresenter,
 * load-on-start turned on and the list stored by setMedias. setMedias therefore has to be called
 * before onCreateView for the list to reach the child. If the frame already holds a picker, that
 * child is kept and only given a new presenter. The analytics overrides call super and then
 * forward the lifecycle event to SensorsDataAutoTrackHelper.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.presenter.PickerPresenter;
import com.syvatia.shop2.R;
import com.syvatia.shop2.video.fragment.BoxingVideoFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AlbumVideoPickerFragment extends Fragment {
    private View rootView;
    private BoxingVideoFragment videoFragment;
    /**
     * Copied into the child only when addVideoFragment creates it.
     */
    private List<BaseMedia> medias;

    private void addVideoFragment() {
        Context context = getContext();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.addToBackStack(null);
        videoFragment = new BoxingVideoFragment();
        videoFragment.setSelectedBundle(null);
        // Video mode with at most 9 selections. setupVideoConfig repeats the same two settings.
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.VIDEO);
        config.withMaxCount(9);
        Boxing.of(config);
        videoFragment.setPresenter(new PickerPresenter(videoFragment));
        // Load-on-start is set before the fragment is added, so the child can begin loading as
        // soon as it starts, without a separate call like the image picker's loadImages.
        videoFragment.setLoadOnStart(true);
        videoFragment.setPickerConfig(config);
        videoFragment.setMediaList(medias);
        transaction.add(R.id.frame_layout, videoFragment).show(videoFragment);
        // Allows the commit after state saving, at the cost that the add can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only builds the VIDEO config with a limit of 9 and passes it to Boxing.of. It does not touch
     * videoFragment or its presenter.
     */
    public void setupVideoConfig() {
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.VIDEO);
        config.withMaxCount(9);
        Boxing.of(config);
    }

    public void setMedias(List<BaseMedia> medias) {
        this.medias = medias;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_fun_video_picker, container, false);
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.frame_layout);
        if (existing instanceof BoxingVideoFragment) {
            videoFragment = (BoxingVideoFragment) existing;
            // The reused child only gets a new PickerPresenter bound to it here. Its config, load
            // flag and media list are not set again.
            videoFragment.setPresenter(new PickerPresenter(videoFragment));
        } else {
            addVideoFragment();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
