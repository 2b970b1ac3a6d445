package com.syvatia.shop2.service.cn;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The application Robolectric runs in the tests (its Test-prefixed name): the app's own, plus what a device does
 * and Robolectric doesn't: binding the app's own network monitor service gives that service's binder.
 */
public class TestImageLoaderApplication extends ImageLoaderApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Intent intent = new Intent(this, Network_Monitor_Service.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, Network_Monitor_Service.class),
                Robolectric.setupService(Network_Monitor_Service.class).onBind(intent));
    }
}
