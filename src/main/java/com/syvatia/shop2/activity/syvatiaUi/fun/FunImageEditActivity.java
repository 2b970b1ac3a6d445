/*
 * Shows the local image files passed in the intent's "imageList" extra as swipeable pages, with an
 * "n/total" title, and hosts an audio picker fragment that stays hidden until the music layout is
 * tapped. Playback is driven by FunEvent posts on EventBus: "play" starts or resumes a looping
 * MediaPlayer, "stop" stops it, and "hideFragment" hides the picker. playState records whether the
 * player was paused, stopped or playing, so playMusic can tell a resume from a fresh load. onPause
 * pauses playback, and onDestroy stops and releases the player and unregisters from EventBus.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.presenter.PickerPresenter;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.fragment.syvatiaFragment.fun.FunMusicSelectedFragment;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 小视频 - 照片
 *
 */
public class FunImageEditActivity extends ActivityBase {
    private Context context = this;
    private ImagePagerAdapter imageAdapter;
    private ArrayList<String> imagePaths = new ArrayList<>();
    private View backView;
    private TextView titleView;
    private ViewPager viewPager;

    private Button nextButton;
    // 音乐选择fragment
    private FunMusicSelectedFragment musicFragment;
    private View musicLayout;

    private MediaPlayer mediaPlayer;
    // 暂停状态
    private int statePaused = 2;
    // 停止状态
    private int stateStopped = 3;
    // 播放中状态
    private int statePlaying = 1;

    /**
     * Starts at 0, which matches none of the three state values, so the first playMusic call takes
     * the reset-and-load branch rather than the resume branch.
     */
    private int playState = 0;

    private void initViews() {
        EventBus.getDefault().register(this);
        // The extra may be absent or empty; then imagePaths stays empty and the pager has no
        // pages.
        ArrayList<String> imagePathList = (ArrayList<String>) getIntent().getSerializableExtra("imageList");
        if (null != imagePathList && !imagePathList.isEmpty()) {
            imagePaths.addAll(imagePathList);
        }
        backView = findViewById(R.id.mBackView);
        titleView = (TextView) findViewById(R.id.mTvTitle);
        nextButton = (Button) findViewById(R.id.mBtnNext);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        musicLayout = findViewById(R.id.mLayoutMusic);

        // 设置媒体选择器内容
        final BoxingConfig audioConfig = new BoxingConfig(BoxingConfig.Mode.AUDIO);
        // The picker allows a single audio item, and the same config is handed both to Boxing and
        // to the fragment below.
        audioConfig.withMaxCount(1);
        Boxing.of(audioConfig);
        musicFragment = new FunMusicSelectedFragment();
        musicFragment.setPresenter(new PickerPresenter(musicFragment));
        musicFragment.setPickerConfig(audioConfig);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is attached to frame_layout and hidden in the same transaction;
        // showMusicFragment later only toggles its visibility and never adds it again.
        beginTransaction.replace(R.id.frame_layout, musicFragment).hide(musicFragment);
        beginTransaction.commitAllowingStateLoss();

        // The title starts at page one; with an empty list it reads "1/0".
        titleView.setText("1/" + imagePaths.size());
        imageAdapter = new ImagePagerAdapter(context, imagePaths);
        viewPager.setAdapter(imageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int currenntPage) {
                // The page index is zero-based, so the third of five images gives "3/5".
                String text = (currenntPage + 1) + "/" + imagePaths.size();
                titleView.setText(text);
            }
        });
        imageAdapter.notifyDataSetChanged();
        // Each view gets its own listener instance, but ViewClickListener dispatches by view id,
        // so sharing one would behave the same.
        backView.setOnClickListener(new ViewClickListener());
        nextButton.setOnClickListener(new ViewClickListener());
        musicLayout.setOnClickListener(new ViewClickListener());


        // 音乐媒体
        mediaPlayer = new MediaPlayer();
        // 设置是否循环播放
        mediaPlayer.setLooping(true);
    }

    /**
     * 显示/或隐藏音乐选择fragment
     * @param visible 0:显示，8：隐藏
     */
    private void showMusicFragment(int visible) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each show or hide is pushed onto the fragment back stack, so popping the stack reverses
        // that transaction.
        transaction.addToBackStack(null);
        transaction.setCustomAnimations(R.anim.dialog_enter, R.anim.dialog_exit);
        // Any value other than View.VISIBLE hides the fragment, not only View.GONE.
        if (visible == View.VISIBLE) { // 显示
            transaction.show(musicFragment);
        } else { // 隐藏
            transaction.hide(musicFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 暂停音频播放
     */
    public void pauseMusic() {
        // The state is set even when the player is null, so the next playMusic call still takes
        // the resume branch.
        playState = statePaused;
        if(mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     *  停止音频播放
     */
    public void stopMusic() {
        playState = stateStopped;
        if(mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * 播放选中的音频
     * @param musicPath 音频文件路径
     */
    public void playMusic(String musicPath) {
        try {
            // After a pause, start() continues from the current position without reloading;
            // musicPath is not used on this branch.
            if(playState == statePaused) {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            } else if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(musicPath); // 文件路径或URI
                mediaPlayer.prepare(); // 同步方式准备资源
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
            }

            // An exception from setDataSource or prepare skips this line, so playState keeps its
            // earlier value.
            playState = statePlaying;
        } catch (Exception e2) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止音频播放
        stopMusic();
        // release frees the player's native resources; it runs after stopMusic so the player is
        // stopped first.
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
        // Pairs with the register call in initViews. Without it, EventBus would keep a
        // reference to this destroyed activity and keep delivering FunEvent posts to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers FunEvent posts to this method by its onEvent name; a null event or an
     * unknown key does nothing.
     */
    public void onEvent(FunEvent event) {
        if (event == null) return;
        if ("play".equals(event.key)) {
            playMusic(event.path);
        } else if ("stop".equals(event.key)) {
            stopMusic();
        } else if ("hideFragment".equals(event.key)) {
            showMusicFragment(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground pauses the music and marks it paused, so the next "play" event
        // resumes the same track.
        pauseMusic();
    }

    /**
     * 图片预览adapter
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<String> paths = new ArrayList<>();
        private LayoutInflater inflater;

        public ImagePagerAdapter(Context context, ArrayList<String> imags) {
            // The adapter keeps the activity's imagePaths list itself, so getCount follows
            // whatever that list holds.
            this.paths = imags;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Removes the page view that instantiateItem added to the container.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = inflater.inflate(R.layout.adapter_fun_image_preview, container, false);
            String imagePath = "图片路径->" + paths.get(position);
            ImageLoader2.loadImage("file://" + paths.get(position), (ImageView) imageLayout.findViewById(R.id.mIvImage));
            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its root view, the object that instantiateItem returns.
            return view == object;
        }
    }

    /**
     * 页面点击事件处理
     */
    private class ViewClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Back first closes the picker if it is visible, and only finishes the activity when
            // the picker is already hidden.
            if (v.getId() == R.id.mBackView) {
                // 返回按钮
                if (musicFragment != null
                        && musicFragment.isVisible()) {
                    showMusicFragment(View.GONE);
                } else {
                    finish();
                }
            } else if (v.getId() == R.id.mBtnNext) {
                // 下一步：暂不处理
            } else if (v.getId() == R.id.mLayoutMusic) {
                // 音乐选择控制
                showMusicFragment(View.VISIBLE);
            }
            // The click is tracked for every view, including the next button, which does nothing
            // else.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
