/*
 * Binds one category card per BrandOptimization: a large category image plus up to four brand
 * logos in a two-by-two grid. convert loads the images and attaches one ItemClickListener per
 * card, and that listener holds the bound item. A tap on a logo or on the category image becomes
 * the matching activity launch. The order of image_id decides which brand index each logo shows,
 * and the switch in onClick must keep the same mapping.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.BrandUnderwear_Activity;
import com.syvatia.shop2.activity.cn.List_InformationGoodsActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.BrandOptimization;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 品牌优化适配器
 */
public class BrandOptimizationAdapter extends BaseRecyclerAdapter<BrandOptimization> {
    //四张小图的ID
    int[] image_id = {R.id.list_imvleft,R.id.list_imvright,R.id.list_imvleftbelow,R.id.list_imvrightbelow};
    /**
     * Kept so the click listener can start activities from inside the adapter.
     */
    private Context context;
    /**
     * Scratch reference reassigned on every convert call; after the loop it points at the last
     * logo that was loaded.
     */
    MyImageView optimizationImage;
    public BrandOptimizationAdapter(Context context,List<BrandOptimization> datas) {
        super(context, R.layout.recyclerview_optimization_item, datas);
        this.context = context;
    }

    /**
     * Logos beyond the brand count are set INVISIBLE rather than GONE, so the grid keeps its
     * cells. For example, two brands fill the two top slots and leave both lower slots blank, with
     * no listener attached to them in this bind.
     */
    @Override
    protected void convert(BaseViewHolder holder, BrandOptimization item) {
         optimizationImage = (MyImageView) holder.getView(R.id.optimization_imv);

        ImageLoader2.loadImage(item.categoryImg, optimizationImage);
        //四张小图：品牌数不足时隐藏多余的图片
        ItemClickListener itemClickListener = new ItemClickListener();
        // One listener serves every view of this card, because the view id alone tells it which
        // target was tapped.
        itemClickListener.setOptimization(item);
        for (int i =0 ;i<image_id.length;i++) {
           MyImageView imageView = (MyImageView) holder.getView(image_id[i]);
            if(i<item.brand.size()) {
                BrandOptimization.Item imageItem = item.brand.get(i);
                optimizationImage = (MyImageView) holder.getView(image_id[i]);
                ImageLoader2.loadImage(imageItem.brandLogo,optimizationImage);
                holder.setOnClickListener(image_id[i], itemClickListener);
                imageView.setVisibility(View.VISIBLE);
            }else{
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        holder.setOnClickListener(R.id.optimization_imv,itemClickListener);
    }


    /**
     * Holds the card's item so a tap can read its categoryId or one of its brands. The index
     * passed to openBrandList comes from the view id: 0 top left, 1 top right, 2 lower left, 3
     * lower right.
     */
    class ItemClickListener implements View.OnClickListener{
        BrandOptimization optimization;
        public void setOptimization(BrandOptimization optimization) {
            this.optimization = optimization;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.list_imvleft:
                    openBrandList(0);
                    break;
                case R.id.list_imvrightbelow:
                    openBrandList(3);
                    break;
                case R.id.list_imvleftbelow:
                    openBrandList(2);
                    break;
                case R.id.list_imvright:
                    openBrandList(1);
                    break;
                case R.id.optimization_imv:
                    Intent intent = new Intent(context, BrandUnderwear_Activity.class);
                    intent.putExtra("categoryId", optimization.categoryId);
                    context.startActivity(intent);
                    break;
            }
            // Runs after the switch for every tap, including ids that match no case.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * 打开品牌列表
         * @param position 品牌position
         */
        private void openBrandList(int position) {
            Intent intent = new Intent();
            intent.setClass(context, List_InformationGoodsActivity.class);
            // Opens the goods list filtered by the chosen brand's company id; Kind_IfBrand names
            // which kind of id Kind_Id carries.
            intent.putExtra("Kind_IfBrand", "brandCompanyId");
            intent.putExtra("Kind_Id", optimization.brand.get(position).brandCompanyId);
            // NEW_TASK lets startActivity run even when the stored context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
