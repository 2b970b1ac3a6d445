/*
 * Shows the details of one full-reduction promotion, which the code calls 满减. onCreate reads the
 * promotion id and type from the launching Intent and sets up the title bar. It then posts the id
 * to ticket/getActFullById. The success callback fills in the supplier name and logo, the valid
 * period and the numbered usage notes, and it adds one styled row per spending tier through
 * showFullReductionItems. Buttons lead to the merchandise list for this promotion and to
 * MoneyBagActivity with the same "7" rules value that GetCouponsActivity uses for its
 * full-reduction modes.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.activity.syvatiaUi.homePage.MerchandiseListActivity;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.cn.CircularImage;
import com.syvatia.shop2.model.cn.Campaign_Act_lb;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.SpanBuilder;
import com.syvatia.shop2.utils.common.SubstringUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 满减活动详情页
 */
public class FullReductionActivity extends ActivityBase {

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.full_reduction_list)
    ViewGroup fullReductionList;
    @Bind(R.id.allCardView)
    RelativeLayout allCardView;
    @Bind(R.id.full_reduction_activitydetail)
    ImageView fullReductionActivitydetail;
    @Bind(R.id.activity_time)
    TextView activityTime;
    @Bind(R.id.reduction_activity_time)
    TextView reductionActivityTime;
    @Bind(R.id.the_information)
    TextView theInformation;
    @Bind(R.id.the_information_list)
    TextView theInformationList;
    @Bind(R.id.full_reduction_myTv)
    TextView full_reduction_myTv;
    @Bind(R.id.full_reduction_myimv)
    CircularImage full_reduction_myimv;
    /**
     * The default "2" is replaced in onCreate, which applies the same fallback when the Intent has
     * no "actTypeFull" extra.
     */
    public String actType = "2";
    /**
     * Filled from the response in loadFullReduction. It is null until that request succeeds.
     */
    public String goodType;
    public String activityCreator;
    @Bind(R.id.textView16)
    TextView textView16;
    /**
     * The promotion id from the "actFullId" extra. It is sent with the detail request and passed
     * to the merchandise list.
     */
    public String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_reduction);
        ButterKnife.bind(this);
        title.setText("活动详情");
        btnTxRight.setVisibility(View.VISIBLE);
        btnTxRight.setText("使用规则");

        // Read this before loadFullReduction() runs below, because the request sends
        // activityId as "actFullId".
        activityId = getIntent().getStringExtra("actFullId");
        // A missing extra gives null, so the fallback to "2" keeps the equals call below from
        // throwing.
        actType = getIntent().getStringExtra("actTypeFull");
        if(actType == null){
            actType = "2";
        }
        // Type "1" hides textView16 and its link to the merchandise list; any other value,
        // including the "2" fallback, shows it.
        if (actType.equals("1")) {
            textView16.setVisibility(View.GONE);
        } else {
            textView16.setVisibility(View.VISIBLE);
        }

        // The views are already bound and activityId is set at this point; the callback writes
        // straight into those views.
        loadFullReduction();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        textView16.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Opens the merchandise list for this promotion, passing the fixed code 10090 and
                // activityId.
                MerchandiseListActivity.start(context,10090,activityId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        btnTxRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // MoneyBag "7" is the value GetCouponsActivity also sends for its full-reduction
                // modes, so both screens open the same rules page.
                Intent intent = new Intent(context, MoneyBagActivity.class);
                intent.putExtra("MoneyBag", "7");
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * 加载满减活动详情
     */
    public void loadFullReduction() {
        // Posts actFullId and lets DialogApiBeanCallback parse the reply into a Campaign_Act_lb.
        // The view fields are written only inside onSuccess. useKnow is split on commas into
        // numbered lines: "a,b" becomes "1. a\n2. b\n", and then the last newline is removed,
        // giving "1. a\n2. b".
        String url = AppConstants.baseUrl + "ticket/getActFullById";
        Map<String, String> map = new HashMap<String, String>();
        map.put("actFullId", activityId);
        BaseRequest request = OkHttpUtils.post(url);
        request.params(map);
        ((PostRequest) request).execute( new DialogApiBeanCallback<Campaign_Act_lb>(context, Campaign_Act_lb.class) {
            @Override
            public void onSuccess(Campaign_Act_lb act, Call call, Response response) {
                goodType = act.goodType;
                activityCreator = act.createUser;
                full_reduction_myTv.setText(act.supplierName);
                ImageLoader2.loadImage(act.ticketImgUrl,full_reduction_myimv);
                // The start and end are joined with a single hyphen, for example "start-end".
                reductionActivityTime.setText(act.validStartTime + "-" + act.validEndTime);
                StringBuilder sb = new StringBuilder();
                int i = 0;
                for (String s : act.useKnow.split("\\,")) {
                    i++;//编号从1开始
                    sb.append(i + ". ").append(s).append("\n");
                }
                // Drops only the trailing newline after the last item, so the text does not end in
                // a blank line.
                sb.deleteCharAt(sb.lastIndexOf("\n"));
                theInformationList.setText(sb.toString());
                List<Campaign_Act_lb.FullList> list = act.fullList;
                // With no fullList in the reply, the tier section stays empty while the rest of
                // the page is still filled.
                if (list != null) {
                    showFullReductionItems(list);
                }

            }
        });
    }

    /**
     * Inflates activity_reduction_describe_list once per tier and appends it to fullReductionList.
     * Because attachToRoot is false, the rows are attached only by the explicit addView. Existing
     * rows are never removed, so each call adds another full set. Only the first row shows the
     * reduction_describe_imv icon. Later rows set it INVISIBLE, so they keep its space and stay
     * aligned. The last row removes the reduction_describe_im connector with GONE.
     */
    public void showFullReductionItems(List<Campaign_Act_lb.FullList> list) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < list.size(); i++) {
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.activity_reduction_describe_list, fullReductionList, false);
            TextView tv = (TextView) layout.findViewById(R.id.reduction_describe_title);
            ImageView iv = (ImageView) layout.findViewById(R.id.reduction_describe_imv);
            ImageView shu = (ImageView) layout.findViewById(R.id.reduction_describe_im);
            if (i == 0) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
            if (i == list.size() - 1) {
                shu.setVisibility(View.GONE);
            } else {
                shu.setVisibility(View.VISIBLE);
            }
            String substringBetween = SubstringUtils.substringBetween(list.get(i).useKnow, "(", ")");

            String santString = "满" + list.get(i).conditionMoney + "减" + list.get(i).couponMoney + "元" + list.get(i).useKnow;
            Logger.logError("ASdssaasdasdds",substringBetween);
            int  s = substringBetween.length();
            int q = santString.length();
            // The row reads "满 100 减 20 元 " followed by useKnow and eareStr when conditionMoney is
            // "100" and couponMoney is "20". A red #FE6363 colour call and a 1.5 size call follow
            // each amount, and a 0.8 size call follows the trailing notes.
            SpanBuilder.Builder spanBuilder = SpanBuilder.of("");
            spanBuilder.append("满 ");
            spanBuilder.append(list.get(i).conditionMoney);
            spanBuilder.setForegroundColor(Color.parseColor("#FE6363"));
            spanBuilder.setRelativeSize(1.5f);
            spanBuilder.append(" 减 ");
            spanBuilder.append(list.get(i).couponMoney);
            spanBuilder.setForegroundColor(Color.parseColor("#FE6363"));
            spanBuilder.setRelativeSize(1.5f);
            spanBuilder.append(" 元 ");
            spanBuilder.append(list.get(i).useKnow);
            spanBuilder.append(list.get(i).eareStr);
            spanBuilder.setRelativeSize(0.8f);
            tv.setText(spanBuilder.build());
            fullReductionList.addView(layout);
        }

    }

}
