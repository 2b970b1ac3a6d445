// Stand-in for Boxing's base picker fragment (com.bilibili.boxing): asks for read access to media, then starts loading through its PickerPresenter.
package com.bilibili.boxing;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.presenter.PickerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks read access when the view is created: the three media permissions on API 33 and up,
 * external storage below that. If all are held it calls startLoading; otherwise it requests them,
 * and one granted permission is enough to start loading. A denial does nothing more. setPresenter
 * must come before any load call.
 */
public abstract class AbsBoxingViewFragment extends Fragment {
    private static final int REQUEST_READ_MEDIA = 9086;

    private PickerPresenter presenter;
    private List<BaseMedia> selectedMedias;

    public void setPresenter(PickerPresenter presenter) {
        this.presenter = presenter;
    }

    public void setPickerConfig(BoxingConfig config) {
        BoxingManager.getInstance().setBoxingConfig(config);
    }

    /** The items chosen before; they are shown checked. */
    public void setSelectedBundle(ArrayList<BaseMedia> selectedMedias) {
        this.selectedMedias = selectedMedias;
    }

    /** Called once the media may be read. */
    public abstract void startLoading();

    public void loadMedias() {
        presenter.loadMedias();
    }

    public void loadAudios() {
        presenter.loadAudios();
    }

    public void checkSelectedMedia(List<BaseMedia> all, List<BaseMedia> selected) {
        presenter.checkSelectedMedia(all, selected);
    }

    /** Receives the loaded images or videos. */
    public void showMedia(List<BaseMedia> medias, int count) {
        checkSelectedMedia(medias, selectedMedias);
    }

    /** Receives the loaded audio. */
    public void showAudio(List<BaseMedia> medias, int count) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] perms = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean granted = true;
        for (String perm : perms) {
            granted &= ContextCompat.checkSelfPermission(view.getContext(), perm) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            startLoading();
        } else {
            requestPermissions(perms, REQUEST_READ_MEDIA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_MEDIA) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    startLoading();
                    return;
                }
            }
        }
    }
}
