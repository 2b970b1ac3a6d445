package com.syvatia.shop2.probe;

import android.app.Activity;
import android.content.Intent;

import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.message.AllMessageTypeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProbeJ16Test {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void probe() throws Exception {
        TestServer.login();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.syvatia.shop2.activity.cn.News_DetailsActinity.class);
        i.putExtra("Information_details_id", "1101");
        try {
            Activity a = Robolectric.buildActivity(com.syvatia.shop2.activity.cn.News_DetailsActinity.class, i).setup().get();
            ProbeJ14Test.settle();
            ProbeJ14Test.dump(a.getWindow().getDecorView(), "");
            ProbeJ14Test.rvs(a.getWindow().getDecorView());
            a.findViewById(com.syvatia.shop2.R.id.collect_tv).performClick();
            ProbeJ14Test.settle();
            System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            a.findViewById(com.syvatia.shop2.R.id.write_et).performClick();
            ((android.widget.EditText) a.findViewById(com.syvatia.shop2.R.id.write_comment_et)).setText("很有用");
            a.findViewById(com.syvatia.shop2.R.id.send_tv).performClick();
            ProbeJ14Test.settle();
            System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            ProbeJ14Test.dump(a.getWindow().getDecorView(), "");
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
    }
}
