/*
 * Lists the device's audio files vertically, keeping only .mp3 and .aac entries, and lets one
 * track be picked at a time. Picking a row unchecks the previous pick, plays the new file on a
 * looping MediaPlayer and reports it to the MusicSelectListener2 as a MusicFileBean. The cancel
 * text clears the pick and reports null. The row listener, the click listener and the lifecycle
 * callbacks share the pick in selectedMedia and selectedPosition and the player state in
 * playState. onCreateView must run before the other methods, because it builds the views, adapter
 * and player they use.
 */
package com.syvatia.shop2.video.fragment;

import android.content.ContentUris;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.svideo.base.Constants;
import com.aliyun.svideo.base.http.MusicFileBean;
import com.aliyun.svideo.common.utils.MD5Utils;
import com.aliyun.svideo.common.utils.UriUtils;
import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.AudioMedia;
import com.bilibili.boxing_impl.adapter.BoxingAudioAdapter;
import com.syvatia.shop2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频选择Fragment
 * ClassName: BoxingAudioFragment
 */
public class BoxingAudioFragment extends AbsBoxingViewFragment {

    private View rootView;
    private Context context;
    private RecyclerView recyclerView;
    private BoxingAudioAdapter adapter;
    private View emptyView;
    private ImageView closeButton;
    private MediaPlayer mediaPlayer;
    private View bottomView;
    private TextView songNameText;
    private TextView cancelText;
    /**
     * Adapter position of selectedMedia, or -1 when nothing is picked; it is used to redraw the
     * old row when the pick changes or is cancelled.
     */
    private int selectedPosition = -1;
    private AudioMedia selectedMedia;
    /**
     * playState is compared against these codes: onPause pauses only from playingState and
     * resumePlayback restarts only from pausedState, so neither of those two methods starts an
     * idle or stopped player.
     */
    private int idleState = 0;
    private int playingState = 1;
    private int pausedState = 2;
    private int stoppedState = 3;
    private int playState = idleState;
    private MusicSelectListener2 musicListener;

    private void initViews() {
        context = getContext();
        emptyView = rootView.findViewById(R.id.mEmptyView);
        closeButton = rootView.findViewById(R.id.mIvClose);
        bottomView = rootView.findViewById(R.id.mBottomView);
        songNameText = rootView.findViewById(R.id.mTvSongName);
        cancelText = rootView.findViewById(R.id.mTvCancel);
        recyclerView = rootView.findViewById(R.id.mRecyclerView);
        bottomView.setVisibility(View.GONE);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BoxingAudioAdapter(context);
        adapter.setOnCheckedListener(new BoxingAudioAdapter.OnMediaCheckedListener() {
            @Override
            public void onChecked(View view, int position, AudioMedia audioMedia) {
                try {
                    // Tapping the row that is already picked returns at once, so its playback is
                    // not restarted.
                    if (null != selectedMedia && selectedMedia == audioMedia) {
                        //选中的是当前正在使用的音乐
                        return;
                    }
                    if (null != selectedMedia && selectedMedia != audioMedia) {
                        //当前有选中的音乐
                        selectedMedia.setChecked(false);
                        adapter.notifyItemChanged(selectedPosition);
                    }
                    if (null != mediaPlayer) {
                        // reset is valid in any player state, so a new source can be set while an
                        // earlier track is still playing or preparing. Preparation is
                        // asynchronous, and onPrepared starts playback once it completes.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioMedia.getPath());
                        mediaPlayer.setLooping(true);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                playState = playingState;
                                mediaPlayer.start();
                            }
                        });
                    }
                    bottomView.setVisibility(View.VISIBLE);
                    songNameText.setText("使用中:" + audioMedia.getTitle());
                    audioMedia.setChecked(true);
                    adapter.notifyItemChanged(position);
                    selectedMedia = audioMedia;
                    selectedPosition = position;
                    if (null != musicListener) {
                        MusicFileBean musicFileBean = new MusicFileBean();
                        // getId and mDuration are strings. If either is not a whole number,
                        // parseInt throws and the catch below swallows it, leaving the row checked
                        // and its track loading but the listener uncalled.
                        musicFileBean.id = Integer.parseInt(audioMedia.getId());
                        musicFileBean.title = audioMedia.getTitle();
                        musicFileBean.duration = Integer.parseInt(audioMedia.mDuration);
                        musicFileBean.size = audioMedia.getSize();
                        musicFileBean.artist = audioMedia.getArtist();
                        musicFileBean.path = audioMedia.getPath();
                        // Appends the numeric id to the external audio collection; for example, id
                        // 42 gives that collection's URI ending in /42.
                        musicFileBean.uri = ContentUris.withAppendedId(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, musicFileBean.id).toString();
                        // On API 29 and later, the track is copied into the getCacheDir directory
                        // as the MD5 of the URI plus .mp3, so later picks of the same track reuse
                        // the file. path is replaced only when that file exists or the copy
                        // reports success; otherwise the original path stays.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(musicFileBean.uri)) {
                            String dirPath = Constants.SDCardConstants.getCacheDir(getContext());
                            String destFile = dirPath + File.separator + MD5Utils.getMD5(musicFileBean.uri) + ".mp3";
                            boolean isExist = new File(destFile).exists() || UriUtils.copyFileToDir(getContext(), musicFileBean.uri, destFile);
                            if (isExist) {
                                musicFileBean.path = destFile;
                            }
                        }
                        // Start time is always 0, and the end time comes from getTime rather than
                        // from the duration parsed into the bean.
                        musicListener.onMusicSelected(musicFileBean, 0, audioMedia.getTime());//确定选中
                    }
                } catch (Exception e) {
                    // A failure in setDataSource or parseInt lands here after the earlier steps
                    // have already taken effect.
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        emptyView.setOnClickListener(new ClickListener());
        closeButton.setOnClickListener(new ClickListener());
        cancelText.setOnClickListener(new ClickListener());
    }

    /**
     * One handler class serves the empty area, the close icon and the cancel text; each gets its
     * own instance, and the view id tells them apart.
     */
    private class ClickListener implements View.OnClickListener {//事件监听相应代码
        @Override
        public void onClick(final View view) {
            // The tapped view is disabled for 200 ms, so a quick double tap is handled once.
            view.setEnabled(false);
            view.postDelayed(() -> view.setEnabled(true), 200);
            // Closing hides the fragment, which also stops playback, then reports the dismissal;
            // the current pick is not cleared.
            if (view.getId() == R.id.mIvClose || view.getId() == R.id.mEmptyView) {
                setFragmentVisible(View.GONE);
                if (null != musicListener) {
                    musicListener.onDialogDismiss();
                }
            }
            // Cancel clears the pick, stops the player and hides the bottom bar but leaves the
            // fragment shown, then reports a null music with zero times.
            if (view.getId() == R.id.mTvCancel) {
                if (null != selectedMedia) {
                    selectedMedia.setChecked(false);
                    adapter.notifyItemChanged(selectedPosition);
                }
                selectedMedia = null;
                selectedPosition = -1;
                playState = stoppedState;
                mediaPlayer.stop();
                bottomView.setVisibility(View.GONE);
                songNameText.setText("");
                musicListener.onMusicSelected(null, 0, 0);
            }
        }
    }

    /**
     * showData and showEmptyData toggle only the list; emptyView's visibility is never changed in
     * this class.
     */
    private void showData() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmptyData() {
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews reads rootView, so the inflate must come first.
        rootView = inflater.inflate(R.layout.fragment_video_boxing_audio_picker, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mediaPlayer) {
            playState = stoppedState;
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only an actively playing track is paused; recording pausedState is what lets
        // resumePlayback restart it.
        if (playState == playingState) {
            playState = pausedState;
            if (null != mediaPlayer) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Not a lifecycle override, so the host must call it; it does nothing unless onPause paused
     * playback.
     */
    public void resumePlayback() {
        if (playState == pausedState) {
            playState = playingState;
            if (null != mediaPlayer) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * 展示媒体列表
     *
     * @param medias 媒体列表
     * @param cursor 游标
     */
    @Override
    public void showAudio(List<BaseMedia> medias, int cursor) {
        // A null or empty result hides the list and leaves the adapter unchanged.
        if (null == medias || medias.isEmpty()) {
            showEmptyData();
            return;
        }
        List<BaseMedia> tempAudioList = new ArrayList<>();
        for (BaseMedia media : medias) {
            // Every item is cast to AudioMedia, so the loader must deliver only audio entries
            // here.
            String path = ((AudioMedia) media).getPath();
            if (!TextUtils.isEmpty(path)) {
                // The suffix is the text after the last '.', compared case-insensitively: "a.MP3"
                // is kept, "a.m4a" is dropped.
                int suffixIndex = path.lastIndexOf(".");
                // A path with no dot is dropped, and so is one ending in a dot, because its suffix
                // is empty.
                if (suffixIndex != -1) {
                    String s = path.substring(suffixIndex + 1, path.length());
                    if (!TextUtils.isEmpty(s)) {
                        if ("mp3".equals(s.toLowerCase()) || "aac".equals(s.toLowerCase())) {
                            tempAudioList.add(media);
                        }
                    }
                }
            }
        }
        // The list is shown even when filtering removed every item. The filtered items are
        // appended with addAllData and passed, with the adapter's selected list, to
        // checkSelectedMedia.
        showData();
        adapter.addAllData(tempAudioList);
        List<BaseMedia> selcts = adapter.getSelectedMedias();
        checkSelectedMedia(tempAudioList, selcts);
    }

    @Override
    public void startLoading() {
        // Unlike the image and video pickers, loading here does not depend on any flag.
        loadAudios();
    }


    private void setFragmentVisible(int visible) {
        // The fragment must be attached, since getActivity is used. The transaction goes on the
        // back stack, and commitAllowingStateLoss lets it commit after the activity's state was
        // saved. Hiding sets stoppedState, so resumePlayback will not restart the track
        // afterwards.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        if (visible == View.VISIBLE) {
            transaction.show(this);
        } else {
            transaction.hide(this);
            if (null != mediaPlayer) {
                playState = stoppedState;
                mediaPlayer.stop();
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Without a listener, picks are still highlighted and played but not reported.
     */
    public void setMusicListener(MusicSelectListener2 listener) {
        musicListener = listener;
    }

    /**
     * The host receives a null music on cancel, and onDialogDismiss on close or on a tap of the
     * empty area.
     */
    public interface MusicSelectListener2 {
        /**
         * 选择音乐的回调
         *
         * @param music     音乐对象
         * @param startTime 截取音乐的开始时间
         * @param endTime   截取音乐的结束时间
         */
        void onMusicSelected(MusicFileBean music, long startTime, long endTime);

        /**
         * 对话框关闭的回调
         */
        void onDialogDismiss();
    }
}
