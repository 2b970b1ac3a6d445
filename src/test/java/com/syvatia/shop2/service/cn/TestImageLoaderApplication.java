package com.syvatia.shop2.service.cn;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/**
 * The application Robolectric runs in the tests (its Test-prefixed name): the app's own, plus what a device does
 * and Robolectric doesn't: each test starts with an empty event bus and ends the requests still under way, as a new
 * process does, binding the app's own network monitor service gives that service's binder, and the device has its
 * id (ANDROID_ID), which the log-in reports.
 */
public class TestImageLoaderApplication extends ImageLoaderApplication {

    @Override
    public void onCreate() {
        // Each test starts the app as a new process would: screens of earlier tests that were never destroyed stay
        // registered on the default event bus, so it starts empty (no subscribers, no sticky events); the same for
        // other static state that outlives a test.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // The video editor's double-tap guard keeps its last taps' times, which a new process does not have.
            Field taps = com.aliyun.svideo.common.utils.FastClickUtil.class.getDeclaredField("LAST_CLICKS");
            taps.setAccessible(true);
            ((java.util.Map<?, ?>) taps.get(null)).clear();
            // So does the log-in's 1.5 s guard against a repeated tap (a tap in the test before would block this one's).
            Field loginTap = com.syvatia.shop2.utils.syvatiaUtils.LoginJumpHelper.class.getDeclaredField("lastClickTime");
            loginTap.setAccessible(true);
            loginTap.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        android.provider.Settings.Secure.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f3a9c0e7b21d486");
        super.onCreate();
        Intent intent = new Intent(this, Network_Monitor_Service.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, Network_Monitor_Service.class),
                Robolectric.setupService(Network_Monitor_Service.class).onBind(intent));
    }

    /**
     * Robolectric ends the application after each test, but not the requests its screens still wait on: their
     * answers would reach those screens during the next test. They end with the test, as with the app's process (the
     * request helper hands on no answer of a cancelled request).
     */
    @Override
    public void onTerminate() {
        com.lzy.okhttputils.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        super.onTerminate();
    }
}
