package com.syvatia.shop2.fragment.syvatiaFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.GuidancePageActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.login.LoginAllActivity;
import com.syvatia.shop2.utils.syvatiaUtils.OneClickLoginManager;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waiting on the live screens: their hint, hearts and countdowns animate without end, so frames are paused and the
 * clock is moved on in 20 ms steps (one frame each) instead of idling the looper until nothing is left.
 */
public final class LiveScreens {

    /** The screens a test opened here, ended by close() so that none of them (an endless hint, a bus listener) outlives it. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private LiveScreens() {
    }

    /** Opens the screen for the intent, as the system starts it. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(screen);
        return screen.get();
    }

    /** Ends the test's screens, newest first, as leaving the app does, and lets frames run again. */
    public static void close() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            SCREENS.get(i).close();
        }
        SCREENS.clear();
        ShadowChoreographer.setPaused(false);
    }

    /**
     * Pauses frames for the live screens, then logs a seed user in by phone as TestServer.login does. Each test has
     * its own app folders, so the roots that FileProvider keeps from an earlier test are dropped first.
     */
    public static void login(String phone) {
        ShadowChoreographer.setPaused(true);
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAllActivity.class);
        intent.putExtra("loginType", 2);
        intent.putExtra("loginAllLoginPhone", phone);
        intent.putExtra("countryCode", "86");
        LoginAllActivity screen = start(LoginAllActivity.class, intent);
        OneClickLoginManager.getInstance().init(screen);
        screen.loginEditText.setText("123456");
        tap(screen.findViewById(R.id.loginAndRegisteredNext));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(20);
                return UserPreferences.isLoggedIn();
            }
        });
    }

    /** As liveTabAsOpened, with the tab's new-user reward closed once it has shown (closeReward). */
    public static ThemeActivity liveTab(String phone) {
        ThemeActivity theme = liveTabAsOpened(phone);
        closeReward();
        return theme;
    }

    /** Logs the seed user in, goes through the first-run guide to ThemeActivity and opens its live tab, once laid out. */
    public static ThemeActivity liveTabAsOpened(String phone) {
        login(phone);
        GuidancePageActivity guide = start(GuidancePageActivity.class, null);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        tap(guide.findViewById(R.id.buttons));
        final ThemeActivity theme = start(ThemeActivity.class, shadowOf(guide).getNextStartedActivity());
        TestServer.closePopup(theme);
        tap(theme.findViewById(R.id.theme_cartLayout));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(20);
                return theme.findViewById(R.id.ivLiveOpen) != null;
            }
        });
        return theme;
    }

    /**
     * Once the live tab's answers are in: closes the new-user reward that the tab shows to a user who has neither
     * ordered nor closed it yet, as a user does before using the tab under it, with the back key: that, unlike its
     * close, does not tell the server, so the user still gets it in a later test (show3NewUserRewardOnLiveTab).
     */
    public static void closeReward() {
        TestServer.settle();
        Dialog reward = dialog(Dialog.class);
        if (reward != null && reward.findViewById(R.id.liveDialog_delete) != null) {
            reward.onBackPressed();
            idle(20);
        }
    }

    /** The next screen of the type that the activity starts, once the server has answered (other screens are passed over). */
    public static Intent next(final Activity from, final Class<? extends Activity> type) {
        final Intent[] found = new Intent[1];
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(20);
                Intent started;
                while (found[0] == null && (started = shadowOf(from).getNextStartedActivity()) != null) {
                    found[0] = started.getComponent() != null && type.getName().equals(started.getComponent().getClassName()) ? started : null;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Opens the next screen of the type that the activity starts. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        return start(type, next(from, type));
    }

    /** Waits until the latest toast shows the text. */
    public static void toast(final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(20);
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Taps the view as a user does, once a frame has laid the screen out (frames run only as the clock moves on). */
    public static void tap(View view) {
        idle(20);
        TestServer.tap(view);
    }

    /** Taps the list's row at the position as a user does: the row shows at a size, and the list takes the tap as its item click. */
    public static void tapItem(AdapterView<?> list, int position) {
        idle(20);
        TestServer.tapItem(list, position);
    }

    public static void idle(int millis) {
        for (int t = 0; t < millis; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Waits until a visible TextView under root shows the text, then lets the screen lay out. */
    public static void waitShows(final View root, final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idle(20);
                return TestServer.shows(root, text);
            }
        });
        idle(100);
    }

    /** The visible TextView under v that shows the text, or null. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    public static View row(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The latest shown dialog of the class, past the room's new-user coupon pop-up (which the next tap closes). */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T dialog(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing() && !TestServer.isCoupon(d)) {
                found = (T) d;
            }
        }
        return found;
    }
}
