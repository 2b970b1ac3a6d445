/*
 * Shows a dialog for a batch price change, entered either as a discount on a 1–10 scale or as a
 * new price against a base price, and reports the result to a listener. The constructor stores the
 * base price, the starting texts, the title type and the mode; onCreate reads them to fill the two
 * inputs, highlight the tab for the current mode and pick the title. Two DecimalTextWatcher
 * instances link the inputs, so editing one writes a derived value into the other, and touching a
 * field switches which watcher is enabled. Clicking a tab changes the mode and clears both inputs;
 * confirming hands the discount text and the mode to the PriceListener.
 */
package com.syvatia.shop2.customview.cn;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;

public class BatchModifiedPriceDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.batch_modified_price_view)
    View batchModifiedPriceView;

    /*上调*/
    @Bind(R.id.batch_modified_pricePriceRise)
    TextView batchModifiedPricePriceRise;

    /*上调*/
    @Bind(R.id.batch_modified_pricePriceRiseImageView)
    ImageView batchModifiedPricePriceRiseImageView;

    @Bind(R.id.batch_modified_pricePricePreferentialLinearLayout)
    LinearLayout batchModifiedPricePricePreferentialLinearLayout;

    /*取消*/
    @Bind(R.id.batch_modified_price_cancel)
    Button batchModifiedPriceCancel;

    /*确认*/
    @Bind(R.id.batch_modified_price_determine)
    Button batchModifiedPriceDetermine;
    /* 对话框类型，决定显示的标题*/
    public int type;
    /*修改的基数*/
    public double basePrice;
    //初始数据
    public String initialDiscount;
    public String initialPrice;

    /**
     * A value of 0 selects the discount tab and any other value selects the price tab. onClick
     * sets it to 0 or 1, and it is passed back with the confirmed discount.
     */
    public int mode;

    /**
     * Values are only stored here. The views exist only once onCreate runs, and that is where
     * initialDiscount, initialPrice, mode and type take effect.
     */
    public BatchModifiedPriceDialog(Context context,boolean flag,int type,double basePrice,String initialDiscount,String initialPrice,int mode) {
        super(context,R.style.MyDialog);
        new DecimalFormat("######0.00");
        this.context =context;
        // The back key closes the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        this.type=type;
        this.basePrice=basePrice;
        this.initialDiscount=initialDiscount;
        this.initialPrice=initialPrice;
        this.mode=mode;
    }

    /**
     * onCreate and onClick use this to read the colour resources for the tab highlight.
     */
    private Context context;


    /**
     * onClick reads the listener only when the user confirms, so it may be set before or after
     * showing; with no listener set, confirm still dismisses the dialog.
     */
    public void setListener(PriceListener listener){
        this.listener=listener;
    }


    TextView preferentialTab, priceRiseTab;
    TextView titleTextView;
    EditText preferentialInput, priceRiseInput;
    PriceListener listener;
    /**
     * Formats to two decimals with thousands grouping, so 1234.5 becomes 1,234.50 and 8 becomes
     * 8.00.
     */
    DecimalFormat decimalFormat =new DecimalFormat ("#,##0.00");
    DecimalTextWatcher preferentialWatcher, priceRiseWatcher;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_batch_modified_price);
        titleTextView= ButterKnife.findById(this,R.id.batch_modified_price_text);
        preferentialInput= ButterKnife.findById(this,R.id.batch_modified_pricePricePreferentialTextView);
        priceRiseInput=  ButterKnife.findById(this,R.id.batch_modified_pricePriceRiseTextView);
        batchModifiedPriceCancel= ButterKnife.findById(this,R.id.batch_modified_price_cancel);
        batchModifiedPriceDetermine= ButterKnife.findById(this,R.id.batch_modified_price_determine);
        preferentialTab= ButterKnife.findById(this,R.id.batch_modified_pricePreferential);
        priceRiseTab=ButterKnife.findById(this, R.id.batch_modified_pricePriceRise);
        // The starting texts are set before the watchers are attached below, so they do not
        // trigger the cross-field updates.
        preferentialInput.setText(initialDiscount);
        priceRiseInput.setText(initialPrice);

        // Mode 0 highlights the discount tab and greys the price tab; any other mode does the
        // reverse, matching what onClick does for each tab.
        if (mode==0){
            preferentialTab.setBackgroundResource(R.drawable.item_batch_modified_selected_price);
            preferentialTab.setTextColor(context.getResources().getColor(R.color.qc_the_theme_background));
            priceRiseTab.setBackgroundResource(R.drawable.item_batch_modified_price);
            priceRiseTab.setTextColor(context.getResources().getColor(R.color.color_black_333333));
        }else{
            priceRiseTab.setBackgroundResource(R.drawable.item_batch_modified_selected_price);
            priceRiseTab.setTextColor(context.getResources().getColor(R.color.qc_the_theme_background));
            preferentialTab.setBackgroundResource(R.drawable.item_batch_modified_price);
            preferentialTab.setTextColor(context.getResources().getColor(R.color.color_black_333333));
        }
        //限制输入
        preferentialWatcher = new DecimalTextWatcher(preferentialInput,"batchModifiedPricePricePreferentialTextView");
        priceRiseWatcher = new DecimalTextWatcher(priceRiseInput,"batchModifiedPricePriceRiseTextView");
        preferentialInput.addTextChangedListener(preferentialWatcher);
        priceRiseInput.addTextChangedListener(priceRiseWatcher);
        // Touching a field enables its own watcher and disables the other one. Returning false
        // leaves the EditText to handle the touch normally, so focus and the cursor still work.
        preferentialInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                preferentialWatcher.setEnabled(true);
                priceRiseWatcher.setEnabled(false);
                return false;
            }
        });
        priceRiseInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                preferentialWatcher.setEnabled(false);
                priceRiseWatcher.setEnabled(true);
                return false;
            }
        });
        // Runs when the price field is edited. It shows price/basePrice * 10, formatted to two
        // decimals, in the discount field. A negative result clears the discount field and shows a
        // toast.
        priceRiseWatcher.setListener(new DecimalTextWatcher.NoOpValueChangedListener(){
            @Override
            public void onValueChanged(String s, String s1) {
                super.onValueChanged(s, s1);

                // The result does not depend on mode, because both branches compute the same
                // thing. Example: basePrice 200 and price 160 give 160/200 = 0.8, times 10 = 8,
                // shown as 8.00. A basePrice of 0 does not throw, since double division yields
                // infinity or NaN.
                if (mode==0){
                    //表示当前处于折扣比例下减少单价
                    double dis = NumberUtils.parseDoubleSafe(s)/basePrice;
                    double discount=dis*10;
                    if (discount<0){
                        preferentialInput.setText("");
                        ToastUtils.show("请输入正确的折扣价格");
                    }else{
                        Logger.logError("dsadsadsdsadsa",decimalFormat.format(discount));
                        preferentialInput.setText(decimalFormat.format(discount));
                    }
                }else{//加钱
                    double dis= NumberUtils.parseDoubleSafe(s)/basePrice;
                    double discount= dis*10;
                    if (discount<0){
                        preferentialInput.setText("");
                        ToastUtils.show("请输入正确的折扣价格");
                    }else{
                        Logger.logError("dsadsadsdsadsa",decimalFormat.format(discount));
                        preferentialInput.setText(decimalFormat.format(discount));
                    }
                }



            }
        });
        preferentialWatcher.setListener(new DecimalTextWatcher.NoOpValueChangedListener(){
            @Override
            public void onValueChanged(String s, String s1) {
                super.onValueChanged(s, s1);
                Logger.logError("dsadsads",s+"*********"+s1);
                // Text outside 1 to 10 clears the price field, and the toast is skipped for empty
                // text. Example: basePrice 200 and discount 8 give 200 * (8/10) = 160, written as
                // 160.00; a discount of 12 clears the price and shows the toast.
                if(NumberUtils.parseDoubleSafe(s.toString())>10||NumberUtils.parseDoubleSafe(s.toString())<1)
                {
                    priceRiseInput.setText("");
                    if (!s.equals("")){
                        ToastUtils.show("请输入范围在1-10之间的数");
                    }

                }else {
                    priceRiseInput.setText(""+decimalFormat.format(basePrice*(NumberUtils.parseDoubleSafe(s)/10)));

                }
            }
        });

        preferentialTab.setOnClickListener(this);
        priceRiseTab.setOnClickListener(this);
        batchModifiedPriceCancel.setOnClickListener(this);
        batchModifiedPriceDetermine.setOnClickListener(this);

        // Type 1 shows the batch discount title; every other value shows the modify price title.
        if (type==1){
            titleTextView.setText("批量折扣");
        }else{
            titleTextView.setText("修改价格");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.batch_modified_pricePreferential:
                // Switching tabs resets mode and clears both inputs, so no value worked out under
                // the other mode is kept.
                mode=0;
                preferentialTab.setBackgroundResource(R.drawable.item_batch_modified_selected_price);
                preferentialTab.setTextColor(context.getResources().getColor(R.color.qc_the_theme_background));
                priceRiseTab.setBackgroundResource(R.drawable.item_batch_modified_price);
                priceRiseTab.setTextColor(context.getResources().getColor(R.color.color_black_333333));
                priceRiseInput.setText("");
                preferentialInput.setText("");
                break;
            case R.id.batch_modified_pricePriceRise:
                mode=1;
                priceRiseTab.setBackgroundResource(R.drawable.item_batch_modified_selected_price);
                priceRiseTab.setTextColor(context.getResources().getColor(R.color.qc_the_theme_background));
                preferentialTab.setBackgroundResource(R.drawable.item_batch_modified_price);
                preferentialTab.setTextColor(context.getResources().getColor(R.color.color_black_333333));
                priceRiseInput.setText("");
                preferentialInput.setText("");
                break;
            case R.id.batch_modified_price_cancel:
                Logger.logError("dsaddsddsdsdssdds","dsadsssdssddsa");
                // Cancel only dismisses the dialog; the listener is not called.
                dismiss();
                break;
            case R.id.batch_modified_price_determine:
                Logger.logError("dsaddsddsdsdssdds",preferentialInput.getText().toString());
                // Check the input
                if (preferentialInput.getText().toString().length() < 1 || priceRiseInput.getText().toString().length()< 1) {
                    ToastUtils.show("请输入正确的折扣比例");
                } else {
                    if (listener != null) {

                        Logger.logError("1111111111111111111",preferentialInput.getText().toString()+"-------------"+mode);
                       // Only the discount text is reported, not the price, together with the mode
                       // in effect when the user confirms.
                       listener.onDiscountConfirmed(preferentialInput.getText().toString(), mode);

                    }
                    dismiss();
                }
                break;
        }
        // Every click, including clicks on the tabs, is reported to the SensorsData tracker after
        // the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /* 对话框点击后会返回折扣比例和大小*/
    public interface PriceListener{
        void onDiscountConfirmed(String discount,int mode);
    }
    /**
     * Supplies an empty onDiscountConfirmed, so a subclass that ignores the callback still meets
     * the interface. Being abstract, it can only be used through a subclass.
     */
    public  abstract  static  class PriceListenerAdapter implements BatchModifiedPriceDialog.PriceListener{

        @Override
        public void onDiscountConfirmed(String discount, int mode) {

        }
    }





}
