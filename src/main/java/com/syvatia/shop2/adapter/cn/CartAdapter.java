/*
 * Binds a shopping cart list of four row kinds (store title, product, SKU detail, subtotal) and
 * computes each product's effective prices, selected quantities and minimum-order status. convert
 * dispatches on the item type, and the product, detail and subtotal rows call getGoodsState,
 * getDetailPrice and getSubtotalInfo; getGoodsState also writes itemPass on selected SKUs, which
 * the detail row reads right after recomputing it. Models link upward through parents fields
 * (SpecDetail.parents is its product, PurchaseProducts.parents is its store Cart), so a toggle at
 * any level can reach the store and its SKUs. Selection clicks mutate these shared objects in
 * place, refresh the whole list and post a CartEvent. Quantity changes and deletions go to the
 * server first, and local state changes or events follow only on success.
 */
package com.syvatia.shop2.adapter.cn;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.GetCouponsActivity;
import com.syvatia.shop2.activity.cn.MyCouponCheckActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseMultiItemAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.DialogInputNum;
import com.syvatia.shop2.event.CartEvent;
import com.syvatia.shop2.fragment.cn.CartFragment;
import com.syvatia.shop2.fragment.cn.CartMainFragment;
import com.syvatia.shop2.model.cn.Cart;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */

public class CartAdapter extends BaseMultiItemAdapter<MultiItemEntity> {
    /**
     * Coupon icon slots indexed by ticket type: a 1-based ticketType n uses couponIds[n - 1], so
     * type 2 shows R.id.coupon2. There are three slots, which sets the valid type range in
     * convert.
     */
    public static final int[] couponIds = {R.id.coupon1, R.id.coupon2, R.id.coupon3};

    /**
     * The type numbers 1 to 4 must match what each cart entity returns from getItemType, because
     * convert switches on the same numbers to choose the cast.
     */
    public CartAdapter(Context context, List<MultiItemEntity> data) {
        super(context, data);
        addItemType(1, R.layout.item_cart_title);
        addItemType(2, R.layout.item_cart_products);
        addItemType(3, R.layout.item_cart_detail);
        addItemType(4, R.layout.item_cart_subtotal);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Fresh listeners are built on every bind and carry the item's index in the list; their
        // handlers read the item back with data.get(position) and cast it by the clicked view's
        // id.
        ItemClickListener clickListener = new ItemClickListener();
        ItemLongClickListener itemLongClickListener = new ItemLongClickListener();
        clickListener.setPosition(mData.indexOf(item));
        itemLongClickListener.setPosition(data.indexOf(item));
        switch (item.getItemType()) {
            case 1://title
                Cart cart = (Cart) item;
                // Title row: the check box mirrors the store's isSelect, and the coupon-take
                // button is visible only when hasTicketsToTake parses to exactly 1.
                helper.setText(R.id.textView, "自营");
                ((ImageView) helper.getView(R.id.title_check_box_image)).setSelected(cart.isSelect);
                int hasTicketsToTake = NumberUtils.parseIntSafe(cart.hasTicketsToTake);
                helper.setVisible(R.id.captchaGetBtn, hasTicketsToTake == 1);
                helper.setOnClickListener(R.id.title_check_box_image, clickListener);
                helper.setOnClickListener(R.id.titleLayout, clickListener);
                helper.setOnClickListener(R.id.captchaGetBtn, clickListener);
                break;

            case 2://products
                Cart.PurchaseProducts commonPurchaseProducts = (Cart.PurchaseProducts) item;
                helper.setImageUrl(R.id.image, commonPurchaseProducts.productImg);
                helper.setText(R.id.name_tv, commonPurchaseProducts.productName);
                helper.setText(R.id.num_tx, commonPurchaseProducts.singleMinNum + commonPurchaseProducts.measurementUnit + "起订");
                // orderPresell == 2 marks a presale product; the subtotal row uses the same value
                // to decide whether to show a deposit.
                helper.setVisible(R.id.advance_sale_tv, commonPurchaseProducts.orderPresell == 2);
                helper.setOnClickListener(R.id.productRootLayout, clickListener);
                helper.setOnClickListener(R.id.introductions_btn, clickListener);
                helper.setOnClickListener(R.id.good_check_box_image, clickListener);
                helper.setOnClickListener(R.id.introductions_btn, clickListener);
                ((TextView) helper.getView(R.id.num_tx)).setVisibility(View.INVISIBLE);
                helper.setOnClickListener(R.id.coupon_layout, clickListener);
                helper.setOnLongClickListener(R.id.productRootLayout, itemLongClickListener);
                ImageView imageViewIsCheck = (ImageView) helper.getView(R.id.good_check_box_image);
                ImageView invalidImg = (ImageView) helper.getView(R.id.invalidImg);
                ViewGroup productRootLayout = (ViewGroup) helper.getView(R.id.productRootLayout);

                // isUnder 0 means the product is on shelf: white background, invalid badge hidden.
                // Any other value greys the row and shows the badge.
                if (commonPurchaseProducts.isUnder == 0) {//已上架
                    invalidImg.setVisibility(View.GONE);
                    productRootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } else {
                    invalidImg.setVisibility(View.VISIBLE);
                    productRootLayout.setBackgroundColor(Color.parseColor("#F1F1F1"));
                }

                // Besides returning the state, this call refreshes itemPass on the selected SKUs;
                // here only allSelected is used, to drive the product check box.
                GoodsState goodsState = getGoodsState(commonPurchaseProducts);
                TextView wholesaleNumTv = (TextView) helper.getView(R.id.wholesaleNumTv);

                TextView introductionsBtn = (TextView) helper.getView(R.id.introductions_btn);
                wholesaleNumTv.setVisibility(View.GONE);
                boolean meetsMinimum = goodsState.meetsMinimum;
                // The product box is checked only when every SKU under it is selected; a product
                // with no SKUs also counts as all selected, because allSelected starts true.
                if (goodsState.allSelected) {
                    imageViewIsCheck.setSelected(true);
                } else {
                    imageViewIsCheck.setSelected(false);
                }
                // Counts SKU rows, not units: two SKUs with 5 units each show "2件商品".
                helper.setText(R.id.goodNumTv, commonPurchaseProducts.specDetail.size() + "件商品");
                // Rows are recycled, so all three icons are hidden first and each ticket then
                // re-shows the icon for its type. Tickets of the same type share one icon, and the
                // last one's userTicketId ends up as its tag.
                for (int couponId : couponIds) {
                    helper.setVisible(couponId, false);
                }
                List<Cart.Ticket> tickets = commonPurchaseProducts.tickets;
                if (tickets != null) {
                    for (Cart.Ticket ticket : tickets) {
                        // unknown ticket types fall back to the first coupon icon
                        if (ticket.ticketType < 1 || ticket.ticketType > couponIds.length) {
                            // The clamp is written back into the model, so a ticket of type 5 is
                            // stored as type 1 and later binds and the coupon screen see type 1.
                            ticket.ticketType = 1;
                        }
                        int couponId = couponIds[ticket.ticketType - 1];
                        ImageView couponImage = (ImageView) helper.getView(couponId);
                        couponImage.setVisibility(View.VISIBLE);
                        couponImage.setTag(ticket.userTicketId);
                    }
                }

                TextView mixedTv = (TextView) helper.getView(R.id.mixedTv);
                // equals is called on the flags themselves, so a null itemMixedFlag or
                // storeMixedFlag throws NullPointerException. Every branch hides both mixedTv and
                // the introductions button, and only the label text differs.
                if (commonPurchaseProducts.itemMixedFlag.equals("1") && commonPurchaseProducts.storeMixedFlag.equals("1")) {
                    mixedTv.setText("单品/店铺混批");
                    mixedTv.setVisibility(View.GONE);
                    introductionsBtn.setVisibility(View.GONE);
                } else if (commonPurchaseProducts.itemMixedFlag.equals("1")) {
                    mixedTv.setText("单品混批");
                    mixedTv.setVisibility(View.GONE);
                    introductionsBtn.setVisibility(View.GONE);
                } else if (commonPurchaseProducts.storeMixedFlag.equals("1")) {
                    mixedTv.setText("店铺混批");
                    mixedTv.setVisibility(View.GONE);
                    introductionsBtn.setVisibility(View.GONE);
                } else {
                    mixedTv.setVisibility(View.GONE);
                    introductionsBtn.setVisibility(View.GONE);
                }
                break;
            case 3://detail
                // Detail row: one SKU under a product, with its own check box, price, quantity
                // controls and stock notes.
                Cart.SpecDetail specDetail = (Cart.SpecDetail) item;
                ((ImageView) helper.getView(R.id.detail_check_box_image)).setSelected(specDetail.isSelect);
                // The price comes from the parent's tier table when it quotes by tiers; in mixed
                // mode the tier is chosen by the product-wide quantity, so every SKU of that
                // product shows the same price.
                double detailPrice = getDetailPrice(specDetail);
                helper.setOnLongClickListener(R.id.rootView, itemLongClickListener);
                // Attribute labels come from the parent's pTitles, with fixed colour and size
                // labels when none are sent. With exactly one title, only the colour line uses it
                // and size_tv is not set in this branch.
                List<String> pTitles = specDetail.parents.pTitles;
                if (pTitles == null || pTitles.isEmpty()) {
                    helper.setText(R.id.color_tv, "颜色:" + "  " + specDetail.color);
                    helper.setText(R.id.size_tv, "尺码:" + "  " + specDetail.size);
                } else {
                    helper.setText(R.id.color_tv, pTitles.get(0) + ":" + "  " + specDetail.color);
                    if (specDetail.parents.pTitles.size() >= 2) {
                        helper.setText(R.id.size_tv, pTitles.get(1) + ":" + "  " + specDetail.size);
                    }
                }
                // Two decimals with the device locale, so the decimal separator follows the user's
                // language settings.
                helper.setText(R.id.price_tv, String.format(Locale.getDefault(), "%.2f", detailPrice));
                // TextUtils.isEmpty covers both null and "", so either one falls back to the unit
                // 件.
                helper.setText(R.id.unit_tv, "/" + (TextUtils.isEmpty(specDetail.parents.measurementUnit) ? "件" : specDetail.parents.measurementUnit));
                helper.setText(R.id.num_tx, "" + specDetail.productNumber);
                helper.setOnClickListener(R.id.add_btn, clickListener);
                helper.setOnClickListener(R.id.subtraction_btn, clickListener);
                helper.setOnClickListener(R.id.detail_check_box_image, clickListener);
                helper.setOnClickListener(R.id.num_tx, clickListener);
                TextView noteTv = (TextView) helper.getView(R.id.note_tv);
                // Notes appear only on selected SKUs, and a stock shortage takes priority: with
                // productNumber 12 and stockNum 10 the row shows 库存不足 even if the minimum is met.
                if (!specDetail.isSelect) {
                    noteTv.setVisibility(View.GONE);
                } else {
                    if (specDetail.productNumber > specDetail.stockNum) {
                        noteTv.setText("库存不足");
                        noteTv.setVisibility(View.VISIBLE);
                    } else {
                        // getGoodsState is recomputed so this SKU's itemPass is fresh. The minimum
                        // warning needs both the whole product to fail its minimum and this SKU to
                        // fail its own per-SKU check, so mixed-batch rules can clear it.
                        GoodsState goodsState2 = getGoodsState(specDetail.parents);
                        if (!goodsState2.meetsMinimum && !specDetail.itemPass) {
                            noteTv.setText("不足最低起购量");
                            noteTv.setVisibility(View.VISIBLE);
                        } else {
                            noteTv.setVisibility(View.GONE);
                        }
                    }
                }
                // Stock 0 shows sold out, 1 to 9 shows low stock, and 10 or more clears the text.
                // A negative stock also falls into the low-stock branch.
                if (specDetail.stockNum == 0) {
                    helper.setText(R.id.stockNum_tv, "已卖完");
                } else if (specDetail.stockNum < 10) {
                    helper.setText(R.id.stockNum_tv, "库存告急");
                } else {
                    helper.setText(R.id.stockNum_tv, "");
                }
                break;
            case 4://subtotal
                // Subtotal row for one product, fed by the product reference the MySubtotal entity
                // holds.
                Cart.MySubtotal mySubtotal = (Cart.MySubtotal) item;
                Cart.PurchaseProducts purchaseProducts = mySubtotal.purchaseProducts;
                SubtotalInfo subtotalInfo = getSubtotalInfo(purchaseProducts);
                double totalPrice = subtotalInfo.totalPrice;
                int selectedCount = subtotalInfo.selectedCount;
                //定金
                double earnestMoney = NumberUtils.parseDoubleSafe(mySubtotal.purchaseProducts.parents.earnestMoney) * 0.01 * totalPrice;
                // selectedCount counts units of every selected SKU, including out-of-stock ones.
                // Presale rows put the subtotal in tv_1 and the deposit in tv_2; other rows put
                // only the price in tv_2.
                if (mySubtotal.purchaseProducts.orderPresell == 2) {//预售
                    helper.setText(R.id.tv_1, String.format(Locale.getDefault(), "共%d%s, 小计: ¥%.2f,", selectedCount, purchaseProducts.measurementUnit, totalPrice));
                    helper.setText(R.id.tv_2, String.format(Locale.getDefault(), "  定金: ¥%.2f", earnestMoney));
                } else {
                    helper.setText(R.id.tv_1, String.format(Locale.getDefault(), "共%d%s, 小计: ", selectedCount, purchaseProducts.measurementUnit));
                    helper.setText(R.id.tv_2, String.format(Locale.getDefault(), "¥%.2f", totalPrice));
                }
                break;
        }
    }

    /**
     * Result of getGoodsState. count holds the units of selected SKUs with stock above zero, and
     * totalPrice holds the price of all selected SKUs whatever their stock.
     */
    public static class GoodsState {
        public boolean allSelected;
        public boolean meetsMinimum;
        public double totalPrice;
        public int count;
    }

    /**
     * Decides whether a product's selection satisfies its minimum order, trying three rules in
     * order and stopping at the first that passes: a per-SKU minimum set by the quote mode, then
     * store-wide mixing, then item mixing. For example, with quote mode "1", singleMinNum 5 and
     * two selected SKUs of 3 and 4 units, both SKUs fail the per-SKU check and get itemPass false,
     * but item mixing sees a count of 7 ≥ 5 and passes.
     */
    public static GoodsState getGoodsState(Cart.PurchaseProducts purchaseProducts) {
        GoodsState state = new GoodsState();
        state.count = 0;
        state.allSelected = true;
        state.meetsMinimum = false;
        state.totalPrice = 0;
        for (Cart.SpecDetail specDetail : purchaseProducts.specDetail) {
            if (specDetail.isSelect && specDetail.stockNum > 0) {
                state.count += specDetail.productNumber;
            }
            if (!specDetail.isSelect) {
                state.allSelected = false;
            }
        }
        SubtotalInfo subtotalInfo = getSubtotalInfo(purchaseProducts);
        int totalCount = subtotalInfo.totalCount;
        state.totalPrice = subtotalInfo.totalPrice;
        // Quote mode "1" checks each selected SKU against singleMinNum, and mode "2" checks
        // against specMinNumFrom. If nothing is selected, pass stays true. A minimum of 0 or below
        // skips the loop and leaves meetsMinimum false, so only the mixing rules can then satisfy
        // it.
        if (purchaseProducts.priceQuoteFlag.equals("1")) {
            if (purchaseProducts.singleMinNum > 0) {
                int singleMinNum = purchaseProducts.singleMinNum;
                boolean pass = true;
                for (Cart.SpecDetail specDetail : purchaseProducts.specDetail) {
                    if (specDetail.isSelect) {
                        if (specDetail.productNumber < singleMinNum) {
                            specDetail.itemPass = false;
                            pass = false;
                        } else {
                            specDetail.itemPass = true;
                        }
                    }
                }
                state.meetsMinimum = pass;
            }
        } else if (purchaseProducts.priceQuoteFlag.equals("2")) {
            if (purchaseProducts.specMinNumFrom > 0) {
                int singleMinNum = purchaseProducts.specMinNumFrom;
                boolean pass = true;
                for (Cart.SpecDetail specDetail : purchaseProducts.specDetail) {
                    if (specDetail.isSelect) {
                        if (specDetail.productNumber < singleMinNum) {
                            specDetail.itemPass = false;
                            pass = false;
                        } else {
                            specDetail.itemPass = true;
                        }
                    }
                }
                state.meetsMinimum = pass;
            }
        }

        // Store mixing sums the whole store through calculateTotals, but only products flagged as
        // store-mixed add to it. The rule passes if a positive unit threshold or a positive money
        // threshold is reached; with storeMixedNum "10" and store units 6 + 6 = 12, it passes.
        if (!state.meetsMinimum && purchaseProducts.storeMixedFlag.equals("1")) {
            double[] totals = calculateTotals(purchaseProducts.parents);
            int totalCount1 = (int) totals[0];
            double totalPrice1 = totals[1];
            int storeMixedNum = NumberUtils.parseIntSafe(purchaseProducts.storeMixedNum);
            double storeMixedPrice = NumberUtils.parseDoubleSafe(purchaseProducts.storeMixedMoney);

            if (storeMixedNum > 0 && totalCount1 >= storeMixedNum) {
                state.meetsMinimum = true;
            } else if (storeMixedPrice > 0 && totalPrice1 >= storeMixedPrice) {
                state.meetsMinimum = true;
            }
        }

        // Item mixing pools this product's SKUs. Quote mode "1" compares the pooled in-stock
        // selected units with singleMinNum; other modes try itemMixedNum on units first, then
        // itemMixedMoney on the selected price total.
        if (!state.meetsMinimum && purchaseProducts.itemMixedFlag.equals("1")) {
            if (purchaseProducts.priceQuoteFlag.equals("1")) {
                state.meetsMinimum = state.count >= purchaseProducts.singleMinNum;
            } else {
                int itemMixedNum = NumberUtils.parseIntSafe(purchaseProducts.itemMixedNum);
                double itemMixedPrice = NumberUtils.parseDoubleSafe(purchaseProducts.itemMixedMoney);
                if (itemMixedNum > 0 && state.count >= itemMixedNum) {
                    state.meetsMinimum = true;
                } else if (itemMixedPrice > 0 && state.totalPrice >= itemMixedPrice) {
                    state.meetsMinimum = true;
                }
            }
        }
        return state;
    }

    /**
     * 获取sku详情当前的有效价格
     */
    public static double getDetailPrice(Cart.SpecDetail detail) {
        double price;
        Cart.PurchaseProducts parents = detail.parents;
        int detailNum = detail.productNumber;
        // In item-mixed mode the tier is chosen by getDisplayQuantity for the whole product
        // instead of this SKU's own count, so 4 + 8 selected units price both SKUs at the 10-unit
        // tier.
        if (parents.itemMixedFlag.equals("1")) {
            int displayQuantity = getDisplayQuantity(parents);
            detailNum = displayQuantity;
        }

        if (parents.priceQuoteFlag.equals("1")) {
            // The tier list must be non-null. An empty list is logged and priced at 0, which makes
            // every dependent subtotal 0.
            if (!parents.orderNumAndPrice.isEmpty()) {
                price = parents.orderNumAndPrice.get(0).price;
                if (parents.orderNumAndPrice.size() > 1) {
                    for (Cart.OrderNumAndPrice numAndPrice : parents.orderNumAndPrice) {
                        if (detailNum >= numAndPrice.orderNum) {
                            price = numAndPrice.price;
                        }
                    }
                }
            } else {
                Log.e(CartMainFragment.class.getName(), "价格区间为null");
                price = 0;
            }
        } else {
            // Quote modes other than "1" use the SKU's own price string, parsed by
            // parseDoubleSafe.
            String productPrice = detail.productPrice;
            price = NumberUtils.parseDoubleSafe(productPrice);
        }
        return price;
    }

    /**
     * 获取购物车单项sku的信息汇总
     */
    public static SubtotalInfo getSubtotalInfo(Cart.PurchaseProducts purchaseProducts) {
        int totalCount;
        double totalPrice;
        SubtotalInfo subtotalInfo = new SubtotalInfo();
        totalPrice = 0;
        subtotalInfo.totalPrice = totalPrice;
        subtotalInfo.selectedCount = 0;
        totalCount = 0;
        subtotalInfo.totalCount = totalCount;
        int selectedCount = getSelectedCount(purchaseProducts);
        subtotalInfo.selectedCount = selectedCount;
        for (Cart.SpecDetail specDetail : purchaseProducts.specDetail) {
            totalCount += specDetail.productNumber;
        }
        subtotalInfo.totalCount = totalCount;
        for (Cart.SpecDetail specDetail : purchaseProducts.specDetail) {
            if (specDetail.isSelect) {
                // getDetailPrice is called per SKU, so in mixed mode each SKU's tier comes from
                // the selected product-wide quantity, because at least one SKU is selected inside
                // this branch.
                totalPrice += getDetailPrice(specDetail) * specDetail.productNumber;
            }
        }
        subtotalInfo.totalPrice = totalPrice;
        return subtotalInfo;
    }

    /**
     * Units of the selected SKUs only; this is countQuantity in selected mode.
     */
    public static int getSelectedCount(Cart.PurchaseProducts purchaseProducts) {
        return countQuantity(purchaseProducts, true);
    }

    /**
     * 获取购物车界面上显示的商品总数量.
     * 有选中的sku时显示选中的商品数量, 没有选中的显示全部数量
     */
    public static int getDisplayQuantity(Cart.PurchaseProducts purchaseProducts) {
        int total = 0;
        int select = 0;
        boolean anySelected = false;
        for (Cart.SpecDetail specDetail : purchaseProducts.specDetail) {
            if (specDetail.isSelect) {
                anySelected = true;
                select += specDetail.productNumber;
            }
            total += specDetail.productNumber;
        }
        return anySelected ? select : total;
    }

    /**
     * With isSelect false every SKU counts; with true only the selected ones count.
     */
    public static int countQuantity(Cart.PurchaseProducts purchaseProducts, boolean isSelect) {
        int quantity = 0;
        for (Cart.SpecDetail specDetail : purchaseProducts.specDetail) {
            if (!isSelect || specDetail.isSelect) {
                quantity += specDetail.productNumber;
            }
        }
        return quantity;
    }

    /**
     * Returns {units, price} for the store as doubles, and the caller casts index 0 back to int.
     * Each product's price comes from its first SKU, so every product needs at least one SKU or
     * get(0) throws IndexOutOfBoundsException.
     */
    public static double[] calculateTotals(Cart cart) {
        int quantity;
        double sum = 0.0d;
        double totalPrice = 0.0d;
        for (Cart.PurchaseProducts purchaseProducts1 : cart.purchaseProducts) {
            double price = getDetailPrice(purchaseProducts1.specDetail.get(0));
            // only store-mixed products contribute to the quantity
            quantity = 0;
            // Only store-mixed products add units; for the rest the quantity stays 0, so a
            // tier-quoted product that is not store-mixed adds 0 to both totals.
            if (purchaseProducts1.storeMixedFlag.equals("1")) {
                for (Cart.SpecDetail specDetail : purchaseProducts1.specDetail) {
                    if (specDetail.isSelect) {
                        quantity += specDetail.productNumber;
                    }
                }
            }
            double subtotalPrice = 0;
            // Tier-quoted products multiply the first SKU's tier price by their selected units,
            // for example 9.0 × 6 = 54.0. Other store-mixed products add each selected SKU's own
            // productPrice × units.
            if (purchaseProducts1.priceQuoteFlag.equals("1")) {
                subtotalPrice = price * quantity;
            } else if (purchaseProducts1.storeMixedFlag.equals("1")) {
                for (Cart.SpecDetail specDetail : purchaseProducts1.specDetail) {
                    if (specDetail.isSelect) {
                        subtotalPrice += NumberUtils.parseDoubleSafe(specDetail.productPrice) * specDetail.productNumber;
                    }
                }
            }
            totalPrice += subtotalPrice;
            sum += quantity;
        }
        return new double[]{sum, totalPrice};
    }

    /**
     * Sets the store's isSelect. Because allSelected only ever moves from true to false, the store
     * ends up selected only when every SKU of every product is selected; the break leaves only the
     * inner loop. A store with no products keeps its old flag.
     */
    private void updateSelectAll(Cart purchaseProducts) {
        boolean allSelected = true;
        for (Cart.PurchaseProducts purchaseProducts1 : purchaseProducts.purchaseProducts) {
            for (Cart.SpecDetail specDetail : purchaseProducts1.specDetail) {
                if (!specDetail.isSelect) {
                    allSelected = false;
                    break;
                }
            }
            purchaseProducts.isSelect = allSelected;
        }
    }

    /**
     * 更新服务端sku单项数量
     */
    public void updatePurchaseNum(String purchaseProductId, int num, UpdateCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("purchaseProductid", purchaseProductId);
            params.put("productNumber", num);
            BaseRequest postRequest = OkHttpUtils.post(ServerConfig.baseUrl + "purchase/v4/updatepurchaseProductnum");
            postRequest.params("purchaseProduct", params.toString());
            ((PostRequest) postRequest).execute(new DialogApiBeanCallback<String>(context, String.class) {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    callback.onError2();
                }

                @Override
                public void onSuccess(String number, Call call, Response response) {
                    callback.onSuccess3();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets a caller react to the quantity update: onSuccess3 after the server accepts it, onError2
     * after the base callback's own error handling.
     */
    public interface UpdateCallback {
        void onSuccess3();

        void onError2();
    }

    /**
     * Result of getSubtotalInfo; see that method for how each field is summed.
     */
    public static class SubtotalInfo {
        public double totalPrice;
        public int totalCount;
        public int selectedCount;
    }

    /**
     * Handles taps on every clickable view in all row kinds. The position comes from convert, and
     * onClick chooses the cast from the tapped view's id. A break inside the switch ends only the
     * switch, so the tracking call at the end runs on every tap, including early exits.
     */
    public class ItemClickListener implements View.OnClickListener {
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            switch (view.getId()) {
                // Toggles the store and copies the new value to every SKU of every product, then
                // rebinds everything so the product boxes follow through allSelected. Code 1 is
                // the same event posted after every selection or quantity change.
                case R.id.title_check_box_image: {
                    Cart cart = (Cart) data.get(position);
                    cart.isSelect = !cart.isSelect;
                    for (Cart.PurchaseProducts products : cart.purchaseProducts) {
                        for (Cart.SpecDetail detail : products.specDetail) {
                            detail.isSelect = cart.isSelect;
                        }
                    }
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new CartEvent(1));
                }
                break;
                case R.id.captchaGetBtn: {
                    Cart cart = (Cart) data.get(position);
                    // Opens the coupon screen for this store's supplierId.
                    GetCouponsActivity.launchCoupons(context, "5", "2", cart.supplierId, null);
                }
                break;
                // The new state is the inverse of the box's current look, which convert set from
                // allSelected. A partly selected product therefore selects all its SKUs, and a
                // fully selected one clears all of them.
                case R.id.good_check_box_image: {
                    Cart.PurchaseProducts products = (Cart.PurchaseProducts) data.get(position);
                    for (Cart.SpecDetail specDetail : products.specDetail) {
                        specDetail.isSelect = !view.isSelected();
                    }
                    updateSelectAll(products.parents);
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new CartEvent(1));
                }
                break;
                case R.id.detail_check_box_image: {
                    // Toggles one SKU, then recomputes the store flag through
                    // detail.parents.parents so the title box stays consistent.
                    Cart.SpecDetail detail = (Cart.SpecDetail) data.get(position);
                    detail.isSelect = !detail.isSelect;
                    Cart purchaseProducts = detail.parents.parents;
                    updateSelectAll(purchaseProducts);
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new CartEvent(1));
                }
                break;
                case R.id.productRootLayout:
                    Cart.PurchaseProducts product = (Cart.PurchaseProducts) data.get(position);
                    ActivityJumper.getInstance().openProduct(context, product.orderPresell, product.goodsId, product.objectId);
                    ProductEvents.getInstance().setModuleSource("购物车推荐");
                    break;
                // The dialog shows the store-mixed tips in the first section and the item-mixed
                // tips in the second, and hides each section whose flag is not "1".
                case R.id.introductions_btn:
                    final Cart.PurchaseProducts purchaseProducts = (Cart.PurchaseProducts) data.get(position);
                    final Dialog dialog = new Dialog(context, R.style.MyDialog);
                    dialog.setContentView(R.layout.cart_introduction_dialog);
                    TextView text1 = (TextView) dialog.findViewById(R.id.text1);
                    TextView text2 = (TextView) dialog.findViewById(R.id.text2);
                    ViewGroup textLayout1 = (ViewGroup) dialog.findViewById(R.id.textLayout1);
                    ViewGroup textLayout2 = (ViewGroup) dialog.findViewById(R.id.textLayout2);
                    if (purchaseProducts.itemMixedFlag.equals("1") && purchaseProducts.storeMixedFlag.equals("1")) {
                        text1.setText(purchaseProducts.storeMixedTips);
                        text2.setText(purchaseProducts.itemMixedTips);
                    } else if (purchaseProducts.itemMixedFlag.equals("1")) {
                        textLayout1.setVisibility(View.GONE);
                        text2.setText(purchaseProducts.itemMixedTips);
                    } else if (purchaseProducts.storeMixedFlag.equals("1")) {
                        text1.setText(purchaseProducts.storeMixedTips);
                        textLayout2.setVisibility(View.GONE);
                    } else {
                        textLayout1.setVisibility(View.GONE);
                        textLayout2.setVisibility(View.GONE);
                    }

                    Button btn = (Button) dialog.findViewById(R.id.btn);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    dialog.show();
                    break;
                case R.id.coupon_layout:
                    // A product with no ticket list does nothing. The cast needs the list to be an
                    // ArrayList, otherwise it throws ClassCastException.
                    Cart.PurchaseProducts purchaseProducts1 = (Cart.PurchaseProducts) data.get(position);
                    List<Cart.Ticket> tickets = purchaseProducts1.tickets;
                    if (tickets == null) {
                        break;
                    }
                    ArrayList<Cart.Ticket> tickets1 = (ArrayList<Cart.Ticket>) tickets;
                    Logger.logError("fdsddsfdfdsfdfs", tickets);
                    MyCouponCheckActivity.launch(context, tickets1);
                    break;

                // Steps the quantity within 1..stockNum. Subtracting at 1 does nothing, and adding
                // at the stock limit only shows a toast, so with stock 5 and quantity 5 it reads
                // 库存只有5件. The model and the list change only after the server accepts the new
                // number, and a failure leaves them as they were.
                case R.id.add_btn:
                case R.id.subtraction_btn:
                    final Cart.SpecDetail detail = (Cart.SpecDetail) data.get(position);
                    int num = detail.productNumber;

                    if (view.getId() == R.id.subtraction_btn) {
                        if (num > 1) {
                            num -= 1;
                        } else {
                            break;
                        }
                    } else {
                        if (num < detail.stockNum) {
                            num += 1;
                        } else {
                            ImageLoaderHelper.showToast("库存只有" + detail.stockNum + "件");
                            break;
                        }
                    }
                    // A final copy of the quantity is needed because the anonymous callback reads
                    // it after the request finishes.
                    final int newNumber = num;
                    updatePurchaseNum(detail.purchaseProductId, num, new UpdateCallback() {
                        @Override
                        public void onSuccess3() {
                            detail.productNumber = newNumber;
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new CartEvent(1));
                        }

                        @Override
                        public void onError2() {

                        }
                    });
                    break;
                case R.id.num_tx:
                    // The dialog starts with the current count and the stock limit. The server
                    // gets the entered number as is, but on success a 0 is stored locally as 1.
                    final Cart.SpecDetail specDetail = (Cart.SpecDetail) data.get(position);
                    new DialogInputNum(context).setCount(specDetail.productNumber).setStock(specDetail.stockNum)
                            .setListener(new DialogInputNum.OnNumSelectedListener() {
                                @Override
                                public void onNumSure(final int num) {
                                    updatePurchaseNum(specDetail.purchaseProductId, num, new UpdateCallback() {
                                        @Override
                                        public void onSuccess3() {
                                            if (num == 0) {
                                                specDetail.productNumber = 1;
                                            } else {
                                                specDetail.productNumber = num;
                                            }
                                            notifyDataSetChanged();
                                            EventBus.getDefault().post(new CartEvent(1));
                                        }

                                        @Override
                                        public void onError2() {

                                        }
                                    });
                                }
                            }).show();
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Long press asks for confirmation and then deletes either a whole product (productRootLayout)
     * or a single SKU (rootView). Any button dismisses the dialog, but only positive_btn deletes.
     * It returns true for every view, so the press is always consumed.
     */
    public class ItemLongClickListener implements View.OnLongClickListener {
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();

            if (id == R.id.productRootLayout) {
                final AddressPickerDialog dialog = new AddressPickerDialog(context);
                dialog.setupDialog(context, "确定要删除该商品吗", "取消", "确定", new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (v.getId() == R.id.positive_btn) {
                            deleteProduct((Cart.PurchaseProducts) data.get(position));
                        }
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else if (id == R.id.rootView) {
                final AddressPickerDialog dialog = new AddressPickerDialog(context);
                dialog.setupDialog(context, "确定要删除该规格(sku)吗", "取消", "确定", new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (v.getId() == R.id.positive_btn) {
                            Log.e(BaseRecyclerAdapter.TAG, "post----");
                            deleteSpec((Cart.SpecDetail) data.get(position));
                        }
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            return true;
        }
    }


    /**
     * Groups the purchaseProductId of each SKU under its store's purchaseId. All SKUs here share
     * one product and store, so the map ends with one key. A product with no SKUs gives an empty
     * map, and deletePurchases then only shows a toast.
     */
    public void deleteProduct(Cart.PurchaseProducts purchaseProducts) {
        String purchaseid;
        Map<String, List<CartFragment.CartDeleteApiModel.DeletePurchaseProudct>> map = new HashMap<>();
        List<CartFragment.CartDeleteApiModel.DeletePurchaseProudct> purchaseProudctList;
        for (Cart.SpecDetail specDetail : purchaseProducts.specDetail) {
            purchaseid = specDetail.parents.parents.purchaseId;
            if (map.containsKey(purchaseid)) {
                purchaseProudctList = map.get(purchaseid);
            } else {
                purchaseProudctList = new ArrayList<>();
                map.put(purchaseid, purchaseProudctList);
            }
            CartFragment.CartDeleteApiModel.DeletePurchaseProudct deletePurchaseProudct = new CartFragment.CartDeleteApiModel.DeletePurchaseProudct();
            deletePurchaseProudct.purchaseProductid = specDetail.purchaseProductId;
            purchaseProudctList.add(deletePurchaseProudct);
        }
        Logger.logError("dffdsdfsfsd", "kljkjkjl" + map);
        deletePurchases(map);
    }

    /**
     * Builds one delete model per map key, serializes the list with Gson and posts it as
     * purchaseidList. On success it posts CartEvent code 2 and leaves the adapter's own data
     * unchanged. An empty map skips the request and asks the user to pick items.
     */
    public void deletePurchases(Map<String, List<CartFragment.CartDeleteApiModel.DeletePurchaseProudct>> deletePurchaseProudctMap) {
        List<CartFragment.CartDeleteApiModel> deleteApiModels = new ArrayList<>();
        Logger.logError("dffdsdfsfsd", "kljkjkjl");
        if (deletePurchaseProudctMap.size() > 0) {
            for (String purchaseId : deletePurchaseProudctMap.keySet()) {
                CartFragment.CartDeleteApiModel deleteApiModel = new CartFragment.CartDeleteApiModel();
                deleteApiModel.purchaseid = "0";
                deleteApiModel.purchaseProudct = deletePurchaseProudctMap.get(purchaseId);
                deleteApiModels.add(deleteApiModel);
            }
            Gson gson = new Gson();
            String json = gson.toJson(deleteApiModels);
            Logger.logError("json", json);
            BaseRequest postRequest = OkHttpUtils.post(ServerConfig.baseUrl + "purchase/v4/deletePurchase");
            postRequest.params("purchaseidList", json);
            ((PostRequest) postRequest).execute(new ApiBeanCallback<String>(String.class) {
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    EventBus.getDefault().post(new CartEvent(2));
                }
            });
        } else {
            ImageLoaderHelper.showToast("请选择要删除的商品");
        }
    }

    /**
     * Builds a one-entry map for a single SKU in the shape deletePurchases expects. The map is
     * new, so the containsKey checks always take the new-list path.
     */
    public void deleteSpec(Cart.SpecDetail specDetail) {
        Map<String, List<CartFragment.CartDeleteApiModel.DeletePurchaseProudct>> map = new HashMap<>();
        final String purchaseid = specDetail.parents.parents.purchaseId;
        List<CartFragment.CartDeleteApiModel.DeletePurchaseProudct> pruducts = map.containsKey(purchaseid) ? map.get(purchaseid) : new ArrayList<CartFragment.CartDeleteApiModel.DeletePurchaseProudct>();
        if (!map.containsKey(purchaseid)) {
            map.put(purchaseid, pruducts);
        }
        CartFragment.CartDeleteApiModel.DeletePurchaseProudct pruduct = new CartFragment.CartDeleteApiModel.DeletePurchaseProudct();
        pruduct.purchaseProductid = specDetail.purchaseProductId;
        pruducts.add(pruduct);

        deletePurchases(map);
    }
}
