/*
 * Shows a brand company's profile. The "Kind_Id" extra is sent as brandCompanyId in a POST, and
 * the parsed result is kept in brandInfo and used to fill six text views; a null result shows a
 * toast instead. Click handling opens store, specialty-store or brand screens using ids from
 * brandInfo, and those buttons do nothing until the load has succeeded.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.model.cn.BrandCorner_ListGoods;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 企业简介
 */
public class Company_ProfileActivity extends ActivityBase {

    /**
     * Shared by every branch of onClick; each branch creates a new Intent before using it.
     */
    private Intent intent;
    /**
     * Null until loadBrandInfo succeeds with a non-null result; onClick checks it before using it.
     */
    private BrandCorner_ListGoods.Analysis brandInfo;
    private Context context = Company_ProfileActivity.this;

    /**
     * The id is appended to the query string without encoding. The dialog callback parses the
     * response into an Analysis instance, which may come back as null.
     */
    public void loadBrandInfo() {
        String  mURl = AppConstants.baseUrl + "found/showBrandInfo?brandCompanyId=" +
                getIntent().getStringExtra("Kind_Id");
        OkHttpUtils.post(mURl).execute(new DialogApiBeanCallback<BrandCorner_ListGoods.Analysis>(context, BrandCorner_ListGoods.Analysis.class) {
            @Override
            public void onSuccess(BrandCorner_ListGoods.Analysis analysis, Call call, Response response) {
                if(analysis!=null){
                    Company_ProfileActivity.this.brandInfo =analysis;
                    TextView brandNumtv=(TextView) findViewById(R.id.brandNumtv);
                    TextView company_nametv=(TextView) findViewById(R.id.company_nametv);
                    TextView appellationtv=(TextView) findViewById(R.id.appellationtv);
                    TextView commodity_nametv=(TextView) findViewById(R.id.commodity_nametv);
                    TextView business_scopetv=(TextView) findViewById(R.id.business_scopetv);
                    TextView company_profiletv=(TextView) findViewById(R.id.company_profiletv);
                    // The brand count is shown with the unit suffix "个".
                    brandNumtv.setText(analysis.brandNum+"个");
                    company_nametv.setText(analysis.getCompanyName());
                    appellationtv.setText(analysis.getAddress());
                    commodity_nametv.setText(analysis.getGoodsQuantity());
                    business_scopetv.setText(analysis.getServiceInfo());
                    company_profiletv.setText(analysis.getIntro());
                    Logger.logDebug("fhhfghffghf",analysis.getLogoImg());
                }else{
                    ToastUtils.showGlobalMessage("暂无相关数据");
                }
            }
        });
    }

    /**
     * Three of the buttons break out early while brandInfo is null, so taps made before loading
     * finishes do nothing; back always finishes. Every click reaches the tracker at the end.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_profile_store_up://逛逛商铺
                if (brandInfo == null) break;
                intent = new Intent(context, Company_Profile_Store_UpActivity.class);
                intent.putExtra("Img",brandInfo.getStoreImg());
                Logger.logDebug("dsffdssfdfdsfdsdfs",brandInfo.getStoreImg());
                startActivity(intent);
                break;
            case R.id.finder_brand_top_guideButton_company_profile://返回
                finish();
                break;
            case R.id.company_ll://专卖店
                if (brandInfo == null) break;
                intent= new Intent(context,BusinessHomeActivity.class);
                intent.putExtra("companyId",brandInfo.companyId);
                startActivity(intent);
                break;
            case R.id.brandReLayout:
                if (brandInfo == null) break;
                intent= new Intent(context,BrandShowActivity.class);
                // Passes the literal "brandCompanyId" under "Kind_IfBrand", together with the id
                // under "Kind_Id", the same key this screen reads its own id from.
                intent.putExtra("Kind_IfBrand","brandCompanyId");
                intent.putExtra("Kind_Id",brandInfo.brandCompanyId);
                startActivity(intent);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_profile);
        // The profile is requested as soon as the layout is set.
        loadBrandInfo();
    }
}
