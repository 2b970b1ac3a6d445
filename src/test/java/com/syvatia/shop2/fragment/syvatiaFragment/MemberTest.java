package com.syvatia.shop2.fragment.syvatiaFragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.activity.cn.ProductTest;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.login.LoginAllActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.BrowsingHistoryActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.MyCollectionActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.ArticleDetailActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.ArticleListActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.BindInviterActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.CommercialCollegeActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.GiftBuyActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.GiftProductsActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.IdentifyActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.InvitersArroundActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.MaterialActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.MaterialPhotoActivity;
import com.syvatia.shop2.utils.syvatiaUtils.OneClickLoginManager;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.video.activity.VideoDetailTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A VIP member opens the business college from the member tab and keeps an article. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Logs in the seed VIP member (花花) through the password login screen, as TestServer.login does. */
    public static void loginVip() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAllActivity.class);
        intent.putExtra("loginType", 2);
        intent.putExtra("loginAllLoginPhone", "13800000002");
        intent.putExtra("countryCode", "86");
        LoginAllActivity screen = Robolectric.buildActivity(LoginAllActivity.class, intent).setup().get();
        OneClickLoginManager.getInstance().init(screen);
        screen.loginEditText.setText("123456");
        // a frame passes, so the screen has laid itself out when the user taps
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        TestServer.tap(screen.findViewById(R.id.loginAndRegisteredNext));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return UserPreferences.isLoggedIn();
            }
        });
    }

    static View viewWithId(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithId(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void vipReadsAndKeepsCollegeArticle() {
        ThemeActivity theme = vipTab();
        final View member = theme.findViewById(R.id.fragment_member);
        CommunityTest.waitShows(member, "商学院");
        TestServer.tap(viewWithId(member, R.id.ll_vip_school));
        Intent intent = shadowOf(theme).getNextStartedActivity();
        assertEquals(CommercialCollegeActivity.class.getName(), intent.getComponent().getClassName());

        CommercialCollegeActivity college = Robolectric.buildActivity(CommercialCollegeActivity.class, intent).setup().get();
        View classifies = college.findViewById(R.id.rv_college_classify);
        CommunityTest.waitShows(classifies, "新手入门");
        TestServer.tap(VideoDetailTest.itemOf(classifies, "新手入门"));
        intent = shadowOf(college).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), intent.getComponent().getClassName());

        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        CommunityTest.waitShows(root, "三步开始分享赚钱");
        assertTrue(TestServer.shows(root, "56人已学"));
        TestServer.tap(VideoDetailTest.itemOf(root, "三步开始分享赚钱"));
        intent = shadowOf(list).getNextStartedActivity();

        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        final WebView page = (WebView) detail.findViewById(R.id.wv_article_detail_content);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(page).getLastLoadedUrl() != null;
            }
        });
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("h5/article?id=9301"));
        final TextView favorite = (TextView) detail.findViewById(R.id.tv_article_detail_favorite);
        assertEquals("收藏", favorite.getText().toString());
        TestServer.tap(detail.findViewById(R.id.tbr_article_detail_favorite));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "取消收藏".equals(favorite.getText().toString());
            }
        });
        // The server keeps it: the article opened again shows it kept.
        ArticleDetailActivity again = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        CommunityTest.waitShows(again.findViewById(R.id.tv_article_detail_favorite), "取消收藏");

        // She also follows a store (收藏 on its page); 我的收藏 lists the article under 商学院, and no store among the materials.
        final View follow = Robolectric.buildActivity(com.syvatia.shop2.activity.cn.BusinessHomeActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), com.syvatia.shop2.activity.cn.BusinessHomeActivity.class).putExtra("companyId", "501")).setup().get().findViewById(R.id.collection_tv);
        TestServer.waitFor(() -> follow.getVisibility() == View.VISIBLE);
        TestServer.tap(follow);
        TestServer.settle();
        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        ShadowLooper.idleMainLooper();
        TestServer.tap(theme.findViewById(R.id.personal_collection_linearLayout));
        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((TabLayout) favourites.findViewById(R.id.browsing_history_TabLayout)).getChildAt(0);
        TestServer.tap(tabs.getChildAt(2));
        CommunityTest.waitShows(favourites.schoolFragment.getView(), "三步开始分享赚钱");
        TestServer.tap(tabs.getChildAt(1));
        final View materials = favourites.momentsFragment.getView();
        TestServer.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            return materials.findViewById(R.id.none_text) != null; // its empty view, no blank row
        });

        // 浏览足迹's 商学院 tab lists the article she read
        TestServer.tap(theme.findViewById(R.id.personal_browsing_linearLayout));
        BrowsingHistoryActivity history = Robolectric.buildActivity(BrowsingHistoryActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        TestServer.tap(((android.view.ViewGroup) ((TabLayout) history.findViewById(R.id.browsing_history_TabLayout)).getChildAt(0)).getChildAt(2));
        CommunityTest.waitShows(history.schoolFragment.getView(), "三步开始分享赚钱");
    }

    /** The member tab, opened by a guest who then logs in as the VIP (as from a gift's goods): it shows her, with her income and fans. */
    private static ThemeActivity vipTab() {
        ThemeActivity theme = CommunityTest.funTab();
        TestServer.tap(theme.findViewById(R.id.theme_memberLayout));
        ShadowLooper.idleMainLooper();
        loginVip();
        CommunityTest.waitShows(theme.findViewById(R.id.fragment_member), "880002");
        CommunityTest.waitShows(theme.findViewById(R.id.fragment_member), "个粉丝"); // 共计 N: the gift test may bind a fan
        return theme;
    }

    /** The member tab's 素材 opens the material library: one tab a classification, each listing its materials, each kept by its 收藏. */
    @Test
    public void vipSeesMaterialsByClassification() {
        ThemeActivity theme = vipTab();
        View member = theme.findViewById(R.id.fragment_member);
        TestServer.tap(viewWithId(member, R.id.ll_vip_material));
        Intent intent = shadowOf(theme).getNextStartedActivity();
        assertEquals(MaterialActivity.class.getName(), intent.getComponent().getClassName());

        MaterialActivity materials = Robolectric.buildActivity(MaterialActivity.class, intent).setup().get();
        TabLayout tabs = (TabLayout) materials.findViewById(R.id.tl_material_title);
        final View pages = materials.findViewById(R.id.vp_material_content);
        CommunityTest.waitShows(tabs, "宣传素材");
        CommunityTest.waitShows(pages, "每天一包坚果，健康又方便！");
        assertTrue(pages.getHeight() > 0);
        // a material's row is as tall as what it shows: its author's avatar on top, its share row at the bottom
        View row = VideoDetailTest.itemOf(pages, "每天一包坚果，健康又方便！");
        assertEquals(0, row.findViewById(R.id.civ_material_avatar).getTop());
        assertEquals(row.getHeight(), row.findViewById(R.id.tbr_material_share).getBottom());
        // The first tab's post, seen to its end (the list's end mark then heads the rows), opens its two pictures.
        seenToItsEnd(pages, "每天一包坚果，健康又方便！");
        // 收藏 under the post (a row below that header) keeps it, and the row then offers 取消收藏
        TestServer.tap(VideoDetailTest.itemOf(pages, "每天一包坚果，健康又方便！").findViewById(R.id.ll_material_favorite));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                return TestServer.shows(VideoDetailTest.itemOf(pages, "每天一包坚果，健康又方便！"), "取消收藏");
            }
        });
        TestServer.tap(picture(pages, "每天一包坚果，健康又方便！"));
        intent = shadowOf(materials).getNextStartedActivity();
        assertEquals(MaterialPhotoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getStringArrayListExtra("list_img").size());
        assertEquals(1, intent.getIntExtra("list_pos", 0)); // its second picture, the one tapped
        TestServer.tap(((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        CommunityTest.waitShows(pages, "秋冬补水就选清泉面霜");
        // the chosen 宣传素材 is the word in the VIP's gold, and 每日爆款 turns plain
        for (int tab = 0; tab < 2; tab++) {
            TextView word = (TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.tab_item_textView);
            assertEquals(materials.getResources().getColor(tab == 1 ? R.color.vip_bg : R.color.color_33), word.getCurrentTextColor());
        }

        // A material's picture opens the photo viewer on its pictures.
        TestServer.tap(picture(pages, "秋冬补水就选清泉面霜"));
        intent = shadowOf(materials).getNextStartedActivity();
        assertEquals(MaterialPhotoActivity.class.getName(), intent.getComponent().getClassName());
        MaterialPhotoActivity photos = Robolectric.buildActivity(MaterialPhotoActivity.class, intent).setup().get();
        assertEquals("/1", ((TextView) photos.findViewById(R.id.num2_tx)).getText().toString());
        assertTrue(photos.findViewById(R.id.view_pager).getHeight() > 0);

        // The kept post shows in 我的收藏's 发圈素材; seen to its end (the end mark heads the rows), it opens its pictures and its 取消收藏 drops it
        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        ShadowLooper.idleMainLooper();
        TestServer.tap(theme.findViewById(R.id.personal_collection_linearLayout));
        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        TabLayout keptTabs = (TabLayout) favourites.findViewById(R.id.browsing_history_TabLayout);
        TestServer.tap(((android.view.ViewGroup) keptTabs.getChildAt(0)).getChildAt(1));
        final View kept = favourites.momentsFragment.getView();
        CommunityTest.waitShows(kept, "每天一包坚果，健康又方便！");
        seenToItsEnd(kept, "每天一包坚果，健康又方便！");
        TestServer.tap(picture(kept, "每天一包坚果，健康又方便！"));
        intent = shadowOf(favourites).getNextStartedActivity();
        assertEquals(MaterialPhotoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getStringArrayListExtra("list_img").size());
        assertEquals(1, intent.getIntExtra("list_pos", 0));
        TestServer.tap(VideoDetailTest.itemOf(kept, "每天一包坚果，健康又方便！").findViewById(R.id.ll_material_favorite));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                return !TestServer.shows(VideoDetailTest.itemOf(kept, "每天一包坚果，健康又方便！"), "取消收藏");
            }
        });
    }

    /** The last picture of the material whose words are given, once it shows. */
    private static View picture(final View pages, final String words) {
        final View[] picture = new View[1];
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                android.view.ViewGroup grid = VideoDetailTest.itemOf(pages, words).findViewById(R.id.rv_material_img);
                picture[0] = grid.getChildCount() == 0 ? null : grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_pic_iv);
                return picture[0] != null;
            }
        });
        return picture[0];
    }

    /** The member tab's 邀请 opens the invite page: its gifts show, each shared through the share sheet. */
    @Test
    public void vipInvitesWithGift() {
        ThemeActivity theme = vipTab();
        View member = theme.findViewById(R.id.fragment_member);
        TestServer.tap(viewWithId(member, R.id.fl_vip_invite));
        GiftProductsActivity invite = Robolectric.buildActivity(GiftProductsActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        View list = invite.findViewById(R.id.rv_gift_products);
        CommunityTest.waitSeen(list, "会员礼包·坚果");
        TestServer.tap(VideoDetailTest.itemOf(list, "会员礼包·坚果").findViewById(R.id.item_buy_tv));
        assertTrue(TestServer.shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wechat_ll), "微信"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // the last gift, under the page's header, is shared too
        CommunityTest.waitSeen(list, "会员礼包·面霜");
        TestServer.tap(VideoDetailTest.itemOf(list, "会员礼包·面霜").findViewById(R.id.item_buy_tv));
        assertTrue(TestServer.shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wechat_ll), "微信"));
    }

    /** 提现 asks a VIP with no real-name identity for one; the dialog's confirm opens the identity screen, whose ID photos open the picker and then show the photo taken; once certified, 提现 asks her to bind WeChat. */
    @Test
    public void vipWithdrawAsksForIdentity() {
        ThemeActivity theme = vipTab();
        TestServer.tap(viewWithId(theme.findViewById(R.id.fragment_member), R.id.tv_vip_withdraw));
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(TestServer.shows(ask.getWindow().getDecorView(), "实名认证"));
        TestServer.tap(ask.findViewById(R.id.tv_dialog_cover_confirm));
        Intent intent = shadowOf(theme).getNextStartedActivity();
        assertEquals(IdentifyActivity.class.getName(), intent.getComponent().getClassName());
        final IdentifyActivity identify = Robolectric.buildActivity(IdentifyActivity.class, intent).setup().get();
        for (int side : new int[]{R.id.iv_identify_idcard_front, R.id.iv_identify_idcard_back}) {
            TestServer.tap(identify.findViewById(side));
            Intent pick = shadowOf(identify).getNextStartedActivity();
            assertEquals(com.bilibili.boxing_impl.ui.BoxingActivity.class.getName(), pick.getComponent().getClassName());
            // The photo taken through the picker's camera is uploaded and shows where the user tapped.
            com.bilibili.boxing_impl.ui.BoxingActivity picker = Robolectric.buildActivity(com.bilibili.boxing_impl.ui.BoxingActivity.class, pick).setup().get();
            android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) ProductTest.first(picker.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
            ShadowLooper.idleMainLooper();
            TestServer.tap(grid.getChildAt(0));
            Intent camera = shadowOf(picker).getNextStartedActivity();
            android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(320, 200, android.graphics.Bitmap.Config.ARGB_8888);
            shadowOf(picker).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent().putExtra("data", photo));
            final android.widget.ImageView shown = (android.widget.ImageView) identify.findViewById(side);
            final android.graphics.drawable.Drawable before = shown.getDrawable();
            shadowOf(identify).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            TestServer.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                    return shown.getDrawable() != null && shown.getDrawable() != before;
                }
            });
        }
        // certified, 提现 asks her to bind WeChat: a notice as tall as its words and buttons
        ((TextView) identify.findViewById(R.id.edt_identify_real_name)).setText("王花花");
        ((TextView) identify.findViewById(R.id.edt_identify_idcard_no)).setText("11010519491231002X");
        TestServer.tap(identify.findViewById(R.id.tv_identify_sign));
        TestServer.waitFor(identify::isFinishing);
        TestServer.tap(theme.findViewById(R.id.theme_personalLayout));
        TestServer.tap(theme.findViewById(R.id.theme_memberLayout)); // the tab loads her certification again
        TestServer.settle();
        TestServer.tap(viewWithId(theme.findViewById(R.id.fragment_member), R.id.tv_vip_withdraw));
        android.app.Dialog bind = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(TestServer.shows(bind.getWindow().getDecorView(), "请绑定需要提现的微信"));
        assertFalse(bind.findViewById(R.id.dialogCommonImageView).isShown());
        // ButterKnife turns clicks back on through a posted runnable, which the next test would not run
        ShadowLooper.idleMainLooper();
    }

    /** An ID photo that finishes uploading while the user is away from the identity screen closes its loading dialog and shows on her return. */
    @Test
    public void identityPhotoUploadedWhileAway() throws Exception {
        TestServer.login();
        org.robolectric.android.controller.ActivityController<IdentifyActivity> screen = Robolectric.buildActivity(IdentifyActivity.class).setup();
        final android.widget.ImageView shown = (android.widget.ImageView) screen.get().findViewById(R.id.iv_identify_idcard_front);
        final android.graphics.drawable.Drawable before = shown.getDrawable();
        TestServer.tap(shown);
        java.io.File photo = java.io.File.createTempFile("idcard", ".png");
        android.graphics.Bitmap.createBitmap(320, 200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(photo));
        java.util.ArrayList<com.bilibili.boxing.model.entity.impl.ImageMedia> picked = new java.util.ArrayList<>(java.util.Collections.singletonList(new com.bilibili.boxing.model.entity.impl.ImageMedia(photo)));
        shadowOf(screen.get()).receiveResult(shadowOf(screen.get()).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent().putExtra(com.bilibili.boxing.Boxing.EXTRA_RESULT, picked));
        screen.pause().stop();
        TestServer.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        screen.restart().start().resume();
        TestServer.waitFor(() -> shown.getDrawable() != before);
    }

    /** A member who is no VIP sees the gifts that make one, each with its buy button opening its goods; a gift bought and paid makes her one. */
    @Test
    public void nonVipSeesGiftsToBuy() {
        TestServer.login();
        ThemeActivity theme = CommunityTest.funTab();
        TestServer.tap(theme.findViewById(R.id.theme_memberLayout));
        ShadowLooper.idleMainLooper();
        View member = theme.findViewById(R.id.fragment_member);
        CommunityTest.waitShows(member, "会员礼包·坚果");
        // the gifts stand under the member banner: the user scrolls down to the second one
        View gifts = ((com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView) member.findViewById(R.id.rv_gift)).getRecyclerView();
        gifts.scrollBy(0, gifts.getHeight());
        CommunityTest.waitShows(member, "会员礼包·面霜");
        View gift = VideoDetailTest.itemOf(member, "会员礼包·面霜");
        assertTrue(TestServer.shows(gift, "79.00"));
        // a gift that no live show sells carries no live badge
        assertFalse(gift.findViewById(R.id.living_layout).isShown());
        TextView buy = (TextView) gift.findViewById(R.id.item_buy_tv);
        assertEquals("立即购买", buy.getText().toString());
        TestServer.tap(buy);
        Intent goods = shadowOf(theme).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1001", goods.getStringExtra("Good_Id"));

        // Bought from its goods page, the gift goes to binding an inviter (then the gift order), not to the cart.
        final ProductActivity product = ProductTest.open(goods);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return product.findViewById(R.id.buyBtn) != null;
            }
        });
        // 购买升级VIP reads in light words on its red fill
        assertTrue(android.graphics.Color.luminance(((TextView) product.findViewById(R.id.buyUpgrade)).getCurrentTextColor()) > 0.5f);
        View specs = ProductTest.skuDialog(product, R.id.buyUpgradeAllLinearLayout).getWindow().getDecorView(); // 购买升级VIP
        TestServer.tapItem(ProductTest.first(specs, android.widget.ListView.class), 0);
        ProductTest.click(specs, "确定");
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(product).getNextStartedActivity();
        assertEquals(BindInviterActivity.class.getName(), intent.getComponent().getClassName());

        // The inviter is picked from the list of good inviters.
        BindInviterActivity bind = Robolectric.buildActivity(BindInviterActivity.class, intent).setup().get();
        assertEquals("请输入邀请人", ((TextView) bind.findViewById(R.id.edt_bind_inviter_phone)).getHint().toString());
        TestServer.tap(bind.findViewById(R.id.tbr_bind_inviter_find));
        ShadowLooper.idleMainLooper();
        Intent find = shadowOf(bind).getNextStartedActivity();
        InvitersArroundActivity inviters = Robolectric.buildActivity(InvitersArroundActivity.class, find).setup().get();
        final View list = inviters.findViewById(R.id.pull_refresh_view);
        // Once the list has loaded to its end, its end mark sits as a header above the rows.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                return ((com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter) ((com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView) list)
                        .getRecyclerView().getAdapter()).getHeaderLayoutCount() > 0;
            }
        });
        CommunityTest.waitSeen(list, "花花");
        // her row shows her rank among them, the first, counted past the end mark above the rows
        TextView rank = (TextView) VideoDetailTest.itemOf(list, "花花").findViewById(R.id.tv_inviter_item_no);
        assertTrue(rank.isShown() && "1".equals(rank.getText().toString()));
        View select = VideoDetailTest.itemOf(list, "花花").findViewById(R.id.tv_inviter_item_select);
        assertTrue(select.getHeight() > 0);
        TestServer.tap(select);
        shadowOf(bind).receiveResult(find, shadowOf(inviters).getResultCode(), shadowOf(inviters).getResultIntent());
        assertEquals("880002", ((TextView) bind.findViewById(R.id.edt_bind_inviter_phone)).getText().toString());
        // 确定 shows the inviter found, her code, phone, 复制 and the buttons, with no blank line among them
        TestServer.tap(bind.findViewById(R.id.tv_bind_inviter_confirm));
        TestServer.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_invite_code) != null);
        android.app.Dialog found = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(TestServer.shows(found.getWindow().getDecorView(), "邀请码: 880002"));
        // confirmed, the gift is ordered to her address; once paid she is a VIP, also when she logs in again
        TestServer.tap(found.findViewById(R.id.tv_dialog_confirm));
        TestServer.waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        final GiftBuyActivity giftBuy = Robolectric.buildActivity(GiftBuyActivity.class, shadowOf(bind).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> ((TextView) giftBuy.findViewById(R.id.tv_detail_address)).length() > 0);
        ((TextView) giftBuy.findViewById(R.id.edt_gift_buy_real_name)).setText("王小明");
        ((TextView) giftBuy.findViewById(R.id.edt_gift_buy_wechat_account)).setText("wx_xiaoming");
        TestServer.tap(giftBuy.findViewById(R.id.tv_gift_buy_confirm));
        TestServer.waitFor(() -> shadowOf(giftBuy).peekNextStartedActivity() != null);
        assertEquals(1, TestServer.start().markPaid(shadowOf(giftBuy).getNextStartedActivity().getStringExtra("sourceId")));
        TestServer.login();
        theme = CommunityTest.funTab();
        TestServer.tap(theme.findViewById(R.id.theme_memberLayout));
        ShadowLooper.idleMainLooper();
        CommunityTest.waitShows(theme.findViewById(R.id.fragment_member), "880001");
    }

    /** Scrolls the list that holds the row with the text to its end until the list's end mark heads the rows, then back. */
    private static void seenToItsEnd(View page, String text) {
        final android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) VideoDetailTest.itemOf(page, text).getParent();
        rows.scrollBy(0, rows.getHeight());
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                return ((com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter) rows.getAdapter()).getHeaderLayoutCount() > 0;
            }
        });
        rows.scrollBy(0, -rows.getHeight());
    }
}
