package com.syvatia.shop2.activity.syvatiaUi.live.audience;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.User_Set_PopViewActivity;
import com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.find;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.idle;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21 report: the types come from the server; a report needs a reason and a picture, and is then filed. */
@RunWith(RobolectricTestRunner.class)
public class LiveReportTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @After
    public void frames() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void reportNeedsReasonAndPictureThenIsFiled() throws Exception {
        LiveScreens.login("13800000001");
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        ReportActivity.startWithLiveInfo(room, "8001");
        ReportActivity types = Robolectric.buildActivity(ReportActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        waitShows(types.getWindow().getDecorView(), "虚假宣传");
        ((ViewGroup) find(types.getWindow().getDecorView(), "虚假宣传").getParent()).findViewById(R.id.rlliveReport).performClick();

        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        View submit = detail.findViewById(R.id.btReportDetailSub);
        submit.performClick();
        assertEquals("请输入举报理由", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.etReportDetailReason)).setText("夸大功效");
        submit.performClick();
        assertEquals("请上传举报图片", ShadowToast.getTextOfLatestToast());

        idle(100);
        detail.findViewById(R.id.ratioReLiveReportPic).performClick();
        User_Set_PopViewActivity pick = Robolectric.buildActivity(User_Set_PopViewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView items = (ListView) pick.findViewById(R.id.listView);
        shadowOf(pick.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        items.performItemClick(null, 0, 0);
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        Intent view = shadowOf(pick).getNextStartedActivityForResult().intent;
        File photo = new File(view.getStringExtra("PhotoPath"));
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ReportImageActivity image = Robolectric.buildActivity(ReportImageActivity.class, view).setup().get();
        image.findViewById(R.id.btn_save).performClick();
        assertTrue(pick.isFinishing());

        submit.performClick();
        for (int i = 0; i < 500 && !detail.isFinishing(); i++) {
            idle(20);
        }
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
