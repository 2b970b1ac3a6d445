/*
 * Tests the app's version check against a local shop server that is started once for the class.
 * The first test publishes a newer version and waits for the home screen's update dialog. It then
 * checks the dialog text, taps download, runs the started download service by hand and waits for
 * its finishing broadcast. It withdraws the version in a finally block. The second test relies on
 * that withdrawal: with no newer version, the settings row only shows a toast.
 */
package com.syvatia.shop2.activity.cn;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.login.LoginTest;
import com.syvatia.shop2.activity.syvatiaUi.user.UserSettingActivity;
import com.syvatia.shop2.customview.cn.VersionUpdateDialog;
import com.syvatia.shop2.utils.cn.downloadUtils.service.DownloadService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * When the server has a newer version than the installed 3.3.0 (51 in the server's numbering, the last the code
 * takes for current), ThemeActivity offers the update and downloads it; the settings' 版本更新 says when there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    /**
     * Shared by both tests, so a version published by one is seen by the other until it is
     * withdrawn.
     */
    private static ShopServer server;

    @BeforeClass
    public static void server() {
        server = TestServer.start();
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        // 52 is above the installed 51, so the app treats this version as newer and shows the
        // dialog.
        server.publishVersion(52, "3.3.1", "新增直播,修复已知问题");
        // The finally block withdraws the version even when an assertion fails, so test order
        // cannot leak it into settingsSayTheVersionIsCurrent.
        try {
            ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
            // the home tab shows it once its first goods have loaded
            VersionUpdateDialog dialog = (VersionUpdateDialog) waitForUpdateDialog();
            assertEquals("V 3.3.1", dialog.versionText.getText().toString());
            // The comma-separated notes become numbered lines joined by a blank line:
            // "新增直播,修复已知问题" reads "1.新增直播", a blank line, then "2.修复已知问题" with a closing newline.
            assertEquals("1.新增直播\n\n2.修复已知问题\n", dialog.contentText.getText().toString());

            // Granted before the tap, so the download goes ahead to starting the service.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            TestServer.tap(dialog.downloadButton);
            Intent download = shadowOf(theme).getNextStartedService();
            // Each call takes the next queued service start, so this skips any other services the
            // activity started earlier.
            while (!DownloadService.class.getName().equals(download.getComponent().getClassName())) {
                download = shadowOf(theme).getNextStartedService();
            }
            // The APK address is the server's base URL with its "controller/app/" suffix swapped
            // for the APK path.
            assertEquals(server.baseUrl().replace("controller/app/", "apk/shop2-3.3.1.apk"), download.getStringExtra("url"));
            // a device with free storage
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
            // Both directories report free blocks, so a space check on either one passes.
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
            // Robolectric does not run started services itself, so the captured intent is
            // delivered here with flags 0 and start id 1.
            Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
            TestServer.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return finished() != null;
                }
            });
            assertTrue(new File(finished().getStringExtra("filePath")).length() > 0);
        } finally {
            server.withdrawVersion(52);
        }
    }

    /** With no newer version on the server, 版本更新 in the settings that the personal tab's user row opens says so. */
    @Test
    public void settingsSayTheVersionIsCurrent() {
        TestServer.login();
        UserSettingActivity settings = LoginTest.settings();
        TestServer.tap(settings.findViewById(R.id.mLayoutVersion));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "已经是最新版本".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Only the toast appears; no update dialog is opened.
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
    }

    /** The download service's last "download finished" broadcast, or null. */
    private static Intent finished() {
        Intent done = null;
        for (Intent status : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Later matching broadcasts overwrite earlier ones, so the most recent finish wins.
            if (status.getIntExtra("statusType", 0) == 6) {
                done = status;
            }
        }
        return done;
    }

    private static Dialog waitForUpdateDialog() {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll advances the main looper by 20 ms so that posted UI work, such as
                // showing the dialog, can run.
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Dialog d = ShadowDialog.getLatestDialog();
                // A dismissed dialog stays the latest one, so whether it is showing is checked
                // too.
                return d instanceof VersionUpdateDialog && d.isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }
}
