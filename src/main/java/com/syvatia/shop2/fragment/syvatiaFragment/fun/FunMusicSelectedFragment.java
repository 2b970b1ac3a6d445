/*
 * Lets the user pick a background music track from a horizontal list of audio items, or pick no
 * music, and reports each choice over EventBus. The boxing base fragment drives loading:
 * startLoading calls loadAudios, and showAudio takes the delivered items, appends them to
 * mediaList and refreshes the adapter. Picking a track checks it, unchecks the previous one and
 * posts a play event with its path. The no-music box posts stop and unchecks every item, and the
 * close control posts hideFragment.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.AudioMedia;
import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.fun.FunMusicAdapter;
import com.syvatia.shop2.event.FunEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 背景音乐选择
 */
public class FunMusicSelectedFragment extends AbsBoxingViewFragment {

    private Context context;
    private View rootView;
    private View closeButton;
    private FrameLayout noUseLayout;
    private View noUseView;
    private TextView noUseText;
    private RecyclerView recyclerView;
    private FunMusicAdapter adapter;

    /**
     * Track currently chosen, compared by reference; null means no music, or nothing picked yet.
     */
    private AudioMedia selectedMedia;
    /**
     * Backing list shared with the adapter; it must hold only AudioMedia, because the selection
     * code casts its elements.
     */
    private List<BaseMedia> mediaList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fun_music_selected, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void startLoading() {
        loadAudios();
    }

    @Override
    public void showAudio(List<BaseMedia> data, int code) {
        // A null or empty delivery hides the list but keeps items already loaded; non-empty data
        // is appended, so repeated deliveries add up.
        if (data == null || data.isEmpty()) {
            showEmptyData();
        } else {
            showData();
            mediaList.addAll(data);
            adapter.notifyDataSetChanged();
            checkSelectedMedia(data, null);
        }
    }

    private void initViews() {
        context = getContext();

        closeButton = rootView.findViewById(R.id.mLayoutClose);
        noUseView = rootView.findViewById(R.id.mNoUseView);
        noUseLayout = (FrameLayout) rootView.findViewById(R.id.mLayoutNoUse);
        noUseText = (TextView) rootView.findViewById(R.id.mTvNoUse);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        adapter = new FunMusicAdapter(context, mediaList, new FunMusicAdapter.MusicSelectListener2() {
            @Override
            public void onMediaSelected(BaseMedia media) {
                // Any pick resets the no-music box to its normal style.
                noUseLayout.setBackgroundResource(R.drawable.shape_video_face_filter_box_normal);
                noUseText.setTextColor(ContextCompat.getColor(context, R.color.white));
                // The play event and the checked flags change whenever a track other than the
                // current one is picked, including the first pick after start or after "no music".
                if (selectedMedia != media) {
                    if (selectedMedia != null) {
                        selectedMedia.setChecked(false);
                    }
                    ((AudioMedia) media).setChecked(true);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new FunEvent("play", ((AudioMedia) media).getPath()));
                }
                // Stored even when unchanged, so tapping the current track again neither replays
                // it nor posts an event.
                selectedMedia = (AudioMedia) media;
            }
        });
        recyclerView.setAdapter(adapter);

        closeButton.setOnClickListener(new ControlClickListener());
        noUseView.setOnClickListener(new ControlClickListener());
    }


    private void showData() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmptyData() {
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * One listener class serves both the close control and the no-music box, told apart by view
     * id.
     */
    private class ControlClickListener implements View.OnClickListener {

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.mLayoutClose) {
                EventBus.getDefault().post(new FunEvent("hideFragment"));
            } else if (id == R.id.mNoUseView) {
                // Clearing the selection makes the next pick of any track, even the previous one,
                // post play again.
                selectedMedia = null;
                EventBus.getDefault().post(new FunEvent("stop"));
                noUseLayout.setBackgroundResource(R.drawable.shape_video_face_filter_box_checked);
                noUseText.setTextColor(ContextCompat.getColor(context, R.color.video_orange));
                if (mediaList != null && !mediaList.isEmpty()) {
                    for (AudioMedia media : ((List<AudioMedia>) ((List)mediaList))) {
                        media.setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
