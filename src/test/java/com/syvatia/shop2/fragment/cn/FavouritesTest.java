package com.syvatia.shop2.fragment.cn;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.MainActivity;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.activity.cn.UserCollectionActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.BrowsingHistoryActivity;
import com.syvatia.shop2.model.cn.FactoryGoods;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static void waitShows(final View root, final String text, final boolean shown) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(root, text) == shown;
            }
        });
    }

    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> kind) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return kind.cast(f);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** Goods kept from their details page show in the mine tab's favourites and can be dropped there; the page viewed shows in the history until it is cleared. */
    @Test
    public void keepShowAndDropFavouriteGoods() {
        TestServer.login();
        Intent details = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class);
        details.putExtra("Good_Id", "1004");
        Activity goods;
        synchronized (TestServer.start()) {
            goods = Robolectric.buildActivity(ProductActivity.class, details).setup().get();
        }
        waitShows(goods.getWindow().getDecorView(), "已售560盒", true);
        goods.findViewById(R.id.collectBtn).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "收藏成功！".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_layout).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.mycollect_text).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        UserCollectionActivity favourites = Robolectric.buildActivity(UserCollectionActivity.class, open).setup().get();
        final View goodsTab = fragment(favourites, CollectionGoodsFragment.class).getView();
        waitShows(goodsTab, "禾田坚果礼盒", true);

        goodsTab.findViewById(R.id.more_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_collection_btn).performClick();
        waitShows(goodsTab, "禾田坚果礼盒", false);
        UserCollectionActivity again = Robolectric.buildActivity(UserCollectionActivity.class, open).setup().get();
        final CollectionGoodsFragment reloaded = fragment(again, CollectionGoodsFragment.class);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "没有数据".contentEquals(reloaded.emptyText.getText());
            }
        });
        for (Object kept : reloaded.items) {
            assertNotEquals("1004", ((FactoryGoods) kept).goodsId);
        }

        Activity history = Robolectric.buildActivity(BrowsingHistoryActivity.class,
                new Intent(main, BrowsingHistoryActivity.class)).setup().get();
        waitShows(history.getWindow().getDecorView(), "禾田坚果礼盒", true);
        history.findViewById(R.id.btn_tx_right).performClick();
        waitShows(history.getWindow().getDecorView(), "禾田坚果礼盒", false);
    }
}
