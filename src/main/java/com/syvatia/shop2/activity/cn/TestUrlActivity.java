/*
 * Lets a tester choose the server base URL the app starts with, either from the
 * R.array.app_test_url list or by typing one. selectedUrl holds the current choice: a list tap
 * sets it to the part of the entry before '@', and myUrlBtn sets it to the typed text. myUrlBtn's
 * label ("已选中" in red or "未选中" in black) shows whether the typed text is the current choice. The
 * confirm button writes the choice into three base-URL holders, starts ThemeActivity and exits the
 * process.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.adapter.cn.TestUrlAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;
import java.util.List;

/**
 * 功 能：入口URL选择
 */

public class TestUrlActivity extends ActivityBase {

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.my_url_btn)
    Button myUrlBtn;
    @Bind(R.id.my_url_et)
    EditText myUrlEt;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.dialog_buttom_check_sure_btn)
    Button sureBtn;
    TestUrlAdapter adapter;
    /**
     * Fixed-size list from Arrays.asList; entries have the form "url@label", and only the text
     * before the first '@' is compared or chosen.
     */
    List<String> urlList;
    /**
     * Starts as ImageLoaderApplication's current base URL and is what the confirm button applies.
     */
    String selectedUrl;
    @OnClick({R.id.back_btn,  R.id.dialog_buttom_check_sure_btn,
            R.id.my_url_btn
    })
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_buttom_check_sure_btn:
                // The same value goes to AppConstants, ServerConfig and ImageLoaderApplication, so
                // each reader of a base URL sees the new choice.
                AppConstants.baseUrl = selectedUrl;
                ServerConfig.baseUrl=  selectedUrl;
                ImageLoaderApplication.setBaseUrl(selectedUrl);
                finish();
                startActivity(new Intent(context, ThemeActivity.class));
                // Ends the process right after these calls.
                System.exit(0);
                break;
            case R.id.back_btn:
                // The back button does nothing here except the click tracking below.
                break;
            case R.id.my_url_btn:
                // Takes the typed text as it stands, empty text included, and passes it to the
                // adapter so the list can show which entry matches.
                selectedUrl =  myUrlEt.getText().toString();
                myUrlBtn.setText("已选中");
                myUrlBtn.setTextColor(Color.RED);
                adapter.setSelectedUrl(selectedUrl);
                break;
        }
        // Runs for every case, so each click is reported to Sensors Data analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_url);
        ButterKnife.bind(this);
        initTitleBar("入口URL选择");

        //初始化选中
        selectedUrl =  ImageLoaderApplication.getBaseUrl();
        // Set before the TextWatcher is added, so this initial text does not fire
        // afterTextChanged; the loop below sets the initial button label instead.
        myUrlEt.setText(selectedUrl);

        urlList= Arrays.asList(getResources().getStringArray(R.array.app_test_url));
        adapter=new TestUrlAdapter(context,urlList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // split("@")[0] keeps the text before the first '@': "host-a@Test A" gives
                // "host-a", and an entry without '@' is used whole.
                selectedUrl =urlList.get(position).split("@")[0];
                adapter.setSelectedUrl(selectedUrl);
                adapter.notifyDataSetChanged();
                // A list choice clears the typed-URL mark, because the selection now comes from
                // the list.
                myUrlBtn.setText("未选中");
                myUrlBtn.setTextColor(Color.BLACK);
            }
        });

        adapter.setSelectedUrl(selectedUrl);
        // Marks myUrlBtn as chosen when the starting URL equals a list entry's URL part; when none
        // matches, the button keeps its layout text.
        for (String url : urlList) {
            if (url.split("@")[0].equals(selectedUrl)){
                myUrlBtn.setText("已选中");
                myUrlBtn.setTextColor(Color.RED);
                break;
            }
        }
        myUrlEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Re-marks the button on every edit: text equal to selectedUrl shows "已选中", any
                // other text shows "未选中".
                if (editable.toString().equals( selectedUrl)){
                    myUrlBtn.setText("已选中");
                    myUrlBtn.setTextColor(Color.RED);
                }else {
                    myUrlBtn.setText("未选中");
                    myUrlBtn.setTextColor(Color.BLACK);
                }
            }
        });

    }
}
