/*
 * Lets the user change the prices of an order's products. The order arrives serialized in the
 * launching intent, its line totals are summed once into orderTotal, and the products are listed
 * through ModifyOrderPriceAdapter. Selected products enable the batch button, which opens
 * BatchModifiedPriceDialog; the confirmed value is written into each selected product's
 * muchDiscount string. updateBatchButton and updatePaidAmount then rebuild the button state and
 * the paid amount from the shared orderData list. The same pair runs when a ModifyOrderPriceEvent
 * with position 1 arrives over EventBus.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.adapter.cn.ModifyOrderPriceAdapter;
import com.syvatia.shop2.customview.cn.BatchModifiedPriceDialog;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.event.ModifyOrderPriceEvent;
import com.syvatia.shop2.model.cn.OrdersManagmentListNew;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

public class ModifyOrderPriceActivity extends ActivityBase implements View.OnClickListener {


    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.commodity_information_im)
    ImageView commodityInformationIm;
    @Bind(R.id.commodity_information)
    TextView commodityInformation;
    @Bind(R.id.listView)
    Home_todaylistview listView;
    @Bind(R.id.batch_modified_price_bt)
    ImageView batchModifiedPriceBt;
    @Bind(R.id.batch_modified_price_modified)
    Button batchModifiedPriceModified;
    @Bind(R.id.batch_modified_price_rl)
    RelativeLayout batchModifiedPriceRl;
    @Bind(R.id.courier_fees)
    TextView courierFees;
    @Bind(R.id.courier_fees_tx)
    EditText courierFeesTx;
    @Bind(R.id.buyer_actually_paid_text)
    TextView buyerActuallyPaidText;
    @Bind(R.id.buyer_actually_paid)
    TextView buyerActuallyPaid;
    @Bind(R.id.amount_paid_order_text)
    TextView amountPaidOrderText;
    @Bind(R.id.amount_paid_order)
    TextView amountPaidOrder;
    @Bind(R.id.changeBtn)
    Button changeBtn;

    public ModifyOrderPriceAdapter adapter;

    public int adapterMode=0;//传给适配器的模式

    public OrdersManagmentListNew orderData;



    /**
     * Filled in onCreate as the sum of quantity × unit price over all products, rounded to two
     * decimals after each addition. This class only reads it after that.
     */
    public double orderTotal=0;//全部计算 商品金额之后的价格
    /**
     * Goes negative when rate-mode amounts outweigh added amounts.
     */
    public double discountTotal=0;//除去修改过的之后的 余额


    /**
     * Two fixed decimals with thousands grouping. Used both for display and for the muchDiscount
     * strings written in the dialog listener.
     */
    DecimalFormat priceFormat = new DecimalFormat("#,##0.00");

    /**
     * Written only by updateBatchButton; true while at least one product has isAllSelected set.
     */
    public boolean hasSelection=false;

    /**
     * 判断菜单是否选中 来修改价格
     */
    public void updatePaidAmount() {
        discountTotal = 0;//每次重新计算
        for (int i = 0; i < orderData.orderProductlist.size(); i++) {//遍历 判断选中的商品 来计算价格是否改变
            if (orderData.orderProductlist.get(i).isAllSelected) {//如果有选中的 改变价格金额

                if (orderData.orderProductlist.get(i).muchDiscount.equals("")) {//判断单品金额是否为空

                    discountTotal += 0;//金额之后 可供推到的余额

                } else {
                    // Rate mode (0) subtracts the stored amount, and any other mode adds it. For
                    // example, orderTotal 300 with one selected rate item storing "80.00" gives
                    // discountTotal -80 and a paid amount of 220.00.
                    if (orderData.orderProductlist.get(i).isPreferential == 0) { //折 是 0 金额 是 1
                        discountTotal -= NumberUtils.parseDoubleSafe(orderData.orderProductlist.get(i).muchDiscount);
                    } else {
                        discountTotal += NumberUtils.parseDoubleSafe(orderData.orderProductlist.get(i).muchDiscount);
                    }

                }

            }
        }

      // Formats to two decimals, strips the grouping commas so Double.parseDouble accepts the
      // text, and parses it back, which rounds the sum. For example, 1234.567 becomes "1,234.57"
      // and then 1234.57.
      double tvPrice= Double.parseDouble(priceFormat.format(orderTotal+discountTotal).replace(",", ""));//商品原始总价+多余金额
        Logger.logError("dsdssdasaddsa", orderTotal+"+---------------+"+discountTotal);
        Logger.logError("dsdssdasaddsa", tvPrice+"---------------");
        buyerActuallyPaid.setText(priceFormat.format(tvPrice));//改变实付账款
    }

    /**
     * 判断是否有相应的Item  来改变 批量改价的图标
     */
    public void updateBatchButton() {


        // Stops at the first selected product; otherwise each pass sets false, so the last product
        // decides. With an empty list the loop does not run and hasSelection keeps its previous
        // value.
        for (int i = 0; i < orderData.orderProductlist.size(); i++) {//遍历 判断选中的商品 图标的改变
            if (orderData.orderProductlist.get(i).isAllSelected) {
                hasSelection=true;
                break;
            }else{
                hasSelection=false;
            }

        }


        // The batch-modify button is enabled only while something is selected, so its dialog
        // always has target products.
        if (hasSelection) {
            batchModifiedPriceModified.setBackgroundResource(R.drawable.batch_modified_price);//图标的改变
            batchModifiedPriceModified.setEnabled(true);//设置按钮的点击
        } else {
            batchModifiedPriceModified.setBackgroundResource(R.drawable.batch_modified_no_price);//图标的改变
            batchModifiedPriceModified.setEnabled(false);//设置按钮的点击
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.batch_modified_price_bt:
                // Acts as a select-all toggle: the image flips its own selected state, and every
                // product copies it, overwriting any individual selections.
                view.setSelected(!view.isSelected());
                for (int i = 0; i < orderData.orderProductlist.size(); i++) {
                    orderData.orderProductlist.get(i).isAllSelected = view.isSelected();
                }
                // Refreshes the rows before the button state and totals are recomputed from the
                // same flags.
                adapter.notifyDataSetChanged();
                updateBatchButton();//修改图标
                updatePaidAmount();
                Logger.logError("dsadssdadsad", adapterMode);
                break;
            case R.id.batch_modified_price_modified:
                // The listener set below is the only place in this class where the dialog's
                // confirmed result is applied to the products.
                BatchModifiedPriceDialog dialog = new BatchModifiedPriceDialog(context, true, 1, orderTotal, "", "",0);
                dialog.setListener(new BatchModifiedPriceDialog.PriceListenerAdapter(){
                    @Override
                    public void onDiscountConfirmed(String aFewFold, int isPreferential) {
                        super.onDiscountConfirmed(aFewFold, isPreferential);
                        Logger.logError("dsadsadsdsasd", aFewFold+"-------------"+isPreferential);
                          // Only currently selected products change. Each gets the mode and the
                          // entered value, and its muchDiscount is computed from its own quantity
                          // × unit price.
                          for (int i=0;i<orderData.orderProductlist.size();i++){
                              if(orderData.orderProductlist.get(i).isAllSelected){
                                  orderData.orderProductlist.get(i).isPreferential= isPreferential;//0为 折  1为 金额
                                  orderData.orderProductlist.get(i).aFewFold=aFewFold;
                                  int productNumber= NumberUtils.parseIntSafe(orderData.orderProductlist.get(i).productNumber);
                                  double  productPrice  = NumberUtils.parseDoubleSafe(orderData.orderProductlist.get(i).productPrice);
                                  double newTaotal=productNumber*productPrice;//获取单品的金额
                                  if(isPreferential==0){
                                      // Rate mode reads the entered value as tenths, so "8" on a
                                      // line worth 2 × 50 = 100 stores "80.00".
                                      orderData.orderProductlist.get(i).muchDiscount=""+priceFormat.format((newTaotal)*(NumberUtils.parseDoubleSafe(aFewFold)/10));
                                  }else{
                                      orderData.orderProductlist.get(i).muchDiscount=""+priceFormat.format(newTaotal+orderTotal*(NumberUtils.parseDoubleSafe(aFewFold)/10));
                                  }
                              }
                          }
                        adapter.notifyDataSetChanged();
                        // Runs after the muchDiscount strings are written, because
                        // updatePaidAmount parses them.
                        updatePaidAmount();
                    }
                });
                dialog.show();
                break;

        }
        // Records every click for analytics, including ids the switch does not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks up the ids in it.
        setContentView(R.layout.activity_modify_order_price);
        ButterKnife.bind(this);
        initTitleBar("修改订单价格");
        // Paired with the unregister in onDestroy; onEvent receives events only between the two
        // calls.
        EventBus.getDefault().register(this);

         // The order must be present under this key; without it orderData is null and the next
         // line fails.
         orderData= (OrdersManagmentListNew)getIntent().getSerializableExtra("ModifyOrderPriceActivityOrderList");
        Logger.logError("dsdssdsdsdsdsds", orderData.orderId);
        Logger.logError("dsdssdsdsdsdsds", orderData.orderProductlist.size());
        // Separate formatter without grouping, so its output parses directly. For example, items 3
        // × 12.5 and 1 × 4.99 give running sums of 37.5 and then 42.49.
        DecimalFormat income = new DecimalFormat("###.00");
        for (int i = 0; i < orderData.orderProductlist.size(); i++) {
            int productNumber= NumberUtils.parseIntSafe(orderData.orderProductlist.get(i).productNumber);
            double  productPrice  = NumberUtils.parseDoubleSafe(orderData.orderProductlist.get(i).productPrice);
            double newTaotal=productNumber*productPrice;
                orderTotal = Double.parseDouble(income.format(orderTotal+(newTaotal)));
            Logger.logError("dssdadsa",orderTotal);
        }

        Logger.logError("dssdadsa1", orderTotal);

        adapter = new ModifyOrderPriceAdapter(context, orderData.orderProductlist, adapterMode);
        listView.setAdapter(adapter);

        // Sets the button's initial state from any selections the serialized order already
        // carries; the paid amount is not computed here.
        updateBatchButton();



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }


    /**
     * EventBus delivers this on the posting thread by default. Only position 1 triggers the
     * recompute, and other positions are ignored.
     */
    public void onEvent(ModifyOrderPriceEvent event) {
        if (event == null) {
            return;
        }
        switch (event.position) {
            case 1:
                updateBatchButton();
                updatePaidAmount();

                break;
        }
    }

}
