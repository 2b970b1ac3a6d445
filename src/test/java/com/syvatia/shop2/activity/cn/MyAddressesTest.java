package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.syvatia.shop2.activity.cn.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAddressesTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void debug() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.syvatia.shop2.utils.common.Logger.enabled = true;
    }

    @Test
    public void probeAdd() {
        TestServer.login();
        final Address_ManageActivity manage = open(Address_ManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), Address_ManageActivity.class));
        waitShows(manage, "世纪大道 1 号");
        dump(manage.getWindow().getDecorView(), "");
        manage.findViewById(R.id.address_manage_add).performClick();
        Activity add = open(Address_IncreasedActivity.class, started(manage, Address_IncreasedActivity.class));
        ((EditText) add.findViewById(R.id.address_modify_name)).setText("小红");
        ((EditText) add.findViewById(R.id.address_modify_phone)).setText("13900000002");
        ((EditText) add.findViewById(R.id.address_modify_detailed_address)).setText("文三路 8 号");
        add.findViewById(R.id.address_modify_three).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.findViewById(R.id.city_picker_options1) != null;
            }
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.city_picker_options1)).setValue(1);
        picker.findViewById(R.id.city_picker_submit).performClick();
        dump(add.getWindow().getDecorView(), "");
        add.findViewById(R.id.address_modify_save).performClick();
        waitShows(manage, "文三路 8 号");
        dump(manage.getWindow().getDecorView(), "");
        System.out.println("ADDR " + api("address/list"));
    }

    @Test
    public void probeEditDefaultDeleteSelect() {
        TestServer.login();
        api("address/add", "consignee", "老王", "mobile", "13900000003", "province", "370000", "city", "370200", "area", "370202", "address", "香港中路 9 号", "sign", "0");
        final Address_ManageActivity manage = open(Address_ManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), Address_ManageActivity.class));
        waitShows(manage, "香港中路 9 号");
        android.view.View row = find(manage.getWindow().getDecorView(), "老王");
        android.view.ViewGroup item = (android.view.ViewGroup) row.getParent();
        item.findViewById(R.id.address_manage_edit).performClick();
        Activity edit = open(Address_ModifyActivity.class, started(manage, Address_ModifyActivity.class));
        dump(edit.getWindow().getDecorView(), "");
        ((EditText) edit.findViewById(R.id.address_modify_name)).setText("王师傅");
        edit.findViewById(R.id.address_modify_save).performClick();
        waitShows(manage, "王师傅");
        System.out.println("ADDR " + api("address/list"));
        item = (android.view.ViewGroup) find(manage.getWindow().getDecorView(), "王师傅").getParent();
        item.findViewById(R.id.address_manage_image).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return api("address/list").toString().contains("\"consignee\":\"王师傅\",\"mobile\":\"13900000003\",\"province\":\"山东省\",\"city\":\"青岛市\",\"area\":\"市南区\",\"address\":\"香港中路 9 号\",\"provinceName\":\"山东省\",\"cityName\":\"青岛市\",\"areaName\":\"市南区\",\"streetName\":\"\",\"sign\":1");
            }
        });
        waitShows(manage, "王师傅");
        dump(manage.getWindow().getDecorView(), "");
        item = (android.view.ViewGroup) find(manage.getWindow().getDecorView(), "王师傅").getParent();
        item.findViewById(R.id.address_manage_delete).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        confirm();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !api("address/list").toString().contains("王师傅");
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(manage.getWindow().getDecorView(), "王师傅") == null;
            }
        });
        Address_ManageActivity select = open(Address_ManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), Address_ManageActivity.class).putExtra("typeTag", "1"));
        waitShows(select, "世纪大道");
        android.widget.ListView list = select.findViewById(R.id.manage_listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        System.out.println("RESULT " + shadowOf(select).getResultCode() + " " + shadowOf(select).getResultIntent().getExtras());
    }
}
