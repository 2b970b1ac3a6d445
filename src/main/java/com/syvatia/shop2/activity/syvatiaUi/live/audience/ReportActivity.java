/*
 * Shows the list of report reasons for a live stream and hands the chosen reason to the detail
 * screen. onCreate reads the target ids from the intent, binds the views, sets up the title bar
 * and a vertical list, then requests the reason types. The reply fills the list through
 * showReportTypes. Each row uses this activity as its click listener, and a tap forwards the row's
 * reason, together with the stored ids, to ReportDetailActivity.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.audience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.live.adapter.LiveReportAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.model.syvatiaBean.live.LiveReportModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReportActivity extends ActivityBase implements View.OnClickListener {

    @Bind(R.id.mRecyclerView)
    RecyclerView pullToRefreshRecyclerView;

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;

    private LiveReportAdapter adapter;
    private String commentId;
    private String beViewUserId;
    private String liveInfoId;
    private String bbsInfoId;

    private List<String> reportTypeList = new ArrayList<>();

    /**
     * Both starters pass the ids only as intent extras, and onCreate reads them back under the
     * same keys, so a key renamed here must be renamed there as well.
     */
    public static void startWithUserAndLive(Context context, String beViewUserId, String liveInfoId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("beViewUserId", beViewUserId);
        intent.putExtra("liveInfoId", liveInfoId);
        context.startActivity(intent);
    }

    /**
     * Leaves out beViewUserId, so the reported user id read in onCreate is null and is passed on
     * unchanged to the detail screen.
     */
    public static void startWithLiveInfo(Context context, String liveInfoId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("liveInfoId", liveInfoId);
        context.startActivity(intent);
    }


    /**
     * Requests the reason types with an empty parameter map. This callback overrides only
     * onSuccess, which hands the parsed list straight to showReportTypes.
     */
    public void loadReportTypes() {

        String mUrl = "report/queryReportType";

        HashMap<String, String> param = new HashMap<>();
        ApiRequest.getWithParams(mUrl, param, new ApiListCallback<LiveReportModel>(LiveReportModel.class) {

            @Override
            public void onSuccess(List<LiveReportModel> reportModel, Call call, Response response) {
                showReportTypes(reportModel);
            }


        }, null);
    }


    public void initData() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ReportActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        title.setText("直播举报");
        pullToRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Runs from the network callback, possibly after onDestroy has unbound the views. In that case
     * the null check drops the reply instead of touching a released list. Each call builds a new
     * adapter over the given list, with this activity as the row click listener.
     */
    public void showReportTypes(List<LiveReportModel> reportModel) {
        if (pullToRefreshRecyclerView == null) {
            return;
        }
        adapter = new LiveReportAdapter(this, R.layout.adapter_livereport_title_item, reportModel, this);
        pullToRefreshRecyclerView.setAdapter(adapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Rows carry their ListBean as the view tag. The numeric report type is turned into a
        // string because the detail screen receives it as the reportId extra and posts it as text.
        if (view.getId() == R.id.rlliveReport) {
            LiveReportModel.ListBean liveReportModel = (LiveReportModel.ListBean) view.getTag();
            ReportDetailActivity.start(this, String.valueOf(liveReportModel.getReportType()), liveReportModel.getReportContent(), beViewUserId, liveInfoId, bbsInfoId, commentId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_report);
        ButterKnife.bind(this);
        beViewUserId = getIntent().getStringExtra("beViewUserId");
        liveInfoId = getIntent().getStringExtra("liveInfoId");
        bbsInfoId = getIntent().getStringExtra("bbsInfoId");
        initData();
        loadReportTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
