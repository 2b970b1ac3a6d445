// Plain stand-in for the UnionPay payment SDK's pay screen: not rebuilt; shows nothing and hands back
// "pay_result" ("cancel" unless a test set the payment paid) to the screen that opened it.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", UPPayAssistEx.takeResult());
        setResult(RESULT_OK, data);
        finish();
    }
}
