package com.syvatia.shop2.probe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.cn.MainActivity;
import com.syvatia.shop2.activity.cn.ProductActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProbeJ15Test {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void probe() throws Exception {
        TestServer.login();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class);
        i.putExtra("Good_Id", "1004");
        Activity p = null;
        try {
            synchronized (TestServer.start()) { p = Robolectric.buildActivity(ProductActivity.class, i).setup().get(); }
            final Activity pp = p;
            try { TestServer.waitFor(new java.util.concurrent.Callable<Boolean>() { public Boolean call() { return TestServer.shows(pp.getWindow().getDecorView(), "已售"); } }); } catch (Throwable t) { ProbeJ14Test.dump(pp.getWindow().getDecorView(), ""); throw t; }
            p.findViewById(R.id.collectBtn).performClick();
            ProbeJ14Test.settle();
            System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
        try {
            Activity m = Robolectric.buildActivity(com.syvatia.shop2.activity.syvatiaUi.user.MyCollectionActivity.class).setup().get();
            ProbeJ14Test.settle();
            ProbeJ14Test.dump(m.getWindow().getDecorView(), "");
            ProbeJ14Test.rvs(m.getWindow().getDecorView());
            Activity h = Robolectric.buildActivity(com.syvatia.shop2.activity.syvatiaUi.user.BrowsingHistoryActivity.class).setup().get();
            ProbeJ14Test.settle();
            ProbeJ14Test.dump(h.getWindow().getDecorView(), "");
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) h.findViewById(R.id.mRecyclerView);
            System.out.println("RV items=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount() + " h=" + rv.getHeight() + " adapter=" + rv.getAdapter().getClass());
            for (View v = rv; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) System.out.println(" up " + v.getClass().getSimpleName() + " h=" + v.getHeight() + " mh=" + v.getMeasuredHeight());
            for (int k = 0; k < rv.getAdapter().getItemCount(); k++) System.out.println(" type " + rv.getAdapter().getItemViewType(k));
            for (int k = 0; k < rv.getChildCount(); k++) { View c = rv.getChildAt(k); System.out.println(" child " + c.getClass().getSimpleName() + " top=" + c.getTop() + " h=" + c.getHeight() + " vis=" + c.getVisibility()); }
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
    }
}
