/*
 * Renders goods cells for a grid or list from one of two lists. While keyword is null or empty,
 * every method reads goodsListBeans; otherwise it reads goodsList. The test runs again on each
 * call, so assigning the public keyword field switches the source. getView looks up views by ids
 * that depend on viewType, caches them in a GoodsViewHolder, and then sets text, images and
 * visibility according to the source, batchMode, the item's supplyType ("1", "2" or "3"),
 * orderType and recommendFlag. Each bound row gets a click listener that opens the product through
 * ActivityJumper, and an unreadable unit falls back to 件.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.model.cn.NewSeek;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GoodsGridAdapter2 extends BaseAdapter {

    /**
     * Prints exactly two decimals and at least one integer digit, with no grouping: 12.5 becomes
     * 12.50, 0.456 becomes 0.46 and 1234567.891 becomes 1234567.89.
     */
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");

    private Context context;
    private int layoutRes;
    /**
     * Set to true by enableBatchMode. While it is true, goodsList rows skip the per-supplyType
     * layouts and all show the same minimum-quantity, price and sales fields.
     */
    private boolean batchMode = false;
    private ArrayList<Goods> goodsList;
    private ArrayList<NewSeek.GoodsListBean> goodsListBeans;
    // 非空时使用 goodsList，否则使用 goodsListBeans
    public String keyword;
    public String recommendFlag;
    /**
     * Must be 1 or 2 and must match layoutRes. getView fills its view references only for these
     * two values and binds through them afterwards.
     */
    private int viewType;
    /**
     * getView compares this only with 3, where it changes the minimum-quantity and sales texts.
     */
    private int orderType;


    public void enableBatchMode() {
        batchMode = true;
    }

    /**
     * Leaves keyword null, so every method reads goodsListBeans.
     */
    public GoodsGridAdapter2(Context context, int layoutRes, int viewType, ArrayList<NewSeek.GoodsListBean> goodsListBeans) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.goodsListBeans = goodsListBeans;
        this.viewType = viewType;
    }

    /**
     * A null or empty searchWord makes the adapter read goodsListBeans, which stays null here. getCount
     * then returns 0 and no row is bound.
     */
    public GoodsGridAdapter2(Context context, int layoutRes, int viewType, ArrayList<Goods> goodsList, String searchWord, String recommendFlag) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.goodsList = goodsList;
        this.viewType = viewType;
        keyword = searchWord;
        this.recommendFlag = recommendFlag;
    }

    /**
     * Uses the same keyword test as getItem, getView and the click handler, so the count and the
     * bound data always come from the same list; a null list counts as 0.
     */
    @Override
    public int getCount() {
        if (keyword == null || keyword.isEmpty()) {

            Log.e("asdfasdf", "使用datas");
            return goodsListBeans == null ? 0 : goodsListBeans.size();
        } else {
            Log.e("asdfasdf", "使用goodData");
            return goodsList == null ? 0 : goodsList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (keyword == null || keyword.isEmpty()) {
            return goodsListBeans.get(position);
        } else {
            return goodsList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // These locals start null and are filled either by fresh lookups or from the recycled
        // row's holder, so the binding code below works the same way for both.
        MyImageView logoView = null,flag_img = null;
        TextView   alreadyView =  null,unitView = null,unitView1 =  null,minBuyView1=  null,presell_pick_price =  null;
        PriceTextView priceView=  null;
        TextView qualityListTextView = null,presell = null;
        ImageView presell_pick=null;
        MyTextView labelView=  null;
        RelativeLayout new_list_quality_detection_rl=null;
        View view;
        if (convertView == null) {
            // Inflated without a parent, so the root layout params declared in layoutRes are not
            // applied.
            view = LayoutInflater.from(context).inflate(layoutRes, null);
            if (viewType ==2){
                logoView = (MyImageView) view.findViewById(R.id.new_home_recommend_gridview_image);
                flag_img = (MyImageView) view.findViewById(R.id.flag_imageView);
                alreadyView =  (TextView) view.findViewById(R.id.new_home_recommend_gridview_num);
                priceView=  (PriceTextView) view.findViewById(R.id.new_home_recommend_gridview_price);
                unitView = (TextView) view.findViewById(R.id.new_home_recommend_gridview_textcount);
                labelView=  (MyTextView) view.findViewById(R.id.new_home_recommend_description);
                qualityListTextView = (TextView) view.findViewById(R.id.new_home_recommend_grid_quality);
                presell =  (TextView) view.findViewById(R.id.new_home_recommend_gridview_textaddress);
                presell_pick =  (ImageView) view.findViewById(R.id.new_home_recommend_gridview_pick);
                new_list_quality_detection_rl = (RelativeLayout)view.findViewById(R.id.new_home_recommend_rl);
                minBuyView1 =  (TextView) view.findViewById(R.id.new_home_recommend_gridview_price1);
                unitView1 =  (TextView) view.findViewById(R.id.new_home_recommend_gridview_textcount1);
                presell_pick_price =  (TextView) view.findViewById(R.id.new_home_recommend_gridview_text);
                Logger.logValue("qiso",viewType+"adapter");
                // Makes the image square, half the screen wide minus 8 dp. On a 1080 px screen
                // where 8 dp is 24 px, each side is 540 - 24 = 516 px. The cast requires the
                // image's parent in this layout to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams   = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
                layoutParams.height =layoutParams.width =  ScreenUtils.getScreenWidth(context)/2 - ScreenUtils.dp2px(context,8.0F);
                logoView.setLayoutParams(layoutParams);
            }else if (viewType ==1){
                // The type-1 image keeps the size set in its layout; only type 2 is resized.
                Logger.logValue("qiso",viewType+"adapter");
                logoView = (MyImageView) view.findViewById(R.id.goods_image);
                flag_img = (MyImageView) view.findViewById(R.id.flag_imageView);
                alreadyView =  (TextView) view.findViewById(R.id.new_list_quality_already_num);
                priceView=  (PriceTextView) view.findViewById(R.id.new_list_goods_price);
                unitView = (TextView) view.findViewById(R.id.new_list_quality_num);
                labelView=  (MyTextView) view.findViewById(R.id.goods_description_text);
                qualityListTextView = (TextView) view.findViewById(R.id.new_list_quality_detection_list);
                presell =  (TextView) view.findViewById(R.id.new_list_quality_presell);
                new_list_quality_detection_rl = (RelativeLayout)view.findViewById(R.id.new_list_quality_detection_rl);
                presell_pick =  (ImageView) view.findViewById(R.id.new_home_recommend_gridview_pick);
                unitView1 =  (TextView) view.findViewById(R.id.new_home_recommend_gridview_textcount1);
                minBuyView1 =  (TextView) view.findViewById(R.id.new_home_recommend_gridview_price1);
                presell_pick_price =  (TextView) view.findViewById(R.id.new_home_recommend_gridview_text);
            }
            // The constructor takes its arguments in an order that differs from the field order:
            // logo, flag, sales, price, unit, label, quality text, presell text, presell image,
            // quality layout, unitView1, minBuyView1, presell_pick_price.
            GoodsViewHolder goodsViewHolder;
                            goodsViewHolder = new GoodsViewHolder(logoView,flag_img,alreadyView,priceView,unitView,labelView,qualityListTextView,presell,presell_pick,new_list_quality_detection_rl,unitView1,minBuyView1,presell_pick_price);
            view.setTag(goodsViewHolder);
        } else {
            // Assumes convertView was built by this adapter with the same viewType, because its
            // tag is cast to GoodsViewHolder.
            GoodsViewHolder holder = (GoodsViewHolder) convertView.getTag();
            logoView = holder.logoView;
            flag_img = holder.flag_img;
            alreadyView =  holder.alreadyView;
            unitView = holder.unitView;
            priceView = holder.priceView;
            labelView =  holder.labelView;
            qualityListTextView =  holder.qualityListTextView;
            presell=  holder.presell;
            presell_pick=  holder.presell_pick;
            new_list_quality_detection_rl=  holder.new_list_quality_detection_rl;
            minBuyView1= holder.minBuyView1;
            unitView1=  holder.unitView1;
            presell_pick_price =  holder.presell_pick_price;

            view = convertView;
        }


        String unit;
        // The unit falls back to 件 when the active list is empty or when reading it throws, for
        // example on a null list or a position outside the list.
        try {
            if (keyword == null || keyword.isEmpty()) {
                if (goodsListBeans.size() > 0) {
                    unit = goodsListBeans.get(position).measurementUnit;
                } else {
                    unit = "件";
                }

            } else {
                if (goodsList.size() > 0) {
                    unit = goodsList.get(position).getMeasurementUnit();
                } else {
                    unit = "件";
                }
            }


        }catch (Exception e){
            e.printStackTrace();
            unit = "件";
        }

        // Visibility is set explicitly in each branch because a recycled row keeps whatever state
        // its previous position left behind.
        if (keyword == null || keyword.isEmpty()) {

            if (goodsListBeans.size() > 0) {
                unitView1.setVisibility(View.GONE);
                minBuyView1.setVisibility(View.GONE);
                presell_pick_price.setVisibility(View.GONE);
                presell.setVisibility(View.GONE);
                // supplyType must be an integer string, because it is parsed here for the tag icon
                // and again on click for the product page.
                labelView.setResImageLefttText(ProductTagUtils.getTagIconRes(Integer.parseInt(goodsListBeans.get(position).supplyType)), goodsListBeans.get(position).goodsName);

                String imgUrl = goodsListBeans.get(position).goodsImg;
                // Falls back to goodImg1 when goodsImg is null or empty.
                ImageLoader2.loadImage(TextUtils.isEmpty(imgUrl) ? goodsListBeans.get(position).goodImg1 : imgUrl, logoView);
                // With singleMinNum 10 and unit 件 this reads 10件起批, with no space, unlike the
                // supplyType 2 and 3 paths below.
                unitView.setText(goodsListBeans.get(position).singleMinNum + unit + "起批");
                // minPrice must be a numeric string; a value of 12.5 is shown as 12.50.
                double price = Double.parseDouble(goodsListBeans.get(position).minPrice);
                priceView.setPriceText("" + priceFormat.format(price));

                // The GONE branch hides a quality strip that a recycled row may still be showing.
                if (goodsListBeans.get(position).qualityName != null && !goodsListBeans.get(position).qualityName.equals("") && !goodsListBeans.get(position).qualityName.isEmpty()) {
                    new_list_quality_detection_rl.setVisibility(View.VISIBLE);
                    qualityListTextView.setText(goodsListBeans.get(position).qualityName);
                } else {
                    new_list_quality_detection_rl.setVisibility(View.GONE);

                }
                // The flag is hidden when countryImgUrl is empty, so an earlier row's flag does
                // not remain.
                if (!TextUtils.isEmpty(goodsListBeans.get(position).countryImgUrl)){
                    flag_img.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(goodsListBeans.get(position).countryImgUrl,flag_img);
                }else {
                    flag_img.setVisibility(View.GONE);
                }
                alreadyView.setText(ProductTagUtils.getSalesLabel(goodsListBeans.get(position).supplyType, goodsListBeans.get(position).saleNum, unit));
            }

            } else {
            if (goodsList.size() > 0) {
                // Reads getMinPrice first and falls back to getMinprice; if both are null, the
                // price stays 0 and shows as 0.00.
                double price = 0;
                if (goodsList.get(position).getMinPrice() != null) {
                    price = Double.parseDouble(goodsList.get(position).getMinPrice());
                } else {
                    if (goodsList.get(position).getMinprice()!= null) {
                        price =  Double.parseDouble(goodsList.get(position).getMinprice());
                    }
                }
                if (goodsList.get(position).qualityName != null && !goodsList.get(position).qualityName.equals("") && !goodsList.get(position).qualityName.isEmpty()) {
                    new_list_quality_detection_rl.setVisibility(View.VISIBLE);
                    qualityListTextView.setText(goodsList.get(position).qualityName);
                } else {
                    new_list_quality_detection_rl.setVisibility(View.GONE);

                }
                // The presell image shows only when isActivity is exactly "1"; the presell text is
                // hidden in both cases.
                if (!TextUtils.isEmpty(goodsList.get(position).isActivity) && goodsList.get(position).isActivity.equals("1")){
                    presell_pick.setVisibility(View.VISIBLE);
                    presell.setVisibility(View.GONE);
                }else {
                    presell_pick.setVisibility(View.GONE);
                    presell.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(goodsList.get(position).countryImgUrl)){
                    flag_img.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(goodsList.get(position).countryImgUrl,flag_img);
                }else {
                    flag_img.setVisibility(View.GONE);
                }

                // getSupplyType must be a non-null integer string, because it is parsed here and
                // compared as a string below.
                labelView.setResImageLefttText(ProductTagUtils.getTagIconRes(Integer.parseInt(goodsList.get(position).getSupplyType())), goodsList.get(position).getGoodsName());

                // In batch mode every supply type gets the same fields: the image, the minimum
                // from getSingleMinNum, the price and the sales label.
                if (batchMode) {
                    unitView1.setVisibility(View.GONE);
                    minBuyView1.setVisibility(View.GONE);
                    presell_pick_price.setVisibility(View.GONE);
                    presell.setVisibility(View.GONE);
                    String imgUrl = goodsList.get(position).getGoodsImg();
                    // A null or empty goodsImg falls back to getGoodImg1.
                    ImageLoader2.loadImage(imgUrl == null || imgUrl.equals("") ? goodsList.get(position).getGoodImg1() : goodsList.get(position).getGoodsImg(), logoView);
                    unitView.setText(goodsList.get(position).getSingleMinNum() + unit + "起批");
                    priceView.setPriceText("" + priceFormat.format(price));
                    alreadyView.setText(ProductTagUtils.getSalesLabel(goodsList.get(position).getSupplyType(), goodsList.get(position).getSaleNum(), unit));
                } else {
                    String imgUrl = goodsList.get(position).getGoodsImg();
                     ImageLoader2.loadImage(imgUrl == null || imgUrl.equals("") ? goodsList.get(position).getGoodImg1() : goodsList.get(position).getGoodsImg(), logoView);
                    // Holds the raw sale count. Under orderType 3 it decides between a sales
                    // figure and the fixed 热销中 text.
                    String num = goodsList.get(position).getSaleNum();
                    Logger.logError("dsasdsadadsadsds", goodsList.get(position).getGoodsName());
                    // Other supplyType values match none of these branches, so their price and
                    // quantity fields are not set here.
                    if (goodsList.get(position).getSupplyType().equals("1")){
                        presell_pick_price.setVisibility(View.GONE);
                        priceView.setPriceText("" + priceFormat.format(price));
                        minBuyView1.setVisibility(View.GONE);
                        // Under orderType 3 the minimum comes from getOrderNum, otherwise from
                        // getSingleMinNum; 10 with 件 reads 10件起批.
                        if (orderType == 3) {
                            unitView.setText(goodsList.get(position).getOrderNum() + unit + "起批");
                        } else {
                            unitView.setText(goodsList.get(position).getSingleMinNum() + unit + "起批");
                        }
                        alreadyView.setText(ProductTagUtils.getSalesLabel(goodsList.get(position).getSupplyType(), goodsList.get(position).getSaleNum(), unit));
                        alreadyView.setVisibility(View.VISIBLE);
                        presell.setVisibility(View.GONE);
                        unitView1.setVisibility(View.GONE);
                        unitView.setVisibility(View.VISIBLE);
                    }else if (goodsList.get(position).getSupplyType().equals("2")){
                        presell.setVisibility(View.GONE);
                        presell_pick_price.setVisibility(View.VISIBLE);
                        Logger.logError("DSdsdsdsaddsads",recommendFlag);
                        // Only the exact recommendFlag IfRecommend shows the extra price line. In
                        // that case, presellPayType "1" shows the minimum earnest amount and any
                        // other value shows a fixed order prompt, so presellPayType must be
                        // non-null here.
                        if (recommendFlag!=null && !recommendFlag.equals("") && recommendFlag.equals("IfRecommend")) {
                            minBuyView1.setVisibility(View.VISIBLE);
                            presell_pick_price.setVisibility(View.VISIBLE);
                            if (goodsList.get(position).presellPayType.equals("1")) {
                                presell_pick_price.setText("最低定金 " + goodsList.get(position).minEarnestAmount + "元");
                            }else{
                                presell_pick_price.setText("立即订购");
                            }
                        }else{
                            presell_pick_price.setVisibility(View.GONE);
                            minBuyView1.setVisibility(View.GONE);

                        }
                        presell.setText(goodsList.get(position).earnest + "%");
                        // For this supply type unitView1 takes the place of unitView. When
                        // orderType is not 3, it carries the minimum with a space, as in 10 件起批.
                        unitView1.setVisibility(View.VISIBLE);
                        unitView.setVisibility(View.GONE);
                        Logger.logError("dfdfdfddff",goodsList.get(position).minTotalAmount);

                        priceView.setPriceText("" + priceFormat.format(price));
                        if (orderType == 3) {
                            if (num==null||num.equals("")){
                                alreadyView.setText("热销中");
                            }else{
                                alreadyView.setText(ProductTagUtils.getSalesLabel(goodsList.get(position).getSupplyType(), num, unit));
                            }
                        } else {
                            unitView1.setText(goodsList.get(position).getSingleMinNum() + " " + unit + "起批");
                        }
                        // Runs after the orderType branch and sets alreadyView's text and
                        // visibility in every case, replacing what was set above. An empty sale
                        // count hides the label with INVISIBLE, which keeps its space in the
                        // layout.
                        if(TextUtils.isEmpty(goodsList.get(position).getSaleNum())){
                            alreadyView.setVisibility(View.INVISIBLE);
                            alreadyView.setText("热销中");
                        } else {
                            alreadyView.setVisibility(View.VISIBLE);
                            alreadyView.setText(ProductTagUtils.getSalesLabel(goodsList.get(position).getSupplyType(), goodsList.get(position).getSaleNum(), unit));
                        }
                    }else if (goodsList.get(position).getSupplyType().equals("3")){
                        presell_pick_price.setVisibility(View.GONE);
                        minBuyView1.setVisibility(View.GONE);
                        priceView.setPriceText("" + priceFormat.format(price));
                        presell.setVisibility(View.GONE);
                        unitView1.setVisibility(View.GONE);
                        unitView.setVisibility(View.VISIBLE);

                        // Under orderType 3, unitView shows 已订 followed by getQuantityOrdered and
                        // the unit, or 热销中 when the sale count is empty. Otherwise it shows the
                        // minimum, as in 10 件起批.
                        if (orderType == 3) {
                            if (num==null||num.equals("")){
                                unitView.setText("热销中");
                            }else{
                                unitView.setText("已订 " + goodsList.get(position).getQuantityOrdered() + unit);
                            }
                        } else {
                            unitView.setText(goodsList.get(position).getSingleMinNum() + " " + unit + "起批");
                        }
                        alreadyView.setText(ProductTagUtils.getSalesLabel(goodsList.get(position).getSupplyType(), goodsList.get(position).getSaleNum(), unit));

                    }
                }

            }
        }
        // A new listener is set on every bind, replacing the one left from the row's previous
        // position, and it captures this call's position.
        view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                   public void onClick(View v) {

                                    // The source list is chosen again at click time from the
                                    // current keyword. A position that is no longer inside that
                                    // list returns without opening anything, since the list may
                                    // have shrunk after binding.
                                    if (keyword == null || keyword.isEmpty()) {
                                        if (goodsListBeans.size() <= position) {
                                         return;
                                        }
                                        // Opens the product with its parsed supply type, goodsId
                                        // and objectId.
                                        ActivityJumper.getInstance().openProduct(context, Integer.parseInt(goodsListBeans.get(position).supplyType),
                                                goodsListBeans.get(position).goodsId,goodsListBeans.get(position).objectId);
                                    } else {
                                        if (goodsList.size() <= position) {
                                            return;
                                        }
                                        ActivityJumper.getInstance().openProduct(context, Integer.parseInt(goodsList.get(position).getSupplyType()),
                                                goodsList.get(position).getGoodsId(),goodsList.get(position).getObjectId());
                                    }

                                    }
                                }
        );

        return view;
    }

    /**
     * Caches one row's view references in the row's tag so that recycled rows skip findViewById; a
     * reference whose id is absent from the layout is null.
     */
    private final class GoodsViewHolder {
        public MyImageView flag_img, logoView;
        public TextView alreadyView,minBuyView1,unitView1,presell_pick_price;
        public TextView unitView,qualityListTextView,presell;
        public PriceTextView priceView;
        public MyTextView labelView;
        public RelativeLayout new_list_quality_detection_rl ;
        public ImageView presell_pick ;
        public GoodsViewHolder(MyImageView logoView, MyImageView flag_img, TextView alreadyView, PriceTextView priceView, TextView unitView, MyTextView labelView, TextView new_list_quality_detection_list
                ,TextView presell,ImageView presell_pick, RelativeLayout new_list_quality_detection_rl,TextView unitView1,TextView minBuyView1,TextView presell_pick_price) {
            this.flag_img = flag_img;
            this.logoView = logoView;
            this.alreadyView = alreadyView;
            this.unitView = unitView;
            this.priceView = priceView;
            this.labelView = labelView;
            qualityListTextView = new_list_quality_detection_list;
            this.presell =presell;
            this.new_list_quality_detection_rl = new_list_quality_detection_rl;
            this.unitView1 =unitView1;
            this.minBuyView1= minBuyView1;
            this.presell_pick = presell_pick;
            this.presell_pick_price = presell_pick_price;

        }
    }
}
