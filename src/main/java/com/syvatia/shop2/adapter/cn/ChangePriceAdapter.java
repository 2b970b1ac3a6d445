/*
 * Lets the user type a new price for each product of an order and reports every edit. Each row
 * shows the original price as its hint and as its starting "after" price. A per-row text watcher
 * normalises what is typed, stores it in the static modifiedPrices list at the row's index, sends
 * message 1 to the handler and broadcasts the before and after prices through an intent, so
 * another screen can follow the change. modifiedPrices is replaced with an empty list by each new
 * adapter and filled in getView with one entry per product.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.OrderChangePrice;
import com.syvatia.shop2.model.cn.SendModifyPrice;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理-更改价格,listview的适配器
 *
 */

public class ChangePriceAdapter extends BaseAdapter {
    List<OrderChangePrice.OrderProduct> products;
    Context context;
    /**
     * Receives an empty message with what = 1 on every text change, sent before the price is
     * stored.
     */
    private Handler handler;
    /**
     * Index of the modifiedPrices entry that afterTextChanged writes; it takes the watcher's
     * captured position when isEditing is set.
     */
    private int changedPosition;
    /**
     * Set by beforeTextChanged and cleared by the first following afterTextChanged, so each edit
     * copies the position into changedPosition once.
     */
    private Boolean isEditing;
    /**
     * Static, so it is shared by every instance and replaced by each new adapter; entry i holds
     * the order detail id and the chosen price, as a string, for product i.
     */
    public static List<SendModifyPrice> modifiedPrices;

    public ChangePriceAdapter(Context context, List<OrderChangePrice.OrderProduct> products, Handler handler) {
        this.context = context;
        this.products = products;
        this.handler = handler;
        // Starts empty; getView creates the entries, so the list stays empty until the first row
        // is bound.
        modifiedPrices = new ArrayList<SendModifyPrice>();
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( int position,  View convertView,  ViewGroup parent) {
        ChangePriceHolder changePriceHolder=null;
        if(convertView==null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_orders_management_chang_price, null);
            changePriceHolder=new ChangePriceHolder();
            changePriceHolder.priceView = (TextView) convertView.findViewById(R.id.chang_price_listview_price);
            changePriceHolder.imageView = (MyImageView) convertView.findViewById(R.id.chang_price_listview_image);
            changePriceHolder.descriptionView = (TextView) convertView.findViewById(R.id.chang_price_listview_description);
            changePriceHolder.countView = (TextView) convertView.findViewById(R.id.chang_price_listview_count);
            changePriceHolder.editView = (EditText) convertView.findViewById(R.id.chang_price_listview_changingEdit);
            changePriceHolder.priceAfterView = (TextView) convertView.findViewById(R.id.chang_price_listview_priceAfter);
            convertView.setTag(changePriceHolder);
        }
        else
        {
            changePriceHolder=(ChangePriceHolder) convertView.getTag();
            changePriceHolder.editView.setTag(position);//打标记，避免编辑框错乱
        }
        // The hint shows the original price while the box is empty; the focus listener below
        // clears it and puts it back.
        changePriceHolder.editView.setHint(products.get(position).getProductPrice());
        changePriceHolder.descriptionView.setText((products.get(position).getDetailDescriptionText()));
        changePriceHolder.countView.setText( "x" + products.get(position).getProductNumber());
        changePriceHolder.priceView.setText( "￥" + products.get(position).getProductPrice());
        // The after price starts as the original price and is rewritten by broadcastPriceChange
        // once the text changes.
        changePriceHolder.priceAfterView.setText( "￥" + products.get(position).getProductPrice());
        ImageLoader2.loadImage(products.get(position).getProductImg(), changePriceHolder.imageView);//加载图片

        //全局变量modifiedPrices，元素为SendModifyPrice类型
        if (modifiedPrices.size() != products.size())
        {
            // Entries for all missing rows are appended in product order, seeded with the
            // original price, so index equals position whatever order rows are bound in.
            while (modifiedPrices.size() < products.size())
            {
                // The next missing index is modifiedPrices.size(); for example, with 3 products
                // and 1 entry, products 1 and 2 are appended in that order.
                OrderChangePrice.OrderProduct product = products.get(modifiedPrices.size());
                SendModifyPrice modifyPrice = new SendModifyPrice();
                modifyPrice.setDetailid(product.getOrderDetailId());
                modifyPrice.setPrice(product.getProductPrice());
                modifiedPrices.add(modifyPrice);
            }
        }

        // A separate local is needed because the listeners below capture it and changePriceHolder
        // is assigned more than once, so it is not effectively final.
        ChangePriceHolder finalChangePriceHolder = changePriceHolder;
        // This replaces the previous focus listener. The text watcher below likewise replaces
        // the one added by the previous bind, each capturing its own position.
        changePriceHolder.editView.setOnFocusChangeListener(new View.OnFocusChangeListener() {//控件获取焦点
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // With the hint cleared while focused, an empty box does not show the old price
                // under the cursor; on blur the hint returns only if nothing was typed.
                if (hasFocus)
                {
                    finalChangePriceHolder.editView.setHint("");//设置提示文本为空
                }
                else
                {
                    if (finalChangePriceHolder.editView.getText().toString().length() == 0)
                    {
                        finalChangePriceHolder.editView.setHint(products.get(position).getProductPrice());
                    }
                }

            }
        });
        // Without this removal, a recycled EditText would keep firing the watcher of the row it
        // showed before and write prices to that row's index.
        if (changePriceHolder.textWatcher != null)
        {
            changePriceHolder.editView.removeTextChangedListener(changePriceHolder.textWatcher);
        }
        changePriceHolder.textWatcher = new TextWatcher() {/**当EditText文本更改时触发TextWatcher事件*/

            @Override
            public void afterTextChanged( Editable s) {
                handler.sendEmptyMessage(1);
                String priceText = finalChangePriceHolder.editView.getText().toString();
                Logger.logError("position11",position+"");
                Logger.logError("ps",s.toString());
                // Only the afterTextChanged that follows a beforeTextChanged updates
                // changedPosition.
                if (isEditing)
                {
                    isEditing = false;
                    changedPosition = position;//记录改动的position
                }

                // Emptying the box stores the original price again, which undoes the edit; any
                // other text is stored exactly as typed, e.g. "12.5", not "12.50".
                if (s.toString().equals(""))
                {
                    modifiedPrices.get(changedPosition).setPrice(products.get(changedPosition).getProductPrice());
                }
                else
                {
                    modifiedPrices.get(changedPosition).setPrice(s.toString());
                }

                // The broadcast works on the text read back from the view, not on the stored
                // entry.
                broadcastPriceChange(position, products.get(position), priceText, finalChangePriceHolder.priceAfterView);
            }

            @Override
            public void beforeTextChanged( CharSequence s,  int start,  int count,  int after) {
                isEditing = true;//标记正在编辑，afterTextChanged中据此记录改动的position
            }

            @Override
            public void onTextChanged( CharSequence s,  int start,  int before,  int count) {
                // Keeps at most two decimals: for "12.345", 6 - 1 - 2 = 3 > 2, so the text becomes
                // subSequence(0, 5) = "12.34" with the cursor at its end. This setText runs the
                // attached watcher again with the new text before it returns.
                if (s.toString().contains( "."))
                {
                    if (s.length() - 1 - s.toString().indexOf( ".") > 2)
                    {
                        s = s.toString().subSequence( 0, s.toString().indexOf( ".") + 3);//小数点后两位
                        finalChangePriceHolder.editView.setText(s);
                        finalChangePriceHolder.editView.setSelection(s.length());//设置光标
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().equals( "."))
                {
                    s = "0" + s;
                    finalChangePriceHolder.editView.setText(s);
                    finalChangePriceHolder.editView.setSelection(2);
                }

                // A leading zero may only be followed by ".": "05" is cut back to "0" with the
                // cursor at 1, while "0.5" is left alone.
                if (s.toString().startsWith( "0") && s.toString().trim().length() > 1)
                {
                    if (!s.toString().substring( 1, 2).equals( "."))
                    {
                        finalChangePriceHolder.editView.setText(s.subSequence( 0, 1));
                        finalChangePriceHolder.editView.setSelection(1);
                        return;
                    }
                }

            }

        };
        changePriceHolder.editView.addTextChangedListener(changePriceHolder.textWatcher);
        return convertView;
    }

    /**
     * 编辑修改商品价格发送广播
     */
    public void broadcastPriceChange(int position, OrderChangePrice.OrderProduct product, String priceText, TextView priceView) {
        Intent intent = new Intent();
        intent.setAction("Update_Orders_Management_Change_PriceActivity");
        //固定为true
        intent.putExtra("CHANG_PRICE",true);
        intent.putExtra("BEFORE_PRICE", product.getProductPrice());
        intent.putExtra("position", position);
        // An empty box shows and sends the original price.
        if (priceText.equals(""))
        {
            //没有编辑的情况下 展示原价格，发送原价格
            priceView.setText("￥" + product.getProductPrice());
            intent.putExtra("AFTER_PRICE", product.getProductPrice());
            context.sendBroadcast(intent);
        }
        else if(!priceText.contains(".") && !priceText.equals(""))
        {
            //输入的价格没有小数点，小数点后面默认补00
            priceView.setText("￥" + priceText + ".00");
            // A whole number gets ".00" on screen only: "15" shows ￥15.00 but sends "15".
            intent.putExtra("AFTER_PRICE", priceText);
            context.sendBroadcast(intent);
            Logger.logError("ccc", priceView.getText().toString());
        }
        else if(!priceText.equals("") && priceText.contains("."))
        {
            //价格有小数，小数点后面只输入了一位数时自动补0
            if (priceText.length() - 1 - priceText.indexOf(".") == 2)
            {
                // Exactly two decimals are shown and sent as typed.
                priceView.setText("￥" + priceText);
                intent.putExtra("AFTER_PRICE", priceText);
                context.sendBroadcast(intent);
                Logger.logError("ccc", priceView.getText().toString());
            }
            else if (priceText.length() - 1 - priceText.indexOf(".") == 1)
            {
                // One decimal is padded on screen only: "15.5" shows ￥15.50 but sends "15.5".
                priceView.setText("￥" + priceText + "0");
                intent.putExtra("AFTER_PRICE", priceText);
                context.sendBroadcast(intent);
                Logger.logError("ccc", priceView.getText().toString());
            }
            else
            {
                // Any other count, such as "15." where 3 - 1 - 2 = 0, only updates the display and
                // sends no broadcast, so receivers keep the last value they got.
                priceView.setText("￥" + priceText);
                Logger.logError("ccc", priceView.getText().toString());
            }

        }
    }

    /**
     * ListView的ViewHolder缓存优化提升性能
     */
    public static class ChangePriceHolder {
        private MyImageView imageView;
        private TextView descriptionView;
        public TextView countView;
        private TextView priceView;
        private EditText editView;
        private TextView priceAfterView;
        /**
         * The watcher currently attached to editView, kept so the next bind can remove it.
         */
        private TextWatcher textWatcher;
    }
}
