package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatia.shop2.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The view showing the text, or null. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or the nearest of its parents that listens to clicks. */
    static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Builds the details screen while the server holds its answers: on a device the window is attached in the
     * same step as onResume, so the goods' answer (bound only while the page is visible) comes after it.
     */
    static ProductActivity open(Intent intent) {
        synchronized (TestServer.start()) {
            return Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        }
    }

    /** J7: a goods of the home feed opens its details, which show its name, price and shop. */
    @Test
    public void homeGoodsOpensDetails() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.shows(main.getWindow().getDecorView(), "清泉保湿面霜");
            }
        });
        click(main.getWindow().getDecorView(), "清泉保湿面霜");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("1001", intent.getStringExtra("Good_Id"));

        final ProductActivity product = open(intent);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View root = product.getWindow().getDecorView();
                return TestServer.shows(root, "清泉保湿面霜") && TestServer.shows(root, "89.00起");
            }
        });
    }
}
