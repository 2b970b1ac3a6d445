/*
 * Hosts two tabs in one frame, a local album fragment and a video recording fragment, and switches
 * between them with hide/show transactions. Each transaction is put on the back stack and
 * committed allowing state loss. onCreate sets up the window and then calls initViews, which
 * registers this activity with EventBus, adds the album fragment, builds a yes/no confirm dialog
 * and wires one click listener to both tabs and both dialog buttons. The recording fragment is
 * created lazily on the first video-tab click and can later be recreated or removed. FunEvent
 * messages, the back key and the confirm dialog all return to the album through selectAlbumTab,
 * while activity-result, permission and restart callbacks go only to whichever fragment is
 * visible.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aliyun.common.utils.MySystemParams;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.recorder.util.NotchScreenUtil;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.fragment.syvatiaFragment.fun.AlbumFragment;
import com.syvatia.shop2.fragment.syvatiaFragment.fun.RecordVideoFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

public class FunNoteCreateActivity extends AppCompatActivity {

    /**
     * Holds the activity itself; the field initializer runs at construction, so it is non-null in
     * every method called after that.
     */
    private Context context = this;
    private View albumTab;
    private TextView albumLabel;
    private View albumIndicator;
    private View videoTab;
    private TextView videoLabel;
    private View videoIndicator;
    /**
     * Tab the user is on; starts as the album tab because initViews shows the album fragment
     * first, and a tab click matching it returns early without switching.
     */
    private int selectedTabId = R.id.mTabAlbum;

    /**
     * albumFragment is created once in initViews and never replaced. recordFragment stays null
     * until the first video-tab click, is swapped for a new instance on restoreRecordFragment, and
     * is set back to null when selectAlbumTab removes it.
     */
    private AlbumFragment albumFragment;
    private RecordVideoFragment recordFragment;

    /**
     * Built once in initViews and shown whenever the user tries to leave the recorder while it is
     * recording.
     */
    private BaseDialog confirmDialog;

    /**
     * 录制视频
     */
    private RecordVideoFragment createRecordFragment() {

        // Each call makes a fresh fragment and also overwrites recordFragment, so a caller
        // replacing an existing recorder must remove the old instance first, as the
        // restoreRecordFragment branch of onEvent does.
        recordFragment = new RecordVideoFragment();

            // Recorder settings are fixed values passed to the builder. Frame, output path,
            // rendering mode, flip and race flag are not set here, so the bundle gets whatever the
            // built object returns for them.
            AlivcRecordInputParam inputParam = new AlivcRecordInputParam.Builder()
                    .setResolutionMode(3)
                    .setRatioMode(0)
                    .setMaxDuration(180000)
                    .setMinDuration(9000)
                    .setVideoQuality(VideoQuality.HD)
                    .setGop(30)
                    .setVideoCodec(VideoCodecs.H264_HARDWARE)
                    .build();

            Bundle bundle = new Bundle();
            bundle.putInt("mResolutionMode", inputParam.getResolutionMode());
            bundle.putInt("mMaxDuration", inputParam.getMaxDuration());
            bundle.putInt("mMinDuration", inputParam.getMinDuration());
            bundle.putInt("mRatioMode", inputParam.getRatioMode());
            bundle.putInt("mGop", inputParam.getGop());
            bundle.putInt("mFrame", inputParam.getFrame());
            bundle.putSerializable("mVideoQuality", inputParam.getVideoQuality());
            bundle.putSerializable("mVideoCodec", inputParam.getVideoCodec());
            bundle.putString("videoOutputPath", inputParam.getVideoOutputPath());//输出路径
            bundle.putSerializable("mRenderingMode", inputParam.getmRenderingMode());
            bundle.putBoolean("mRecordFlip", inputParam.isUseFlip());
            bundle.putBoolean("mIsSvideoRace", inputParam.isSvideoRace());
            // Arguments must be attached before the fragment is added to a transaction, because a
            // fragment's arguments cannot be replaced once it is active.
            recordFragment.setArguments(bundle);

        return recordFragment;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Registers for onEvent(FunEvent) posts; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Setting the navigation bar colour needs API 21; older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(context, R.color.color_000000));
        }

        // 初始化顶部tab数据
        albumTab = findViewById(R.id.mTabAlbum);
        albumLabel = (TextView) findViewById(R.id.mTvAlbum);
        albumIndicator = findViewById(R.id.mLine1);
        videoTab = findViewById(R.id.mTabVideo);
        videoLabel = (TextView) findViewById(R.id.mTvVideo);
        videoIndicator = findViewById(R.id.mLine2);

        albumFragment = new AlbumFragment();

        // 初始化弹框
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_fun_video_message, null);
        TextView tv_dialog_content = (TextView) dialogView.findViewById(R.id.tv_dialog_content);
        TextView tv_dialog_cancel = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_confirm = (TextView) dialogView.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_content.setText("放弃刚拍摄的视频");
        tv_dialog_cancel.setText("否");
        tv_dialog_confirm.setText("是");
        confirmDialog = new BaseDialog(context, dialogView);
        confirmDialog.setGravity(Gravity.CENTER);

        // 显示相册集合Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(null);
        transaction.add(R.id.frame_layout, albumFragment).show(albumFragment);
        // Committing allowing state loss means a switch made after onSaveInstanceState does not
        // throw, but it may be missing if the activity is later restored.
        transaction.commitAllowingStateLoss();

        // 事件监听
        NoteCreateClickListener listener = new NoteCreateClickListener();
        albumTab.setOnClickListener(listener);
        videoTab.setOnClickListener(listener);
        tv_dialog_cancel.setOnClickListener(listener);
        tv_dialog_confirm.setOnClickListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only one fragment receives the result, checked album first, and it must be visible at
        // the moment the result arrives. A hidden fragment gets nothing.
        if (albumFragment != null && albumFragment.isVisible()) {
            albumFragment.onActivityResult(requestCode, resultCode, data);
        } else if (recordFragment != null && recordFragment.isVisible()) {
            recordFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All window setup runs before setContentView, because requestWindowFeature must be called
        // before any content is set. Fullscreen is applied only when NotchScreenUtil reports no
        // notch, and the screen is kept on while this activity is in front.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MySystemParams.getInstance().init(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (!NotchScreenUtil.checkNotchScreen(this)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_note_create);
        // Must come after setContentView, since initViews looks up the tab views and the
        // frame_layout container in this layout.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this by method name for each posted FunEvent. The key picks the action, and
     * keys matching none of the four branches are ignored.
     */
    public void onEvent(FunEvent funEvent) {
        if (funEvent == null) {
            return;
        }
        if ("showBackDialog".equals(funEvent.key)) {
            // 显示确认框
            confirmDialog.show();
        } else if ("showAlbumFragment".equals(funEvent.key)) {
            // 切换回本地相册
            selectAlbumTab(false);
        } else if ("closeNoteCreateActivity".equals(funEvent.key)) {
            // 关闭当前类
            finish();
        } else if ("restoreRecordFragment".equals(funEvent.key)) {
            // Replaces the recorder with a brand-new instance in one transaction: remove the old
            // one, build a fresh one (which also reassigns recordFragment), then add it. Adding
            // without hide leaves the new recorder shown. Does nothing if no recorder has been
            // added yet.
            if (recordFragment != null && recordFragment.isAdded()) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.addToBackStack(null);
                transaction.remove(recordFragment);
                recordFragment = createRecordFragment();
                transaction.add(R.id.frame_layout, recordFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the recorder is visible, back does not finish the activity. If it is
            // recording, recording is paused and the discard dialog is shown; otherwise the view
            // returns to the album tab. With the album visible, or with no recorder, the activity
            // finishes.
            if (recordFragment != null && recordFragment.isVisible()) {
                // 退出前先暂停录制
                if (recordFragment.isRecording()) {
                    recordFragment.onPause();
                    // 显示确认框
                    confirmDialog.show();
                } else {
                    // 切换回本地相册
                    selectAlbumTab(false);
                }
                return false;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the recorder only when it is visible; a hidden recorder was already paused by
        // selectAlbumTab or the tab switch.
        if (recordFragment != null && recordFragment.isVisible()) {
            recordFragment.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go only to the visible recorder; the album fragment never receives
        // them here.
        if (recordFragment != null && recordFragment.isVisible()) {
            recordFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from a stopped state, the visible fragment is refreshed: the recorder gets
        // handleRestart, while the album calls openBoxingPicker again.
        if (recordFragment != null && recordFragment.isVisible()) {
            recordFragment.handleRestart();
        } else if (albumFragment != null && albumFragment.isVisible()) {
            albumFragment.openBoxingPicker();
        }
    }

    /**
     * 点击监听
     */
    private class NoteCreateClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.mTabAlbum) {
                // 切换回本地相册
                if (selectedTabId == v.getId()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                selectedTabId = v.getId();
                // Leaving the recorder mid-recording pauses it and shows the confirm dialog
                // instead of switching. The switch then happens in the confirm branch below
                // through selectAlbumTab(true).
                if (recordFragment != null && recordFragment.isVisible() && recordFragment.isRecording()) {
                    // 退出前先暂停录制
                    recordFragment.onPause();
                    // 显示确认框
                    confirmDialog.show();
                } else {
                    selectAlbumTab(false);
                }
            } else if (v.getId() == R.id.mTabVideo) {
                // 切换回视频录制
                if (selectedTabId == v.getId()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                selectedTabId = v.getId();
                // Highlights the video tab (FBCD17 colour resource, bold text, indicator visible)
                // and dims the album tab; this mirrors the styling in selectAlbumTab.
                albumLabel.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
                albumLabel.setTypeface(Typeface.DEFAULT);
                albumIndicator.setVisibility(View.INVISIBLE);
                videoLabel.setTextColor(ContextCompat.getColor(context, R.color.color_FBCD17));
                videoLabel.setTypeface(Typeface.DEFAULT_BOLD);
                videoIndicator.setVisibility(View.VISIBLE);

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack(null);
                // The first visit creates and adds the recorder. Later visits reuse the hidden
                // instance and call its onResume directly, because hide and show do not trigger
                // fragment lifecycle callbacks.
                if (recordFragment == null) {
                    // 显示视频录制Fragment
                    recordFragment = createRecordFragment();
                    transaction.add(R.id.frame_layout, recordFragment);
                } else {
                    recordFragment.onResume();
                }
                // The album is hidden only if it is attached, so hide is never queued for a
                // fragment the manager does not hold.
                if (albumFragment != null && albumFragment.isAdded()) {
                    transaction.hide(albumFragment);
                }
                transaction.show(recordFragment).commitAllowingStateLoss();
            } else if (v.getId() == R.id.tv_dialog_cancel) {
                // 否
                confirmDialog.cancel();
            } else if (v.getId() == R.id.tv_dialog_confirm) {
                // 是
                confirmDialog.cancel();
                // Acts only while the recorder is visible. A recording recorder gets its onDestroy
                // called directly. selectAlbumTab(true) then removes it and clears recordFragment,
                // so the next video-tab click builds a new one.
                if (recordFragment != null && recordFragment.isVisible()) {
                    // 关闭当前录制服务
                    if (recordFragment.isRecording()) {
                        recordFragment.onDestroy();
                    }
                    selectAlbumTab(true);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 打开本地相册
     * @param needRemoveRecord 需要删除录制视频 true 是
     */
    private void selectAlbumTab(boolean needRemoveRecord) {
        // Set here as well as in the click listener, because this method is also reached from
        // FunEvent and the back key.
        selectedTabId = R.id.mTabAlbum;
        albumLabel.setTextColor(ContextCompat.getColor(context, R.color.color_FBCD17));
        albumLabel.setTypeface(Typeface.DEFAULT_BOLD);
        albumIndicator.setVisibility(View.VISIBLE);
        videoLabel.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        videoLabel.setTypeface(Typeface.DEFAULT);
        videoIndicator.setVisibility(View.INVISIBLE);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(null);
        if (recordFragment != null && recordFragment.isAdded()) {
            if (needRemoveRecord) {
                transaction.remove(recordFragment);
                recordFragment = null;
            } else {
                recordFragment.onPause();
                transaction.hide(recordFragment);// 先隐藏录制Fragment
            }
        }
        // Called on every switch to the album, whatever triggered it; the fragment is shown in the
        // same transaction that hides or removes the recorder.
        albumFragment.openBoxingPicker();
        transaction.show(albumFragment).commitAllowingStateLoss();// 显示相册Fragment
    }

}
