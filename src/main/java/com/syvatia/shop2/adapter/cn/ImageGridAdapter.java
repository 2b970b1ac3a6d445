/*
 * Drives a grid of user-menu entries: each entry is a map with a "text" value and an "image"
 * drawable resource id, and each cell shows them with a divider hidden on the last cell. A tap is
 * routed by position alone. The first four positions read the "userLoading" flag from shared
 * preferences and, depending on NewUserFragment.storeMode, open a management screen, show the call
 * dialog, open customer service or open the help centre. Logged-out taps on the first two
 * positions go to the login screen. showCallDialog hands off to CallPhoneClickListener, which
 * reads this adapter's context field.
 */
package com.syvatia.shop2.adapter.cn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Address_ManageActivity;
import com.syvatia.shop2.activity.cn.Commodity_ManagementActivity;
import com.syvatia.shop2.activity.cn.Income_Expenditure_QueryActivity;
import com.syvatia.shop2.activity.cn.Member_Login_Activity;
import com.syvatia.shop2.activity.cn.User_BankManagerActivity;
import com.syvatia.shop2.activity.cn.User_helper_centerActivity;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.fragment.cn.NewUserFragment;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.CustomerServiceHelper;
import com.syvatia.shop2.utils.permission.PermissionUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter
{
  private List<Map<String, Object>> items;
  /**
   * Package-private so CallPhoneClickListener can start the call activity with it.
   */
  Context context;
  private int layoutId;
  /**
   * The "userLoading" flag is read from here on each click, so a change in login state is seen
   * without rebuilding the adapter.
   */
  private SharedPreferences prefs;
  /**
   * Stays null when the adapter is built without a context.
   */
  String channelId;

  public ImageGridAdapter(Context context, int layoutId, List<Map<String, Object>> items)
  {
    this.context = context;
    this.layoutId = layoutId;
    this.items = items;
    // With a null context the preferences come from ImageLoaderApplication and channelId is not
    // read.
    if (context == null) 
    this.prefs = ImageLoaderApplication.getSharedPreferences();
    else {
      this.prefs = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
      channelId = this.prefs.getString("channelId", "");
      Log.e("dklnfgdjk",channelId);
    }

      Log.e("qiso1212","UserFragment_NoLoad---ModularAdapter");
  }

  @Override
  public int getCount()
  {
    if (this.items == null)
      return 0;
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    ImageView imageView;
    TextView textView;
    View divider;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.context).inflate(this.layoutId, null);
      imageView = (ImageView)convertView.findViewById(R.id.home_gridview_image_lonada);
      textView = (TextView)convertView.findViewById(R.id.home_gridview_text_lonada);
      divider = convertView.findViewById(R.id.line);
      // "this.new" is required because ViewHolder is a non-static inner class.
      holder = this.new ViewHolder(imageView, textView,divider);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
      // On reuse the views are taken from the holder, so the binding below works the same on both
      // paths.
      imageView = holder.imageView;
      textView = holder.textView;
      divider=holder.divider;
    }
      textView.setText(this.items.get(position).get("text").toString());
      // The "image" value is converted to a resource id through its string form, so it may be
      // stored as an Integer or a numeric String; a non-numeric value throws
      // NumberFormatException.
      Drawable drawable = this.context.getResources().getDrawable(Integer.parseInt(this.items.get(position).get("image").toString()));
      imageView.setImageDrawable(drawable);

      // Both branches set visibility so a recycled cell that used to be last gets its divider
      // back.
      if(position == this.items.size()-1){
          divider.setVisibility(View.GONE);
      }else{
          divider.setVisibility(View.VISIBLE);
      }
    convertView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v)
      {
        // Actions depend only on position, so reordering the items list changes what each cell
        // does; any position above 4 opens the bank manager screen.
        switch (position){
            case 0:
                // Logged in: store mode opens address management, otherwise commodity management.
                if (ImageGridAdapter.this.prefs.getBoolean("userLoading",false)){
                    if (NewUserFragment.storeMode) {
                        ImageGridAdapter.this.context.startActivity(new Intent(ImageGridAdapter.this.context,
                            Address_ManageActivity.class));
                    }else
                    ImageGridAdapter.this.context.startActivity(new Intent(ImageGridAdapter.this.context, Commodity_ManagementActivity.class));
                }
                else {
                    ImageGridAdapter.this.context.startActivity(new Intent(ImageGridAdapter.this.context, Member_Login_Activity.class));
                }
                break;
            case 1:
                if (ImageGridAdapter.this.prefs.getBoolean("userLoading",false)) {
                    // Logged in: store mode shows the call dialog, otherwise the income query
                    // screen opens.
                    if (NewUserFragment.storeMode) {
                        ImageGridAdapter.this.showCallDialog();
                    }
                    else
                    ImageGridAdapter.this.context.startActivity(new Intent(ImageGridAdapter.this.context, Income_Expenditure_QueryActivity.class));
                }else{
                    ImageGridAdapter.this.context.startActivity(new Intent(ImageGridAdapter.this.context, Member_Login_Activity.class));
                }
                break;
            case 2:
                // Opens customer service in either mode; a logged-out tap does nothing.
                if (ImageGridAdapter.this.prefs.getBoolean("userLoading",false)){
                    if (NewUserFragment.storeMode) {
                        new CustomerServiceHelper().openCustomerService(context);
                    }
                    else{
                        new CustomerServiceHelper().openCustomerService(context);
                    }
                }
                break;
            case 3:
                // Opens the help centre in either mode; a logged-out tap does nothing.
                if (ImageGridAdapter.this.prefs.getBoolean("userLoading",false)){
                    if (NewUserFragment.storeMode) {
                        ImageGridAdapter.this.context.startActivity(new Intent(ImageGridAdapter.this.context,
                                User_helper_centerActivity.class));
                    }
                    else {
                        ImageGridAdapter.this.context.startActivity(new Intent(ImageGridAdapter.this.context,
                                User_helper_centerActivity.class));
                    }
                }
                break;
            case 4:
                // this entry has no click action
                break;
            default:
                // This path has no login check.
                User_BankManagerActivity.start(ImageGridAdapter.this.context);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    return convertView;
  }

  private final class ViewHolder
  {
    public ImageView imageView;
    public TextView textView;
    public View divider;
      public ViewHolder(ImageView imageView, TextView textView, View divider)
      {
          this.imageView = imageView;
          this.textView = textView;
          this.divider = divider;
      }
  }

    public void showCallDialog() {
        // Casts the context to Activity, so a non-Activity context throws ClassCastException here.
        // Without the call permission it only requests it with request code 108, and the dialog
        // appears on a later tap once the permission is held.
        if (PermissionUtils2.hasPermissions((Activity)context,PermissionUtils2.callPhonePermissions)){
            final AddressPickerDialog newAlertDialog = new AddressPickerDialog();
            // The dialog instance is passed to the listener because its DismissClickListener base
            // is an inner class of the dialog.
            newAlertDialog.showTextDialog(context,"是否要拨打热线电话：000-00000000 ")
                    .setOnClickListener(new CallPhoneClickListener(this, newAlertDialog));
        }else {
            PermissionUtils2.requestPermissions((Activity)context,"为了正常使用服务咨询功能，请允许拨打电话权限!",
                    108,PermissionUtils2.callPhonePermissions);
        }
    }
}
