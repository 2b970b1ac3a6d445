package com.syvatia.shop2.fragment.syvatiaFragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.GuidancePageActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.common.CropImageActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.AnchorActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.AnchorPreviewActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveAddManagerActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveCreateActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveGoodSelectActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveMyManagerActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveNoticeActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveRoomSettingActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveShieldWordManagerActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.AudienceActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.LiveFinishActivity;
import com.syvatia.shop2.customview.cn.ToastDialog;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveEditCommentDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import java.util.concurrent.Callable;

import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.dialog;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.find;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.idle;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.row;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live shows from the live tab, in order on the one server: J21 watches the seed show 8001 until its anchor ends
 * it; J22 then has the anchor 花花 start her notice 8002 (one show at a time) and end it.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LiveTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @After
    public void frames() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    /**
     * J21: a viewer enters the show, comments (the anchor's shield word comes back starred), likes, claims the
     * room's coupon, and after the anchor has ended the show the stale list row opens the finish page.
     */
    public void j21WatchCommentLikeCouponThenFinish() {
        LiveScreens.login("13800000001");
        ThemeActivity theme = liveTab();
        View list = theme.getWindow().getDecorView();
        waitShows(list, "秋冬护肤直播");

        row(list, "秋冬护肤直播").performClick();
        AudienceActivity room = Robolectric.buildActivity(AudienceActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        View screen = room.getWindow().getDecorView();
        waitShows(screen, "直播间严禁发布违规内容");
        room.findViewById(R.id.rlSendMessage).performClick();
        idle(1000);
        Dialog input = dialog(LiveEditCommentDialog.class);
        ((TextView) input.findViewById(R.id.mEditInput)).setText("面霜好用吗广告");
        input.findViewById(R.id.mBtnSend).performClick();
        waitShows(screen, "面霜好用吗***");

        room.findViewById(R.id.rlheat).performClick();
        assertEquals("37", ((TextView) room.findViewById(R.id.tvheat)).getText().toString());

        room.findViewById(R.id.rlliveShopping).performClick();
        final View goods = dialog(BaseDialog.class).getWindow().getDecorView();
        waitShows(goods, "清泉保湿面霜");
        waitShows(goods, "立即领取");
        find(goods, "立即领取").performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(20);
                return goods.findViewById(R.id.itemCouponsOutImageView).getVisibility() == View.VISIBLE;
            }
        });
        room.finish();

        assertTrue(TestServer.start().media.anchorLive("8001", false));
        row(list, "秋冬护肤直播").performClick();
        AudienceActivity ended = Robolectric.buildActivity(AudienceActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        Intent finish = null;
        for (int i = 0; i < 200 && finish == null; i++) {
            idle(20);
            finish = shadowOf(ended).getNextStartedActivity();
        }
        LiveFinishActivity page = Robolectric.buildActivity(LiveFinishActivity.class, finish).setup().get();
        waitShows(page.getWindow().getDecorView(), "直播结束");
        assertTrue(ended.isFinishing());
    }

    /**
     * J22: the anchor ends yesterday's show on her phone, then from the live tab opens her notice, starts it
     * through the preview, is live on the server, and ends it on the summary page.
     */
    @Test
    public void j22aHostNoticePreviewPushThenEnd() {
        TestServer.start().media.anchorLive("8001", false);
        LiveScreens.login("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ThemeActivity theme = liveTab();
        View list = theme.getWindow().getDecorView();
        waitShows(list, "零食试吃预告");
        row(list, "零食试吃预告").performClick();
        LiveNoticeActivity notice = Robolectric.buildActivity(LiveNoticeActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        waitShows(notice.getWindow().getDecorView(), "可提前10分钟开播");
        notice.findViewById(R.id.mIvPlay).performClick();
        AnchorPreviewActivity preview = Robolectric.buildActivity(AnchorPreviewActivity.class, shadowOf(notice).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.rlLiveAnchorPreviewStart).performClick();
        Intent push = null;
        for (int i = 0; i < 200 && push == null; i++) {
            idle(20);
            push = shadowOf(preview).getNextStartedActivity();
        }
        AnchorActivity anchor = Robolectric.buildActivity(AnchorActivity.class, push).setup().get();
        View screen = anchor.getWindow().getDecorView();
        waitShows(screen, "直播间严禁发布违规内容");
        assertFalse(TestServer.start().media.anchorLive("8002", true));

        anchor.findViewById(R.id.rlLiveAudienceClose).performClick();
        dialog(ToastDialog.class).findViewById(R.id.btTostSure).performClick();
        waitShows(screen, "直播时长");
        assertFalse(TestServer.start().media.anchorLive("8002", false));
    }

    /**
     * J22 create: with no show on, the live tab's start button opens the form, which asks in turn for a cover,
     * a title, a classify and goods; then the show is created on the server and its preview opens.
     */
    @Test
    public void j22bCreateAsksForEachFieldThenPreviews() throws Exception {
        TestServer.start().media.anchorLive("8001", false);
        TestServer.start().media.anchorLive("8002", true);
        TestServer.start().media.anchorLive("8002", false);
        LiveScreens.login("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ThemeActivity theme = liveTab();
        waitShows(theme.getWindow().getDecorView(), "关注");
        theme.findViewById(R.id.ivLiveOpen).performClick();
        Intent form = null;
        for (int i = 0; i < 500 && form == null; i++) {
            idle(20);
            form = shadowOf(theme).getNextStartedActivity();
        }
        LiveCreateActivity create = Robolectric.buildActivity(LiveCreateActivity.class, form).setup().get();
        idle(500);
        View submit = create.findViewById(R.id.mBtnCreate);
        click(submit);
        assertEquals("未设置直播封面", ShadowToast.getTextOfLatestToast());

        click(create.findViewById(R.id.layout_cover));
        File photo = new File(create.getCacheDir(), "cover.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<BaseMedia> media = new ArrayList<>();
        media.add(new ImageMedia(photo));
        shadowOf(create).receiveResult(forResult(create, BoxingActivity.class), Activity.RESULT_OK,
                new Intent().putExtra(Boxing.EXTRA_RESULT, media));
        Intent cropIntent = forResult(create, CropImageActivity.class);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        idle(200);
        crop.findViewById(R.id.iv_ok).performClick();
        shadowOf(create).receiveResult(cropIntent, shadowOf(crop).getResultCode(), null);
        click(submit);
        assertEquals("未设置直播主题", ShadowToast.getTextOfLatestToast());

        ((TextView) create.findViewById(R.id.createLiveEditText)).setText("周末护肤专场");
        click(submit);
        assertEquals("未设置直播分类", ShadowToast.getTextOfLatestToast());
        click(create.findViewById(R.id.createClassificationLive));
        waitDialogShows("美妆");
        Dialog classify = dialog(Dialog.class);
        ((ListView) classify.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        classify.findViewById(R.id.dialog_buttom_check_sure_btn).performClick();
        click(submit);
        assertEquals("未设置推广商品", ShadowToast.getTextOfLatestToast());

        click(create.findViewById(R.id.tv_select_goods));
        Intent pickGoods = forResult(create, LiveGoodSelectActivity.class);
        LiveGoodSelectActivity goods = Robolectric.buildActivity(LiveGoodSelectActivity.class, pickGoods).setup().get();
        View goodsList = goods.getWindow().getDecorView();
        waitShows(goodsList, "清泉保湿面霜");
        ((ViewGroup) find(goodsList, "清泉保湿面霜").getParent().getParent()).findViewById(R.id.check_good_choseBtn).performClick();
        goods.findViewById(R.id.buttText).performClick();
        shadowOf(create).receiveResult(pickGoods, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        click(submit);
        Intent preview = null;
        for (int i = 0; i < 500 && preview == null; i++) {
            idle(20);
            preview = shadowOf(create).getNextStartedActivity();
        }
        assertEquals(AnchorPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    /** J22 room settings: counts and shield words come from the server, which refuses a repeated word; managers are added by phone. */
    @Test
    public void j22cRoomSettingsShieldWordsAndManagers() {
        LiveScreens.login("13800000002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomSettingActivity.start(host);
        LiveRoomSettingActivity settings = Robolectric.buildActivity(LiveRoomSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitShows(settings.getWindow().getDecorView(), "1/20");

        settings.findViewById(R.id.layout_keyword_manager).performClick();
        LiveShieldWordManagerActivity words = Robolectric.buildActivity(LiveShieldWordManagerActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        View wordList = words.getWindow().getDecorView();
        waitShows(wordList, "1/20个屏蔽词");
        words.findViewById(R.id.mBtnAdd).performClick();
        assertEquals("请输入屏蔽词", ShadowToast.getTextOfLatestToast());
        ((TextView) words.findViewById(R.id.mEditInput)).setText("低价");
        words.findViewById(R.id.mBtnAdd).performClick();
        waitShows(wordList, "2/20个屏蔽词");
        assertTrue(TestServer.shows(wordList, "低价"));
        ((TextView) words.findViewById(R.id.mEditInput)).setText("低价");
        words.findViewById(R.id.mBtnAdd).performClick();
        waitToast("屏蔽词已存在");

        settings.findViewById(R.id.layout_my_manager).performClick();
        ActivityController<LiveMyManagerActivity> list = Robolectric.buildActivity(LiveMyManagerActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        LiveMyManagerActivity managers = list.get();
        managers.findViewById(R.id.tv_add).performClick();
        LiveAddManagerActivity add = Robolectric.buildActivity(LiveAddManagerActivity.class, shadowOf(managers).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.mBtnSubmit).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.edit_input)).setText("13800000001");
        add.findViewById(R.id.mBtnSubmit).performClick();
        waitToast("管理员添加成功");
        add.finish();
        list.pause().stop().restart().start().resume();
        waitShows(managers.getWindow().getDecorView(), "小明");
    }

    /** Clicks as a user would, one tap after the other (the form's click listeners take one tap per frame). */
    private static void click(View view) {
        view.performClick();
        idle(40);
    }

    /** The next screen of the type that the activity started for a result (other screens started before are passed over). */
    private static Intent forResult(Activity from, Class<?> type) {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (type.getName().equals(started.intent.getComponent().getClassName())) {
                return started.intent;
            }
        }
        return null;
    }

    private static void waitDialogShows(final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(20);
                Dialog shown = dialog(Dialog.class);
                return shown != null && TestServer.shows(shown.getWindow().getDecorView(), text);
            }
        });
    }

    private static void waitToast(final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(20);
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static ThemeActivity liveTab() {
        GuidancePageActivity guide = Robolectric.buildActivity(GuidancePageActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.buttons).performClick();
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        theme.findViewById(R.id.theme_cartLayout).performClick();
        return theme;
    }
}
