/*
 * Renders one list row per company group of an order. Each row shows the goods amount, import duty
 * when any item is imported, a full-reduction amount, merchant coupons, freight, a remark, and a
 * strip of goods thumbnails with sale-type tag icons. getView reuses a tagged ViewHolder and
 * re-points its single shared click listener to the current position. That listener dispatches by
 * view id to coupon selection, a remark dialog that edits the model in place and refreshes the
 * list, or a goods list screen built from the nested SKU lists.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.GetCouponsActivity;
import com.syvatia.shop2.activity.cn.MyCouponSelectActivity;
import com.syvatia.shop2.activity.cn.MyOrderGoodsListActivity;
import com.syvatia.shop2.customview.cn.DialogInputString;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Goods_Kind;
import com.syvatia.shop2.model.cn.NewMyOrder;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.MoneyTextUtils;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The adapter keeps the caller's list reference, so rows and click handlers always read the
 * current contents of that list.
 */
public class MyOrderAdapter extends BaseAdapter {

    Context context;
    List<NewMyOrder.CompanyInfoDTOBean> orders;
    String orderType;

    public MyOrderAdapter(Context context, List<NewMyOrder.CompanyInfoDTOBean> orders, String orderType, NewMyOrder orderList) {
        this.context = context;
        this.orders = orders;
        this.orderType = orderType;

        if (orders != null && !orders.isEmpty()) {

        } else {

        }
    }

    @Override
    public int getCount() {
        // A null list is treated as zero rows.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder viewholder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_my_order, parent, false);
            viewholder = new ViewHolder(convertView);

            convertView.setTag(viewholder);

        } else {

            viewholder = (ViewHolder) convertView.getTag();

        }

        // The listener lives as long as the holder, not the row. Updating its position on every
        // bind makes clicks act on the row currently shown rather than the one the view first
        // displayed.
        viewholder.clickListener.setPosition(position);
        final NewMyOrder.CompanyInfoDTOBean companyInfo = orders.get(position);
        // For these three order types the coupon and reduction rows are hidden. A null or any
        // other type shows them.
        if (orderType != null && (orderType.equals("buy_Now") || orderType.equals("sample") || orderType.equals("wholeSale"))) {

            viewholder.couponLayout.setVisibility(View.GONE);
            viewholder.reductionLayout.setVisibility(View.GONE);

        } else {
            viewholder.couponLayout.setVisibility(View.VISIBLE);
            viewholder.reductionLayout.setVisibility(View.VISIBLE);
        }

        //是否含关税

        int goodsSize = companyInfo.goodsInfoList.size();
        // The row starts hidden and is shown once any goods item is imported; the loop stops there.
        // The duty shown is the company-level dutiesAmount, not a per-item value.
        viewholder.taxPiceLayout.setVisibility(View.GONE);
        for (int a = 0; a < goodsSize; a++) {
            if (companyInfo.goodsInfoList.get(a).ifImport.equals("1")) {
                viewholder.taxPiceLayout.setVisibility(View.VISIBLE);
                viewholder.taxPiceTv.setTextSize(18);
                // The company-level duty is formatted and prefixed with ¥. The loop then breaks,
                // because one imported item is enough to show the row.
                MoneyTextUtils.setMoneyText(viewholder.taxPiceTv,"¥"+ NumberUtils.formatPrice(companyInfo.dutiesAmount));
                break;
            } else {
                viewholder.taxPiceLayout.setVisibility(View.GONE);
            }
        }
        // Every row gets the same fixed label, whatever the company data holds.
        viewholder.companyNameTv.setText("自营");

        double goodsAmount = NumberUtils.parseDoubleSafe(companyInfo.goodsAmount);
        double freight = NumberUtils.parseDoubleSafe(companyInfo.freight);

        // The goods amount is parsed without throwing, then formatted with a leading space and ¥
        // before being styled as money.
        String priceText = " ¥" + NumberUtils.formatPrice(goodsAmount);

        MoneyTextUtils.setMoneyText(viewholder.priceTv, priceText);

        List<NewMyOrder.CompanyInfoDTOBean.PromoInfoDTOListBean> promoInfoDTOList =companyInfo.fullList;
        List<NewMyOrder.CompanyInfoDTOBean.GoodsInfoListBean> goodsInfoList = companyInfo.goodsInfoList;
        List<NewMyOrder.CompanyInfoDTOBean.TickerListBean> tickerList = companyInfo.tickerList;
        // Having promotions shows fullTotalAmount as a negative amount and makes the row open the
        // promotion list. Otherwise the row shows a zero reduction and its listener is cleared, so
        // a recycled view cannot keep the previous row's click action.
        if (promoInfoDTOList != null && promoInfoDTOList.size() >= 1) {
            String reductionPriceText = "-" + "¥" + NumberUtils.formatPrice(companyInfo.fullTotalAmount);
            Logger.logError("dsaddssads", reductionPriceText);
            MoneyTextUtils.setMoneyText(viewholder.reduction_price_tv, reductionPriceText);
            viewholder.reductionLayout.setOnClickListener(v -> {
                // The cast requires fullList to actually be an ArrayList; any other List
                // implementation would throw here on click.
                ArrayList<NewMyOrder.CompanyInfoDTOBean.PromoInfoDTOListBean> fullListBeans =  (ArrayList<NewMyOrder.CompanyInfoDTOBean.PromoInfoDTOListBean>) companyInfo.fullList;
                GetCouponsActivity.launchCoupons(context, "MyOrderAdapter", "", "", fullListBeans);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }else {
            String reductionPriceText = "-" + "¥" + NumberUtils.formatPrice(0);
            MoneyTextUtils.setMoneyText(viewholder.reduction_price_tv, reductionPriceText);
            viewholder.reductionLayout.setOnClickListener(null);
        }
        int SkuKindCount = companyInfo.styleNum;
        int SkuPerCount = companyInfo.skuNum;
        // Only the last row hides its divider line.
        if (getCount() - 1 == position) {
            viewholder.line.setVisibility(View.GONE);
        } else {
            viewholder.line.setVisibility(View.VISIBLE);
        }
        // For example, styleNum 3 and skuNum 7 produce "共 3 款 共 7 件".
        viewholder.numberTv.setText(String.format(Locale.getDefault(), "共 %d 款 共 %d 件", SkuKindCount, SkuPerCount));
        //设置图片
        {
            // Old thumbnails are removed first; without this a recycled row would add new images
            // after those of its previous position.
            viewholder.photoMainLayout.removeAllViews();
            for (int i = 0; i < companyInfo.goodsInfoList.size(); i++) {
                String url = companyInfo.goodsInfoList.get(i).firstImg;

                ViewGroup newGoodsViewLayout = (ViewGroup) inflater.inflate(R.layout.my_order_photo, viewholder.photoMainLayout, false);
                MyImageView myImageView = (MyImageView) newGoodsViewLayout.findViewById(R.id.myImageView);
                ImageView yushouTvView = (ImageView) newGoodsViewLayout.findViewById(R.id.yushouTv);
                final NewMyOrder.CompanyInfoDTOBean.GoodsInfoListBean goodsInfo = goodsInfoList.get(i);
                GradientDrawable gradientDrawable = new GradientDrawable();
                int indexTag = -1;
                // A switch on a String throws on null, so orderPresell must be set for every goods
                // item. Codes map first to an index and then to a tag icon. For example, "6"
                // becomes 1, which shows tag icon 6 and hides the stage container. Unlisted codes
                // leave -1.
                switch (goodsInfo.orderPresell) {
                    case "2":
                        indexTag = 0;
                        break;
                    case "3":
                        indexTag = 3;
                        break;
                    case "4":
                        indexTag = 2;
                        break;
                    case "5":
                        indexTag = 4;
                        break;
                    case "6":
                        indexTag = 1;
                        break;
                    case "7":
                        indexTag = 5;
                        break;
                }
                switch (indexTag) {
                    // Code "2" changes nothing, so the freshly inflated thumbnail keeps its layout
                    // defaults for the tag.
                    case 0:
                        break;
                    case 1:
                        yushouTvView.setVisibility(View.VISIBLE);
                        yushouTvView.setBackgroundResource(ProductTagUtils.getTagIconRes(6));
                        viewholder.stage_ll.setVisibility(View.GONE);
                        break;
                    case 2:
                        yushouTvView.setVisibility(View.VISIBLE);
                        yushouTvView.setBackgroundResource(ProductTagUtils.getTagIconRes(4));
                        viewholder.stage_ll.setVisibility(View.GONE);
                        break;
                    case 3:
                        viewholder.stage_ll.setVisibility(View.GONE);
                        yushouTvView.setVisibility(View.VISIBLE);
                        yushouTvView.setBackgroundResource(ProductTagUtils.getTagIconRes(3));
                        break;
                    case 4:
                        yushouTvView.setVisibility(View.VISIBLE);
                        yushouTvView.setBackgroundResource(ProductTagUtils.getTagIconRes(5));
                        break;

                    case 5:
                        yushouTvView.setVisibility(View.VISIBLE);
                        yushouTvView.setBackgroundResource(ProductTagUtils.getTagIconRes(7));
                        break;
                    // Unmatched codes hide both the tag icon and the stage container.
                    default:
                        yushouTvView.setVisibility(View.GONE);

                        viewholder.stage_ll.setVisibility(View.GONE);
                        break;
                }
                // 使用Glide加载商品图片
                myImageView.setClickable(true);
                // The item's first image URL is loaded into the thumbnail before the thumbnail is
                // added to the strip.
                ImageLoader2.loadImage(url, myImageView);
                viewholder.photoMainLayout.addView(newGoodsViewLayout);
            }
        }

        // ticketNum is parsed without throwing and shown below as the count of usable coupons,
        // e.g. 2 gives "2张可用".
        int ticket_size = NumberUtils.parseIntSafe(companyInfo.ticketNum);
        // Only the exact string "0" shows the gray placeholder. Any other text, including a value
        // like "0.00", is shown as a negative coupon amount in the highlight color.
        if (companyInfo.tickerTotalAmount.equals("0")) {
            viewholder.couponPriceTv.setText("请选择商家优惠");
            viewholder.couponPriceTv.setTextSize(14);
            viewholder.couponPriceTv.setTextColor(context.getResources().getColor(R.color.gray_gys));
        } else {
            String couponAmountText = "- ¥" + NumberUtils.formatPrice(companyInfo.tickerTotalAmount);
            viewholder.couponPriceTv.setTextSize(18);
            MoneyTextUtils.setMoneyText(viewholder.couponPriceTv, couponAmountText);
            viewholder.couponPriceTv.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
        }
        viewholder.couponTv.setText(ticket_size + "张可用");
        // Freight is formatted straight from the model string, with the text size reset because
        // recycled views may carry another size.
        String freightText = "¥" + NumberUtils.formatPrice(companyInfo.freight);
        viewholder.freightPriceTv.setTextSize(18);
        MoneyTextUtils.setMoneyText(viewholder.freightPriceTv, freightText);
        // The remark is blanked when empty so a recycled view does not show the previous row's
        // note.
        if (TextUtils.isEmpty(companyInfo.remark)) {
            viewholder.remarkTv.setText("");
        } else {
            viewholder.remarkTv.setText(companyInfo.remark);
        }

        return convertView;
    }

    /**
     * Holds the row's bound views and the one click listener shared by the coupon row, the remark
     * field and the goods photo button.
     */
    class ViewHolder {
        @Bind(R.id.companyNameTv)
        TextView companyNameTv;
        @Bind(R.id.priceTv)
        TextView priceTv;
        @Bind(R.id.companyLayout)
        LinearLayout companyLayout;
        @Bind(R.id.numberTv)
        TextView numberTv;
        @Bind(R.id.photoLayout)
        LinearLayout photoLayout;
        @Bind(R.id.couponTv)
        TextView couponTv;
        @Bind(R.id.coupon_price_tv)
        TextView couponPriceTv;
        @Bind(R.id.couponLayout)
        LinearLayout couponLayout;
        @Bind(R.id.freight_price_tv)
        TextView freightPriceTv;
        @Bind(R.id.remarkTv)
        TextView remarkTv;

        @Bind(R.id.photo_main_layout)
        ViewGroup photoMainLayout;

        @Bind(R.id.my_order_stage_one_tv)
        TextView order_stage_one;
        @Bind(R.id.my_order_stage_two_tv)
        TextView order_stage_two;
        @Bind(R.id.my_order_stage_three_tv)
        TextView order_stage_three;
        @Bind(R.id.my_order_stage_ll)
        LinearLayout stage_ll;

        @Bind(R.id.line)
        ImageView line;

        @Bind(R.id.tax_price_tv)
        TextView taxPiceTv;
        @Bind(R.id.tax_price_Layout)
        ViewGroup taxPiceLayout;

        @Bind(R.id.goodPhotoBtnLayout)
        ViewGroup goodPhotoBtnLayout;

        @Bind(R.id.reductionLayout)
        LinearLayout reductionLayout;
        @Bind(R.id.reduction_price_tv)
        TextView reduction_price_tv;

        public OrderItemClickListener clickListener;

        /**
         * Views must be bound before the listeners are attached, because couponLayout and the
         * others are null until ButterKnife.bind fills them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            clickListener = new OrderItemClickListener();
            couponLayout.setOnClickListener(clickListener);
            remarkTv.setOnClickListener(clickListener);
            goodPhotoBtnLayout.setOnClickListener(clickListener);
        }

    }

    /**
     * Reads its row from the adapter's list at click time using the last position set in getView,
     * then branches on the clicked view's id.
     */
    class OrderItemClickListener implements View.OnClickListener {

        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            NewMyOrder.CompanyInfoDTOBean companyInfo = orders.get(position);
            if (id == R.id.couponLayout) {
                // The coupon list is copied into an ArrayList so it can travel as an intent extra,
                // along with the row position under "pos".
                ArrayList<NewMyOrder.CompanyInfoDTOBean.TickerListBean> tickerListArray = new ArrayList<NewMyOrder.CompanyInfoDTOBean.TickerListBean>();
                tickerListArray.addAll(orders.get(position).tickerList);
                Logger.logError("Dsasasasadasdsd", tickerListArray);
                Intent intent = new Intent(context, MyCouponSelectActivity.class);
                intent.putExtra(MyCouponSelectActivity.TICKET_LIST_EXTRA, tickerListArray);
                intent.putExtra("pos", position);
                context.startActivity(intent);
            } else if (id == R.id.remarkTv) {
                DialogInputString dialog = new DialogInputString(context);
                // An existing remark is preloaded for editing; otherwise only a hint about the
                // 200-character limit is shown.
                if (companyInfo.remark != null && !companyInfo.remark.equals("")) {
                    dialog.setContent(companyInfo.remark);
                } else {
                    dialog.setHint("订单留言或备注（200字以内）");
                }

                dialog.setListener(new DialogInputString.OnStringConfirmListener() {
                    @Override
                    public void onConfirm(String str) {
                        // The confirmed text is written into the shared model and the list is
                        // refreshed, so getView then shows it in remarkTv.
                        companyInfo.remark = str;
                        notifyDataSetChanged();
                    }
                });
                dialog.show();
            } else if (id == R.id.goodPhotoBtnLayout) {
                // Flattens the nested skuInfoList into one list and marks each item to show in
                // full with its footer hidden. In groups of more than two items the last one gets
                // FootClose instead. For example, a group of 3 yields NoneVisble, NoneVisble,
                // FootClose, while a group of 2 yields two NoneVisble.
                ArrayList goodsList = new ArrayList<>();
                for (int j = 0; j < companyInfo.skuInfoList.size(); j++) {
                    int goodsInfoListSize = companyInfo.skuInfoList.get(j).size();
                    for (int k = 0; k < goodsInfoListSize; k++) {
                        companyInfo.skuInfoList.get(j).get(k).isShowAll = true;
                        companyInfo.skuInfoList.get(j).get(k).isFootShow = Goods_Kind.NoneVisble;
                        if (goodsInfoListSize > 2) {
                            if (k == goodsInfoListSize - 1) {
                                companyInfo.skuInfoList.get(j).get(k).isFootShow = Goods_Kind.FootClose;
                            }
                        }
                        goodsList.add(companyInfo.skuInfoList.get(j).get(k));
                    }
                }
                MyOrderGoodsListActivity.start(context, goodsList);

            }
            // Tracking runs after whichever branch handled the click, including clicks on ids that
            // match no branch.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
