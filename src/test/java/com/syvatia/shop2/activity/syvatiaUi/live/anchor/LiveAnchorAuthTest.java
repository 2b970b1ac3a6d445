/*
 * Drives the anchor auth flow in Robolectric against the test server. It opens the live tab for
 * one phone number, taps its start button and submits the auth form again and again, checking
 * which toast each missing field gives, in order. The pick helper writes a small PNG to the cache
 * dir and hands it back as the image picker's result, so no picker screen runs. The server's
 * verdict is read from the status screen that each full submit opens.
 */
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
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.syvatia.shop2.fragment.syvatiaFragment.LiveScreens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Anchor auth, reached from the live tab. */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorAuthTest {

    /**
     * Runs once for the whole class, before any test, so every test talks to the same running
     * server.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void leave() {
        LiveScreens.close();
    }

    /**
     * A user who is no anchor yet taps the live tab's start button and is sent to the anchor auth, which asks for
     * name, ID number (each field says which it holds) and both ID card photos in turn; the server refuses a wrong
     * ID number, then passes her.
     */
    @Test
    public void authNeedsEveryFieldAndAValidIdNumber() throws Exception {
        // Granted before any screen opens, so the app's permission checks find these already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ThemeActivity theme = LiveScreens.liveTab("13800000001");
        LiveScreens.tap(theme.findViewById(R.id.ivLiveOpen));
        LiveAnchorAuthActivity auth = LiveScreens.open(theme, LiveAnchorAuthActivity.class);
        // The first submit has every field empty, so the toast shows that the name is checked
        // first.
        LiveScreens.tap(auth.findViewById(R.id.mBtnSubmit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入姓名", String.valueOf(((EditText) auth.findViewById(R.id.edit_username)).getHint()));
        assertEquals("请输入身份证号码", String.valueOf(((EditText) auth.findViewById(R.id.edit_id_card_number)).getHint()));
        ((EditText) auth.findViewById(R.id.edit_username)).setText("小明");
        LiveScreens.tap(auth.findViewById(R.id.mBtnSubmit));
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.edit_id_card_number)).setText("110105194912310021");
        LiveScreens.tap(auth.findViewById(R.id.mBtnSubmit));
        assertEquals("请选择身份证正面", ShadowToast.getTextOfLatestToast());

        pick(auth, R.id.iv_front_id_card, "front.png");
        LiveScreens.tap(auth.findViewById(R.id.mBtnSubmit));
        assertEquals("请选择身份证反面", ShadowToast.getTextOfLatestToast());
        pick(auth, R.id.iv_reverse_id_card, "back.png");
        LiveScreens.tap(auth.findViewById(R.id.mBtnSubmit));
        // A refused auth still opens the status screen, and the verdict shows there once the
        // server answers.
        LiveAnchorAuthStatusActivity refused = LiveScreens.open(auth, LiveAnchorAuthStatusActivity.class);
        waitShows(refused.getWindow().getDecorView(), "请填写正确的姓名和身份证号");

        ((EditText) auth.findViewById(R.id.edit_id_card_number)).setText("11010519491231002X");
        LiveScreens.tap(auth.findViewById(R.id.mBtnSubmit));
        LiveAnchorAuthStatusActivity passed = LiveScreens.open(auth, LiveAnchorAuthStatusActivity.class);
        waitShows(passed.getWindow().getDecorView(), "恭喜你，认证通过");
    }

    private static void pick(Activity auth, int side, String name) throws Exception {
        // The tap starts the picker for a result; the code below answers that request instead of
        // running a picker.
        LiveScreens.tap(auth.findViewById(side));
        File photo = new File(auth.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(photo);
        // A 60 by 40 bitmap is written as a full-quality PNG, so the screen gets a real image
        // file.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<BaseMedia> media = new ArrayList<>();
        media.add(new ImageMedia(photo));
        // The result is sent against the exact intent the tap started, so its request code matches
        // the one the screen waits for.
        shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(Boxing.EXTRA_RESULT, media));
    }
}
