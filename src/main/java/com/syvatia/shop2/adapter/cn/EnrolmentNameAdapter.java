/*
 * Shows campaign registrations in a list: each activity name is split into a highlighted first
 * character and the rest, followed by a category label and a date. The caller picks what the date
 * means with setMode before the list binds. In mode 0 the date is the sign-up deadline, and the
 * button opens the supplier commodity screen for that activity and category. In mode 1 the same
 * deadline value is labelled as the activity end date and the button is hidden. Rows are recycled
 * through a static ViewHolder kept in each row's tag.
 */
package com.syvatia.shop2.adapter.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Supplier_CommodityActivity;
import com.syvatia.shop2.model.cn.Campaign_Registration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class EnrolmentNameAdapter extends BaseAdapter {

    Context context;
    private List<Campaign_Registration> registrations;
    /**
     * Starts at 0 because it is an int field. Values other than 0 and 1 leave the date text and
     * the button as a recycled row last had them.
     */
    private int mode; //显示模式：0显示报名截止日期，1显示活动结束日期

    public EnrolmentNameAdapter(Context context, List<Campaign_Registration> registrations) {
        this.context = context;
        this.registrations = registrations;
    }

    //设置显示模式，默认为活动报名
    public void setMode(int mode) {
        // Does not notify the list, so call it before rows are bound or call notifyDataSetChanged
        // afterwards.
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return registrations == null ? 0 : registrations.size();
    }

    @Override
    public Object getItem(int position) {
        return registrations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            // Inflated with a null parent, so the root layout params in the row XML are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_enrolment_name, null);
            holder = new ViewHolder();
            holder.firstText = (TextView) convertView.findViewById(R.id.enrolment_name_listItem_firstText);
            holder.secondText = (TextView) convertView.findViewById(R.id.enrolment_name_listItem_secondText);
            holder.kindText = (TextView) convertView.findViewById(R.id.enrolment_name_listItem_kind);
            holder.dateText = (TextView) convertView.findViewById(R.id.enrolment_name_listItem_date);
            holder.actionButton = (Button) convertView.findViewById(R.id.enrolment_name_listItem_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //判断是否是全部品类
        if (registrations.get(position).getCategoryName().equals("全部")) {
            // The literal is the label for all categories and gets a yellow background; any other
            // category gets green. getCategoryName must not be null here.
            holder.firstText.setBackgroundResource(R.drawable.yellow);
        } else {
            holder.firstText.setBackgroundResource(R.drawable.green);
        }

        StringBuffer buf = new StringBuffer(registrations.get(position).getActivityName());
        // For names longer than one character, the first text is the leading character and the
        // second is the remainder, e.g. ABCD gives A and BCD. A name of length 0 or 1 is used
        // whole for both texts, so a one-character name appears twice.
        String firstStr = String.valueOf(buf.length() > 1 ? buf.substring(0, 1) : buf);
        String secondStr = String.valueOf(buf.length() > 1 ? buf.substring(1, buf.length()) : buf);

        holder.firstText.setText(firstStr);
        holder.secondText.setText(secondStr);
        holder.kindText.setText("参与品类: " + registrations.get(position).getCategoryName());


        // Only mode 0 sets the button listener; the mode also picks the prefix of the date label.
        if (mode == 0) {
            holder.dateText.setText("报名截止日期: " + registrations.get(position).getDeadline());
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    //点击事件
                    Intent intent = new Intent();
                    intent.setClass(context, Supplier_CommodityActivity.class);
                    Bundle bundle = new Bundle();
                    // The supplier commodity screen receives the ids under the keys activityId and
                    // categoryId; the category sent is the registration's last-level category id.
                    bundle.putString("activityId", registrations.get(position).getActivicyId());
                    bundle.putString("categoryId", registrations.get(position).getLastCategoryId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (mode == 1) {
            holder.dateText.setText("活动结束日期: " + registrations.get(position).getDeadline());
            //隐藏报名按钮
            holder.actionButton.setVisibility(View.INVISIBLE);
        }


        // A tap on the row itself only reports the click to the analytics tracker.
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
     * Static, so holders keep no reference to the adapter.
     */
    public static class ViewHolder {
        public TextView firstText;
        public TextView secondText;
        public TextView kindText;
        public TextView dateText;
        public Button actionButton;

    }
}
