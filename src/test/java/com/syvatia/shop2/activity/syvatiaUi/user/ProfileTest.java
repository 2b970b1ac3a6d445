package com.syvatia.shop2.activity.syvatiaUi.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.ClipImageActivity;
import com.syvatia.shop2.activity.cn.User_Set_PopViewActivity;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
        if (System.getProperty("oss.store.dir") == null) {
            System.setProperty("oss.store.dir", java.nio.file.Files.createTempDirectory("oss").toString());
        }
    }

    private static Intent next(final Activity from) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** A new avatar from the camera, cropped on the crop screen, is uploaded and becomes the user's icon. */
    @Test
    public void newAvatarFromTheCamera() throws Exception {
        TestServer.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String before = UserPreferences.getHeadImgUrl();
        final UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(settings.getWindow().getDecorView(), "爱分享的小明");
            }
        });
        settings.findViewById(R.id.mLayoutHeader).performClick();
        User_Set_PopViewActivity choice = Robolectric.buildActivity(User_Set_PopViewActivity.class, next(settings)).setup().get();
        ListView items = (ListView) choice.findViewById(R.id.listView);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Intent camera = next(choice);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = new File(new File(Environment.getExternalStorageDirectory(), "com.syvatia.shop2/load"),
                ((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(shot);
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(choice).receiveResult(camera, Activity.RESULT_OK, new Intent());

        final ClipImageActivity crop = Robolectric.buildActivity(ClipImageActivity.class, next(choice)).setup().get();
        crop.findViewById(R.id.btn_save).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return crop.isFinishing();
            }
        });
        assertEquals("上传头像成功", ShadowToast.getTextOfLatestToast());
        String icon = UserPreferences.getHeadImgUrl();
        assertNotEquals(before, icon);
        HttpURLConnection image = (HttpURLConnection) new URL(icon).openConnection();
        assertEquals(200, image.getResponseCode());
    }
}
