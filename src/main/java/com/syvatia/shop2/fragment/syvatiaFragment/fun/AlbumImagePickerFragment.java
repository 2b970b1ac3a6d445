/*
 * Hosts an album image picker as a child fragment inside R.id.frame_layout and feeds it a media
 * list. The caller must call setMedias before the view is created, because only the child built in
 * addImageFragment reads that list. loadImages must come after onCreateView, which assigns
 * imageFragment either to a new child or to one the child FragmentManager already holds.
 * loadImages sets up multi-image picking with a limit of 100 and starts loading just once. The
 * four analytics overrides call super first and then report the lifecycle event to
 * SensorsDataAutoTrackHelper.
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
import com.syvatia.shop2.video.fragment.BoxingImageFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AlbumImagePickerFragment extends Fragment {
    private View rootView;
    /**
     * Only addImageFragment reads this list, so a value set after the child exists does not reach
     * it.
     */
    private List<BaseMedia> medias;
    /**
     * Set only in onCreateView, either directly or through addImageFragment, and read without a
     * null check by loadImages.
     */
    private BoxingImageFragment imageFragment;

    private void addImageFragment() {
        Context context = getContext();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The add goes onto the child back stack, so popping that stack removes the picker again.
        transaction.addToBackStack(null);
        imageFragment = new BoxingImageFragment();
        imageFragment.setSelectedBundle(null);
        imageFragment.setMediaList(medias);
        transaction.add(R.id.frame_layout, imageFragment).show(imageFragment);
        // Commits even when the fragment state has already been saved; in that case the add may be
        // lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    public void loadImages() {
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG);
        config.withMaxCount(100);
        Boxing.of(config);
        // The load-on-start flag acts as a once-only guard. After the first call sets it, later
        // calls only rebuild the config and pass it to Boxing.of, and do not restart loading.
        if (!imageFragment.getLoadOnStart()) {
            imageFragment.setPresenter(new PickerPresenter(imageFragment));
            imageFragment.setLoadOnStart(true);
            imageFragment.setPickerConfig(config);
            imageFragment.startLoading();
        }
    }


    public void setMedias(List<BaseMedia> medias) {
        this.medias = medias;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_fun_image_picker, container, false);
        // When the child manager already holds a picker in the frame, it is reused so that no
        // second child is added on top of it.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.frame_layout);
        if (existing instanceof BoxingImageFragment) {
            imageFragment = (BoxingImageFragment) existing;
        } else {
            addImageFragment();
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
