/*
 * Collects goods-list filters (province, city, category, a price range and a minimum count) and
 * opens PresellListGoodsActivity with them. Province, city and category are picked in
 * Orders_management_PopupWindowActivity, started with request codes 6, 7 and 0, and are written
 * back in onActivityResult. Prices and count are typed. confirmFilter checks that at least one
 * filter is set and that a complete price range is ordered before openFilteredList passes the
 * values on.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvatia.shop2.model.cn.Screening;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 商品列表筛选
 */
public class List_Goods_ScreeningActivity extends ActivityBase implements View.OnClickListener {


    private TextView province;
    private TextView city;
    private TextView category;
    private EditText priceLeft;
    private EditText priceRight;
    private EditText minCount;
    /**
     * Starts at "0", returns to "0" on clear, and changes only when a chooser result carries an
     * "id" extra.
     */
    private String categoryId="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_goods__screening);
        initViews();
    }

    /**
     * Empties every visible filter field and resets categoryId to "0".
     */
    private void clearFilters() {
        categoryId = "0";
        province.setText("");
        category.setText("");
        priceLeft.setText("");
        priceRight.setText("");
        minCount.setText("");
        city.setText("");
    }

    /**
     * 确定查询
     */
    private void confirmFilter() {
        // All six fields empty is rejected; a category picked alone counts as a filter, though
        // only categoryId, not its text, is sent on.
        if(priceRight.getText().toString().length() == 0 &&priceLeft.getText().toString().length() == 0 && province.getText().toString().length() == 0 && city.getText().toString().length()==0 && minCount.getText().toString().length() == 0 && category.getText().toString().length() == 0){
            ToastUtils.show(this, "至少要输入一个筛选条件");
        }
        else if(priceRight.getText().toString().length() == 0 || priceLeft.getText().toString().length() == 0) {
            openFilteredList();
        }
        else if(!isPriceRangeValid()){
            ToastUtils.show(this, "价格区间输入有误");
        }else {
            openFilteredList();
        }

    }


    private boolean isPriceRangeValid() {
        try {
            return Double.valueOf(priceRight.getText().toString()) > Double.valueOf(priceLeft.getText().toString());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void openFilteredList() {
        // The Screening object carries prices, minimum count, city and province but not the
        // category. The same values also go as separate extras, and categoryId and the "screening"
        // kind go only as extras.
        Screening screening = new Screening();
        screening.setMaxprice(priceRight.getText().toString());
        screening.setMinprice(priceLeft.getText().toString());
        screening.setSingleMinNum(minCount.getText().toString());
        screening.setCity(city.getText().toString());
        screening.setProvince(province.getText().toString());

        Intent intent = new Intent(List_Goods_ScreeningActivity.this, PresellListGoodsActivity.class);
        intent.putExtra("data",screening);
        intent.putExtra("province", province.getText().toString());
        intent.putExtra("city", city.getText().toString());
        intent.putExtra("maxPrice", priceRight.getText().toString());
        intent.putExtra("minPrice", priceLeft.getText().toString());
        intent.putExtra("minCount", minCount.getText().toString());
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("Kind_IfBrand", "screening");
        startActivity(intent);
        ActivityManager2.finishTop(2);

    }


    private void initViews() {
        province = (TextView) findViewById(R.id.province);
        city = (TextView) findViewById(R.id.city);
        category = (TextView) findViewById(R.id.categorytext);
        priceLeft = (EditText) findViewById(R.id.screening_price_left);
        priceRight = (EditText) findViewById(R.id.screening_price_right);
        minCount = (EditText) findViewById(R.id.screening_minCount);


        Spinner spinner2 = (Spinner) findViewById(R.id.city_spinner);

        Spinner spinner1 = (Spinner) findViewById(R.id.province_spinner);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.screening_city);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String value = data.getStringExtra("chose_value");
            // Any result with an "id" extra replaces categoryId, whichever chooser returned it.
            if(data.getStringExtra("id")!=null){
                categoryId = data.getStringExtra("id");
            }
            // Category is matched by request code 0, while province and city are told apart by the
            // chooser's result code, 6 or 7, the same numbers onClick uses as request codes.
            if (requestCode == 0) {
                category.setText(value);
            } else if (resultCode == 6) {
                province.setText(value);
            } else if (resultCode == 7) {
                city.setText(value);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // One chooser intent is built per click, and only the cases that start the chooser use it.
        Intent intent = new Intent(this, Orders_management_PopupWindowActivity.class);
        switch (v.getId()) {
            case R.id.screening_back:
                finish();
                break;
            case R.id.screening_province:
                intent.putExtra("kind", "province");
                startActivityForResult(intent, 6);
                break;
            case R.id.screening_city:
                // The city chooser needs a province, which it receives by name; without one only a
                // prompt is shown.
                if (province.getText().length() > 0) {
                    intent.putExtra("kind", "city");
                    intent.putExtra("province", province.getText().toString());
                    startActivityForResult(intent, 7);
                } else {
                    ToastUtils.show(this, "请选择省份");
                }
                break;
            case R.id.screening_category:
                intent.putExtra("kind", "List_Goods_Screening");
                startActivityForResult(intent, 0);
                break;
            case R.id.screening_clear:
                clearFilters();
                break;
            case R.id.screening_ok:
                confirmFilter();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
