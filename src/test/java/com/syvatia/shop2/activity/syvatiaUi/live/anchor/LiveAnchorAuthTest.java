package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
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
import java.util.ArrayList;

import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.idle;
import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J22 anchor auth: name, ID number and both ID card photos are asked for in turn; the server checks the ID number. */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorAuthTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @After
    public void frames() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void authNeedsEveryFieldAndAValidIdNumber() throws Exception {
        LiveScreens.login("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LiveAnchorAuthActivity.start2(host);
        LiveAnchorAuthActivity auth = Robolectric.buildActivity(LiveAnchorAuthActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        auth.findViewById(R.id.mBtnSubmit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.edit_username)).setText("小明");
        auth.findViewById(R.id.mBtnSubmit).performClick();
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.edit_id_card_number)).setText("110105194912310021");
        auth.findViewById(R.id.mBtnSubmit).performClick();
        assertEquals("请选择身份证正面", ShadowToast.getTextOfLatestToast());

        pick(auth, R.id.iv_front_id_card, "front.png");
        auth.findViewById(R.id.mBtnSubmit).performClick();
        assertEquals("请选择身份证反面", ShadowToast.getTextOfLatestToast());
        pick(auth, R.id.iv_reverse_id_card, "back.png");
        auth.findViewById(R.id.mBtnSubmit).performClick();
        Intent refused = next(auth);
        assertEquals(0, refused.getIntExtra("status", -1));
        LiveAnchorAuthStatusActivity status = Robolectric.buildActivity(LiveAnchorAuthStatusActivity.class, refused).setup().get();
        waitShows(status.getWindow().getDecorView(), "请填写正确的姓名和身份证号");

        ((EditText) auth.findViewById(R.id.edit_id_card_number)).setText("11010519491231002X");
        auth.findViewById(R.id.mBtnSubmit).performClick();
        assertEquals(1, next(auth).getIntExtra("status", -1));
    }

    private static void pick(Activity auth, int side, String name) throws Exception {
        auth.findViewById(side).performClick();
        File photo = new File(auth.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<BaseMedia> media = new ArrayList<>();
        media.add(new ImageMedia(photo));
        shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(Boxing.EXTRA_RESULT, media));
    }

    /** The next auth status page the screen starts (the pickers it started before are passed over). */
    private static Intent next(Activity from) {
        for (int i = 0; i < 500; i++) {
            idle(20);
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null && LiveAnchorAuthStatusActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }
}
