/*
 * Shows a details layout. Its back control closes the screen, and its enrolment button opens the
 * supplier commodity screen. Every click, handled or not, is then reported to the analytics
 * tracker.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class Enrolment_DetailsActivity extends ActivityBase implements View.OnClickListener {

    private Context context = this;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enrolment_details_back:
                finish();
                break;
            case R.id.enrolment_details_btn:
                // No finish() here, so backing out of the commodity screen returns to these
                // details.
                startActivity(new Intent(this.context, Supplier_CommodityActivity.class));
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrolment_details);
    }
}
