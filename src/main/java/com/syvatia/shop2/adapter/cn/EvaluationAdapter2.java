/*
 * Lists the products of one order on the evaluation screen, each with image, description, price
 * and an evaluate button. getView reuses rows through EvaluationViewHolder and binds them from the
 * EvaluationList's order product list. The button opens the report screen with the order,
 * supplier, order detail and product ids, plus a mark extra when the filling activity's static
 * sign equals 1.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Orders_Management_Evaluation_FillingActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_Evaluation_ReportActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.EvaluationList;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 评价页面适配器
 */
public class EvaluationAdapter2 extends BaseAdapter {
    Context context;
    private EvaluationList evaluation;

    public EvaluationAdapter2(Context context, EvaluationList evaluations) {
        this.context = context;
        this.evaluation = evaluations;
    }

    @Override
    public int getCount() {
        // A null EvaluationList gives an empty list; otherwise the row count is the size of its
        // order product list.
        if(evaluation == null) return 0;
        return evaluation.getOrderProductlist().size();
    }

    @Override
    public Object getItem(int position) {
        return evaluation.getOrderProductlist().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EvaluationViewHolder holder = null;
        // A new row stores its looked-up views in the tag, and recycled rows read them back
        // instead of searching again.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_evalution_filling, null);
            holder = new EvaluationViewHolder();
            holder.priceText = (TextView) convertView.findViewById(R.id.evaluation_filling_goods_price);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.evaluation_filling_goods_description);
            holder.image = (MyImageView) convertView.findViewById(R.id.evaluation_filling_goods_image);
            holder.evaluateButton = (Button) convertView.findViewById(R.id.evaluation_filling_btn_eva);
            convertView.setTag(holder);
        }
        else{
            holder = (EvaluationViewHolder) convertView.getTag();
        }

        holder.descriptionText.setText(evaluation.getOrderProductlist().get(position).getDetailDescriptionText());
        // The price is shown after a currency symbol, with no formatting applied to the value.
        holder.priceText.setText("\uffe5" + evaluation.getOrderProductlist().get(position).getProductPrice());
        ImageLoader2.loadImage(evaluation.getOrderProductlist().get(position).getProductImg(), holder.image);
        // The listener is replaced on every bind, so it always reads the product at this row's
        // current position.
        holder.evaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(context, Orders_Management_Evaluation_ReportActivity.class);
                // The mark extra is added only when that static sign equals 1; otherwise the
                // report screen gets no mark.
                if (Orders_Management_Evaluation_FillingActivity.sign == 1)
                    intent.putExtra("mark", 1);
                intent.putExtra("orderId", evaluation.getOrderId());
                intent.putExtra("sup", evaluation.getSupplierId());
                // 这个是传到评论晒单界面的一系列信息
                intent.putExtra("detailId", evaluation.getOrderProductlist().get(position).getOrderDetailId());
                intent.putExtra("goodsId", evaluation.getOrderProductlist().get(position).getProductId());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A product sign of 1 means it can still be reviewed. setClickable must come after
        // setOnClickListener, because setting a listener makes the view clickable again; so an
        // already-reviewed product reads "已评价" and ignores taps.
        if(evaluation.getOrderProductlist().get(position).getSign() == 1){
            holder.evaluateButton.setText("评价");
            holder.evaluateButton.setClickable(true);
        }else{
            holder.evaluateButton.setText("已评价");
            holder.evaluateButton.setClickable(false);
        }
        // The row listener only records the tap for analytics and does nothing else.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    /**
     * Static so it holds no reference to the adapter; it only caches the row's views.
     */
    public static class EvaluationViewHolder {
        public TextView priceText;
        public TextView descriptionText;
        public MyImageView image;
        public Button evaluateButton;
    }
}
