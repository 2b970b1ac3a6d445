package com.syvatia.shop2.activity.syvatiaUi.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.ListView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.CameraActivity;
import com.syvatia.shop2.activity.cn.ClipImageActivity;
import com.syvatia.shop2.activity.cn.HomeClipImageActivity;
import com.syvatia.shop2.activity.cn.User_Set_PopViewActivity;
import com.syvatia.shop2.activity.syvatiaUi.login.LoginTest;
import com.syvatia.shop2.customview.cn.CameraView;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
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

    /**
     * FileProvider keeps the folders of the first run's app in a static cache, while each test gets new ones:
     * the cache is emptied around the camera test so that no test finds another's folders.
     */
    @Before
    @After
    public void forgetFileProviderFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static Intent next(final Activity from) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Picks 拍照 where the choice list shows it and hands back the camera's photo, a blue square. */
    private static void takePhoto(User_Set_PopViewActivity choice) throws Exception {
        ListView items = (ListView) choice.findViewById(R.id.listView);
        TestServer.tapItem(items, 0);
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
    }

    /** The settings that the personal tab's user row opens, once it shows the user's profile. */
    private static UserSettingActivity settings() {
        final UserSettingActivity settings = LoginTest.settings();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestServer.shows(settings.getWindow().getDecorView(), "爱分享的小明");
            }
        });
        return settings;
    }

    /** A new avatar from the camera, cropped on the crop screen, is uploaded and becomes the user's icon. */
    @Test
    public void newAvatarFromTheCamera() throws Exception {
        TestServer.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String before = UserPreferences.getHeadImgUrl();
        final UserSettingActivity settings = settings();
        TestServer.tap(settings.findViewById(R.id.mLayoutHeader));
        User_Set_PopViewActivity choice = Robolectric.buildActivity(User_Set_PopViewActivity.class, next(settings)).setup().get();
        // the choices stand in a window at the screen's bottom, not at the top of a blank screen
        assertTrue(choice.getWindow().getDecorView().getHeight() < choice.getResources().getDisplayMetrics().heightPixels / 2);
        takePhoto(choice);

        final ClipImageActivity crop = Robolectric.buildActivity(ClipImageActivity.class, next(choice)).setup().get();
        TestServer.tap(crop.findViewById(R.id.btn_save));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return crop.isFinishing();
            }
        });
        assertEquals("上传头像成功", ShadowToast.getTextOfLatestToast());
        String icon = UserPreferences.getHeadImgUrl();
        assertNotEquals(before, icon);
        HttpURLConnection image = (HttpURLConnection) new URL(icon).openConnection();
        assertEquals(200, image.getResponseCode());
    }

    /**
     * 主页背景: a photo from the camera, cropped inside the frame that lies over it, is shown on the background screen
     * and uploaded by its 上传 button; it becomes the user's background, and stays it after the description is saved.
     */
    @Test
    public void newHomeBackgroundFromTheCamera() throws Exception {
        TestServer.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String before = UserPreferences.getBgImgUrl();
        final UserSettingActivity settings = settings();
        TestServer.tap(settings.findViewById(R.id.mLayoutHomeBg));
        final UserSetHomeBackgroundActivity background = Robolectric.buildActivity(UserSetHomeBackgroundActivity.class, handedOn(next(settings))).setup().get();
        TestServer.tap(background.findViewById(R.id.ivHomeBackgroud));
        User_Set_PopViewActivity choice = Robolectric.buildActivity(User_Set_PopViewActivity.class, next(background)).setup().get();
        takePhoto(choice);

        final HomeClipImageActivity crop = Robolectric.buildActivity(HomeClipImageActivity.class, next(choice)).setup().get();
        TestServer.tap(crop.findViewById(R.id.btn_save));
        assertTrue(crop.isFinishing());
        TestServer.tap(background.findViewById(R.id.editBtn));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return background.isFinishing();
            }
        });
        String bg = UserPreferences.getBgImgUrl();
        assertNotEquals(before, bg);
        HttpURLConnection image = (HttpURLConnection) new URL(bg).openConnection();
        assertEquals(200, image.getResponseCode());
        // a description saved after it keeps it
        TestServer.tap(settings.findViewById(R.id.mLayoutIntroduce));
        UserSetDescActivity desc = Robolectric.buildActivity(UserSetDescActivity.class, handedOn(next(settings))).setup().get();
        TestServer.tap(desc.findViewById(R.id.edit_btn));
        TestServer.settle();
        UserSettingActivity again = settings();
        TestServer.tap(again.findViewById(R.id.mLayoutHomeBg));
        assertEquals(bg, next(again).getStringExtra("bgurl"));
    }

    /**
     * A nickname must not be empty and needs two characters or more; neither is sent. A new one is kept, also when the
     * sex and the description are changed after it.
     */
    @Test
    public void nicknameRules() {
        TestServer.login();
        final UserSettingActivity settings = settings();
        TestServer.tap(settings.findViewById(R.id.mLayoutName));
        UserSetUpModifyNickNameActivity nickname = Robolectric.buildActivity(UserSetUpModifyNickNameActivity.class, handedOn(next(settings))).setup().get();
        EditText name = (EditText) nickname.findViewById(R.id.edit_name);
        assertEquals("小明", name.getText().toString());
        String[][] cases = {{"", "亲，昵称不能为空哦！"}, {"明", "亲，至少要两个字符哦！"}};
        for (String[] c : cases) {
            name.setText(c[0]);
            TestServer.tap(nickname.findViewById(R.id.edit_btn));
            ShadowLooper.idleMainLooper();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(nickname.isFinishing());

        // a new name, then 女, then the description: each edit screen gets the profile as the earlier ones left it
        name.setText("小明同学");
        TestServer.tap(nickname.findViewById(R.id.edit_btn));
        TestServer.settle();
        TestServer.tap(settings.findViewById(R.id.check_female));
        TestServer.settle();
        TestServer.tap(settings.findViewById(R.id.mLayoutIntroduce));
        final UserSetDescActivity desc = Robolectric.buildActivity(UserSetDescActivity.class, handedOn(next(settings))).setup().get();
        ((EditText) desc.findViewById(R.id.edit_desc)).setText("爱分享的小明同学");
        TestServer.tap(desc.findViewById(R.id.edit_btn));
        TestServer.settle();
        UserSettingActivity again = settings();
        assertEquals("小明同学", ((android.widget.TextView) again.findViewById(R.id.mTvName)).getText().toString());
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.check_female)).isChecked());
    }

    /**
     * 拍照识图: a photo that cannot be written, where storage has no room for the photo folder, is not taken on to
     * the search as if saved; the screen says so and the camera shows again for the next shot.
     */
    @Test
    public void pictureSearchPhotoThatCannotBeSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        File folder = new File(Environment.getExternalStorageDirectory(), "com.syvatia.shop2/load");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile()); // a file where the folder would go: the folder cannot be made
        CameraActivity search = Robolectric.buildActivity(CameraActivity.class).setup().get();
        TestServer.tap(search.findViewById(R.id.takePhoto));
        Field opened = CameraView.class.getDeclaredField("camera");
        opened.setAccessible(true);
        Camera camera = (Camera) opened.get(((android.view.ViewGroup) search.findViewById(R.id.camera_layout)).getChildAt(0));
        shadowOf(camera).invokeAutoFocusCallback(true, camera); // the lens has focused: the shot is taken
        assertEquals("识别失败,请检查您的网络设置或系统存储权限是否开启", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((android.view.ViewGroup) search.findViewById(R.id.image_layout)).getChildCount());
        assertTrue(shadowOf(camera).isPreviewing());
        ShadowCamera.clearCameraInfo();
    }

    /** The intent as a phone hands it to the screen it starts: parcelled, so that the screen gets copies of its extras. */
    private static Intent handedOn(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }
}
