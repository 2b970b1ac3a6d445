/*
 * Shows help-center rows built from maps that carry a "title" key. The first row also shows the
 * hotline number in red, and the other rows show an arrow instead. Tapping row 0 asks before
 * calling the number, row 1 opens customer service, row 2 opens the feedback screen, and any other
 * row only records the click. The number comes from setPhone and is read both when the row is
 * bound and when the call is placed.
 */
package com.syvatia.shop2.adapter.cn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.User_Set_FeedbackActivity;
import com.syvatia.shop2.utils.common.CustomerServiceHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

/**
 * 功能：帮助中心的listview适配器
 *
 */

public class HelpCenterAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each map needs a non-null "title" value, because getView calls toString on it.
     */
    private List<Map<String, Object>> items;
    /**
     * Row layout to inflate; it must contain the three ids that getView looks up.
     */
    private int layoutResId;
    /**
     * Null until setPhone is called.
     */
    private String phone;

    public HelpCenterAdapter(Context context, int resource, List<Map<String, Object>> items) {
        this.context = context;
        this.layoutResId = resource;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        HelpHolder aa = null;
        TextView text;
        TextView monitor;
        ImageView right=null;
        if (convertView == null) {
            // Views are looked up only on first inflation and kept in the holder for recycled
            // rows.
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);

            text = (TextView) convertView.findViewById(R.id.help_center_listView_text);
            monitor = (TextView) convertView.findViewById(R.id.help_center_listView_monitor);
            right = (ImageView) convertView.findViewById(R.id.help_center_listView_right);

            aa = new HelpHolder(text, monitor, right);
            convertView.setTag(aa);

        } else {
            aa = (HelpHolder) convertView.getTag();
            text = aa.titleView;
            monitor = aa.monitorView;
            right = aa.rightView;

        }
        text.setText(items.get(position).get("title").toString());
        // Both branches set the visibility of both views, because a recycled row may have shown
        // the other state.
        if (position == 0) {
            monitor.setVisibility(View.VISIBLE);
            monitor.setText(phone);
            monitor.setTextColor(context.getResources().getColor(R.color.red));
            right.setVisibility(View.GONE);
        } else {
            monitor.setVisibility(View.GONE);
            right.setVisibility(View.VISIBLE);
        }
        // The whole-row listener is replaced on each bind, so it always acts on the row's current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                switch (position) {
                    case 0:
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // The positive button, labelled 取消, only dismisses; the negative one,
                        // labelled 确定, places the call.
                        builder.setMessage("是否要拨打热线电话").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                // The number is read when the button is tapped, so a setPhone made
                                // after binding still applies here.
                                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                                try {
                                    context.startActivity(intent);
                                } catch (SecurityException e) {
                                    // Without the permission, open the dialer with the number instead.
                                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                                }
                                // Dismisses after either the direct call or the dialer has been
                                // started.
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }).show();
                        break;
                    case 1:
                        //启动客服
                        new CustomerServiceHelper().openCustomerService(context);
                        break;
                    case 2:
                        context.startActivity(new Intent(context,User_Set_FeedbackActivity.class));
                        break;
                }
                // Tracking runs for every row, including positions that match no case.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }
    /**
     * Only stores the number; row 0 shows it when next bound, so call this before the list is
     * shown or refresh afterwards.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Holds the three views of one inflated row so recycled rows skip findViewById.
     */
    private final class HelpHolder {
        public TextView titleView;
        public TextView monitorView;
        public ImageView rightView;

        public HelpHolder(TextView titleView, TextView monitorView, ImageView imageView) {
            this.titleView = titleView;
            this.monitorView = monitorView;
            this.rightView = imageView;
        }
    }

}
