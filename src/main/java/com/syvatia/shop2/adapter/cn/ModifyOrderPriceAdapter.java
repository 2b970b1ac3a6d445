/*
 * Backs a ListView of order products whose prices can be lowered or raised. Each row shows a
 * product, a check state, discount and rise buttons, and the entered values, all read from the
 * shared OrderProductlistBean list. One ItemClickHandler per recycled row, retargeted by getView,
 * edits the bean in place, calls notifyDataSetChanged so getView redraws from the bean, and posts
 * a ModifyOrderPriceEvent on the default EventBus. Clicking an entered value opens
 * BatchModifiedPriceDialog, whose confirm callback writes the discount and a computed amount back
 * into the bean.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.BatchModifiedPriceDialog;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.event.ModifyOrderPriceEvent;
import com.syvatia.shop2.model.cn.OrdersManagmentListNew;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 修改订单价格Adapter
 */

public class ModifyOrderPriceAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so the handler's edits are visible to whoever owns the list.
     */
    List<OrdersManagmentListNew.OrderProductlistBean> items;
    Context context;
    /**
     * Formats amounts with grouping and two decimals, so 1275 becomes "1,275.00" in a locale that
     * uses comma grouping and a dot for decimals.
     */
    DecimalFormat priceFormat = new DecimalFormat("#,##0.00");

    public ModifyOrderPriceAdapter(Context context, List<OrdersManagmentListNew.OrderProductlistBean> items, int i) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks getView for no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean; callers that need the product must read items
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_modify_order_price, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Retargets the row's single handler on every bind; without this, a recycled row's buttons
        // would edit the bean of the row it showed before.
        holder.clickListener.setPosition(position);
        // The tag icon depends on the parent order's orderPresell, parsed to an int, and is drawn
        // to the left of the product name.
        int resId = ProductTagUtils.getTagIconRes(NumberUtils.parseIntSafe(items.get(position).parent.orderPresell));
        holder.modifyOrderPriceTextView.setResImageLefttText(resId, items.get(position).productName);
        holder.modifyOrderPriceSpecificationsTextView.setText(items.get(position).productAttribute);
        holder.modifyOrderPricePriceTextView.setText(items.get(position).productPrice);
        holder.modifyOrderPriceNumberTextView.setText(items.get(position).productNumber);
        ImageLoader2.loadImage(items.get(position).productImg, holder.modifyOrderPriceMyImage); // 商品图片
        // isPreferential 0 highlights the discount button and resets the rise button to the plain
        // background and dark text; any other value does the reverse, so exactly one of the two is
        // drawn selected.
        if (items.get(position).isPreferential == 0) { // 优惠
            holder.modifyOrderPricePreferential.setBackgroundResource(R.drawable.item_batch_modified_selected_price);
            holder.modifyOrderPricePreferential.setTextColor(context.getResources().getColor(R.color.qc_the_theme_background));

            holder.modifyOrderPriceRise.setBackgroundResource(R.drawable.item_batch_modified_price);
            holder.modifyOrderPriceRise.setTextColor(context.getResources().getColor(R.color.color_black_333333));
        } else { // 涨价
            holder.modifyOrderPriceRise.setBackgroundResource(R.drawable.item_batch_modified_selected_price);
            holder.modifyOrderPriceRise.setTextColor(context.getResources().getColor(R.color.qc_the_theme_background));

            holder.modifyOrderPricePreferential.setBackgroundResource(R.drawable.item_batch_modified_price);
            holder.modifyOrderPricePreferential.setTextColor(context.getResources().getColor(R.color.color_black_333333));

        }

        // Set in both branches because a recycled row may still carry the previous row's check
        // state.
        if (items.get(position).isAllSelected) { // 勾选
            holder.modifyOrderPriceImage.setSelected(true);
        } else {
            holder.modifyOrderPriceImage.setSelected(false);
        }
        // aFewFold holds the entered discount figure, and muchDiscount holds the formatted amount
        // derived from it in the dialog callback; both are cleared when a mode button is clicked.
        holder.modifyOrderPricePreferentialTextView.setText(items.get(position).aFewFold);
        holder.modifyOrderPriceRiseTextView.setText(items.get(position).muchDiscount);
        Logger.logError("dsadsssdsdsadssadsa", items.get(position).muchDiscount + "--------" + items.get(position).aFewFold);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.modifyOrderPriceImage)
        ImageView modifyOrderPriceImage;
        @Bind(R.id.modifyOrderPriceMyImage)
        MyImageView modifyOrderPriceMyImage;
        @Bind(R.id.modifyOrderPriceTextView)
        MyTextView modifyOrderPriceTextView;
        @Bind(R.id.modifyOrderPriceSpecificationsTextView)
        TextView modifyOrderPriceSpecificationsTextView;
        @Bind(R.id.modifyOrderPricePriceTextView)
        TextView modifyOrderPricePriceTextView;
        @Bind(R.id.modifyOrderPriceNumberTextView)
        TextView modifyOrderPriceNumberTextView;
        @Bind(R.id.modifyOrderPricePreferential)
        TextView modifyOrderPricePreferential;
        @Bind(R.id.modifyOrderPriceRise)
        TextView modifyOrderPriceRise;
        @Bind(R.id.modifyOrderPriceRiseImageView)
        ImageView modifyOrderPriceRiseImageView;
        @Bind(R.id.modifyOrderPricePreferentialTextView)
        TextView modifyOrderPricePreferentialTextView;
        @Bind(R.id.modifyOrderPriceRiseTextView)
        TextView modifyOrderPriceRiseTextView;

        @Bind(R.id.modifyOrderPricePreferentialLinearLayout)
        LinearLayout modifyOrderPricePreferentialLinearLayout;
        @Bind(R.id.modifyOrderPriceLinearLayout)
        LinearLayout modifyOrderPriceLinearLayout;
        @Bind(R.id.modifyOrderPriceRelativeLayout)
        RelativeLayout modifyOrderPriceRelativeLayout;

        /**
         * One handler serves all seven clickable views of the row and tells them apart by view id.
         */
        public ItemClickHandler clickListener;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Created only after ButterKnife.bind, so the fields it is attached to are no longer
            // null.
            clickListener = new ItemClickHandler();
            modifyOrderPricePreferential.setOnClickListener(clickListener);
            modifyOrderPriceRise.setOnClickListener(clickListener);
            modifyOrderPriceImage.setOnClickListener(clickListener);
            modifyOrderPriceLinearLayout.setOnClickListener(clickListener);
            modifyOrderPriceRelativeLayout.setOnClickListener(clickListener);
            modifyOrderPricePreferentialTextView.setOnClickListener(clickListener);
            modifyOrderPriceRiseTextView.setOnClickListener(clickListener);
        }
    }

    /**
     * A non-static inner class, so it reads and mutates the adapter's items, context and
     * priceFormat directly.
     */
    class ItemClickHandler implements View.OnClickListener {

        /**
         * The row index the handler acts on, set by getView before the row is shown.
         */
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.modifyOrderPriceLinearLayout:
                case R.id.modifyOrderPriceRelativeLayout:
                case R.id.modifyOrderPriceImage:
                    // The new state comes from the row's bean after toggling. The refresh then
                    // redraws the check image from isAllSelected.
                    items.get(position).isAllSelected = !items.get(position).isAllSelected;
                    v.setSelected(items.get(position).isAllSelected);
                    notifyDataSetChanged();
                    // Every branch that changes a bean posts this same event, so subscribers
                    // elsewhere can react to the change.
                    EventBus.getDefault().post(new ModifyOrderPriceEvent(1));
                    break;
                // Switching to discount mode clears both entered values and checks the row; the
                // rise branch below does the same with isPreferential 1.
                case R.id.modifyOrderPricePreferential:// 优惠
                    items.get(position).isPreferential = 0;
                    items.get(position).aFewFold = "";
                    items.get(position).muchDiscount = "";
                    items.get(position).isAllSelected = true;
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new ModifyOrderPriceEvent(1));
                    break;
                case R.id.modifyOrderPriceRise:// 涨价

                    items.get(position).isPreferential = 1;
                    items.get(position).muchDiscount = "";
                    items.get(position).aFewFold = "";
                    items.get(position).isAllSelected = true;
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new ModifyOrderPriceEvent(1));
                    break;
                case R.id.modifyOrderPricePreferentialTextView:
                case R.id.modifyOrderPriceRiseTextView:
                    // Line total from the row's quantity and unit price: a productNumber of "3"
                    // and a productPrice of "500" give 1500.0.
                    double total = NumberUtils.parseIntSafe(items.get(position).productNumber) * NumberUtils.parseDoubleSafe(items.get(position).productPrice);
                    // The dialog opens with the row's current discount figure, amount and mode.
                    BatchModifiedPriceDialog batchModifiedPriceDialog = new BatchModifiedPriceDialog(context, true, 0, total, items.get(position).aFewFold, items.get(position).muchDiscount, items.get(position).isPreferential);
                    batchModifiedPriceDialog.setListener(new BatchModifiedPriceDialog.PriceListenerAdapter() {
                        @Override
                        public void onDiscountConfirmed(String discountStr, int isPreferential) {
                            super.onDiscountConfirmed(discountStr, isPreferential);
                            Logger.logError("dsadsadsdsasd", discountStr + "-------------" + isPreferential);
                            outerAdapter().items.get(position).isAllSelected = true;
                            outerAdapter().items.get(position).isPreferential = isPreferential;
                            outerAdapter().items.get(position).aFewFold = discountStr;
                            outerAdapter().items.get(position).muchDiscount = "" + priceFormat.format(total * (NumberUtils.parseDoubleSafe(discountStr) / 10.0));
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new ModifyOrderPriceEvent(1));
                        }
                    });
                    batchModifiedPriceDialog.show();
                    break;
                default:
                    break;
            }
            // Reports every click to the analytics SDK, including clicks whose id matches no case.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Names the enclosing adapter explicitly from inside the dialog callback; it is the same
         * object that the bare field accesses elsewhere in the handler refer to.
         */
        final ModifyOrderPriceAdapter outerAdapter() {
            return ModifyOrderPriceAdapter.this;
        }

    }


}
