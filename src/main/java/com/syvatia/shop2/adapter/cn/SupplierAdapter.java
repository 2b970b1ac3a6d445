/*
 * Shows suppliers in a list using a row layout chosen by the caller. A newly inflated row gets its
 * image sized from the screen width, and a holder of its views is stored in the tag; a recycled
 * row takes the views back from that holder. Each bind fills the brand image, company name,
 * province plus city and category. It shows the recommend badge when isRecommend is "1" and styles
 * the sign label as supplier or agent from the type text.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.SupplierList;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

/**
 * 供应商列表适配器
 */
public class SupplierAdapter extends BaseAdapter {
    private Context context;// 运行上下文
    private List<SupplierList.Datas> suppliers;// 填充数据的list
    /**
     * The caller's layout must contain every id looked up in getView, and the image's parent must
     * be a RelativeLayout for the layout-params cast.
     */
    private int layoutId;
    public SupplierAdapter(Context context, int layoutId, List<SupplierList.Datas> suppliers) {
        this.context = context;
        this.layoutId = layoutId;
        this.suppliers = suppliers;
    }

    public int getCount() {
        return suppliers == null ? 0 : suppliers.size();
    }

    public Object getItem(int position) {
        return suppliers.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Declared here so the inflate branch and the reuse branch both fill the same locals used
        // below.
        MyImageView itemImageView = null;
        TextView itemNameText = null;
        TextView itemRegionsText = null;
        TextView itemMajorsText = null;
        ImageView itemCakesImageView = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(
                    context).inflate(layoutId, null);
            itemImageView = (MyImageView) convertView
                    .findViewById(R.id.list_supplier_imv);
            itemNameText = (TextView) convertView
                    .findViewById(R.id.list_supplier_name);
            itemRegionsText = (TextView) convertView
                    .findViewById(R.id.supplier_name_regions);
            itemMajorsText = (TextView) convertView
                    .findViewById(R.id.supplier_name_majors);
            itemCakesImageView = (ImageView) convertView
                    .findViewById(R.id.supplier_cakes_imv);

            // The image box is screen width / 5 wide and screen width / 10 high, a 2:1 box; on a
            // 1080 px wide screen that is 216 by 108 px. It is set only on inflate, so recycled
            // rows keep it.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemImageView.getLayoutParams();
            layoutParams.height= ScreenUtils.getScreenWidth(context)/10;
            layoutParams.width= ScreenUtils.getScreenWidth(context)/5;
            itemImageView.setLayoutParams(layoutParams);
            convertView.setTag(new SupplierViewHolder(itemImageView, itemNameText,
                    itemRegionsText, itemMajorsText, itemCakesImageView));
        } else {
            SupplierViewHolder holder = (SupplierViewHolder) convertView
                    .getTag();
            itemImageView = holder.imageView;
            itemNameText = holder.nameText;
            itemRegionsText = holder.regionsText;
            itemMajorsText = holder.majorsText;
            itemCakesImageView = holder.cakesImage;
        }
        ImageLoader2.loadImage(suppliers.get(position).brandImg, itemImageView);
        itemNameText.setText(suppliers.get(position).companyName);
        // Province and city are joined with no separator.
        itemRegionsText.setText(suppliers.get(position).businessLicenseProvince + suppliers.get(position).businessLicenseCity);
        itemMajorsText.setText(suppliers.get(position).category);
        // This view is not kept in the holder, so the lookup runs on every bind.
        TextView supplier_name_sign = (TextView) convertView
                .findViewById(R.id.supplier_name_sign);
        if (suppliers.get(position).isRecommend.equals("1")){
            itemCakesImageView.setVisibility(View.VISIBLE);
        }else{
            itemCakesImageView.setVisibility(View.GONE);
        }

        // Only the exact text 供应商 gets the supplier style; any other type, including an empty one,
        // is shown as 代理商.
        if (suppliers.get(position).type.equals("供应商")){
            supplier_name_sign.setText("供应商");
            supplier_name_sign.setTextColor(context.getResources().getColor(R.color.blues));
            supplier_name_sign.setBackgroundResource(R.drawable.supplier_sing);
        }else{
            supplier_name_sign.setText("代理商");
            supplier_name_sign.setTextColor(context.getResources().getColor(R.color.possible_result_points1));
            supplier_name_sign.setBackgroundResource(R.drawable.supplier_sings);
        }
        return convertView;
    }

    /**
     * Holds the views found at inflate time so recycled rows reuse them.
     */
    private final class SupplierViewHolder {
        public MyImageView imageView;
        public TextView nameText;
        public TextView regionsText;
        public TextView majorsText;
        public ImageView cakesImage;

        public SupplierViewHolder(MyImageView imageView, TextView nameText,
                                  TextView regionsText, TextView majorsText, ImageView cakesImage) {
            this.imageView = imageView;
            this.nameText = nameText;
            this.regionsText = regionsText;
            this.majorsText = majorsText;
            this.cakesImage = cakesImage;
        }
    }
}
