/*
 * Tests the address screens against the test server: the list reached from a goods page, the add,
 * edit and manage screens, and the city picker dialog. Each test logs in, opens a screen through
 * the helpers imported from Steps, acts on it, and waits until the screen or the server's address
 * list shows the result. The row helper reaches a list row through the text it shows. The default
 * mark, deletion and the choose-versus-browse behaviour of the manage screen each have their own
 * test.
 */
package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.goods.ManageReceivingAddressActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.syvatia.shop2.activity.cn.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAddressesTest {

    @BeforeClass
    public static void start() {
        // Every test logs in and loads addresses from this server, so it must run before them.
        TestServer.start();
    }

    /** The row of the address list that shows the text. */
    private static View row(Activity manage, String text) {
        // Only the direct parent of the matched text is taken, so the buttons looked up inside it
        // must sit in that same group; when no view shows the text, find gives null and this
        // throws NullPointerException.
        return (View) find(manage.getWindow().getDecorView(), text).getParent();
    }

    /**
     * The goods page's 配送地址 row lists my addresses, the one in use on top; 新增收货地址 adds one, its region
     * picked in the city picker, which then joins the list; tapping it chooses it.
     */
    @Test
    public void goodsPageAddressRowListsAndAddsAddresses() {
        TestServer.login();
        ProductActivity product = ProductTest.details("1001");
        TestServer.tap(product.findViewById(R.id.distributionAreaRelativeLayout));
        final ManageReceivingAddressActivity manage = open(ManageReceivingAddressActivity.class, started(product, ManageReceivingAddressActivity.class));
        waitShows(manage, "上海市上海市浦东新区世纪大道 1 号");
        ImageView inUse = (ImageView) manage.findViewById(R.id.head_manage_receiving_address_bt);
        // Width and drawable are checked as well as selection, so a mark that is selected but laid
        // out empty or without an image fails.
        assertTrue(inUse.isSelected() && inUse.isShown() && inUse.getWidth() > 0 && inUse.getDrawable() != null);
        assertEquals("我的收货地址", ((android.widget.TextView) manage.findViewById(R.id.head_manage_receiving_address_my)).getText().toString()); // over the others

        TestServer.tap(manage.findViewById(R.id.manageReceiving_btnSign_out));
        Activity add = open(Address_IncreasedActivity.class, started(manage, Address_IncreasedActivity.class));
        assertEquals("请输入手机号码", ((EditText) add.findViewById(R.id.address_modify_phone)).getHint().toString());
        ((EditText) add.findViewById(R.id.address_modify_name)).setText("小红");
        ((EditText) add.findViewById(R.id.address_modify_phone)).setText("13900000002");
        ((EditText) add.findViewById(R.id.address_modify_detailed_address)).setText("文三路 8 号");
        // The region field is opened by a raw ACTION_UP event at (0, 0), not by TestServer.tap,
        // and the picker appears afterwards, hence the wait that follows.
        add.findViewById(R.id.address_modify_three).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The picker is recognised by its first wheel, so an earlier dialog still counted
                // as latest does not satisfy the wait.
                return d != null && d.findViewById(R.id.city_picker_options1) != null;
            }
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.city_picker_options1)).setValue(1);
        TestServer.tap(picker.findViewById(R.id.city_picker_submit));
        // The field joins the three names with spaces, while the list at the save step shows them
        // run together before the street.
        assertEquals("浙江省 杭州市 西湖区", ((EditText) add.findViewById(R.id.address_modify_three)).getText().toString());
        // the region comes before the street it holds, and 保存 after both
        assertTrue(add.findViewById(R.id.address_modify_three).getBottom() <= add.findViewById(R.id.address_modify_detailed_address).getTop()
                && add.findViewById(R.id.address_modify_detailed_address).getBottom() <= add.findViewById(R.id.address_modify_save).getTop());
        TestServer.tap(add.findViewById(R.id.address_modify_save));
        waitShows(manage, "浙江省杭州市西湖区文三路 8 号");
        // Adding must keep the earlier address listed beside the new one.
        assertTrue(TestServer.shows(manage.getWindow().getDecorView(), "上海市上海市浦东新区世纪大道 1 号"));

        // Opened from the goods page, a tap on a row chooses it and closes the list.
        TestServer.tap(row(manage, "文三路 8 号"));
        assertTrue(manage.isFinishing());
    }

    /** A user with no address reads 你还没添加地址！; the first address she adds is listed, and the notice is gone. */
    @Test
    public void firstAddressHidesTheEmptyNotice() {
        com.syvatia.shop2.fragment.syvatiaFragment.MemberTest.loginVip(); // 花花 has no address
        Address_ManageActivity manage = open(Address_ManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), Address_ManageActivity.class));
        waitShows(manage, "你还没添加地址！");
        TestServer.tap(manage.findViewById(R.id.address_manage_add));
        Activity add = open(Address_IncreasedActivity.class, started(manage, Address_IncreasedActivity.class));
        ((EditText) add.findViewById(R.id.address_modify_name)).setText("花花");
        ((EditText) add.findViewById(R.id.address_modify_phone)).setText("13800000002");
        ((EditText) add.findViewById(R.id.address_modify_detailed_address)).setText("长乐路 6 号");
        add.findViewById(R.id.address_modify_three).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Waits for the picker's submit button, the same wait as in the first test written as a
        // lambda.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.city_picker_submit) != null);
        // Submitting without turning any wheel keeps the picker's initial region.
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.city_picker_submit));
        TestServer.tap(add.findViewById(R.id.address_modify_save));
        waitShows(manage, "长乐路 6 号");
        assertFalse(TestServer.shows(manage.getWindow().getDecorView(), "你还没添加地址！"));
    }

    /** 编辑 saves the changed name, the mark makes an address the default, and 删除 (confirmed) removes it. */
    @Test
    public void editMakeDefaultDelete() {
        TestServer.login();
        // Adds the address straight through the server API with sign "0", so it starts as a
        // non-default address and the list shows it when opened.
        api("address/add", "consignee", "老王", "mobile", "13900000003", "province", "370000", "city", "370200", "area", "370202",
                "address", "香港中路 9 号", "sign", "0");
        final Address_ManageActivity manage = open(Address_ManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), Address_ManageActivity.class));
        waitShows(manage, "山东省青岛市市南区香港中路 9 号");

        TestServer.tap(row(manage, "老王").findViewById(R.id.address_manage_edit));
        Activity edit = open(Address_ModifyActivity.class, started(manage, Address_ModifyActivity.class));
        ((EditText) edit.findViewById(R.id.address_modify_name)).setText("王师傅");
        TestServer.tap(edit.findViewById(R.id.address_modify_save));
        waitShows(manage, "王师傅");

        assertTrue(TestServer.shows(row(manage, "王师傅"), "设为默认")); // the mark says what it does
        // Tapping the mark is expected to set sign to 1 on the server; the check reads the address
        // list.
        TestServer.tap(row(manage, "王师傅").findViewById(R.id.address_manage_image));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The match depends on the exact field order and spacing of the server's JSON, and
                // also confirms the renamed consignee was saved with its phone number and region
                // names.
                return api("address/list").toString().contains("\"consignee\":\"王师傅\",\"mobile\":\"13900000003\",\"province\":\"山东省\"")
                        && api("address/list").toString().contains("\"areaName\":\"市南区\",\"streetName\":\"\",\"sign\":1");
            }
        });

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row is looked up again on each poll, because the list may rebuild its rows
                // after the default changes.
                return row(manage, "王师傅").findViewById(R.id.address_manage_chose).getVisibility() == View.VISIBLE;
            }
        });
        TestServer.tap(row(manage, "王师傅").findViewById(R.id.address_manage_delete));
        // Running the main looper's queued work lets the delete confirmation show before confirm()
        // acts on it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        confirm();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done only when both the server and the screen have dropped the address; find
                // gives null once no view shows the name.
                return !api("address/list").toString().contains("王师傅") && find(manage.getWindow().getDecorView(), "王师傅") == null;
            }
        });
    }

    /** Opened to choose (typeTag "1", as check-out does) a tap answers with the address; opened from the settings a tap only stays. */
    @Test
    public void tapSelectsOnlyWhenChoosing() {
        TestServer.login();
        // With typeTag "1" the manage screen acts as a chooser and answers its caller.
        Address_ManageActivity choose = open(Address_ManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Address_ManageActivity.class).putExtra("typeTag", "1"));
        waitShows(choose, "世纪大道 1 号");
        ListView list = (ListView) choose.findViewById(R.id.manage_listview);
        TestServer.tapItem(list, 0);
        // The chooser answers with result code 1001, and its intent carries the id and the joined
        // address text of the tapped row.
        assertEquals(1001, shadowOf(choose).getResultCode());
        assertEquals("3001", shadowOf(choose).getResultIntent().getStringExtra("addressId"));
        assertEquals("上海市上海市浦东新区世纪大道 1 号", shadowOf(choose).getResultIntent().getStringExtra("address"));
        assertTrue(choose.isFinishing());

        // Opened without typeTag, the same tap must leave the screen open.
        Address_ManageActivity manage = open(Address_ManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), Address_ManageActivity.class));
        waitShows(manage, "世纪大道 1 号");
        list = (ListView) manage.findViewById(R.id.manage_listview);
        TestServer.tapItem(list, 0);
        assertFalse(manage.isFinishing());
    }
}
