package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.fragment.syvatiaFragment.CommunityTest;
import com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens;
import com.syvatia.shop2.fragment.syvatiaFragment.MemberTest;
import com.syvatia.shop2.video.activity.VideoDetailTest;
import com.syvatia.shop2.video.activity.VideoPlayerActivity;
import com.tencent.player.SuperPlayerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing: a VIP picks a clip from the phone's album on their own page, passes the editor (a plain
 * stand-in) and publishes it with a description; the note uploads and then shows in the followed feed the app returns to.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /** The phone's media store, holding one 15 s clip and one song. */
    public static class PhoneMedia extends ContentProvider {
        static String clipPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("video")) {
                cursor.addRow(new Object[]{"71", clipPath, 2048L, "15000", "周末vlog", "video/mp4"});
            } else if (uri.getPath().contains("audio")) {
                cursor.addRow(new Object[]{"81", "/sdcard/Music/wanfeng.mp3", 4096L, "180000", "晚风", "林夕"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The VIP keeps two goods first; the note carries the one found by name in the goods picker. */
    @Test
    public void videoNoteFromAlbumIsPublished() throws Exception {
        phoneWithClip();
        keep("1001", "已售320瓶");
        keep("1004", "已售560盒");
        FunHomePageActivity page = CommunityTest.ownPage("办公室零食推荐");
        publishNote(page, CommunityTest.lastTheme, true);
    }

    /**
     * Leaving the publish screen through 返回, the VIP saves the note as a draft; it shows in her draft box. Drawn as
     * a phone draws (native graphics), the cover is decoded and compressed before it uploads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noteSavedAsDraft() throws Exception {
        phoneWithClip();
        FunHomePageActivity page = CommunityTest.ownPage("办公室零食推荐");
        FunVideoPublishActivity publish = publishScreen(page);
        assertEquals("0/100", ((TextView) publish.findViewById(R.id.mTvFontNum)).getText().toString()); // before a word is typed
        // 发布 stands alone: the typing bar (@, 表情, 完成) shows only while the keyboard is up
        assertTrue(publish.findViewById(R.id.mBtnPublish).isShown() && !publish.findViewById(R.id.mEditCommentView).isShown());
        ((EditText) publish.findViewById(R.id.mEditDesc)).setText("下班路上的晚霞");
        TestServer.tap(publish.findViewById(R.id.mLayoutVideo)); // 预览视频 plays the clip on the player under 返回
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mBtnPreview));
        plays(shadowOf(publish).getNextStartedActivity());
        // 选择封面: a full-size frame of the clip leaves the time bar that picks the frame on the screen
        TestServer.tap(publish.findViewById(R.id.mLayoutVideo));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mBtnSelected));
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(pick.getStringExtra("vidseo_path"), 0,
                android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        Activity covers = Robolectric.buildActivity(FunCoverEditActivity.class, pick).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View time = covers.findViewById(R.id.mSbCoverTime);
        assertTrue(time.isShown() && time.getHeight() > 0 && time.getBottom() <= ((View) time.getParent()).getHeight());
        TestServer.tap(publish.findViewById(R.id.mIvBack));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mBtnSave));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return "视频保存草稿成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        TestServer.tap(page.findViewById(R.id.mIvDraft));
        FunDraftActivity drafts = Robolectric.buildActivity(FunDraftActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        CommunityTest.waitShows(drafts.getWindow().getDecorView(), "下班路上的晚霞");
    }

    /** The find list's screen, turned on its side, holds the one list it restores, none added over it. */
    @Test
    public void findListScreenTurnedKeepsOneList() {
        FunTestActivity screen = Robolectric.buildActivity(FunTestActivity.class).setup().recreate().get();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.frame_layout)).getChildCount());
    }

    /** The find list's screen closes on back, leaving no blank screen behind. */
    @Test
    public void findListScreenClosesOnBack() {
        FunTestActivity screen = Robolectric.buildActivity(FunTestActivity.class).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** The player opened by the intent plays the clip, and its 返回 leaves it. */
    private static void plays(Intent intent) {
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        SuperPlayerView view = (SuperPlayerView) player.findViewById(R.id.mVideoPlayer);
        assertTrue(view.isShown() && view.getHeight() > 0);
        assertEquals(1, view.getPlayState()); // playing
        assertFalse(((ProgressBar) player.findViewById(R.id.mProgressBar)).isIndeterminate()); // a bar of how far it has played
        TestServer.tap(player.findViewById(R.id.mBackView));
        assertTrue(player.isFinishing());
    }

    /** The row's words read on the nearest fill behind them. */
    private static void readable(View row, int... ids) {
        for (int id : ids) {
            TextView words = (TextView) row.findViewById(id);
            View ground = words;
            while (!(ground.getBackground() instanceof ColorDrawable)) {
                ground = (View) ground.getParent();
            }
            int fill = ((ColorDrawable) ground.getBackground()).getColor();
            assertTrue(words.getText() + " unreadable",
                    Math.abs(Color.luminance(words.getCurrentTextColor()) - Color.luminance(fill)) > 0.5f);
        }
    }

    /** The logged-in user keeps the goods from its details page. */
    private static void keep(String goodsId, String shown) {
        Intent details = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("Good_Id", goodsId);
        Activity goods;
        synchronized (TestServer.start()) {
            goods = Robolectric.buildActivity(ProductActivity.class, details).setup().get();
        }
        CommunityTest.waitShows(goods.getWindow().getDecorView(), shown);
        // the VIP's 分享 (赚¥…) reads in light words on its black fill
        assertTrue(android.graphics.Color.luminance(((android.widget.TextView) goods.findViewById(R.id.spellShareLabel)).getCurrentTextColor()) > 0.5f);
        TestServer.tap(goods.findViewById(R.id.collectBtn));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "收藏成功！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The same note published from the personal tab's 笔记 before the fun tab was ever opened. */
    @Test
    public void noteFromPersonalTabIsPublished() throws Exception {
        phoneWithClip();
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TestServer.closePopup(theme);
        final View tabs = theme.getWindow().getDecorView();
        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown(tabs, R.id.personal_notes_ly) != null;
            }
        });
        TestServer.tap(shown(tabs, R.id.personal_notes_ly));
        publishNote(CommunityTest.startedOwnPage(theme), theme, false);
    }

    /** The phone holds one clip and one song, readable by the app, which may use its camera; the VIP is logged in. */
    private static void phoneWithClip() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[2048]);
        PhoneMedia.clipPath = clip.getPath();
        Robolectric.setupContentProvider(PhoneMedia.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MemberTest.loginVip();
    }

    /** Publishes the album's clip from the user's own page; the note uploads and then shows in the followed feed (关注) of the app's tabs. */
    private static void publishNote(FunHomePageActivity page, ThemeActivity theme, boolean withGoods) throws Exception {
        final FunVideoPublishActivity publish = publishScreen(page);
        ((EditText) publish.findViewById(R.id.mEditDesc)).setText("周末vlog：坚果开箱");
        if (withGoods) {
            // The goods picker lists the kept goods; searched by name, it keeps the one that matches.
            TestServer.tap(((ViewGroup) publish.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.mClickView));
            Intent open = shadowOf(publish).getNextStartedActivityForResult().intent;
            FunGoodsCollectListActivity picker = Robolectric.buildActivity(FunGoodsCollectListActivity.class, open).setup().get();
            final View kept = picker.getWindow().getDecorView();
            CommunityTest.waitShows(kept, "清泉保湿面霜");
            EditText words = (EditText) picker.findViewById(R.id.mEditInput);
            words.setText("坚果");
            words.onEditorAction(words.getImeOptions() & EditorInfo.IME_MASK_ACTION); // the keyboard's own action key
            TestServer.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                    return !TestServer.shows(kept, "清泉保湿面霜");
                }
            });
            // what the VIP earns on it: 5% of 128.00
            assertTrue(TestServer.shows(VideoDetailTest.itemOf(kept, "禾田坚果礼盒"), "6.40"));
            TestServer.tap(VideoDetailTest.itemOf(kept, "禾田坚果礼盒").findViewById(R.id.mClickView));
            shadowOf(publish).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            CommunityTest.waitShows(publish.getWindow().getDecorView(), "禾田坚果礼盒");
        }
        TestServer.tap(publish.findViewById(R.id.mBtnPublish));
        assertEquals(ThemeActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        // that start brings the running home back to the front (no new home over it), so its switched tab is what shows
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, publish.getPackageManager()
                .getActivityInfo(new android.content.ComponentName(publish, ThemeActivity.class), 0).launchMode);

        // The app is back on the fun tab's followed feed, where the note uploads and then shows as published.
        final View feed = theme.getWindow().getDecorView();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                View care = feed.findViewById(R.id.layout_go_care);
                View note = care == null ? null : VideoDetailTest.itemOf((View) care.getParent().getParent(), "周末vlog：坚果开箱");
                return note != null && note.isShown() && note.findViewById(R.id.mUploadView) == null
                        && ((android.widget.ImageView) note.findViewById(R.id.iv_image)).getDrawable() != null;
            }
        });
    }

    /** From the user's own page, the album's clip passes the editor and reaches the publish screen. */
    private static FunVideoPublishActivity publishScreen(FunHomePageActivity page) throws Exception {
        TestServer.tap(page.findViewById(R.id.iv_publish));
        FunNoteCreateActivity create = Robolectric.buildActivity(FunNoteCreateActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        View album = create.getWindow().getDecorView();
        CommunityTest.waitShows(album, "00:15");
        // The clip's length reads on its cell, whose play area shows and plays the clip.
        View cell = VideoDetailTest.itemOf(album, "00:15");
        readable(cell, R.id.mTvTime);
        assertTrue(cell.findViewById(R.id.mClickView).getBackground() != null);
        TestServer.tap(cell.findViewById(R.id.mClickView));
        plays(shadowOf(create).getNextStartedActivity());
        // 拍摄 (camera and microphone allowed): its music entry shows a word while no song is chosen.
        TestServer.tap((View) LiveScreens.find(album, "拍摄").getParent());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TextView music = (TextView) shown(album, R.id.alivc_record_music);
        assertEquals("音乐", String.valueOf(music.getText().length() > 0 ? music.getText() : music.getHint()));
        // Its song panel covers the whole recording screen (返回 and 音乐 under it), 录制 hidden; its close shows 录制 again.
        TestServer.tap(music);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        View panel = (View) shown(album, R.id.mIvClose).getParent();
        View recording = (View) shown(album, R.id.alivc_recordView).getParent();
        for (int i = 0; i < 10 && panel.getHeight() == 0; i++) { // laid out a frame later where frames are paused (native graphics)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(recording.getHeight(), panel.getHeight());
        assertTrue(shown(album, R.id.alivc_record_control) == null);
        TestServer.tap(shown(album, R.id.mIvClose));
        assertTrue(shown(album, R.id.alivc_record_control) != null);
        TestServer.tap(shown(album, R.id.alivc_record_back));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TestServer.tap(shown(album, R.id.mCheckedView));
        CommunityTest.waitShows(album, "视频总时长");
        // the chosen clip stands in the panel under 下一步 with its length and its remove
        final ViewGroup chosen = (ViewGroup) shown(album, R.id.mBottomView).findViewById(R.id.mRecyclerView);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                View remove = chosen.getChildCount() == 0 ? null : chosen.getChildAt(0).findViewById(R.id.mIvClose);
                return remove != null && remove.isShown() && remove.getHeight() > 0 && TestServer.shows(chosen, "00:15");
            }
        });
        TestServer.tap(shown(album, R.id.mBtnSelected));

        Intent intent = shadowOf(create).getNextStartedActivity();
        FunVideoEditorActivity editor = Robolectric.buildActivity(FunVideoEditorActivity.class, intent).setup().get();
        TestServer.tap(editor.findViewById(R.id.alivc_music)); // 音乐: its 取消 shows only once a song is in use
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(shown(editor.getWindow().getDecorView(), R.id.mTvCancel) == null);
        CommunityTest.waitShows(editor.getWindow().getDecorView(), "03:00"); // the phone's song, readable on the panel
        readable(VideoDetailTest.itemOf(editor.getWindow().getDecorView(), "晚风"), R.id.mTvTitle, R.id.mTvName, R.id.mTvDuration);
        TestServer.tap(shown(editor.getWindow().getDecorView(), R.id.mIvClose));
        TestServer.tap(editor.findViewById(R.id.aliyun_complete));
        CommunityTest.waitShows(editor.getWindow().getDecorView(), "下一步");
        final ShadowActivity editorShadow = shadowOf(editor);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return editorShadow.peekNextStartedActivity() != null;
            }
        });
        intent = editorShadow.getNextStartedActivity();
        assertEquals(FunVideoPublishActivity.class.getName(), intent.getComponent().getClassName());

        final FunVideoPublishActivity publish = Robolectric.buildActivity(FunVideoPublishActivity.class, intent).setup().get();
        // The clip is composed and its cover taken while the loading dialog shows.
        final android.widget.ImageView cover = (android.widget.ImageView) publish.findViewById(R.id.mIvCover);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return !ShadowDialog.getLatestDialog().isShowing() && cover.getDrawable() != null;
            }
        });
        return publish;
    }
}
