/*
 * Shows the decoded QR text, passed under the "result" extra, in one text view below a title bar
 * reading 提示. A click on back_btn finishes the screen, and every click is tracked.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 显示扫描得到的二维码文字内容
 */
public class Scan_QR_Code_resultActivity extends ActivityBase implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan__qr__code_result);

		initTitleBar("提示");

		Bundle bundle = getIntent().getExtras();
		// toString turns whatever value was stored under "result" into display text.
		String result = bundle.get("result").toString();

		TextView resultTextView = (TextView) findViewById(R.id.text_result);

		resultTextView.setText(result);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
