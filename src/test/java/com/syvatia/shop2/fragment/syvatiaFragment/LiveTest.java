package com.syvatia.shop2.fragment.syvatiaFragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.MyCouponActivity;
import com.syvatia.shop2.activity.cn.My_orderActivity;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.activity.cn.ProductTest;
import com.syvatia.shop2.activity.cn.User_Set_PopViewActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.common.CropImageActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.AnchorActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.AnchorPreviewActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveAddManagerActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveBlackListActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveCreateActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveGoodSelectActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveInfoCardActivity;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveMyManagerActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveNoticeActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveRoomSettingActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveShieldWordManagerActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveThemeCreateActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.AudienceActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.LiveFinishActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.ReportActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.ReportDetailActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.ReportImageActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.pay.LivePaySuccessActivity;
import com.syvatia.shop2.customview.cn.ToastDialog;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.customview.qincaoview.live.LivePageDialog;
import com.syvatia.shop2.customview.qincaoview.live.LivecouponsDialog;
import com.syvatia.shop2.customview.qincaoview.sku.ProductSkuDialog;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageReward;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.closeReward;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.dialog;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.find;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.idle;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.liveTab;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.next;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.open;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.row;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.start;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.tap;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.tapItem;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.toast;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live shows from the live tab, in order on the one server: the first three tests watch the seed show 8001 of 花花 (as 安琪, whose
 * coupons no other test takes), then see her end it while watching; the last three have 安琪, who has no show yet, set up her room and go
 * live, and 花花 start her notice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text wraps as on a phone (the room's new-user coupon pop-up's amount); one sandbox, one server for all
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LiveTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @After
    public void leave() {
        LiveScreens.close();
    }

    /**
     * A viewer enters the show (its row's live mark holding its icon, no blank band under it; the anchor's name and likes clear of the info card), comments (the anchor's shield
     * word comes back starred; her comment opens her own card, with no 举报), likes and taps the goods bag (once before the room has loaded), opens the share sheet, claims the room's coupon, taps 去购买 on a goods of the room's list (in stock, so
     * not greyed as sold out; the goods ranked from 1), whose paid result lists goods two a row under 猜你喜欢, takes the coupon the anchor hands out
     * from its pop-up (then 去使用 opens the goods, bought with it: check-out counts both her coupons and takes it off), and reports the show, which needs a reason and a picture.
     */
    @Test
    public void show1WatchCommentCouponReport() throws Exception {
        ThemeActivity theme = liveTab("13800000003");
        View list = theme.getWindow().getDecorView();
        waitShows(list, "秋冬护肤直播");
        // the show's row: its live mark holds the mark's icon, and its viewer count follows the mark with no blank band
        View show = row(list, "秋冬护肤直播"), mark = show.findViewById(R.id.tvLiveLayout);
        assertTrue(inside(show.findViewById(R.id.tvLiveLogo), mark));
        assertEquals(rect(mark).bottom, rect(show.findViewById(R.id.tvLiveLazyNumber)).top);
        RecyclerView kinds = (RecyclerView) theme.findViewById(R.id.tab_RecyclerView);
        idle(500);
        View kind = kinds.getLayoutManager().findViewByPosition(1); // the kind shown, the second, in the strip
        assertTrue(kind != null && kind.getRight() <= kinds.getWidth());
        kind = kind.findViewById(R.id.live_item_line);
        assertTrue(kind.isShown() && kind.getHeight() > 0 && kind.getBackground() != null);
        tap(row(list, "秋冬护肤直播"));
        AudienceActivity room;
        synchronized (TestServer.start()) { // her like and goods bag, tapped while the server has not yet answered with the room
            room = open(theme, AudienceActivity.class);
            idle(100);
            tap(room.findViewById(R.id.rlheat));
            tap(room.findViewById(R.id.rlliveShopping));
        }
        View screen = room.getWindow().getDecorView();
        waitShows(screen, "直播间严禁发布违规内容");
        waitShows(screen, "今晚面霜直播间专享券");
        headShows(room);
        tap(room.findViewById(R.id.rlliveActionViewHead)); // her watch reward: its coupon's price shows once its countdown is over, not while it runs
        LivecouponsDialog reward = dialog(LivecouponsDialog.class);
        assertTrue(reward.findViewById(R.id.cpb_countdown).isShown() && !reward.findViewById(R.id.livePopupWindowPrice).isShown());
        idle(60000); // her first reward's minute watched: its button reads 立即领取, and taking it turns it to 去使用
        waitShows(reward.getWindow().getDecorView(), "立即领取");
        assertTrue(reward.findViewById(R.id.livePopupWindowFocusImageView).getHeight() > 0); // her 关注 of 花花, whom she does not follow yet
        tap(find(reward.getWindow().getDecorView(), "立即领取"));
        waitShows(reward.getWindow().getDecorView(), "去使用");
        reward.dismiss();
        assertFalse(room.findViewById(R.id.countdownViewNoticeTime).isShown()); // a notice's countdown goes with the notice the live room hides
        // 切换镜头 shows only while the viewer is linked to the anchor; on mobile data the room says so in light words
        assertFalse(room.findViewById(R.id.audience_btn_switch_cam).isShown());
        for (int idle : new int[]{R.id.btn_message_input, R.id.record, R.id.close_record, R.id.retry_record}) { // nor do buttons that do nothing here
            assertFalse(room.findViewById(idle).isShown());
        }
        linkMic(room);
        room.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitShows(screen, "非Wi-Fi环境");
        assertTrue(Color.luminance(((TextView) room.findViewById(R.id.tvAudienceNoWifa)).getCurrentTextColor()) > 0.5f);
        for (int part : new int[]{R.id.LiveHeadView, R.id.LiveShoppingView}) { // the tip lies clear of the anchor's name and the goods card
            assertFalse(Rect.intersects(rect(room.findViewById(R.id.tvAudienceNoWifa)), rect(room.findViewById(part))));
        }
        tap(room.findViewById(R.id.rlSendMessage));
        idle(1000);
        Dialog input = dialog(LiveEditCommentDialog.class); // the field and its send first, 完成 under them, the emoji delete key only with the emoji pages
        assertTrue(rect(input.findViewById(R.id.mBtnSend)).bottom <= rect(input.findViewById(R.id.mTvFinish)).top && !input.findViewById(R.id.mIvDelete).isShown());
        ((TextView) input.findViewById(R.id.mEditInput)).setText("面霜好用吗广告");
        tap(input.findViewById(R.id.mBtnSend));
        waitShows(screen, "面霜好用吗***");
        tap(find(screen, "面霜好用吗***")); // her own comment opens her own card, with no 举报 of herself
        View own = dialog(BaseDialog.class).getWindow().getDecorView();
        waitShows(own, "安琪");
        assertTrue(find(own, "举报") == null);
        dialog(BaseDialog.class).dismiss();
        tap(room.findViewById(R.id.rlheat));
        assertEquals("37", ((TextView) room.findViewById(R.id.tvheat)).getText().toString());
        // 分享: the sheet's 取消 follows its WeChat button, with no blank bands of the ways this sheet doesn't offer
        tap(room.findViewById(R.id.ivliveShare));
        idle(300);
        Dialog share = dialog(BaseDialog.class);
        assertTrue(share.findViewById(R.id.mLayoutWxShare).getHeight() > 0);
        assertEquals(rect(share.findViewById(R.id.mLayoutWxShare)).bottom, rect(share.findViewById(R.id.mTvCancel)).top);
        tap(share.findViewById(R.id.mTvCancel));

        tap(room.findViewById(R.id.rlliveShopping));
        final View goods = dialog(BaseDialog.class).getWindow().getDecorView();
        waitShows(goods, "立即领取");
        TestServer.settle();
        // as a user, turns to the dialog's 领券中心 tab, where the room's coupons show
        View tab = find(goods, "领券中心");
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tap(tab);
        assertEquals(Typeface.BOLD, ((TextView) find(goods, "领券中心")).getTypeface().getStyle()); // the chosen tab shows as chosen
        tap(find(goods, "立即领取"));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(20);
                return goods.findViewById(R.id.itemCouponsOutImageView).getVisibility() == View.VISIBLE;
            }
        });
        // The claimed stamp shows in the button's place, and the row still shows its dates within the list.
        ImageView stamp = (ImageView) goods.findViewById(R.id.itemCouponsOutImageView);
        View coupon = (View) stamp.getParent();
        idle(100);
        assertTrue(stamp.getDrawable() != null && stamp.getWidth() > 0);
        assertTrue(coupon.getTop() + coupon.findViewById(R.id.itemCouponsPartial).getBottom() <= ((View) coupon.getParent()).getHeight());
        waitShows(goods, "直播间专享");
        ImageView main = (ImageView) row(goods, "直播间专享").findViewById(R.id.select_good_hot_iv); // the room's main goods
        assertTrue(main.isShown() && main.getDrawable() != null);
        // the other goods, second in the list under its header, ranks 2
        assertEquals("2", ((TextView) row(goods, "清泉洁面乳").findViewById(R.id.select_good_sortNumber)).getText().toString());
        tap(row(goods, "直播间专享").findViewById(R.id.itemCouponsUseThe));
        next(room, ProductActivity.class);
        // paid, the live order's result lists goods under 猜你喜欢
        LivePaySuccessActivity.start(room, "live", "89.00");
        LivePaySuccessActivity paid = open(room, LivePaySuccessActivity.class);
        waitShows(paid.getWindow().getDecorView(), "禾田海苔脆");
        ViewGroup liked = (ViewGroup) paid.findViewById(R.id.liveCustomGridView); // two goods a row
        assertEquals(rect(liked.getChildAt(0)).top, rect(liked.getChildAt(1)).top);

        // 花花 hands out the room's coupon: its pop-up's 领取 takes the viewer's second (her limit, and the last one), 去使用 opens the goods
        assertTrue(TestServer.start().media.handOut("8001", "1202"));
        Dialog handed = shownDialog("满100.00元使用");
        assertTrue(rect(handed.findViewById(R.id.rlCouponsReceive)).bottom <= handed.getWindow().getDecorView().getHeight());
        tap(handed.findViewById(R.id.rlCouponsReceive));
        waitShows(handed.findViewById(R.id.tvReceive), "去使用");
        tap(handed.findViewById(R.id.rlCouponsReceive));
        View offered = dialog(BaseDialog.class).getWindow().getDecorView();
        waitShows(offered, "直播间专享");
        // she buys it there (去购买 opens its specs): the order to confirm counts her two 清泉满100减15 and takes ¥15 off
        tap(row(offered, "直播间专享").findViewById(R.id.itemCouponsUseThe));
        ProductActivity product = ProductTest.open(next(room, ProductActivity.class));
        TestServer.waitFor(() -> { idle(20); return dialog(ProductSkuDialog.class) != null; });
        View specs = dialog(ProductSkuDialog.class).getWindow().getDecorView();
        tapItem(ProductTest.first(specs, ListView.class), 1); // 100ml, ¥159
        idle(20);
        ProductTest.click(specs, "确定");
        View order = open(product, My_orderActivity.class).findViewById(R.id.order_listView);
        waitShows(order, "2张可用");
        assertTrue(TestServer.shows(order, "- ¥15.00"));

        tap(room.findViewById(R.id.ivLiveMore));
        idle(300);
        GridView menu = (GridView) dialog(BaseDialog.class).findViewById(R.id.gridViewAuchorMenu);
        assertTrue(TestServer.shows(menu.getChildAt(1), "举报"));
        // The menu's white words show on its dark fill.
        int fill = ((ColorDrawable) ((View) menu.getParent()).getBackground()).getColor();
        int word = ((TextView) menu.getChildAt(1).findViewById(R.id.item_share_tv)).getCurrentTextColor();
        assertTrue(Color.luminance(word) - Color.luminance(fill) > 0.5f);
        tapItem(menu, 1);
        ReportActivity types = open(room, ReportActivity.class);
        waitShows(types.getWindow().getDecorView(), "虚假宣传");
        assertFalse(types.findViewById(R.id.btn_right).isShown() || types.findViewById(R.id.btn_tx_right).isShown()); // no empty title-bar buttons
        tap(((View) find(types.getWindow().getDecorView(), "虚假宣传").getParent()));
        ReportDetailActivity detail = open(types, ReportDetailActivity.class);
        assertFalse(detail.findViewById(R.id.btn_right).isShown() || detail.findViewById(R.id.btn_tx_right).isShown());
        assertEquals("0/200", ((TextView) detail.findViewById(R.id.tvLimitInput)).getText().toString());
        View submit = detail.findViewById(R.id.btReportDetailSub);
        tap(submit);
        assertEquals("请输入举报理由", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入举报理由", String.valueOf(((TextView) detail.findViewById(R.id.etReportDetailReason)).getHint()));
        ((TextView) detail.findViewById(R.id.etReportDetailReason)).setText("夸大功效");
        tap(submit);
        assertEquals("请上传举报图片", ShadowToast.getTextOfLatestToast());
        idle(100);
        tap(detail.findViewById(R.id.ratioReLiveReportPic));
        User_Set_PopViewActivity pick = open(detail, User_Set_PopViewActivity.class);
        shadowOf(pick.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tapItem((ListView) pick.findViewById(R.id.listView), 0);
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        Intent view = next(pick, ReportImageActivity.class);
        picture(new File(view.getStringExtra("PhotoPath")));
        tap(start(ReportImageActivity.class, view).findViewById(R.id.btn_save));
        tap(submit);
        toast("举报成功");
        // a new user, she meets the room's coupon pop-up 10 s of the wall clock after coming in, and closes it with 确定
        TestServer.waitFor(() -> { idle(20); return TestServer.closeCoupon(room); });
    }

    /**
     * End of the show: the anchor ends the show on her phone while the viewer watches it (her unread count on the live tab's
     * message button), too late for the coupon she hands out (its pop-up's 领取 reads 已抢完, show1WatchCommentCouponReport took the last): the room turns to the show's finish page (its buttons right under her counts). The show's row, still on the viewer's list, opens that page too.
     */
    @Test
    public void show2EndedShowOpensFinishPage() throws Exception {
        ThemeActivity theme = liveTab("13800000001");
        View list = theme.getWindow().getDecorView();
        waitShows(list, "秋冬护肤直播");
        View count = theme.findViewById(R.id.numberView); // her 3 unread messages, counted on the message button
        waitShows(count, "3");
        assertTrue(inside(count, theme.findViewById(R.id.tvMessageLayout)));
        tap(row(list, "秋冬护肤直播"));
        AudienceActivity room = open(theme, AudienceActivity.class);
        waitShows(room.getWindow().getDecorView(), "直播间严禁发布违规内容");
        assertTrue(TestServer.start().media.handOut("8001", "1202"));
        Dialog late = shownDialog("满100.00元使用");
        tap(late.findViewById(R.id.rlCouponsReceive));
        waitShows(late.getWindow().getDecorView(), "已抢完");
        assertFalse(late.findViewById(R.id.rlCouponsReceive).isShown());
        tap(late.findViewById(R.id.livePopupWindowImageView));
        assertTrue(TestServer.start().media.anchorLive("8001", false));
        LiveFinishActivity told = open(room, LiveFinishActivity.class);
        waitShows(told.getWindow().getDecorView(), "直播结束");
        waitShows(told.getWindow().getDecorView(), "花花");
        // no other show is on: 乐趣推荐 follows her counts with no blank band between
        assertEquals(rect(told.findViewById(R.id.tv_fans_num)).bottom, rect(told.findViewById(R.id.btn_go_fun)).top);
        assertTrue(room.isFinishing());

        // The row takes one tap in 1.5 s of the wall clock; a viewer back from the show taps it later than that.
        Thread.sleep(1500);
        tap(row(list, "秋冬护肤直播"));
        AudienceActivity ended = open(theme, AudienceActivity.class);
        LiveFinishActivity page = open(ended, LiveFinishActivity.class);
        waitShows(page.getWindow().getDecorView(), "直播结束");
        waitShows(page.getWindow().getDecorView(), "花花");
        assertTrue(ended.isFinishing());
        // her notice, listed now, opens its room before the show: the notice part lies clear of her name, and sets her reminder
        waitShows(list, "零食试吃预告");
        tap(row(list, "零食试吃预告"));
        AudienceActivity notice = open(theme, AudienceActivity.class);
        waitShows(notice.getWindow().getDecorView(), "设置提醒");
        TextView remind = (TextView) notice.findViewById(R.id.tvNoticeAttion);
        assertEquals("设置提醒", remind.getText().toString());
        assertFalse(Rect.intersects(rect(notice.findViewById(R.id.lyNotice)), rect(notice.findViewById(R.id.tvliveHeadViewName))));
        tap(remind);
        waitShows(remind, "已设置提醒");
    }

    /**
     * The live tab's new-user reward: a signed-in user with no order is shown it; claiming it tells the server she
     * has seen it, and the claimed card's coupon box opens her coupon list.
     */
    @Test
    public void show3NewUserRewardOnLiveTab() {
        final ThemeActivity theme = LiveScreens.liveTabAsOpened("13800000001");
        waitShows(reward(theme, 0).getDialog().getWindow().getDecorView(), "立即领取");
        tap(reward(theme, 0).getDialog().findViewById(R.id.live_packet_btn));
        View claimed = reward(theme, 1).getDialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, claimed.findViewById(R.id.coupon_bottomLayout).getVisibility());
        assertFalse(claimed.findViewById(R.id.live_packet_text).isShown()); // the guest packet's amount line stays with it
        tap(claimed.findViewById(R.id.live_couponLayout));
        next(theme, MyCouponActivity.class);
    }

    /**
     * From the personal tab's room settings the anchor adds a shield word (an empty one is asked for, the
     * server refuses a repeat; its chip shows it whole) and a manager by phone, and opens the info card form (保存 on the
     * screen, each count under its field); from the live tab the create form asks in turn for a cover, a
     * title (the field that says 直播主题), a classify and goods (sorted by 销量, the best seller first); with 发布预告 and
     * its time (noticeTime) they make a notice, which 重新创建直播 drops for a show from the same form; then the
     * preview starts the push room, where her comment comes back with the word starred, she hands out the coupon that
     * comes with her goods and takes the second of them off the shelf (the screen's width and three quarters of its height, its list
     * scrolled to it), hands out the room's coupon, sees a viewer come and puts up a notice (发公告), both under her name and likes,
     * and black-lists the viewer (told so), her manager's row and card among the viewers saying 管理员; ending
     * the show gives its summary, and the viewer is on her black list.
     */
    @Test
    @Config(qualifiers = "+xxhdpi") // a 1080x1920 phone: the shelf's sizes in pixels and in dp differ
    public void show4HostSetUpRoomCreatePreviewPush() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ThemeActivity theme = liveTab("13800000003");
        tap(theme.findViewById(R.id.theme_personalLayout));
        waitShows(theme.getWindow().getDecorView(), "安琪");
        RecyclerView services = (RecyclerView) theme.findViewById(R.id.personalLiveRecyclerView);
        View cell = services.getLayoutManager().findViewByPosition(2);
        assertEquals("直播间设置", ((TextView) cell.findViewById(R.id.user_text)).getText().toString());
        tap(cell.findViewById(R.id.noloadRelativeLayout));
        LiveRoomSettingActivity settings = open(theme, LiveRoomSettingActivity.class);
        waitShows(settings.getWindow().getDecorView(), "0/20");

        tap(settings.findViewById(R.id.layout_keyword_manager));
        LiveShieldWordManagerActivity words = open(settings, LiveShieldWordManagerActivity.class);
        View wordList = words.getWindow().getDecorView();
        waitShows(wordList, "0/20个屏蔽词");
        tap(words.findViewById(R.id.mBtnAdd));
        assertEquals("请输入屏蔽词", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入屏蔽词", String.valueOf(((TextView) words.findViewById(R.id.mEditInput)).getHint()));
        ((TextView) words.findViewById(R.id.mEditInput)).setText("低价");
        idle(300); // typing the word takes longer than the 300 ms the add button rests after a tap
        tap(words.findViewById(R.id.mBtnAdd));
        waitShows(wordList, "1/20个屏蔽词");
        TextView chip = (TextView) words.findViewById(R.id.mWrapwordLayout).findViewById(R.id.mTvName); // its word at its own width, not its delete icon's
        assertEquals((int) Math.ceil(chip.getPaint().measureText("低价")), chip.getWidth());
        ((TextView) words.findViewById(R.id.mEditInput)).setText("低价");
        idle(300);
        tap(words.findViewById(R.id.mBtnAdd));
        toast("屏蔽词已存在");

        tap(settings.findViewById(R.id.layout_my_manager));
        ActivityController<LiveMyManagerActivity> managers = Robolectric.buildActivity(LiveMyManagerActivity.class,
                next(settings, LiveMyManagerActivity.class)).setup();
        tap(managers.get().findViewById(R.id.tv_add));
        LiveAddManagerActivity add = open(managers.get(), LiveAddManagerActivity.class);
        tap(add.findViewById(R.id.mBtnSubmit));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入手机号", String.valueOf(((TextView) add.findViewById(R.id.edit_input)).getHint()));
        ((TextView) add.findViewById(R.id.edit_input)).setText("13800000001");
        idle(300); // as the shield words' add button, submit rests 300 ms after a tap
        tap(add.findViewById(R.id.mBtnSubmit));
        toast("管理员添加成功");
        add.finish();
        managers.pause().stop().restart().start().resume();
        waitShows(managers.get().getWindow().getDecorView(), "小明");
        tap(services.getLayoutManager().findViewByPosition(3).findViewById(R.id.noloadRelativeLayout)); // 直播信息卡
        LiveInfoCardActivity cards = open(theme, LiveInfoCardActivity.class);
        tap(cards.findViewById(R.id.btn_tx_right)); // 创建: each field's count reads (0/6) before a word is typed
        LiveThemeCreateActivity card = open(cards, LiveThemeCreateActivity.class);
        waitShows(card.findViewById(R.id.tv_content_limit), "(0/6)");
        waitShows(card.findViewById(R.id.mGridView), "示例官方直播");
        idle(100);
        wordsOnPicture(((android.view.ViewGroup) card.findViewById(R.id.mGridView)).getChildAt(0));
        cardFormFits(card);

        tap(theme.findViewById(R.id.theme_cartLayout));
        closeReward();
        tap(theme.findViewById(R.id.ivLiveOpen));
        LiveCreateActivity create = open(theme, LiveCreateActivity.class);
        idle(500);
        assertFalse(create.findViewById(R.id.btn_right).isShown() || create.findViewById(R.id.btn_tx_right).isShown()); // no empty title-bar buttons
        assertFalse(create.findViewById(R.id.mTvTimeLimit).isShown()); // a notice's time rule shows only with 发布预告, under 开播时间
        assertEquals("0/15", ((TextView) create.findViewById(R.id.createLiveLongestTextView)).getText().toString());
        View submit = create.findViewById(R.id.mBtnCreate);
        click(submit);
        assertEquals("未设置直播封面", ShadowToast.getTextOfLatestToast());
        click(create.findViewById(R.id.layout_cover));
        ArrayList<BaseMedia> media = new ArrayList<>();
        media.add(new ImageMedia(picture(new File(create.getCacheDir(), "cover.png"))));
        shadowOf(create).receiveResult(next(create, BoxingActivity.class), Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, media));
        Intent cropping = next(create, CropImageActivity.class);
        CropImageActivity crop = start(CropImageActivity.class, cropping);
        idle(200);
        tap(crop.findViewById(R.id.iv_ok));
        shadowOf(create).receiveResult(cropping, shadowOf(crop).getResultCode(), null);
        click(submit);
        assertEquals("未设置直播主题", ShadowToast.getTextOfLatestToast());
        TextView title = (TextView) create.findViewById(R.id.createLiveEditText);
        assertEquals("直播主题", String.valueOf(title.getHint()));
        title.setText("周末零食专场");
        // 预览 shows the show's card under the word that says it is a preview; its back closes it
        click(create.findViewById(R.id.createClassificationPreviewMap));
        assertTrue(TestServer.shows(create.findViewById(R.id.tv_preview_effect), "预览效果"));
        for (int part : new int[]{R.id.mTimeView, R.id.mIvImageLeft, R.id.mTvPrice, R.id.mIvImageRight, R.id.mTvNumber}) { // no countdown, no goods yet: hidden with their parts
            assertFalse(create.findViewById(part).isShown());
        }
        click(create.findViewById(R.id.mFloatBackView));
        click(submit);
        assertEquals("未设置直播分类", ShadowToast.getTextOfLatestToast());
        click(create.findViewById(R.id.createClassificationLive));
        Dialog classify = shownDialog("美食");
        tapItem((ListView) classify.findViewById(R.id.listView), 1);
        click(classify.findViewById(R.id.dialog_buttom_check_sure_btn));
        click(submit);
        assertEquals("未设置推广商品", ShadowToast.getTextOfLatestToast());
        click(find(create.getWindow().getDecorView(), "必选(0/30)"));
        Intent picking = next(create, LiveGoodSelectActivity.class);
        LiveGoodSelectActivity goods = start(LiveGoodSelectActivity.class, picking);
        waitShows(goods.getWindow().getDecorView(), "禾田海苔脆");
        RecyclerView pickList = ((PullToRefreshRecyclerView) goods.findViewById(R.id.pull_good_refreshView)).getRecyclerView();
        assertEquals(rect(goods.findViewById(R.id.threeLayout_one)).top, rect(goods.findViewById(R.id.sort_layout)).top); // its tabs stand in a row
        tap(goods.findViewById(R.id.sort_layout));
        View sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitShows(sorts, "销量");
        ImageView sorted = (ImageView) sorts.findViewById(R.id.popTitleImg); // by the sort in use, the first
        assertTrue(sorted.isShown() && sorted.getDrawable() != null);
        tap(row(sorts, "销量"));
        TestServer.settle();
        idle(100);
        TextView sort = (TextView) goods.findViewById(R.id.sort_text); // the chosen 销量 in red, readable on its fill
        assertTrue(Color.luminance(((GradientDrawable) sort.getBackground()).getColor().getDefaultColor()) - Color.luminance(sort.getCurrentTextColor()) > 0.3f);
        assertTrue(TestServer.shows(pickList.getChildAt(0), "禾田海苔脆"));
        tap(goods.findViewById(R.id.check_good_choseBtn));
        View picker = goods.getWindow().getDecorView();
        pickList.scrollToPosition(1);
        waitShows(picker, "禾田坚果礼盒");
        tap(row(picker, "禾田坚果礼盒").findViewById(R.id.check_good_choseBtn));
        pickList.scrollToPosition(2);
        waitShows(picker, "纯棉短袖T恤");
        tap(row(picker, "纯棉短袖T恤").findViewById(R.id.check_good_choseBtn));
        pickList.scrollToPosition(0);
        // 已选择 lists the goods (under the list's end mark) from 1: the first one's 副标题 is edited, then it is put last, and 禾田坚果礼盒 dropped
        tap(goods.findViewById(R.id.threeLayout_two));
        waitShows(picker, "编辑副标题");
        idle(500); // the goods' rows fade out as the chosen ones come in
        View first = row(picker, "禾田海苔脆");
        assertEquals("1", ((TextView) first.findViewById(R.id.select_good_sortNumber)).getText().toString());
        tap(first.findViewById(R.id.select_good_btn_1));
        Dialog subtitle = shownDialog("取消");
        assertEquals("0/10", ((TextView) subtitle.findViewById(R.id.editNumber)).getText().toString());
        ((TextView) subtitle.findViewById(R.id.editText)).setText("买二送一");
        tap(subtitle.findViewById(R.id.sureText));
        waitShows(picker, "买二送一");
        assertTrue(TestServer.shows(row(picker, "禾田海苔脆"), "买二送一"));
        tap(row(picker, "禾田海苔脆").findViewById(R.id.select_good_px));
        idle(100);
        tap(row(picker, "禾田海苔脆").findViewById(R.id.select_px_bottom));
        waitShows(picker, "禾田坚果礼盒");
        assertEquals("1", ((TextView) row(picker, "禾田坚果礼盒").findViewById(R.id.select_good_sortNumber)).getText().toString());
        tap(row(picker, "禾田坚果礼盒").findViewById(R.id.select_good_btn_2));
        tap(goods.findViewById(R.id.buttText));
        shadowOf(create).receiveResult(picking, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        click(create.findViewById(R.id.tv_is_release_notice)); // 发布预告 asks for its time, set on the picker
        click(submit);
        assertEquals("未设置预告开播时间", ShadowToast.getTextOfLatestToast());
        noticeTime(create);
        click(submit);
        toast("创建直播预告成功");
        waitShows(open(create, LiveNoticeActivity.class).getWindow().getDecorView(), "周末零食专场");
        Thread.sleep(1500); // 开直播 takes one tap in 1.5 s of the wall clock, as the first one was
        tap(theme.findViewById(R.id.ivLiveOpen)); // 重新创建直播 drops the notice and goes live with its form
        create = open(theme, LiveCreateActivity.class);
        waitShows(create.getWindow().getDecorView(), "重新创建直播");
        tap(create.findViewById(R.id.mTvNoticeHint));
        tap(dialog(ToastDialog.class).findViewById(R.id.btTostSure));
        idle(300);
        click(create.findViewById(R.id.mBtnCreate));

        AnchorPreviewActivity preview = open(create, AnchorPreviewActivity.class);
        tap(preview.findViewById(R.id.rlLiveAnchorPreviewStart));
        AnchorActivity anchor = open(preview, AnchorActivity.class);
        View screen = anchor.getWindow().getDecorView();
        waitShows(screen, "直播间严禁发布违规内容");
        View goodsCard = anchor.findViewById(R.id.LiveShoppingView); // the floating goods card shows only with its goods
        assertFalse(goodsCard.isShown() && ((TextView) goodsCard.findViewById(R.id.mTvGoodsName)).length() == 0);
        anchor.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitShows(screen, "非Wi-Fi环境");
        assertTrue(Color.luminance(((TextView) anchor.findViewById(R.id.tvAudienceNoWifa)).getCurrentTextColor()) > 0.5f);
        for (int part : new int[]{R.id.LiveHeadView, R.id.LiveShoppingView}) {
            assertFalse(Rect.intersects(rect(anchor.findViewById(R.id.tvAudienceNoWifa)), rect(anchor.findViewById(part))));
        }
        tap(anchor.findViewById(R.id.rlSendMessage));
        idle(1000);
        Dialog input = dialog(LiveEditCommentDialog.class);
        ((TextView) input.findViewById(R.id.mEditInput)).setText("今天低价");
        tap(input.findViewById(R.id.mBtnSend));
        waitShows(screen, "今天***");
        // the flash button asks the camera for its torch, which this phone's stand-in camera has not
        tap(anchor.findViewById(R.id.anchor_btn_flash));
        assertEquals("打开闪光灯失败", ShadowToast.getTextOfLatestToast());
        tap(anchor.findViewById(R.id.lyAnchorShopping));
        idle(100);
        View shelf = shownDialog("纯棉短袖T恤").getWindow().getDecorView();
        tap(find(shelf, "派券"));
        waitShows(shelf, "派发完");
        DisplayMetrics phone = anchor.getResources().getDisplayMetrics(); // the shelf: the screen's width, three quarters of its height
        assertTrue(shelf.getWidth() == phone.widthPixels && shelf.getHeight() == phone.heightPixels * 3 / 4);
        tap(row(shelf, "纯棉短袖T恤").findViewById(R.id.select_good_btn_3)); // 推送: the goods' card shows in her room (the server tells the room)
        waitShows(goodsCard, "纯棉短袖T恤");
        TestServer.settle();
        ((PullToRefreshRecyclerView) shelf.findViewById(R.id.goodManagerRecyclerView)).getRecyclerView().scrollToPosition(2); // under the list's placeholder row
        waitShows(shelf, "禾田海苔脆");
        View off = row(shelf, "禾田海苔脆").findViewById(R.id.select_good_btn_1); // the second goods' 下架, within the screen once scrolled to
        off.requestRectangleOnScreen(new Rect(0, 0, off.getWidth(), off.getHeight()), true);
        idle(100);
        int[] at = new int[2];
        off.getLocationOnScreen(at);
        assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + off.getWidth() <= phone.widthPixels && at[1] + off.getHeight() <= phone.heightPixels);
        tap(off);
        waitShows(shelf, "上架");
        assertTrue(TestServer.shows(row(shelf, "上架"), "禾田海苔脆")); // the row that says it (a changed row's old one fades out behind it)
        TestServer.settle(); // the room's shelf message reloads the list while 下架's answer is on its way
        dialog(Dialog.class).dismiss();
        tap(anchor.findViewById(R.id.lyAnchorCoupon));
        final View coupons = dialog(BaseDialog.class).getWindow().getDecorView();
        waitShows(coupons, "派发优惠");
        tap(find(coupons, "派发优惠"));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(20);
                return dialog(BaseDialog.class) == null;
            }
        });
        assertTrue(TestServer.start().media.watch("13800000002", "13800000003"));
        waitShows(screen, "花花来了"); // a viewer's coming, and her 发公告's notice, show under her name and likes, clear of them and of the show's time and like count
        bannerClear(anchor, R.id.joinPublicMessageView);
        tap(anchor.findViewById(R.id.rlAnchorMoreMenu));
        idle(300);
        tapItem((GridView) dialog(BaseDialog.class).findViewById(R.id.gridViewAuchorMenu), 2);
        idle(1000);
        input = dialog(LiveEditCommentDialog.class);
        ((TextView) input.findViewById(R.id.mEditInput)).setText("新品今晚八折");
        tap(input.findViewById(R.id.mBtnSend));
        waitShows(screen, "新品今晚八折");
        bannerClear(anchor, R.id.noticeMessageView);
        tap(anchor.findViewById(R.id.rlliveNumber));
        View viewers = dialog(BaseDialog.class).getWindow().getDecorView();
        waitShows(viewers, "花花");
        tap(viewers.findViewById(R.id.ivOnlineUserIcon)); // her card: 禁言, 踢出 (inside the part the code hides) and 拉黑 show
        View userCard = dialog(BaseDialog.class).getWindow().getDecorView();
        waitShows(userCard, "花花");
        for (String word : new String[]{"禁言", "踢出", "拉黑"}) {
            assertTrue(word, find(userCard, word) != null && find(userCard, word).isShown());
        }
        assertEquals(R.id.lyDialogLiveUserKickOut, ((View) find(userCard, "踢出").getParent()).getId());
        dialog(BaseDialog.class).dismiss();
        tap(anchor.findViewById(R.id.rlliveNumber));
        viewers = dialog(BaseDialog.class).getWindow().getDecorView();
        waitShows(viewers, "花花");
        tap(viewers.findViewById(R.id.tvOnlineUserPullBlack));
        tap(dialog(ToastDialog.class).findViewById(R.id.btTostSure));
        toast("拉黑成功");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(20);
                return dialog(BaseDialog.class) == null;
            }
        });
        // her manager watching: the manager's row and card say 管理员
        assertTrue(TestServer.start().media.watch("13800000001", "13800000003"));
        tap(anchor.findViewById(R.id.rlliveNumber));
        viewers = dialog(BaseDialog.class).getWindow().getDecorView();
        waitShows(viewers, "小明");
        assertTrue(TestServer.shows(row(viewers, "小明").findViewById(R.id.tvOnlineUserManager), "管理员"));
        tap(row(viewers, "小明").findViewById(R.id.ivOnlineUserIcon));
        userCard = dialog(BaseDialog.class).getWindow().getDecorView();
        waitShows(userCard, "小明");
        assertTrue(TestServer.shows(userCard.findViewById(R.id.tvOnlineUserManager), "管理员"));
        dialog(BaseDialog.class).dismiss();

        tap(anchor.findViewById(R.id.rlLiveAudienceClose));
        tap(dialog(ToastDialog.class).findViewById(R.id.btTostSure));
        waitShows(screen, "直播时长");
        assertFalse(anchor.findViewById(R.id.iv_sex).isShown()); // her sex unset: no blank square by her name
        tap(settings.findViewById(R.id.layout_black_list_manager));
        waitShows(open(settings, LiveBlackListActivity.class).getWindow().getDecorView(), "花花");
    }

    /**
     * Notice: the anchor's notice, listed on the live tab, opens her notice page (its countdown in units), whose play button (on from 60
     * minutes before the notice's time, 54 minutes after the server's start in the seed: on from the start) starts it through the preview, where
     * she puts up an info card.
     */
    @Test
    public void show5NoticeStartsThroughPreview() {
        TestServer.start().media.anchorLive("8001", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ThemeActivity theme = liveTab("13800000002");
        View list = theme.getWindow().getDecorView();
        waitShows(list, "零食试吃预告");
        // 开直播 with a notice on: the create form's notice panel shows her notice, white words and its own, on its dark fill
        tap(theme.findViewById(R.id.ivLiveOpen));
        View form = open(theme, LiveCreateActivity.class).getWindow().getDecorView();
        waitShows(form, "可提前60分钟开播");
        float fill = Color.luminance(((ColorDrawable) form.findViewById(R.id.mNoticeView).getBackground()).getColor());
        assertTrue(Color.luminance(find(form, "可提前60分钟开播").getCurrentTextColor()) - fill > 0.5f);
        assertTrue(Color.luminance(find(form, "我的预告").getCurrentTextColor()) - fill > 0.5f);
        assertTrue(form.findViewById(R.id.mTimeView).isShown() && form.findViewById(R.id.mTvPrice).isShown()); // its countdown and its one goods' price, no second goods
        unitsRead((ViewGroup) ((ViewGroup) form.findViewById(R.id.mTimeView)).getChildAt(0));
        assertFalse(form.findViewById(R.id.mIvImageRight).isShown() || form.findViewById(R.id.mTvNumber).isShown());
        noticeFormReachable(form);
        tap(row(list, "零食试吃预告"));
        LiveNoticeActivity notice = open(theme, LiveNoticeActivity.class);
        waitShows(notice.getWindow().getDecorView(), "可提前60分钟开播");
        assertFalse(notice.findViewById(R.id.mIvPublish).isShown()); // with her notice on, no add button for another
        unitsRead((ViewGroup) ((ViewGroup) notice.findViewById(R.id.mTimeView)).getChildAt(0));
        tap(notice.findViewById(R.id.mIvPlay));
        AnchorPreviewActivity preview = open(notice, AnchorPreviewActivity.class);
        tap(preview.findViewById(R.id.rlLiveAnchorPreviewStart));
        AnchorActivity anchor = open(preview, AnchorActivity.class);
        waitShows(anchor.getWindow().getDecorView(), "直播间严禁发布违规内容");
        linkMicAsked();
        tap(anchor.findViewById(R.id.rlAnchorMoreMenu)); // 信息卡: her cards to choose from
        idle(300);
        tapItem((GridView) dialog(BaseDialog.class).findViewById(R.id.gridViewAuchorMenu), 3);
        wordsOnPicture(row(shownDialog("选择").getWindow().getDecorView(), "选择"));
        cardShows(anchor, shownDialog("选择").getWindow().getDecorView());
        assertFalse(TestServer.start().media.anchorLive("8002", true));
    }

    /**
     * Room set-up, after show4HostSetUpRoomCreatePreviewPush's: a shield word that the anchor deletes leaves the count under the words, and a new
     * info card's form names the background that it checks for her.
     */
    @Test
    public void show6DeletedShieldWordAndDefaultCardBackground() {
        ThemeActivity theme = liveTab("13800000003");
        tap(theme.findViewById(R.id.theme_personalLayout));
        waitShows(theme.getWindow().getDecorView(), "安琪");
        RecyclerView services = (RecyclerView) theme.findViewById(R.id.personalLiveRecyclerView);
        tap(services.getLayoutManager().findViewByPosition(2).findViewById(R.id.noloadRelativeLayout)); // 直播间设置
        LiveRoomSettingActivity settings = open(theme, LiveRoomSettingActivity.class);
        waitShows(settings.getWindow().getDecorView(), "1/20"); // the word limit comes with the room's counts
        tap(settings.findViewById(R.id.layout_keyword_manager));
        LiveShieldWordManagerActivity words = open(settings, LiveShieldWordManagerActivity.class);
        View wordList = words.getWindow().getDecorView();
        waitShows(wordList, "1/20个屏蔽词");
        ((TextView) words.findViewById(R.id.mEditInput)).setText("二手");
        idle(300);
        tap(words.findViewById(R.id.mBtnAdd));
        waitShows(wordList, "2/20个屏蔽词");
        tap(((View) find(wordList, "二手").getParent()).findViewById(R.id.mIvDelete));
        waitShows(wordList, "1/20个屏蔽词");
        tap(services.getLayoutManager().findViewByPosition(3).findViewById(R.id.noloadRelativeLayout)); // 直播信息卡
        LiveInfoCardActivity cards = open(theme, LiveInfoCardActivity.class);
        tap(cards.findViewById(R.id.btn_tx_right));
        waitShows(open(cards, LiveThemeCreateActivity.class).findViewById(R.id.tv_theme), "主题背景一");
    }

    /**
     * The finish page of her ended show while her notice's show is on (show5NoticeStartsThroughPreview's): the end status heads
     * the page, above the show it recommends.
     */
    @Test
    public void show7FinishPageHeadsItsRecommendations() {
        TestServer.start().media.anchorLive("8001", false);
        TestServer.start().media.anchorLive("8002", true);
        ThemeActivity theme = liveTab("13800000001");
        LiveFinishActivity.start(theme, 0, "8001"); // as her room does for a show that has ended
        View page = open(theme, LiveFinishActivity.class).getWindow().getDecorView();
        waitShows(page, "零食试吃预告");
        TextView status = find(page, "直播结束");
        assertTrue(status != null && rect(status).bottom <= rect(row(page, "零食试吃预告")).top);
    }

    /** The live tab's hint, bobbing over the list, stops moving once the tab's screen is closed. */
    @Test
    public void show8HintStopsWithItsScreen() {
        View hint = liveTab("13800000001").findViewById(R.id.ivLiveHintView);
        idle(2000);
        LiveScreens.close();
        ShadowChoreographer.setPaused(true); // frames one a step again, as while the tab was open
        idle(1000); // the leg it was on ends
        float at = hint.getTranslationY();
        idle(1000);
        assertEquals(at, hint.getTranslationY(), 0f);
    }

    /**
     * 发布预告's 开播时间: its picker shows 取消, its title and 确定 readable on its top bar, within it and over its wheels;
     * 取消 closes it, 确定 on the time it opens on is refused by the notice's rule, and on the wheels turned two hours on sets it.
     */
    private static void noticeTime(LiveCreateActivity create) {
        click(create.findViewById(R.id.createClassificationSetTime));
        Dialog picker = shownDialog("选择时间");
        View window = picker.getWindow().getDecorView(), wheels = picker.findViewById(R.id.timepicker);
        for (String word : new String[]{"取消", "选择时间", "确定"}) {
            TextView bar = find(window, word);
            assertTrue(word, bar != null && bar.getWidth() >= bar.getPaint().measureText(word) && rect(window).contains(rect(bar))
                    && rect(bar).bottom <= rect(wheels).top);
        }
        tap(find(window, "取消"));
        assertFalse(picker.isShowing());
        click(create.findViewById(R.id.createClassificationSetTime));
        tap(find(window, "确定"));
        assertEquals("预计开播时间不能早于未来1小时", ShadowToast.getTextOfLatestToast());
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 2);
        int[] turned = {later.get(Calendar.YEAR), later.get(Calendar.MONTH) + 1, later.get(Calendar.DAY_OF_MONTH), later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE)};
        for (int i = 0; i < turned.length; i++) {
            ((NumberPicker) ((ViewGroup) wheels).getChildAt(i)).setValue(turned[i]);
        }
        tap(find(window, "确定"));
        assertFalse(picker.isShowing());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(later.getTime()),
                ((TextView) create.findViewById(R.id.createClassificationSetTime)).getText().toString());
    }

    /**
     * Create form with her notice: the notice scrolls with the form, so that its play button, 重新创建直播, the push
     * toggle (saying what it switches) and 创建直播 each show within the screen once scrolled to; play starts the preview.
     */
    private static void noticeFormReachable(View form) {
        for (int id : new int[]{R.id.mTvNoticeHint, R.id.toggleButton_message_notification, R.id.mBtnCreate, R.id.mIvPlay}) {
            View v = form.findViewById(id);
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            idle(100);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v.isShown() && v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= form.getHeight());
        }
        assertEquals("推送开播通知给粉丝：关", ((TextView) form.findViewById(R.id.toggleButton_message_notification)).getText().toString());
        tap(form.findViewById(R.id.mIvPlay));
        assertTrue(((Activity) form.findViewById(R.id.mBtnCreate).getContext()).isFinishing());
        next((Activity) form.findViewById(R.id.mBtnCreate).getContext(), AnchorPreviewActivity.class);
    }

    /**
     * Link-mic: the viewer's 连麦 (the camera and microphone allowed as the system asks) asks the anchor, 花花 on her
     * own phone: her no comes back with its reason, an unanswered request times out, and once she says yes the viewer
     * is linked, her own picture and 切换镜头 showing, until her next tap on 连麦 ends the link.
     */
    private static void linkMic(AudienceActivity room) {
        View button = room.findViewById(R.id.audience_btn_linkmic), camera = room.findViewById(R.id.audience_btn_switch_cam);
        assertTrue(TestServer.shows(button, "连麦"));
        askLinkMic(room, button);
        assertTrue(TestServer.start().media.answerLinkMic("13800000002", false, "主播拒绝了您的连麦请求"));
        toast("主播拒绝了您的连麦请求");
        askLinkMic(room, button);
        idle(10000);
        toast("连麦请求超时，主播没有做出回应");
        askLinkMic(room, button);
        assertTrue(TestServer.start().media.answerLinkMic("13800000002", true, ""));
        toast("主播接受了您的连麦请求，开始连麦");
        idle(100);
        assertTrue(camera.isShown() && room.findViewById(R.id.video_player1).isShown());
        tap(button);
        idle(100);
        assertFalse(camera.isShown() || room.findViewById(R.id.video_player1).isShown());
    }

    /** Taps 连麦, allows the camera and microphone that the system asks for, and waits for the anchor. */
    private static void askLinkMic(AudienceActivity room, View button) {
        tap(button);
        ShadowActivity.PermissionsRequest asked = shadowOf(room).getLastRequestedPermission();
        shadowOf(room.getApplication()).grantPermissions(asked.requestedPermissions);
        room.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        toast("等待主播接受......");
        assertFalse(button.isEnabled());
    }

    /**
     * Link-mic: a viewer, 安琪 on her own phone, asks the anchor twice: each request shows as the anchor's dialog,
     * and her 拒绝 (with its reason) and 接受 reach the viewer.
     */
    private static void linkMicAsked() {
        for (String answer : new String[]{"拒绝", "接受"}) {
            assertTrue(TestServer.start().media.requestLinkMic("13800000003", "13800000002"));
            tap(find(shownDialog("安琪向您发起连麦请求").getWindow().getDecorView(), answer));
            idle(100);
            assertEquals(answer.equals("拒绝") ? "主播拒绝了您的连麦请求" : "", TestServer.start().media.linkMicAnswer("13800000003"));
        }
    }

    /** In the viewer's room the anchor's name and likes in the head view lie clear of the info card and the log button. */
    private static void headShows(AudienceActivity room) {
        for (int words : new int[]{R.id.tvliveHeadViewName, R.id.tvliveHeadViewWatch}) {
            for (int over : new int[]{R.id.liveThemeView, R.id.btn_log}) {
                Rect head = rect(room.findViewById(words));
                assertFalse(head.isEmpty() || head.intersect(rect(room.findViewById(over))));
            }
        }
    }

    /** The anchor's room shows the banner clear of the show's time and like count and of her name and likes. */
    private static void bannerClear(AnchorActivity anchor, int banner) {
        for (int words : new int[]{R.id.tvLiveTime, R.id.tvAnchorPrise, R.id.tvliveHeadViewName, R.id.tvliveHeadViewWatch}) {
            assertFalse(Rect.intersects(rect(anchor.findViewById(banner)), rect(anchor.findViewById(words))));
        }
    }

    /** The info card form's 保存 shows whole on the screen, and each field's count stands right under it. */
    private static void cardFormFits(LiveThemeCreateActivity card) {
        Rect save = rect(card.findViewById(R.id.mBtnSave));
        assertTrue(save.height() > 0 && save.bottom <= card.getWindow().getDecorView().getHeight());
        int[] counted = {R.id.edit_title, R.id.tv_title_limit, R.id.edit_second_title, R.id.tv_sub_title_limit, R.id.edit_content, R.id.tv_content_limit};
        for (int i = 0; i < counted.length; i += 2) {
            assertEquals(rect(card.findViewById(counted[i])).bottom, rect(card.findViewById(counted[i + 1])).top);
        }
    }

    /**
     * 信息卡: the card she picks and confirms shows in her room under her name and likes (the server tells the room),
     * and the show's time stands clear of her like count.
     */
    private static void cardShows(AnchorActivity anchor, View cards) {
        tap(row(cards, "选择"));
        tap(find(cards, "确定"));
        View card = anchor.findViewById(R.id.liveThemeView);
        waitShows(card, "新人福利");
        assertTrue(rect(anchor.findViewById(R.id.LiveHeadView)).bottom <= rect(card).top);
        waitShows(anchor.findViewById(R.id.tvLiveTime), ":");
        assertFalse(Rect.intersects(rect(anchor.findViewById(R.id.tvLiveTime)), rect(anchor.findViewById(R.id.tvAnchorPrise))));
    }

    /** The notice's countdown reads its units after their numbers: 00天00时05分28秒. */
    private static void unitsRead(final ViewGroup time) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(20);
                StringBuilder read = new StringBuilder();
                for (int i = 0; i < time.getChildCount(); i++) {
                    read.append(((TextView) time.getChildAt(i)).getText());
                }
                return read.toString().matches("\\d\\d天\\d\\d时\\d\\d分\\d\\d秒");
            }
        });
    }

    /** Whether the view lies within the other on the screen. */
    private static boolean inside(View view, View other) {
        return view.isShown() && rect(other).contains(rect(view));
    }

    /** Where the view lies in its window. */
    private static Rect rect(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The info card's white subtitle lies on the card's picture. */
    private static void wordsOnPicture(View card) {
        View line = card.findViewById(R.id.tvLiveThemeContent), picture = card.findViewById(R.id.ivLiveTheme);
        int[] at = new int[2], under = new int[2];
        line.getLocationInWindow(at);
        picture.getLocationInWindow(under);
        assertTrue(line.getHeight() > 0 && at[1] >= under[1] && at[1] + line.getHeight() <= under[1] + picture.getHeight());
    }

    /** The shown new-user reward dialog whose reward has the watch status, once the server has answered. */
    private static LivePageDialog reward(ThemeActivity theme, final int watchStatus) {
        final FragmentManager fragments = theme.getSupportFragmentManager();
        final LivePageDialog[] found = new LivePageDialog[1];
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(20);
                for (Fragment f : fragments.getFragments()) {
                    if (f instanceof LivePageDialog && ((LivePageDialog) f).getDialog() != null && ((LivePageDialog) f).getDialog().isShowing()
                            && ((LivePageReward) f.getArguments().getSerializable("reward")).getWatchStatus() == watchStatus) {
                        found[0] = (LivePageDialog) f;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The latest shown dialog, once it shows the text (a loading dialog may show before a list the server fills). */
    private static Dialog shownDialog(final String text) {
        final Dialog[] found = new Dialog[1];
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(20);
                found[0] = dialog(Dialog.class);
                return found[0] != null && TestServer.shows(found[0].getWindow().getDecorView(), text);
            }
        });
        idle(100);
        return found[0];
    }

    /** Clicks as a user would, one tap after the other (the form's click listeners take one tap per frame). */
    private static void click(View view) {
        tap(view);
        idle(40);
    }

    /** A picture on the device, as the camera or the album leaves it. */
    private static File picture(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
