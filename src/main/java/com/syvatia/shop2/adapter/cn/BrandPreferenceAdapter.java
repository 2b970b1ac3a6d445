/*
 * Lists brand promotion entries in a ListView: each row shows the entry's image, title and end
 * day, and tapping a row opens the event shop screen with that entry's activity id passed as a
 * string extra. Rows are recycled through a view holder kept in the row's tag, so the holder is
 * built only when a new row is inflated.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Home_EventShopActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.BrandPreferenceNew;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BrandPreferenceAdapter extends BaseAdapter {

  private Context context;
  private List<BrandPreferenceNew.ListBean> brands;

  /**
   * The layoutId argument is not stored; getView always inflates the brand item layout.
   */
  public BrandPreferenceAdapter(Context context, int layoutId, List<BrandPreferenceNew.ListBean> brands) {
    this.context = context;
    this.brands = brands;
  }

  @Override
  public int getCount() {
    if (this.brands == null) {
      return 0;
    }
    return this.brands.size();
  }

  @Override
  public Object getItem(int position) {
    // Unlike getCount, this assumes the list is non-null and the position is in range.
    return this.brands.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    BrandViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.recyclerview_brandpreference_item, null);
      holder = new BrandViewHolder();
      holder.image = ((MyImageView) convertView.findViewById(R.id.brand_list_imv));
      holder.describe = ((TextView) convertView.findViewById(R.id.brand_list_describe));
      holder.time = ((TextView) convertView.findViewById(R.id.brand_time));
      convertView.setTag(holder);
    } else {
      holder = (BrandViewHolder) convertView.getTag();
    }

    ImageLoader2.loadImage(this.brands.get(position).activitiesImage,holder.image);

    holder.describe.setText(this.brands.get(position).activitiesTitle);
    // Keeps only the text before the first space of the end string and appends a fixed suffix, so
    // an end string "A B" shows as "A" plus the suffix; a null end string throws
    // NullPointerException.
    holder.time.setText(this.brands.get(position).activitiesEndsStr.split(" ")[0] + "截止");

    // A new listener is attached on every bind so a recycled row opens the entry for its current
    // position, not the one it was first inflated for.
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        Intent i = new Intent();
        i.setClass(context, Home_EventShopActivity.class);
        i.putExtra("activityId", "" + BrandPreferenceAdapter.this.brands.get(position).activitiesId);
        context.startActivity(i);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    return convertView;
  }

  public static class BrandViewHolder {
    public TextView describe;
    public MyImageView image;
    public TextView time;
  }
}
