/*
 * Lets the user pick a color, a size and a quantity for one product in a full-screen popup, then
 * checks the choice before it goes to the cart. onCreate reads the good id from the launching
 * intent's extras, calls loadGoodInfo, and wires two grids. Once both a color and a size are
 * chosen, in either order, requestGoodsFormat packs them with the id into JSON for
 * fetchDetailFormat. The quantity lives in num, kept in step with the text field by a TextWatcher
 * and by the add and reduce buttons. The add-to-cart click checks login, selection, quantity, the
 * sale's time window for the Type extra, and stock, then passes a JSON with buyNum to
 * checkStockAvailable.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.adapter.cn.SpecificationGridAdapter;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Good_Specifications;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Product_details_Specification_PopupWindowActivity extends ActivityBase implements View.OnClickListener {

    private static final String TAG = "activity.Product_details_Specification_PopupWindowActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details_specification_popw);
        // Stretching the window to the full screen means a touch anywhere outside the inner panel
        // reaches onTouchEvent, which closes the popup.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pfs = getSharedPreferences("shareData", MODE_PRIVATE);
        /**
         * 加入购物车
         */
        Button Add_Purchase = (Button) findViewById(R.id.pop_add_purchase);
        /**
         * 购物车
         */
        Button Shopping = (Button) findViewById(R.id.pop_shopping);

        pro_num = (EditText) findViewById(R.id.pop_product_number);
        // Puts the cursor after the initial text so typing appends to the shown quantity.
        pro_num.setSelection(pro_num.getText().length());
        /**
         * 监听输入框,同步选择的数量
         */
        pro_num.addTextChangedListener(new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps num in step with the field: clearing it gives 0, otherwise the typed
                // digits are parsed, so typing 12 sets num to 12. The add and reduce buttons also
                // write the field through setText, which fires this callback again with the value
                // they just set.
                if(s.toString().equals("")){
                    num=0;
                }else{
                    num=Integer.valueOf(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        /**
         * 添加数量
         */
        Button pro_number_add = (Button) findViewById(R.id.pop_product_number_add);
        /**
         * 减少数量
         */
        Button pro_number_reduce = (Button) findViewById(R.id.pop_product_number_reduce);
        /***
         * 取消
         */
        ImageView product_cancel = (ImageView) findViewById(R.id.pop_product_cancel);
        /***
         * 颜色
         */
        colorGrid = (Custom_gridView) findViewById(R.id.pop_gridview_color);
        /***
         * 尺码
         */
        sizeGrid = (Custom_gridView) findViewById(R.id.pop_gridview_size);
        // Giving the panel a click listener makes it clickable, so touches on it are consumed here
        // and never reach onTouchEvent; without it, tapping inside the panel would close the
        // popup.
        LinearLayout layout = (LinearLayout) findViewById(R.id.pop_product_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The launching intent's extras replace the empty bundle; Good_Id is read now, and Type,
        // beginTime and endTime are read later by the add-to-cart click.
        intentExtras = new Bundle();
        intentExtras = this.getIntent().getExtras();
        final String goodId = intentExtras.getString("Good_Id");
        /**
         * 获得商品详情
         */
        loadGoodInfo(goodId);
        /**
         * 商品颜色
         */
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is told which cell is selected and the grid is redrawn before the
                // choice is stored, so the highlight follows the tap.
                colorAdapter.setSelectedPosition(position);
                colorAdapter.notifyDataSetInvalidated();
                /**
                 * 集合不为空 再进行下面的操作
                 */
                if (specifications.get(0).getpNameSize().size() > 0 && specifications.get(0).getpNameColor().size() > 0) {
                    selectedColor = specifications.get(0).getpNameColor().get(position);
                    if (!selectedSize.equals("")) {
                        /**
                         * 获得所选颜色尺码的商品规格
                         */
                        requestGoodsFormat(goodId);
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        /**
         * 商品尺码
         */
        sizeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the color handler: the tapped size is stored, and the format request
                // goes out only if a color is already chosen.
                sizeAdapter.setSelectedPosition(position);
                sizeAdapter.notifyDataSetInvalidated();
                /**
                 * 集合不为空 再进行下面的操作
                 */
                if (specifications.get(0).getpNameColor().size() > 0 && specifications.get(0).getpNameSize().size() > 0) {
                    selectedSize = specifications.get(0).getpNameSize().get(position);
                    if (!selectedColor.equals("")) {
                        /**
                         * 获得所选颜色尺码的商品规格
                         */
                        requestGoodsFormat(goodId);
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        /**
         * 增加和减少货品的方法
         */
        pro_number_add.setOnClickListener(this);
        pro_number_reduce.setOnClickListener(this);
        /**
         * 关闭按钮的监听
         */
        product_cancel.setOnClickListener(this);
        /**
         * 加入购物车
         */
        Add_Purchase.setOnClickListener(this);
    }

    /**
     * 获取商品库存信息
     */
    public void checkStockAvailable(String goodsMess) {
        // Shows the loading dialog and builds the stock-check url with a goodsMess entry holding
        // the JSON of goodsId, size, color and buyNum made by the add-to-cart click.
        loader.show(context);
        String url = AppConstants.baseUrl + "goods/isGoodsUnderOrNotEnough";//商品库存信息
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("goodsMess", goodsMess);

    }



    /**
     * 获得商品详情
     */
    public void requestGoodsFormat(String Good_Id) {
        // Packs the current id, size and color into JSON, e.g.
        // {"goodsId":"12","size":"M","color":"red"}, logs it and hands the string to
        // fetchDetailFormat; on a JSONException the trace is printed and fetchDetailFormat is not
        // called.
        try {
            JSONObject jb = new JSONObject();
            jb.put("goodsId", Good_Id);
            jb.put("size", selectedSize);
            jb.put("color", selectedColor);

            Logger.logError(TAG, jb.toString());
            fetchDetailFormat(jb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 获得商品详情
     *
     * @param Good_Id 商品id
     */
    public void loadGoodInfo(String Good_Id) {
        // Shows the loading dialog, looks up the panel's image, description, price and count
        // views, and builds the getGoodFormat url with the id as its query value.
        loader.show(context);
        MyImageView productImage = (MyImageView) findViewById(R.id.pop_product_image);
        TextView productDescription = (TextView) findViewById(R.id.pop_product_description);
        TextView productPrice = (TextView) findViewById(R.id.pop_product_price);
        TextView productCount = (TextView) findViewById(R.id.pop_product_count);

        String url = AppConstants.baseUrl + "goods/getGoodFormat?id=" + Good_Id;

    }

    /***
     * 获得商品详情
     *
     * @param mess json对象
     */
    public void fetchDetailFormat(String mess) {
        // Builds the detail-format url and puts the id, size and color JSON under the goodsMess
        // key.
        String url = AppConstants.baseUrl + "goods/getdetailGoodFormat";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("goodsMess", mess);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_product_number_add:
                // Add only works while stock is positive and num is below it: with stock 3 and num
                // 2 the field becomes 3, and a further tap changes nothing. Any exception here
                // shows a busy toast instead.
                try {
                    //库存要大于0
                    if (stock > 0) {
                        //控制增加数目在库存以内
                        if (num < stock) {
                            ++num;
                            //改变数量显示
                            pro_num.setText(num + "");
                            pro_num.setSelection(pro_num.getText().length());
                        }
                    }
                } catch (Exception e) {
                    ImageLoaderHelper.showToast(context, "系统繁忙,请稍后再试");
                }
                break;
            case R.id.pop_product_number_reduce:
                // Reduce stops at 0, so num never goes negative through this button; the cursor is
                // moved back to the end after each rewrite.
                if (num > 0) {
                    --num;
                    //改变数目显示
                    pro_num.setText(num + "");
                    pro_num.setSelection(pro_num.getText().length());
                    Logger.logError(TAG, num + "");
                }
                break;
            case R.id.pop_add_purchase: {
                // Now is formatted and later parsed back through the same pattern, which drops
                // milliseconds so it compares at the whole-second precision of the endTime and
                // beginTime strings.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String sysTime = format.format(new Date());
                String type = intentExtras.getString("Type");
                // Checks run in this order: login flag, both size and color chosen, num above 0,
                // the sale time window, then num against stock; each failure shows its own toast,
                // and a missing login also opens the login screen.
                if (pfs.getBoolean("userLoading", false)) {
                    if (!selectedSize.equals("") && !selectedColor.equals("")) {
                        if (num > 0) {
                            // a starts at 1 so that a type with no time limit passes the a > 0
                            // test below unchanged.
                            long a = 1;
                            if ("4".equals(type)) {

                                try {
                                    //跟当前系统相比
                                    a = (format.parse(intentExtras.getString("endTime")).getTime() - format.parse(sysTime).getTime()) / 1000;
                                    long b = (format.parse(sysTime).getTime() - format.parse(intentExtras.getString("beginTime")).getTime()) / 1000;
                                    if (b > 0 && a > 0) {
                                        if (num > stock) {
                                            ImageLoaderHelper.showToast(context, "选择的商品数量不能大于库存！");
                                        } else {
                                            try {
                                                JSONObject jb = new JSONObject();
                                                jb.put("goodsId", intentExtras.getString("Good_Id"));
                                                jb.put("size", selectedSize);
                                                jb.put("color", selectedColor);
                                                jb.put("buyNum", num);

                                                Logger.logError(TAG, jb.toString());
                                                checkStockAvailable(jb.toString());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        ImageLoaderHelper.showToast(context, "秒杀活动已结束或还没开始");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Types 2 and 3 only test endTime; if parsing fails, a keeps its
                                // starting value of 1 and the check passes.
                                if ("2".equals(type) || "3".equals(type)) {//预售或拼单

                                    try {
                                        a = (format.parse(intentExtras.getString("endTime")).getTime() - format.parse(sysTime).getTime()) / 1000;
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (a > 0) {
                                    if (num > stock) {
                                        ImageLoaderHelper.showToast(context, "选择的商品数量不能大于库存！");
                                    } else {
                                        try {
                                            JSONObject jb = new JSONObject();
                                            jb.put("goodsId", intentExtras.getString("Good_Id"));
                                            jb.put("size", selectedSize);
                                            jb.put("color", selectedColor);
                                            jb.put("buyNum", num);

                                            Logger.logError(TAG, jb.toString());
                                            checkStockAvailable(jb.toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // Only types 2 and 3 can reach this branch, since every other
                                    // type keeps a at 1.
                                    if ("2".equals(type)) {
                                        ImageLoaderHelper.showToast(context, "该商品预售时间已结束");
                                    } else if ("3".equals(type)) {
                                        ImageLoaderHelper.showToast(context, "该商品拼单时间已结束");
                                    }
                                }
                            }
                        } else {
                            ImageLoaderHelper.showToast(context, "选择的商品数量不能为 0 ！");
                        }
                    } else {
                        ImageLoaderHelper.showToast(context, "请选择颜色和尺码!");
                    }
                } else {
                    ImageLoaderHelper.showToast(context, "您还没登录！");
                    Intent intent = new Intent(context, Member_Login_Activity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.pop_product_cancel:
                finish();
                break;
            case R.id.pop_shopping:
                // Opens tab index 4 through MainActivity.openTab, then closes the popup.
                MainActivity.openTab(context, 4);
                String type = intentExtras.getString("Type");
                if ("1".equals(type)) {
                } else if ("2".equals(type)) {
                } else if ("3".equals(type)) {
                } else if ("4".equals(type)) {
                }
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no view consumed, such as one outside the clickable panel, closes the
        // popup; returning true marks it handled.
        finish();
        return true;
    }

    /**
     * 接受数据的context
     */
    private Context context = this;

    /**
     * 商品数量输入框
     */
    private EditText pro_num;
    /**
     * 加入购物车方法中要添加到购物车表中的数量不能大于库存
     */
    private int num = 0;
    /**
     * 库存
     */
    private int stock = 0;
    /**
     * 详情页面传递的数据
     */
    private Bundle intentExtras;

    /**
     * 颜色网格
     */
    private Custom_gridView colorGrid;
    /**
     * 尺寸网格
     */
    private Custom_gridView sizeGrid;
    /**
     * 尺码颜色适配器
     */
    private SpecificationGridAdapter colorAdapter, sizeAdapter;
    /**
     * 商品规格种属
     */
    private List<Good_Specifications> specifications;
    /**
     * 已选中颜色
     */
    private String selectedColor = "";
    /**
     * 已选中尺码
     */
    private String selectedSize = "";

    /**
     * Opened in onCreate from the "shareData" file; its "userLoading" flag decides whether
     * add-to-cart proceeds or sends the user to the login screen.
     */
    private SharedPreferences pfs;
    //进度的对话框
    private LoadingDialogHelper loader = new LoadingDialogHelper();
}
