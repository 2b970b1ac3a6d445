/*
 * Lets the user choose quantities for each colour and size SKU of one product, prices the
 * selection and submits it as a purchase. onCreate reads the Good_Id and Type extras, starts
 * loadGoodsFormat and wires the quantity controls. The format response fills featureList, the
 * colour rows (colorBeans) and the SKUs of the chosen colour (currentSkus), and installs the
 * colour adapter. Each quantity change reported by countAdapter runs updateCountTotal and then
 * calculateTotalPrice, which rebuilds selectedSkuList, priceMap, the totals and canBuy. The
 * confirm button sends selectedSkuList as JSON through checkPurchase and/or submitPurchase, which
 * then open the order screen or the cart dialog depending on type.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.BindInviterActivity;
import com.syvatia.shop2.adapter.cn.FeatureSelectionAdapter;
import com.syvatia.shop2.adapter.cn.FeatureSelectionAdapter2;
import com.syvatia.shop2.adapter.cn.SkuListAdapter;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.DynamicHeightListView;
import com.syvatia.shop2.customview.cn.EditTextDialog;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.model.cn.FeatureSelectionS_two;
import com.syvatia.shop2.model.cn.Geigben;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.model.cn.MyOrderPurchaseProudct;
import com.syvatia.shop2.model.cn.ProductFeatureSelectionEvent;
import com.syvatia.shop2.model.cn.ProductPopupWindowEvent;
import com.syvatia.shop2.model.cn.SpecificationState;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Constants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered on the default EventBus from onCreate until onDestroy, so its two onEvent methods
 * receive ProductFeatureSelectionEvent and Geigben posts. The class is also the click listener for
 * the back and confirm buttons.
 */
public class ProductFeatureSelectionActivity extends ActivityBase implements View.OnClickListener {
    @Bind(R.id.feature_selection_product_image)
    MyImageView featureSelectionProductImage;
    @Bind(R.id.feature_selection_product_description)
    MyTextView featureSelectionProductDescription;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.feature_selection_product_colour)
    TextView featureSelectionProductColour;
    @Bind(R.id.feature_selection_product_size)
    TextView featureSelectionProductSize;
    @Bind(R.id.feature_selection_product_count1)
    Button featureSelectionProductCount1;
    @Bind(R.id.feature_selection_product_textView)
    TextView featureSelectionProductTextView;
    @Bind(R.id.feature_selection_product_count2)
    Button featureSelectionProductCount2;
    @Bind(R.id.feature_selection_product_left_listView)
    ListView featureSelectionProductListView;
    @Bind(R.id.feature_selection_product_listView1)
    ListView featureSelectionProductListView1;
    @Bind(R.id.feature_selection_product_confirm)
    TextView featureSelectionProductConfirm;
    @Bind(R.id.feature_selection_product_total_count)
    PriceTextView featureSelectionProductTotalCount;
    @Bind(R.id.feature_selection_product_total_countNum)
    TextView featureSelectionProductTotalCountNum;
    @Bind(R.id.feature_selection_product_productLayout)
    RelativeLayout featureSelectionProductProductLayout;
    @Bind(R.id.feature_selection_product_standard)
    RelativeLayout standardLayout;
    @Bind(R.id.feature_selection_product_standard_img)
    ImageView standard_imgs;// 知道了
    @Bind(R.id.feature_selection_product_standard_describe)
    TextView standard_text;// 限购几件
    @Bind(R.id.feature_selection_product_total_inventory)
    PriceTextView inventory;//定金
    @Bind(R.id.inventorytv)
    TextView inventorytv;//定金
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.national_flag)
    MyImageView nationalimg;//国旗
    @Bind(R.id.addLayout)
    LinearLayout addLayout;//添加布局
    @Bind(R.id.feature_selection_product_total_arrow)
    ImageView totalArrowImage; //选购列表箭头
    @Bind(R.id.pop_listView)
    DynamicHeightListView selectionListView; //选购列表
    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;//滑动底部弹出层
    /**
     * Feeds the sliding-panel list from selectedSkuList and priceMap. Its item count decides
     * whether tapping the product row may expand the panel.
     */
    private SkuListAdapter selectionAdapter;
    /**
     * 颜色布局适配器
     */
    private FeatureSelectionAdapter skuAdapter;
    /**
     * 尺码布局适配器
     */
    private FeatureSelectionAdapter2 countAdapter;
    /**
     * 当前颜色下的商品Sku集合
     */
    private List<FeatureSelectionS_two.SkuListBean> currentSkus;
    /**
     * 颜色List
     */
    private List<FeatureSelectionS_two.SkuListBean> colorBeans;
    /**
     * Handed to the colour adapter together with extraParams. The local map called selectedSkus
     * inside calculateTotalPrice is a different variable.
     */
    private List<FeatureSelectionS_two.SkuListBean> selectedSkus;
    /**
     * Each successful format response is appended here. Pricing, quota checks and tier lookups all
     * read only index 0.
     */
    private List<FeatureSelectionS_two> featureList;
    private SharedPreferences prefs;
    /**
     * An empty map passed to the colour adapter's constructor.
     */
    private Map<String, String> extraParams;
    /*加载对话框*/
    private LoadingDialogHelper progressDialog = new LoadingDialogHelper();
    /**
     * Set from the purchase response in submitPurchase and passed to My_orderActivity as the
     * "orders_json" extra.
     */
    String orderJson = null;
    /**
     * totalCount times the promotional unit price, for types 3, 4, 5 and 7. For those types this
     * is shown in place of totalPrice.
     */
    private double seckillTotalPrice = 0;
    private double totalPrice = 0;
    private int totalCount = 0;
    /**
     * Filled by calculateTotalPrice from measurementUnit, falling back to 件 when it is empty, and
     * appended to the "共选购" count line.
     */
    private String unit = "";
    /**
     * Cleared and refilled together with currentSkus whenever a colour is chosen, so the two lists
     * hold the same SKUs.
     */
    private List<FeatureSelectionS_two.SkuListBean> colorSkus; // 商品Sku集合
    public List<FeatureSelectionS_two.OrderNumAndPriceBean> orderNumAndPriceList;
    /**
     * Rebuilt on each calculateTotalPrice call from the SKUs whose num is above zero. It is the
     * source for submitSelectedOrder and for the -3 recount in updateSkuCount.
     */
    List<FeatureSelectionS_two.SkuListBean> selectedSkuList = new ArrayList<>();
    /**
     * Unit prices for the sliding-panel adapter. Which key is used depends on the path:
     * "seckillprice", "priceQuoteFlag", "supplytype", "itemMixedFlag" or a SKU id.
     */
    HashMap<String, Double> priceMap = new HashMap<>();
    /**
     * Appended to only in the per-SKU ladder branch of calculateTotalPrice, with every entry of
     * the selected map.
     */
    List<FeatureSelectionS_two.SkuListBean> allSkuList = new ArrayList<>();// 选购规格集合
    private Bundle bundle;
    /**
     * Both come from intent extras. number is the limit shown in the banner text for seckill and
     * group-buy types.
     */
    private String activityId, number;

    String goodsId = "";
    /**
     * Gates the confirm button. It starts as true; with nothing selected, submitSelectedOrder
     * builds an empty array and sends nothing.
     */
    boolean canBuy = true;
    /**
     * Supply type from the "Type" extra. The code branches on "1", "2", "3", "4", "5" and "7";
     * "3", "4", "5" and "7" get promotional pricing and quotas.
     */
    public String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window pans when the soft keyboard opens instead of resizing the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_product_details_shopcart);
        // Registration is paired with the unregister in onDestroy. Both onEvent handlers touch
        // skuAdapter, which exists only after the format response.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Every activity held in ImageLoaderApplication.activityList is finished before this screen
        // is set up.
        for (Activity activity : ImageLoaderApplication.activityList) {
            Logger.logError("dsasaads", "Dasdsdsadsad");
            activity.finish();
        }
        backBtn.setOnClickListener(this);
        featureSelectionProductConfirm.setOnClickListener(this);
        title.setText("选择产品规格");
        title.setTextColor(getResources().getColor(R.color.product_black));
        // 得到Good_Id
        bundle = new Bundle();
        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw. The launching screen must supply at least Good_Id and Type.
        bundle = this.getIntent().getExtras();
        goodsId = bundle.getString("Good_Id");
        String productSelectId = "productseelctid=" + goodsId;
        // Type
        type = bundle.getString("Type");
        colorBeans = new ArrayList<>();
        currentSkus = new ArrayList<>();
        featureList = new ArrayList<>();
        selectedSkus = new ArrayList<>();
        // The "shareData" preferences supply the userId sent with the purchase check and the
        // purchase request.
        prefs = this.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        extraParams = new HashMap<>();
        colorSkus = new ArrayList<>(); // 商品Sku集合
        // This only starts an asynchronous request. countAdapter and selectionAdapter, created
        // just below, already exist by the time its onSuccess uses them.
        loadGoodsFormat();
        // The adapter holds the currentSkus list itself, so the clear-and-refill done on each
        // colour change changes what the size list shows.
        countAdapter = new FeatureSelectionAdapter2(context, R.layout.activity_product_feature_selection_items, currentSkus);
        countAdapter.setSupplyType(type);
        selectionAdapter = new SkuListAdapter(this);
        selectionListView.setCacheColorHint(0);
        selectionListView.setAdapter(selectionAdapter);
        // Runs on each quantity change from the size adapter. updateCountTotal and the final
        // notify use skuAdapter, which is assigned only when the format response arrives.
        countAdapter.setChangeListener(new SkuChangeListener() {

            @Override
            public void onChanged() {
                updateCountTotal();
                calculateTotalPrice();
                skuAdapter.notifyDataSetChanged();
            }
        });
        activityId = bundle.getString("activityId");
        number = bundle.getString("number");
        // Without a secondsId extra, only activityId matters: an empty id hides the banner and a
        // non-empty id shows it. Only when secondsId is present is the type checked. For example,
        // type "4" with number "2" gives a banner limiting the purchase to 2 件, which onSuccess
        // later rewrites using the server's unit.
        if (bundle.getString("secondsId") == null && activityId.equals("")) {
            standardLayout.setVisibility(View.GONE);
        } else if (bundle.getString("secondsId") == null && !activityId.equals("")) {
            standardLayout.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            standardLayout.setVisibility(View.VISIBLE);
            standard_text.setText("此商品正在参与预售");
        } else if (type.equals("4")) {
            standardLayout.setVisibility(View.VISIBLE);
            standard_text.setText("秒杀商品不论颜色、尺码只限购" + number + "件");
        } else if (type.equals("5")) {
            standardLayout.setVisibility(View.VISIBLE);
            standard_text.setText("活动商品不论颜色、尺码只限购0件");
        } else if (type.equals("3")) {
            standardLayout.setVisibility(View.VISIBLE);
            standard_text.setText("拼团商品不论颜色、尺码每个账号仅限购" + number + "件");
        } else if (type.equals("7")) {
            standardLayout.setVisibility(View.VISIBLE);
            standard_text.setText("礼包商品不论颜色、尺码每个账号仅限购" + number + "件");
        } else {
            standardLayout.setVisibility(View.GONE);
        }
        // Tapping the banner's image dismisses the banner for the rest of the screen's life.
        standard_imgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                standardLayout.setVisibility(View.GONE);
            }
        });
        Logger.logError("dffhsfdvbcb", activityId + "122456");
        featureSelectionProductTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user type one quantity that is applied to every SKU row of the current
                // colour at once.
                EditTextDialog editTextDialog = new EditTextDialog(context, true);
                editTextDialog.setListener(new EditTextDialog.ConfirmListenerAdapter() {
                    @Override
                    public void onConfirm(String s) {
                        // The quota is checked before the empty-string test, so an empty entry
                        // first goes through NumberUtils.parseIntSafe and then returns here
                        // without changing anything.
                        if (checkQuotaLimit(NumberUtils.parseIntSafe(s))) {
                            if (s == null || s.isEmpty()) {
                                return;
                            }
                            countAdapter.setQuantityForAll(s);
                            countAdapter.notifyDataSetChanged();
                            featureSelectionProductTextView.setText(s);
                            skuAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast("超过购买数量");
                        }
                    }
                });
                editTextDialog.show();
            }
        });
        // The plus button reads the number shown and checks count + 1 against the quota for the
        // whole colour, and every row ends at count + 1. For example, with 2 shown, 3 SKUs in the
        // colour and a quota of 10, checkQuotaLimit(3) gives 9, which is within 10, so each row
        // becomes 3.
        featureSelectionProductCount2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns before the format response has arrived, while the colour adapter does
                // not exist yet.
                if (skuAdapter == null) return;
                int count = Integer.parseInt(featureSelectionProductTextView.getText().toString());
                if (checkQuotaLimit(count + 1)) {
                    countAdapter.setQuantityForAll(count + "");
                    countAdapter.notifyDataSetChanged();
                    featureSelectionProductTextView.setText(count + "");
                    skuAdapter.notifyDataSetChanged();
                    count++;
                    String s = count + "";
                    countAdapter.setQuantityForAll(s);
                    countAdapter.notifyDataSetChanged();
                    featureSelectionProductTextView.setText(s);
                    skuAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast("超过购买数量");
                }
            }
        });
        // The minus button lowers every row of the current colour by one and stops at 0; the limit
        // check is skipped because lowering cannot exceed a quota.
        featureSelectionProductCount1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(featureSelectionProductTextView.getText().toString());
                if (count > 0) {
                    count--;
                    String s = count + "";
                    countAdapter.setQuantityForAll(s);
                    countAdapter.notifyDataSetChanged();
                    featureSelectionProductTextView.setText(s);
                    skuAdapter.notifyDataSetChanged();
                }
            }
        });
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                String slideLog = "onPanelSlide, offset " + slideOffset;
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                String stateLog = "onPanelStateChanged " + newState;
                // Only the expanded state dims the covered content and shows the up arrow.
                // calculateTotalPrice resets the fade colour to 0 when the selection list becomes
                // empty.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingLayout.setCoveredFadeColor(Color.parseColor("#99000000"));
                    totalArrowImage.setImageResource(R.drawable.select_top_feature_icon);
                } else {
                    totalArrowImage.setImageResource(R.drawable.select_bottom_feature_icon);
                }
            }
        });
        slidingLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        featureSelectionProductListView1.setAdapter(countAdapter);
        // Tapping the product row expands the panel only when at least one SKU is selected and the
        // panel is collapsed or anchored. Any other tap collapses it.
        featureSelectionProductProductLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slidingLayout != null) {
                    if (selectionAdapter.getCount() > 0 && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    } else {
                        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }
                }
            }
        });

    }

    /**
     * Callback that the size adapter uses to report quantity changes; onCreate's implementation
     * recomputes the colour count and the totals.
     */
    public interface SkuChangeListener {
        void onChanged();
    }

    /**
     * 获取商品详情属性
     */
    public void loadGoodsFormat() {
        // The loading dialog is dismissed in both onSuccess and onError.
        progressDialog.show(context);
        // A missing activityId is sent as an empty "actid" value. onCreate later overwrites
        // activityId with the raw extra again.
        if (bundle.getString("activityId") == null) {
            activityId = "";
        } else {
            activityId = bundle.getString("activityId");
        }
        final String url = AppConstants.baseUrl + "goods/v41/getGoodFormat";
        final Map<String, String> params = new HashMap<>();
        params.put("actid", activityId);
        params.put("goodsId", goodsId);
        params.put("seckillId", bundle.getString("secondsId"));//秒杀
        params.put("groupBuyId", bundle.getString("groupBuyId"));//拼团
        params.put("giftPackageId", bundle.getString("giftPackageId"));//礼包
        Logger.logError("llllooo",type+"-----"+ goodsId +"====secondsId="+bundle.getString("secondsId")+"---grouyBuyId="+bundle.getString("groupBuyId"));
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new ApiBeanCallback<FeatureSelectionS_two>(FeatureSelectionS_two.class) {
            @Override
            public void onSuccess(FeatureSelectionS_two featureSelectionS, Call call, Response response) {
                progressDialog.dismiss();
                // A null body leaves the screen with no colour adapter and no price rows.
                if (featureSelectionS == null) {
                    return;
                }
                // Index 0 of featureList is what the calculation methods read, so only the first
                // response loaded drives pricing.
                featureList.add(featureSelectionS);
                orderNumAndPriceList = featureSelectionS.orderNumAndPrice;
                // Stored in a shared static, so other screens reading Constants.priceQuoteFlag see
                // this product's quoting mode.
                Constants.priceQuoteFlag = featureSelectionS.priceQuoteFlag;
                String measurementUnit = featureSelectionS.measurementUnit;
                if (measurementUnit.equals("")) {
                    measurementUnit = "件";
                }
                // Links each SKU back to its response, which lets the adapters reach product-level
                // data from a single SKU.
                for (FeatureSelectionS_two.SkuListBean bean : featureSelectionS.skuList) {
                    bean.parent = featureSelectionS;
                }
                // Builds one colour row per pColor entry, in the map's iteration order. Row
                // positions from the colour list are mapped back to SKUs by comparing colour
                // values.
                for (String s : featureSelectionS.pColor.keySet()) {//取出Hashmap的key和value
                    System.out.println("iteratorkey= " + s + " iteratorand value= " + featureSelectionS.pColor.get(s));
                    FeatureSelectionS_two.SkuListBean bean = new FeatureSelectionS_two.SkuListBean();
                    bean.setColors(featureSelectionS.pColor.get(s));
                    String colorsLog = "getColors=" + bean.getColors();
                    colorBeans.add(bean);
                }
                // 商品图片
                ImageLoader2.loadImage(featureSelectionS.goodImg1, featureSelectionProductImage);
                // 标签及商品标题
                featureSelectionProductDescription.setResImageLefttText(ProductTagUtils.getTagIconRes(Integer.parseInt(type)), featureSelectionS.goodsName);
                // 限购
                if (type.equals("4")) {
                    standard_text.setText("秒杀商品不论颜色、尺码只限购" + number + measurementUnit);
                } else if (type.equals("5")) {
                    standard_text.setText("活动商品不论颜色、尺码只限购" + featureSelectionS.seckillQuotaNumber + measurementUnit);
                } else if (type.equals("3")) {
                    standard_text.setText("拼团商品不论颜色、尺码每个账号仅限购" + number + measurementUnit);
                } else if (type.equals("7")) {
                    standard_text.setText("礼包商品不论颜色、尺码每个账号仅限购" + featureSelectionS.giftPackageFormat.getQuotaQty() + measurementUnit);
                }
                //国旗
                if (!TextUtils.isEmpty(featureSelectionS.countryImgUrl)) {
                    nationalimg.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(featureSelectionS.countryImgUrl, nationalimg);
                } else {
                    nationalimg.setVisibility(View.GONE);
                }
                //遍历
                currentSkus.clear();
                colorSkus.clear();
                for (String s : featureSelectionS.pColor.keySet()) {// 取第一个颜色对应的sku
                    if (colorBeans.get(0).getColors().equals(featureSelectionS.pColor.get(s))) {
                        final String spriceImgs = featureSelectionS.pColorImg.get(s);
                        if (spriceImgs == null) {
                            ImageLoader2.loadImage(featureSelectionS.goodImg1, featureSelectionProductImage);
                        } else {
                            ImageLoader2.loadImage(spriceImgs, featureSelectionProductImage);
                        }
                        for (int i = 0; i < featureSelectionS.skuList.size(); i++) {
                            if (featureSelectionS.skuList.get(i).colorAttrId.equals(s)) {
                                currentSkus.add(featureSelectionS.skuList.get(i));
                                colorSkus.add(featureSelectionS.skuList.get(i));
                            }
                        }
                    }
                }
                /**
                 * 是否显示阶梯价
                 */
                addLayout.removeAllViews();
                // 把item布局填充进addLayout里
                LinearLayout value = (LinearLayout) LayoutInflater.from(ProductFeatureSelectionActivity.this).inflate(R.layout.item_select_managment, addLayout, false);
                LinearLayout linea2layout = value.findViewById(R.id.linea2);
                LinearLayout linea3layout = value.findViewById(R.id.linea3);
                PriceTextView items1 = value.findViewById(R.id.listView_orders_new_price1);
                PriceTextView itemss1 = value.findViewById(R.id.listView_orders_new_price1_my);//显示￥XX
                PriceTextView itemss2 = value.findViewById(R.id.listView_orders_new_price1_my2);//显示￥XX
                TextView itemss3 = value.findViewById(R.id.price1_my3);//~符号
                PriceTextView items2 = value.findViewById(R.id.listView_orders_new_price2);
                PriceTextView items3 = value.findViewById(R.id.listView_orders_new_price3);
                TextView price1 = value.findViewById(R.id.price1_num1);
                TextView price2 = value.findViewById(R.id.price1_num2);
                TextView price3 = value.findViewById(R.id.price1_num3);
                TextView seckillolds = value.findViewById(R.id.seckillold);
                String seckillolda = featureSelectionS.seckillPrice + "";
                // With flag 1, types 3, 4, 5 and 7 show one promotional price next to a
                // struck-through suggestedPrice. Other types show one to three quantity tiers as
                // "price / N 起订". A tier count outside 1 to 3 leaves the inflated row unchanged.
                if (featureSelectionS.priceQuoteFlag == 1) {
                    DecimalFormat df = new DecimalFormat("######0.00");
                    if (type != null && (type.equals("4") || type.equals("3") || type.equals("7") || type.equals("5"))) {
                        linea2layout.setVisibility(View.GONE);
                        linea3layout.setVisibility(View.GONE);
                        price1.setVisibility(View.GONE);
                        price1.setText(featureSelectionS.singleMinNum + measurementUnit + "起订");
                        seckillolds.setVisibility(View.VISIBLE);//原价
                        seckillolds.setText("¥" + df.format(featureSelectionS.suggestedPrice));
                        seckillolds.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                        seckillolds.getPaint().setAntiAlias(true);
                        items1.setVisibility(View.VISIBLE);
                        if (type.equals("4") || type.equals("5")) {
                            items1.setPriceText(seckillolda);
                            Logger.logError("sadddsasd", featureSelectionS.seckillPrice + "-----------" + seckillolda);
                        } else if (type.equals("3")) {
                            items1.setPriceText(featureSelectionS.appGroupBuyFormat.getPrice() + "");//拼团
                        } else {
                            price1.setText(featureSelectionS.giftPackageFormat.getMinQty() + measurementUnit + "起订");//礼包
                            items1.setPriceText(featureSelectionS.giftPackageFormat.getPrice() + "");//礼包

                        }
                    } else if (featureSelectionS.orderNumAndPrice.size() == 1) {
                        Double data1 = Double.parseDouble(featureSelectionS.orderNumAndPrice.get(0).price + "");
                        items1.setVisibility(View.GONE);
                        itemss1.setVisibility(View.VISIBLE);
                        price1.setVisibility(View.GONE);
                        price1.setText(featureSelectionS.orderNumAndPrice.get(0).orderNum + measurementUnit + "起订");
                        itemss1.setPriceText(df.format(data1));
                        price2.setVisibility(View.GONE);
                        price3.setVisibility(View.GONE);
                        linea2layout.setVisibility(View.GONE);
                        linea3layout.setVisibility(View.GONE);
                        seckillolds.setVisibility(View.VISIBLE);//原价
                        seckillolds.setText("¥" + df.format(featureSelectionS.suggestedPrice));
                        seckillolds.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                        seckillolds.getPaint().setAntiAlias(true);
                    } else if (featureSelectionS.orderNumAndPrice.size() == 2) {
                        Double data1 = Double.parseDouble(featureSelectionS.orderNumAndPrice.get(0).price + "");
                        Double data2 = Double.parseDouble(featureSelectionS.orderNumAndPrice.get(1).price + "");
                        linea2layout.setVisibility(View.VISIBLE);
                        items1.setPriceText(df.format(data1));
                        price1.setText(featureSelectionS.orderNumAndPrice.get(0).orderNum + measurementUnit + "起订");
                        items2.setPriceText(df.format(data2));
                        price2.setText(featureSelectionS.orderNumAndPrice.get(1).orderNum + measurementUnit + "起订");
                    } else if (featureSelectionS.orderNumAndPrice.size() == 3) {
                        Double data1 = Double.parseDouble(featureSelectionS.orderNumAndPrice.get(0).price + "");
                        Double data2 = Double.parseDouble(featureSelectionS.orderNumAndPrice.get(1).price + "");
                        Double data3 = Double.parseDouble(featureSelectionS.orderNumAndPrice.get(2).price + "");
                        linea2layout.setVisibility(View.VISIBLE);
                        linea3layout.setVisibility(View.VISIBLE);
                        items1.setPriceText(df.format(data1));//梯度价格
                        items2.setPriceText(df.format(data2));  //梯度价格
                        items3.setPriceText(df.format(data3));//梯度价格
                        price1.setText(featureSelectionS.orderNumAndPrice.get(0).orderNum + measurementUnit + "起订");//梯度数量
                        price2.setText(featureSelectionS.orderNumAndPrice.get(1).orderNum + measurementUnit + "起订");//梯度数量
                        price3.setText(featureSelectionS.orderNumAndPrice.get(2).orderNum + measurementUnit + "起订");//梯度数量
                    }
                } else if (featureSelectionS.priceQuoteFlag == 2) {
                    DecimalFormat df = new DecimalFormat("######0.00");
                    FeatureSelectionS_two.orderNumAndPriceBySkuBen priceBySku = featureSelectionS.orderNumAndPriceBySku;
                    // Returning here also skips addView and the colour adapter setup below, so the
                    // colour list stays empty for this response.
                    if (priceBySku == null) {
                        return;
                    }
                    Double maxPrice = Double.parseDouble(priceBySku.maxPrice + "");
                    Double minPrice = Double.parseDouble(featureSelectionS.orderNumAndPriceBySku.minPrice + "");
                    items1.setVisibility(View.GONE);
                    itemss3.setVisibility(View.VISIBLE);//~符号
                    itemss1.setVisibility(View.VISIBLE);
                    itemss1.setPriceText(df.format(minPrice));
                    itemss3.setText(" ~ ");
                    itemss2.setVisibility(View.VISIBLE);
                    itemss2.setPriceText(df.format(maxPrice));
                    price1.setText(featureSelectionS.orderNumAndPriceBySku.orderNum + measurementUnit + "起订");
                    price2.setVisibility(View.GONE);
                    price3.setVisibility(View.GONE);
                    linea2layout.setVisibility(View.GONE);
                    linea3layout.setVisibility(View.GONE);

                    if (type != null && (type.equals("4") || type.equals("3") || type.equals("7") || type.equals("5"))) {
                        String productselect=("productselect=" + type);
                        price2.setVisibility(View.GONE);
                        price3.setVisibility(View.GONE);
                        linea2layout.setVisibility(View.GONE);
                        linea3layout.setVisibility(View.GONE);

                        price1.setText(featureSelectionS.singleMinNum + measurementUnit + "起订");
                        seckillolds.setVisibility(View.VISIBLE);//原价
                        seckillolds.setText("¥" + NumberUtils.formatPrice(featureSelectionS.suggestedPrice));
                        seckillolds.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                        seckillolds.getPaint().setAntiAlias(true);

                        items1.setVisibility(View.GONE);
                        itemss1.setVisibility(View.VISIBLE);
                        if (type.equals("4") || type.equals("5")) {
                            itemss1.setPriceText(df.format(featureSelectionS.seckillPrice));
                        } else if (type.equals("3")) {
                            itemss1.setPriceText(df.format(featureSelectionS.appGroupBuyFormat.getPrice()));   //拼团
                        } else {
                            price1.setText(featureSelectionS.giftPackageFormat.getMinQty() + measurementUnit + "起订");//礼包
                            itemss1.setPriceText(df.format(featureSelectionS.giftPackageFormat.getPrice()));    //礼包
                        }
                        itemss3.setVisibility(View.GONE);//~符号
                        itemss2.setVisibility(View.GONE);

                    }
                }
                addLayout.addView(value);
                // A new colour adapter is created for each response. It shares colorBeans,
                // selectedSkus and extraParams with this activity.
                skuAdapter = new FeatureSelectionAdapter(getApplication(), ProductFeatureSelectionActivity.this, R.layout.activity_product_feature_selection_item,
                        colorBeans, selectedSkus, extraParams);
                countAdapter.notifyDataSetChanged();
                skuAdapter.notifyDataSetChanged();
                featureSelectionProductListView.setAdapter(skuAdapter);//颜色布局
                // Refilters currentSkus and colorSkus to the tapped colour. Unlike the initial
                // selection, the product image changes only when that colour has its own image.
                featureSelectionProductListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        currentSkus.clear();
                        colorSkus.clear();
                        for (String s : featureSelectionS.pColor.keySet()) {
                            if (colorBeans.get(position).getColors().equals(featureSelectionS.pColor.get(s))) {
                                if (featureSelectionS.pColorImg.get(s) != null) {
                                    ImageLoader2.loadImage(featureSelectionS.pColorImg.get(s).trim().toString(), featureSelectionProductImage);
                                }
                                for (int i = 0; i < featureSelectionS.skuList.size(); i++) {
                                    if (featureSelectionS.skuList.get(i).colorAttrId.equals(s)) {
                                        currentSkus.add(featureSelectionS.skuList.get(i));
                                        colorSkus.add(featureSelectionS.skuList.get(i));
                                    }
                                }
                            }
                        }
                        skuAdapter.setSelectedIndex(position);
                        skuAdapter.notifyDataSetChanged();
                        countAdapter.notifyDataSetChanged();
                    }
                });
                // One title labels only the colour column and hides the size header. With two
                // titles, a blank one falls back to 颜色 or 尺码. No titles gives both defaults.
                if (featureSelectionS.pTitles != null && !featureSelectionS.pTitles.isEmpty()) {
                    if (featureList.get(0).pTitles.size() == 1) {
                        featureSelectionProductColour.setText(featureList.get(0).pTitles.get(0).toString());
                        featureSelectionProductSize.setVisibility(View.GONE);
                    } else {
                        if (featureList.get(0).pTitles.get(1) == null || featureList.get(0).pTitles.get(1).isEmpty()) {
                            featureSelectionProductColour.setText(featureList.get(0).pTitles.get(0).toString());
                            featureSelectionProductSize.setText("尺码");
                        } else {
                            if (featureList.get(0).pTitles.get(0) == null || featureList.get(0).pTitles.get(0).isEmpty()) {
                                featureSelectionProductColour.setText("颜色");
                                featureSelectionProductSize.setText(featureList.get(0).pTitles.get(1).toString());
                            } else {
                                featureSelectionProductColour.setText(featureList.get(0).pTitles.get(0).toString());
                                featureSelectionProductSize.setText(featureList.get(0).pTitles.get(1).toString());
                            }
                        }
                    }
                } else {
                    featureSelectionProductColour.setText("颜色");
                    featureSelectionProductSize.setText("尺码");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                progressDialog.dismiss();
                super.onError(call, response, e);
            }
        });
    }
    /**
     * 统计当前颜色下选中的总件数
     */
    private void updateCountTotal() {
        Set<String> sizes = new HashSet<>();
        int count = 0;
        for (FeatureSelectionS_two.SkuListBean sku : currentSkus) {
            if (sku.num > 0) {
                sizes.add(sku.size);
                count += sku.num;
            }
        }
        skuAdapter.putSimpleCount(count);
        String countLog = "countselectc=" + count;
    }
    /**
     * 计算选中和总价格
     */
    public double calculateTotalPrice() {
        // Everything derived is reset first, so each call recomputes from the size adapter's
        // selected map alone.
        selectedSkuList.clear();
        priceMap.clear();
        this.totalPrice = 0;
        this.totalCount = 0;
        this.seckillTotalPrice = 0;
        DecimalFormat df = new DecimalFormat("######0.00");
        df.setGroupingSize(5);
        // Flag 2 prices each SKU at its own price times its count, with the count capped at
        // available stock. For example, a price of 12.5 with num 4 and stock 3 adds 37.5 and 3
        // items. The SKU is added to selectedSkuList with its uncapped num.
        if (featureList.get(0).priceQuoteFlag == 2) {
            for (Map.Entry<String, FeatureSelectionS_two.SkuListBean> stringSkuListBeanEntry : countAdapter.getSelectedSkus().entrySet()) {
                FeatureSelectionS_two.SkuListBean skuBean = stringSkuListBeanEntry.getValue();
                // Bean数据加入临时集合
                double price = Double.valueOf(skuBean.getPrice());// 价格
                int count = skuBean.getNum();// 件数
                if (count > 0)
                    selectedSkuList.add(skuBean);
                // 超过最大库存量计算最大库存
                if (count > skuBean.getAvailableStock()) {
                    count = skuBean.getAvailableStock();
                }
                double priceTotal = count * price;
                // 总量, 价格总和
                this.totalPrice += priceTotal;
                this.totalCount += count;
                String singleLog = "单个数量： " + skuBean.getSize() + " ， 单个价格 : " + priceTotal;
            }
            // For promotional types the shown total is totalCount times one promotional price:
            // seckillPrice for types 4 and 5, the group-buy price for type 3 and the gift-package
            // price for type 7.
            if (type != null && (type.equals("4") || type.equals("3") || type.equals("7") || type.equals("5"))) {//秒杀商品，活动商品，拼团商品，礼包商品
                double orderNum;
                if (type.equals("4") || type.equals("5")) {
                    orderNum = featureList.get(0).seckillPrice;//秒杀和活动
                } else if (type.equals("3")) {
                    orderNum = featureList.get(0).appGroupBuyFormat.getPrice();//拼团
                } else {
                    orderNum = featureList.get(0).giftPackageFormat.getPrice();//礼包
                }
                this.seckillTotalPrice = this.totalCount * orderNum;
                String seckillLog = "总价 :" + this.seckillTotalPrice;
                priceMap.put("seckillprice", orderNum);
            } else {
                // 单价
                priceMap.put("priceQuoteFlag", 0.0);
            }
            String totalLog = "数量 :" + this.totalCount + "总价格 :" + this.totalPrice;
            // presellPayType 1 shows a deposit equal to earnest percent of totalPrice; for
            // example, 200 at 30 gives 60.00. Type 2 hides the deposit views. Any other value
            // leaves them as they are.
            if (featureList.get(0).presellPayType == 1) {
                double produsel = this.totalPrice * featureList.get(0).earnest / 100;
                inventorytv.setVisibility(View.VISIBLE);
                inventory.setVisibility(View.VISIBLE);
                String produselecpric = ("produselecpric=" + produsel) + "";
                inventory.setPriceText(df.format(produsel));
            } else if (featureList.get(0).presellPayType == 2) {
                inventory.setVisibility(View.GONE);
                inventorytv.setVisibility(View.GONE);
            }
        } else if (featureList.get(0).priceQuoteFlag == 1) {
            /**
             * 阶梯价格
             */
            // item阶梯混批
            if (featureList.get(0).itemMixedFlag == 1) {
                for (Map.Entry<String, FeatureSelectionS_two.SkuListBean> stringSkuListBeanEntry : countAdapter.getSelectedSkus().entrySet()) {
                    FeatureSelectionS_two.SkuListBean skuBean = stringSkuListBeanEntry.getValue();
                    // 件数
                    int count = skuBean.getNum();
                    // 选中数量集合size
                    if (count > 0)
                        selectedSkuList.add(skuBean);
                    // 超过最大库存量计算最大库存
                    if (count > skuBean.getAvailableStock()) {
                        count = skuBean.getAvailableStock();
                    }
                    this.totalCount += count;
                }


                String produskuList = ("sellecctotalpric=" + totalCount);
                // 总量, 调用阶梯计算价格
                double price = getPriceForCount(totalCount);

                // A total below every tier gets price 0 from getPriceForCount and falls back to
                // the first tier's price. For example, 5 items in the tiers above become 5 × 8.0 =
                // 40.
                if (price == 0) {
                    if (featureList != null && featureList.get(0).orderNumAndPrice != null && featureList.get(0).orderNumAndPrice.size() > 0) {
                        price = featureList.get(0).orderNumAndPrice.get(0).price;
                    }
                }
                totalPrice = totalCount * price;
                if (type.equals("4") || type.equals("5") || type.equals("3") || type.equals("7")) { //秒杀
                    double seckillPrice;
                    if (type.equals("4") || type.equals("5")) {
                        seckillPrice = featureList.get(0).seckillPrice;//秒杀和活动
                    } else if (type.equals("3")) {
                        seckillPrice = featureList.get(0).appGroupBuyFormat.getPrice();//拼团
                    } else {
                        seckillPrice = featureList.get(0).giftPackageFormat.getPrice();//礼包
                    }
                    priceMap.put("seckillprice", seckillPrice);
                } else if (type.equals("1")) {
                    priceMap.put("supplytype", price);
                } else {
                    // 单价
                    priceMap.put("itemMixedFlag", price);
                }
                String totalLog = "数量 :" + totalCount + ", 价格 :" + price + ", 总价格 :" + totalPrice;


            } else {
                // Bean数据加入临时集合
                for (Map.Entry<String, FeatureSelectionS_two.SkuListBean> stringSkuListBeanEntry : countAdapter.getSelectedSkus().entrySet()) {
                    FeatureSelectionS_two.SkuListBean skuBean = stringSkuListBeanEntry.getValue();
                    // 件数
                    int count = skuBean.getNum();
                    // 选中数量集合size
                    if (count > 0)
                        selectedSkuList.add(skuBean);
                    //当前购物车点击的规格
                    allSkuList.add(skuBean);
                    // 超过最大库存量计算最大库存
                    if (count > skuBean.getAvailableStock()) {
                        count = skuBean.getAvailableStock();
                    }
                    // 总量, 价格总和, 调用阶梯计算价格
                    double price = getPriceForCount(count);
                    if (price == 0) {
                        if (featureList != null && featureList.get(0).orderNumAndPrice != null && featureList.get(0).orderNumAndPrice.size() > 0) {
                            price = featureList.get(0).orderNumAndPrice.get(0).price;
                        }
                    }
                    if (type.equals("4") || type.equals("5") || type.equals("3") || type.equals("7")) { //秒杀
                        double seckillPrice;
                        if (type.equals("4") || type.equals("5")) {
                            seckillPrice = featureList.get(0).seckillPrice;//秒杀和活动
                        } else if (type.equals("3")) {
                            seckillPrice = featureList.get(0).appGroupBuyFormat.getPrice();//拼团
                        } else {
                            seckillPrice = featureList.get(0).giftPackageFormat.getPrice();//礼包
                        }
                        priceMap.put("seckillprice", seckillPrice);
                    } else {
                        // 单价
                        priceMap.put(skuBean.getSkuId(), price);
                    }
                    this.totalCount += count;
                    this.totalPrice += (count * price);
                    String totalLog = "数量 :" + count + ", 价格 :" + price + ", 总价格 :" + totalPrice;
                }
            }

            // The minimum for promotional types is singleMinNum whenever at least one tier exists,
            // and 0 otherwise. For example, with singleMinNum 3, a total of 2 sets canBuy to
            // false.
            if (type.equals("4") || type.equals("5") || type.equals("3") || type.equals("7")) { //秒杀
                // 限购件数
                int quotaQty;
                List<Integer> list = new ArrayList<>();
                list.clear();
                for (int i = 0; i < featureList.get(0).orderNumAndPrice.size(); i++) {
                    list.add(featureList.get(0).singleMinNum);
                }
                if (list.size() > 0) {// 获取列表中最小数量
                    quotaQty = list.get(0);
                } else {
                    quotaQty = 0;
                }
                String skulistnm = ("skulistnm=" + quotaQty);
                if (this.totalCount == 0) {   //未达起购量
                    canBuy = false;
                } else if (this.totalCount < quotaQty) {
                    canBuy = false;
                } else if (this.totalCount >= quotaQty) {
                    canBuy = true;
                }

                countAdapter.supplyType = type;

            }
            if (featureList.get(0).presellPayType == 1) {
                double produsel = this.totalPrice * featureList.get(0).earnest / 100;
                inventorytv.setVisibility(View.VISIBLE);
                inventory.setVisibility(View.VISIBLE);
                String produselecpric = ("produselecpric=" + produsel) + "";
                inventory.setPriceText(df.format(produsel));
            } else if (featureList.get(0).presellPayType == 2) {
                inventory.setVisibility(View.GONE);
                inventorytv.setVisibility(View.GONE);
            }
            // Recomputed after the tier pricing so that the promotional total shown reflects the
            // final totalCount.
            if (type.equals("4") || type.equals("5") || type.equals("3") || type.equals("7")) { //秒杀
                double orderNum;
                if (type.equals("4") || type.equals("5")) {
                    orderNum = featureList.get(0).seckillPrice;//秒杀和活动
                } else if (type.equals("3")) {
                    orderNum = featureList.get(0).appGroupBuyFormat.getPrice();//拼团
                } else {
                    orderNum = featureList.get(0).giftPackageFormat.getPrice();//礼包
                }
                this.seckillTotalPrice = this.totalCount * orderNum;
                String seckillLog = "总价 :" + this.seckillTotalPrice;
                priceMap.put("seckillprice", orderNum);
            }
        }

        // Presale collects every non-zero threshold (the tier or per-SKU order quantity, the
        // store-mix quantity and the item-mix quantity) and lets applyMixedLimit test the smallest
        // threshold, plus a money threshold, to set canBuy and the adapter mode.
        if (type.equals("2")) { // 2:马上预售
            int quotaQty; // 起定量
            int mixedQty; // 混批量
            double mixedMoney; // 混批金额
            int itemQty = 0;
            double itemPrice = 0;

            List<Integer> list = new ArrayList<>();
            // Flag 1 reads the first tier's quantity, so orderNumAndPrice must be non-empty. Any
            // other flag reads the per-SKU order quantity.
            if (featureList.get(0).priceQuoteFlag == 1) {
                quotaQty = featureList.get(0).orderNumAndPrice.get(0).orderNum;
            } else {
                quotaQty = featureList.get(0).orderNumAndPriceBySku.orderNum;
            }
            if (quotaQty != 0) {
                list.add(quotaQty);
            }
            if (featureList.get(0).storeMixedFlag == 1 && featureList.get(0).itemMixedFlag == 2) {
                // 店铺混批 / 无item混批
                mixedQty = featureList.get(0).storeMixedNum;
                mixedMoney = featureList.get(0).storeMixedMoney;
                if (mixedQty != 0) {
                    list.add(mixedQty);
                }
                applyMixedLimit(list, mixedMoney);
            }
            if (featureList.get(0).storeMixedFlag == 1 && featureList.get(0).itemMixedFlag == 1) {
                // 店铺混批 / 阶梯
                mixedQty = featureList.get(0).storeMixedNum;
                mixedMoney = featureList.get(0).storeMixedMoney;
                itemPrice = featureList.get(0).itemMixedMoney;
                if (mixedQty != 0) {
                    list.add(mixedQty);
                }
                if (featureList.get(0).priceQuoteFlag != 1) {
                    itemQty = featureList.get(0).itemMixedNum;
                    if (itemQty != 0) {
                        list.add(itemQty);
                    }

                    // 金额均不为0时取较小的一方, 店铺金额为0时取item金额
                    if (itemPrice != 0 && mixedMoney != 0 ? mixedMoney > itemPrice : mixedMoney == 0) {
                        mixedMoney = itemPrice;
                    }
                }

                applyMixedLimit(list, mixedMoney);
            }
            if (featureList.get(0).storeMixedFlag == 2 && featureList.get(0).itemMixedFlag == 1) {
                // 无店铺混批 / 阶梯
                if (featureList.get(0).priceQuoteFlag == 1) {
                    // With ladder pricing and no store mix, only the tier quantity is checked,
                    // because a money threshold of 0 never passes the amount test.
                    applyMixedLimit(list, 0);

                } else {
                    itemQty = featureList.get(0).itemMixedNum;
                    itemPrice = featureList.get(0).itemMixedMoney;
                    if (itemQty != 0) {
                        list.add(itemQty);
                    }
                    double minPrice;
                    minPrice = itemPrice;
                    applyMixedLimit(list, minPrice);
                }
            }
            // With no mixing at all, every selected SKU with a non-zero count must reach quotaQty
            // on its own. Zero counts are skipped, and the first short SKU sets mode 3 and canBuy
            // false and ends the loop. With quotaQty 5, counts of 6 and 4 fail.
            if (featureList.get(0).storeMixedFlag == 2 && featureList.get(0).itemMixedFlag == 2) {
                // 无店铺混批 / 无item混批
                Map<String, FeatureSelectionS_two.SkuListBean> selectedSkus = countAdapter.getSelectedSkus();
                for (Map.Entry<String, FeatureSelectionS_two.SkuListBean> skuListBeanEntry : selectedSkus.entrySet()) {
                    int count = selectedSkus.get(skuListBeanEntry.getKey()).getNum();
                    Logger.logError("tag", count + "------" + "mapsize" + selectedSkus.size());

                    if (totalCount == 0) {   //未达起购量
                        countAdapter.setMode(2);
                        canBuy = false;
                        break;
                    } else if (count == 0) {
                        countAdapter.setMode(2);
                    } else {
                        if (count < quotaQty) {
                            countAdapter.setMode(3);
                            canBuy = false;
                            break;
                        } else {
                            countAdapter.setMode(2);
                            canBuy = true;
                        }
                    }
                }
            }
        }
        // 价格显示 判断单位， 如果没有取后台传递单位
        unit = TextUtils.isEmpty(featureList.get(0).measurementUnit) ? "件" : featureList.get(0).measurementUnit;
        // 判断显示价格
        if (type.equals("4") || type.equals("3") || type.equals("7") || type.equals("5")) { //秒杀
            featureSelectionProductTotalCount.setPriceText(df.format(this.seckillTotalPrice));
        } else {
            featureSelectionProductTotalCount.setPriceText(df.format(this.totalPrice));
        }
        featureSelectionProductTotalCountNum.setText("共选购" + this.totalCount + unit);
        // 展示选中的sku列表
        selectionAdapter.setData(selectedSkuList, priceMap);
        // 隐藏选中的列表
        if (selectionAdapter.getCount() == 0) {
            slidingLayout.setCoveredFadeColor(0);
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

        // The event carries totalPrice and totalCount, not seckillTotalPrice.
        EventBus.getDefault().post(new ProductPopupWindowEvent(this.totalPrice, this.totalCount));
        selectionAdapter.notifyDataSetChanged();
        // The onChanged listener ignores this return value; callers use the fields and views it
        // updates.
        return totalPrice;
    }
    /**
     * 判断能否加入购物车
     */
    private boolean checkQuotaLimit(final int count) {
        boolean canChangeAll = true;
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("4") || type.equals("5") || type.equals("3") || type.equals("7")) { //秒杀
                int quotaQty = 0;
                FeatureSelectionS_two featureSelectionS_two = featureList.get(0);
                if (type.equals("4") || type.equals("5")) {//秒杀,活动
                    quotaQty = featureSelectionS_two.seckillQuotaNumber;
                } else if (type.equals("3")) {//拼团
                    quotaQty = featureSelectionS_two.appGroupBuyFormat.getGroupBuyQuotaQty();
                } else {//礼包
                    quotaQty = featureSelectionS_two.giftPackageFormat.getQuotaQty();
                }
                int total = 0;
                for (FeatureSelectionS_two.SkuListBean skuListBean : currentSkus) {
                    total += count;
                }
                if (quotaQty > 0) {
                    canChangeAll = total <= quotaQty;
                }
            }
        }
        return canChangeAll;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn://返回
                finish();
                break;
            case R.id.feature_selection_product_confirm://加入购物车
                // canBuy is set by calculateTotalPrice and applyMixedLimit. A JSON failure while
                // building the order is only printed.
                if (!canBuy) {
                    ToastUtils.showToast("亲,未达到起购量！");
                } else {
                    try {
                        submitSelectedOrder();//多套数据 一个商品的多套规格
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
    /**
     * 提交选中的规格
     */
    private void submitSelectedOrder() throws JSONException {
        // Builds one {productId, skuStockPriceId, productNumber} object per selected SKU with num
        // above 0. productNumber is num itself, not the stock-capped count used for pricing.
        JSONArray orderJA = new JSONArray();
        JSONObject orderJO;
        Set<String> sizes = new HashSet<>();
        if (selectedSkuList != null) {
            for (FeatureSelectionS_two.SkuListBean skuBean : selectedSkuList) {
                String selectNumber = "selectnumber=" + skuBean.num;
                String skuStockPriceId = "skuStockPriceId=" + skuBean.skuStockPriceId;
                if (skuBean.num > 0) {
                    sizes.add(skuBean.size);
                    orderJO = new JSONObject();
                    orderJO.put("productId", goodsId);
                    orderJO.put("skuStockPriceId", skuBean.skuStockPriceId);
                    orderJO.put("productNumber", skuBean.num);
                    orderJA.put(orderJO);
                }
            }
            // An empty array sends no request and gives no message.
            if (orderJA.length() > 0) {
                // Types "2", "4" and "5" pass the server limit check first, while "3" and regular
                // types are submitted at once. Type "7" opens BindInviterActivity with only the
                // first selected SKU, unless totalCount exceeds a positive gift package quota.
                if ("2".equals(type)) {
                    checkPurchase(orderJA.toString());
                } else if (type.equals("4") || type.equals("5")) {
                    checkPurchase(orderJA.toString());
                } else if ("3".equals(type)) {
                    submitPurchase(orderJA.toString());
                } else if ("7".equals(type)) {
                    FeatureSelectionS_two featureSelectionS_two = featureList.get(0);
                    int quotaQty = featureSelectionS_two.giftPackageFormat.getQuotaQty();
                    if (quotaQty > 0 && totalCount > quotaQty){
                        ToastUtils.showMessage("超过购买数量");
                    }else {
                        for (FeatureSelectionS_two.SkuListBean skuBean : selectedSkuList) {
                            if (skuBean.num > 0) {
                                Intent intent = new Intent(this, BindInviterActivity.class);
                                intent.putExtra("giftPackageId",bundle.getString("giftPackageId"));
                                intent.putExtra("skuStockPriceId",skuBean.getSkuStockPriceId());
                                startActivity(intent);
                                break;
                            }
                        }
                    }
                } else {
                    submitPurchase(orderJA.toString());
                }

            }
        }
    }


    /**
     * 计算阶梯价格
     *
     * @param count 计数值
     * @return 返回价格
     */
    private double getPriceForCount(int count) {

        List<FeatureSelectionS_two.OrderNumAndPriceBean> priceBeans = featureList.get(0).orderNumAndPrice;

        double price = 0;
        for (int i = 0; i < priceBeans.size(); i++) {
            // 获取最后情况
            if (i == priceBeans.size() - 1 && count >= priceBeans.get(i).orderNum) {
                price = priceBeans.get(i).price;
                // 获取中间情况
            } else if (i < priceBeans.size() - 1 && count >= priceBeans.get(i).orderNum) {
                price = priceBeans.get(i).price;
            }
        }
        String priceLog = "" + price;
        return price;
    }


    /**
     * Either button dismisses the dialog and closes this screen. The positive button also starts
     * ThemeActivity and, 500 ms later, posts MainOpenEvient(4, 0) through a Handler on the calling
     * thread.
     */
    public void showAddToCartDialog() {
        final AddressPickerDialog dialog = new AddressPickerDialog();
        dialog.setupDialog(context, "添加到\"购物车\"成功,你是进入\"购物车\"还是继续逛", "继续逛", "购物车", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if ("1".equals(type)) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                    finish();
                }

                if (i == R.id.positive_btn) {
                    Logger.logError("asdssdaasdsd", 0);
                    ThemeActivity.start(context);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            EventBus.getDefault().post(new MainOpenEvient(4, 0));
                        }
                    }, 500);
                    // 结束当前页面
                    finish();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Code 1 only redraws both adapters from their current data. Any other code is ignored.
     */
    public void onEvent(ProductFeatureSelectionEvent event) {
        if (event == null) {
            return;
        }
        if (event.getCode() == 1) {
            skuAdapter.notifyDataSetChanged();
            countAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 定向混批，取最小起订量判断是否达到起购量或起购金额
     */
    private void applyMixedLimit(List<Integer> qtyList, double minPrice_double) {
        int quotaQty;
        if (qtyList != null && qtyList.size() != 0) {//循环list集合取最小值
            quotaQty = qtyList.get(0);
            for (int i = 0; i < qtyList.size(); i++) {
                Logger.logError("tag", qtyList.get(i) + "---forfor---");
                if (quotaQty > qtyList.get(i)) {
                    quotaQty = qtyList.get(i);
                }
            }
        } else {
            quotaQty = 1;
        }
        Logger.logError("tag", quotaQty + "------");

        boolean canChangeAll = false;
        // A total of zero blocks buying whatever the thresholds are, so a positive count is needed
        // before the money test can unblock it.
        if (this.totalCount == 0) {   //未达起购量
            countAdapter.setMode(2);
            canBuy = false;
        } else {
            if (this.totalCount >= quotaQty) {
                countAdapter.setMode(2);
                canBuy = true;
                canChangeAll = true;
            } else {
                countAdapter.setMode(1);
                canBuy = false;
            }
        }

        if (!canChangeAll) {
            if (this.totalPrice == 0) { //未达起购价
                countAdapter.setMode(2);
                canBuy = false;
            } else {
                if (minPrice_double == 0 || this.totalPrice < minPrice_double) {
                    countAdapter.setMode(1);
                    canBuy = false;
                } else {
                    countAdapter.setMode(2);
                    canBuy = true;
                }
            }
        }

    }

    /**
     * The message is taken as a colour value and the number as an update code for updateSkuCount;
     * the colour rows are redrawn afterwards.
     */
    public void onEvent(Geigben geigben) {
        if (geigben == null) {
            return;
        }
        String productEventCart = "productEventcart=" + geigben.getmMsg() + "," + geigben.getNum();
        updateSkuCount(geigben.getmMsg(), geigben.getNum());
        skuAdapter.notifyDataSetChanged();
    }
    /**
     * 验证商品是否超过限购量
     */
    public void checkPurchase(final String productList) {
        // The server answers with a return_code. Only "SUCCESS" moves on to submitPurchase; any
        // other code shows the minimum-quantity toast.
        final Map<String, String> postParams = new HashMap<>();
        final String url = AppConstants.baseUrl + "purchase/addPurchaseCheck";
        postParams.put("userId", prefs.getString("userId", ""));
        postParams.put("supplierId", bundle.getString("supplierId"));
        postParams.put("productlist", productList);
        // Type "5" is sent to the server as order type "4". Every other type is sent unchanged.
        if ("5".equals(type)) {
            postParams.put("orderPresell", "4");
        } else {
            postParams.put("orderPresell", type);
        }
        BaseRequest request = OkHttpUtils.post(url);
        request.params(postParams);
        ((PostRequest) request).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Information_Date_Top sets = new Gson().fromJson(s, Information_Date_Top.class);
                if (sets.getReturn_code().equals("SUCCESS")) {
                    submitPurchase(productList);
                } else {
                    ToastUtils.showMessage("亲未达到起购量!");
                }
            }
        });
    }
    /**
     * 提交订单
     */
    public void submitPurchase(final String productList) {
        final Map<String, String> postParams = new HashMap<>();
        final String url = AppConstants.baseUrl + "purchase/v3/addPurchase";
        postParams.put("userId", prefs.getString("userId", ""));
        postParams.put("supplierId", bundle.getString("supplierId"));
        postParams.put("productlist", productList);
        if ("5".equals(type)) {
            postParams.put("orderPresell", "4");
        } else {
            postParams.put("orderPresell", type);
        }

        // Group-buy purchases send groupId only when the extra is non-empty.
        if ("3".equals(type)) {
            String groupId = bundle.getString("groupId");
            if (!TextUtils.isEmpty(groupId)) {
                postParams.put("groupId", groupId);
            }
        }

        BaseRequest request = OkHttpUtils.post(url);
        request.params(postParams);
        ((PostRequest) request).execute(new DialogApiListCallback<SpecificationState>(context, SpecificationState.class) {

            @Override
            public void onSuccess(List<SpecificationState> responseData, Call call, Response response) {
                // 关闭ProgressDialog
                progressDialog.dismiss();
                // Only the first state in the response is used. Its purchase id and the product
                // ids in its purchaseProducts become a single-order list, which is serialized to
                // orderJson.
                final SpecificationState state = responseData.get(0);
                List<MyOrderPurchaseProudct> mOrder = new ArrayList<>();
                final MyOrderPurchaseProudct Order = new MyOrderPurchaseProudct();
                mOrder.add(Order);
                Order.purchaseid = state.purchaseId;
                Order.userTicketId = "";
                Order.useTicket = "Y";
                Order.remark = "";
                if ("3".equals(type)) {
                    Order.groupId = bundle.getString("groupId");
                }
                Order.purchaseProudct = new ArrayList<>();
                for (SpecificationState.PurchaseProductsBean temp : state.purchaseProducts) {
                    MyOrderPurchaseProudct.PurchaseProudctItem item = new MyOrderPurchaseProudct.PurchaseProudctItem();
                    item.purchaseProductid = temp.purchaseProductId;
                    Order.purchaseProudct.add(item);
                }
                orderJson = new Gson().toJson(mOrder);
                Logger.logError("ProductFeatureSelectionActivity", "orderJson = " + orderJson);
                // Presale opens the order page as "Prl", and types other than "2" to "5" ask about
                // the cart. Types "3", "4" and "5" open the order page as "wholeSale" or
                // "buy_Now", unless totalCount exceeds a positive group or seckill quota.
                if ("2".equals(type)) {
                    //预售
                    Intent intent = new Intent();
                    intent.setClass(context, My_orderActivity.class);
                    intent.putExtra("orders_json", orderJson);
                    intent.putExtra("kind", "Prl");
                    startActivity(intent);
                } else if (!"5".equals(type) && !"4".equals(type) && !"3".equals(type)) {
                    showAddToCartDialog();
                } else {//跳到订单页
                    String kind;
                    FeatureSelectionS_two featureSelectionS_two = featureList.get(0);
                    Logger.logError("fhhfg", totalCount + "------" + featureSelectionS_two.seckillQuotaNumber);
                    int quotaQty;
                    if (!"4".equals(type) && !"5".equals(type)) {
                        quotaQty = featureSelectionS_two.appGroupBuyFormat.getGroupBuyQuotaQty();
                        kind = "wholeSale";//整批购买
                    } else {
                        quotaQty = featureSelectionS_two.seckillQuotaNumber;
                        kind = "buy_Now";//立即购买
                    }
                    if (quotaQty > 0 && totalCount > quotaQty) {
                        ToastUtils.showMessage("超过购买数量");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, My_orderActivity.class);
                        intent.putExtra("orders_json", orderJson);
                        intent.putExtra("kind", kind);
                        startActivity(intent);
                    }
                }
            }
        });

    }
    /**
     * 按颜色更新选中数量
     */
    public void updateSkuCount(String colors, int mTotalCount2) {
        // Changes the first color row whose color matches. Code -2 subtracts one, -1 adds one, and
        // -3 (posted once the deleted SKU is out of selectedSkuList) sets the sum of the nums left
        // there for that color. Any other code rewrites the current value unchanged.
        if (skuAdapter == null) return;
        // Scans the colour rows through the adapter and casts each item to SkuListBean, the type
        // held in colorBeans.
        for (int i = 0; i < skuAdapter.getCount(); i++) {
            FeatureSelectionS_two.SkuListBean skuBean = (FeatureSelectionS_two.SkuListBean) skuAdapter.getItem(i);
            if (skuBean.getColors().equals(colors)) {
                int num = skuAdapter.getSelectCount(i);
                if (mTotalCount2 == -2) {
                    skuAdapter.putSelectCount(i, num - 1);
                } else if (mTotalCount2 == -1) {
                    skuAdapter.putSelectCount(i, num + 1);
                } else if (mTotalCount2 == -3) {
                    String countnumm = ("counnummcounty=" + num + "");
                    int numm = 0;
                    for (FeatureSelectionS_two.SkuListBean sku : selectedSkuList) {
                        if (colors.equals(sku.color)) numm += sku.num;
                    }
                    String countnumm1 = ("mSkuListBeanList=" + numm);
                    skuAdapter.putSelectCount(i, numm);
                    String countnumm2 = ("counnummy=" + numm);
                } else {
                    skuAdapter.putSelectCount(i, num);
                }
                skuAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
