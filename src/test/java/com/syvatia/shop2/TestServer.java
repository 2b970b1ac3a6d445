package com.syvatia.shop2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syvatia.shop2.activity.syvatiaUi.login.LoginAllActivity;
import com.syvatia.shop2.customview.cn.AdImageDialog;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.utils.syvatiaUtils.OneClickLoginManager;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server stand-in, started once for the test run (the app copies its base URL when its request class loads),
 * and the app's base URL setting pointed at it; plus waiting for the app's answers on the main looper.
 */
public final class TestServer {

    private static ShopServer server;

    /** The live room's new-user coupon pop-up that closeCoupon last closed. */
    private static Dialog couponMet;

    private TestServer() {
    }

    public static synchronized ShopServer start() {
        // ButterKnife turns clicks back on through a posted runnable, which a test that ends right after a click
        // leaves unrun: each test class starts with clicks on.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            try {
                server = new ShopServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
            System.setProperty("shop2.baseUrl", server.baseUrl());
        }
        return server;
    }

    /**
     * Logs the seed user in through the app's password login screen, opened as LoginAllActivity.start4 opens it
     * after LoginJumpHelper has set up the one-click login (which the stand-in SDK refuses).
     */
    public static void login() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAllActivity.class);
        intent.putExtra("loginType", 2);
        intent.putExtra("loginAllLoginPhone", "13800000001");
        intent.putExtra("countryCode", "86");
        LoginAllActivity screen = Robolectric.buildActivity(LoginAllActivity.class, intent).setup().get();
        OneClickLoginManager.getInstance().init(screen);
        screen.loginEditText.setText("123456");
        tap(screen.findViewById(R.id.loginAndRegisteredNext));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return UserPreferences.isLoggedIn();
            }
        });
    }

    /**
     * Runs the main looper until the condition holds, while the server answers on its own threads. The looper runs
     * what is due as ShadowLooper.idleMainLooper does, but one task at a time within the time limit, so a screen that
     * keeps asking for frames fails the wait instead of hanging it.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        try {
            while (System.currentTimeMillis() < end) {
                while (!main.isIdle() && System.currentTimeMillis() < end) {
                    main.runOneTask();
                }
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /**
     * Runs the main looper, with the clock moving on, until the app's requests have all come back and been handled,
     * so that no answer reaches the screens of a later test.
     */
    public static void settle() {
        final okhttp3.Dispatcher calls = com.lzy.okhttputils.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(new Callable<Boolean>() {
            private int quiet;

            public Boolean call() {
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
                return quiet > 5;
            }
        });
    }

    /**
     * Taps the view as a user can: once what is due has run (a layout pass among it; on screens whose frames are
     * paused, the clock moves a frame at a time until the view is laid out), only if it shows on the screen at a size,
     * is enabled and no dialog of its activity shows over it.
     */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 10 && (view.getWidth() == 0 || view.getHeight() == 0); i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            fail(view + " does not show at a size (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        if (!view.isEnabled()) {
            fail(view + " is disabled: a user's tap on it does nothing");
        }
        notCovered(view);
        view.performClick();
    }

    /** Taps the list's row at the position as a user can: only once the row shows at a size, under no dialog. */
    public static void tapItem(AdapterView<?> list, int position) {
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null || !row.isShown() || row.getWidth() == 0 || row.getHeight() == 0) {
            fail("row " + position + " of " + list + " does not show at a size");
        }
        notCovered(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /**
     * Waits, the clock moving, until the home's pop-up ad shows over the activity (as the home tab opens it once its
     * answers are in) and returns it.
     */
    public static Dialog popup(final Activity activity) {
        final Dialog[] shown = new Dialog[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d instanceof AdImageDialog && d.isShowing() && activity(d.getContext()) == activity) {
                        shown[0] = d;
                    }
                }
                return shown[0] != null;
            }
        });
        return shown[0];
    }

    /** Closes the home's pop-up ad through its close, as a user does before using the home under it. */
    public static void closePopup(Activity activity) {
        tap(popup(activity).findViewById(R.id.home_fragment_dialog_img1));
    }

    /**
     * Taps away the community's first-run guide if it shows over the theme's tabs, as a new user does; the feed's
     * first answer arms it once per install (an earlier test in the run may have used it up).
     */
    public static void closeFunGuide(Activity theme) {
        ShadowLooper.idleMainLooper();
        View mask = theme.findViewById(R.id.mLayerFunMaskView);
        if (mask.isShown()) {
            tap(mask);
        }
    }

    /**
     * Fails if a dialog of the view's own activity shows over it, which a user would have to close first; a loading
     * dialog closes by itself once the answer is in, and is waited for as a user waits for it; a live room's new-user
     * coupon pop-up is closed as she closes it (closeCoupon).
     */
    private static void notCovered(View view) {
        if (covering(view, true) != null) {
            waitFor(() -> {
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                return covering(view, true) == null;
            });
        }
        if (isCoupon(covering(view, false))) {
            closeCoupon(activity(view.getContext()));
        }
        Dialog dialog = covering(view, false);
        if (dialog != null) {
            fail(view + " lies under the showing " + dialog);
        }
        View mask = view.getRootView().findViewById(R.id.mLayerFunMaskView);
        if (mask != null && mask.isShown() && mask != view) {
            fail(view + " lies under the community's first-run guide");
        }
    }

    /**
     * The latest shown dialog of the view's activity over the view's own window (a loading dialog only, if asked);
     * dialogs shown before the dialog that holds the view lie under it.
     */
    private static Dialog covering(View view, boolean loading) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (view.getRootView() == dialog.getWindow().getDecorView()) {
                return null;
            }
            if (dialog.isShowing() && activity(dialog.getContext()) == activity(view.getContext())
                    && (!loading || dialog instanceof com.syvatia.shop2.customview.cn.LoadingDialog
                    || dialog instanceof com.syvatia.shop2.utils.syvatiaUtils.LoadingDialog)) {
                return dialog;
            }
        }
        return null;
    }

    /** Whether the dialog is a live room's new-user coupon pop-up: its amount and 确定, no coupon of the anchor's. */
    public static boolean isCoupon(Dialog dialog) {
        return dialog instanceof BaseDialog && dialog.findViewById(R.id.tvCouponsPrice) != null
                && dialog.findViewById(R.id.rlCouponsReceive) == null;
    }

    /**
     * Closes the room's new-user coupon pop-up with its 确定 if it shows, as a user with no order does, who meets it 10 s
     * of the wall clock after the room's answers, wherever she is by then, once she has read it: the seed's watch
     * coupons' ¥15.00 whole, on one line. Tells whether a pop-up of the room has been so closed.
     */
    public static boolean closeCoupon(Activity room) {
        for (Dialog coupon : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (coupon.isShowing() && isCoupon(coupon) && activity(coupon.getContext()) == room) {
                TextView amount = (TextView) coupon.findViewById(R.id.tvCouponsPrice);
                for (int i = 0; i < 10 && amount.getLayout() == null; i++) {
                    ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                assertEquals("¥15.00", amount.getText().toString());
                assertEquals("lines of the amount " + amount.getWidth() + " px wide", 1, amount.getLayout().getLineCount());
                couponMet = coupon;
                tap(coupon.findViewById(R.id.tvReceive));
            }
        }
        return couponMet != null && activity(couponMet.getContext()) == room;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) (context instanceof Activity ? context : null);
    }

    /** Whether a visible TextView under the view shows the text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
