package com.syvatia.shop2.activity.cn;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.syvatia.shop2.R;
import com.syvatia.shop2.TestServer;
import com.syvatia.shop2.activity.syvatiaUi.homePage.MerchandiseListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The phone is on silent, so the scanner loads no beep (Robolectric's player can't read a resource's file). */
    @Before
    public void silent() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /** Delivers a decoded code to the scan screen the way its decode handler does. */
    static void decoded(Scan_QR_CodeActivity scan, String text) {
        scan.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
    }

    /** The scan icon of a goods list (the home tab's 面部护理) opens the scanner; a goods code opens that goods' details. */
    @Test
    public void scanGoodsCodeOpensGoods() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MerchandiseListActivity list = SearchTest.faceCare();
        TestServer.tap(list.findViewById(R.id.clear_text_goods));

        Scan_QR_CodeActivity scan = Steps.open(Scan_QR_CodeActivity.class, Steps.started(list, Scan_QR_CodeActivity.class));
        decoded(scan, "goods:1004:11510000000000");
        Intent product = shadowOf(scan).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1004", product.getStringExtra("Good_Id"));
        assertEquals(true, scan.isFinishing());
    }

    /** A supplier's code opens its shop; any other text is shown on the result screen; the scanner's back closes it. */
    @Test
    public void scanOtherCodes() {
        Scan_QR_CodeActivity scan = Robolectric.buildActivity(Scan_QR_CodeActivity.class).setup().get();
        decoded(scan, "供应商:502:11510000000000");
        Intent shop = shadowOf(scan).getNextStartedActivity();
        assertEquals(BusinessHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("502", shop.getStringExtra("companyId"));

        scan = Robolectric.buildActivity(Scan_QR_CodeActivity.class).setup().get();
        decoded(scan, "邀请码 880001");
        Intent result = shadowOf(scan).getNextStartedActivity();
        Scan_QR_Code_resultActivity shown = Robolectric.buildActivity(Scan_QR_Code_resultActivity.class, result).setup().get();
        assertEquals("邀请码 880001", ((TextView) shown.findViewById(R.id.text_result)).getText().toString());

        // the scanner's back closes it
        scan = Robolectric.buildActivity(Scan_QR_CodeActivity.class).setup().get();
        TestServer.tap(scan.findViewById(R.id.TOP_back));
        assertEquals(true, scan.isFinishing());
    }
}
