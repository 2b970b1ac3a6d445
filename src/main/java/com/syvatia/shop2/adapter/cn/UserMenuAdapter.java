/*
 * Drives the personal-center menu rows at positions 0 to 5. Each row's label and icon come from
 * its data map's "text" and "image" entries, while its hint text and tap target are chosen by
 * position. UserFragment.isTerminalUser picks the hints and NewUserFragment.storeMode picks the
 * destinations. The "userLoading" preference decides whether rows 0 and 1 open their screens or
 * the login screen. Row 2 asks for confirmation through an AddressPickerDialog before
 * DialClickListener places the call, and row 3 hands off to CustomerServiceHelper.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.syvatia.shop2.activity.cn.UserCollectionActivity;
import com.syvatia.shop2.activity.cn.User_helper_centerActivity;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.fragment.cn.NewUserFragment;
import com.syvatia.shop2.fragment.cn.UserFragment;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.CustomerServiceHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

/**
 * 个人中心/设置数据适配器
 */
public class UserMenuAdapter extends BaseAdapter {
    /**
     * 适配器上下文
     */
    Context context;
    private int layoutId;// 视图布局ID
    private List<Map<String, Object>> data;// 数据源
    /**
     * This preference is read again on every bind and every tap, so a change to "userLoading"
     * takes effect without building a new adapter.
     */
    private SharedPreferences prefs;// 偏好设置
    String channelId;

    public UserMenuAdapter(Context context, int layoutId,
                           List<Map<String, Object>> data) {
        super();
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
        // With no context, prefs come from ImageLoaderApplication.getSharedPreferences() and channelId stays null.
        // getView still needs a non-null context to inflate rows. With a context, prefs come from
        // the private "shareData" file and channelId defaults to "".
        if (context == null) {
            prefs = ImageLoaderApplication.getSharedPreferences();
        } else {
            prefs = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
            channelId =  prefs.getString("channelId","");

            Log.e("dklnfgdjk",channelId);
        }
        Log.e("qiso1212", "UserFragment_NoLoad---ModularAdapter");
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView icon = null;
        TextView label = null;
        TextView hint = null;
        // A new row is inflated and its three views are cached in a MenuViewHolder tag. A recycled
        // row reuses those views, so every recycled view must come from this adapter's layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            // 缓存控件以便复用
            icon = (ImageView) convertView
                    .findViewById(R.id.home_gridview_image_lonada);
            label = (TextView) convertView
                    .findViewById(R.id.home_gridview_text_lonada);
            hint = (TextView) convertView

                    .findViewById(R.id.user_set_listView_monitor_lonada);
            convertView.setTag(new MenuViewHolder(icon, label, hint));
        } else {
            // 取出缓存的控件
            MenuViewHolder holder = (MenuViewHolder) convertView.getTag();
            icon = holder.icon;
            label = holder.label;
            hint = holder.hint;
        }

        // The "image" entry is read through toString and parsed as an int drawable resource id, so
        // it may be stored as an Integer or a numeric String. A non-numeric value throws
        // NumberFormatException.
        label.setText(data.get(position).get("text").toString());
        icon.setImageDrawable(context.getResources().getDrawable(
                Integer.parseInt(data.get(position).get("image").toString())));

        if (position == 0) {// 管理收藏
            // Row 0's hint depends only on isTerminalUser, not on login state.
            if(UserFragment.isTerminalUser){
                hint.setVisibility(View.VISIBLE);
                hint.setText("喜欢先收藏一下哟");
            }else{
                hint.setVisibility(View.VISIBLE);
                hint.setText("查看商品管理");
            }
        } else if (position == 1) {// 地址管理 购物明细
            // A logged-out user always sees the set-address prompt. A logged-in non-terminal user
            // sees the income-query hint instead.
            if (prefs.getBoolean("userLoading", false)) {// 已经登陆
                if(UserFragment.isTerminalUser){
                    hint.setVisibility(View.VISIBLE);
                    hint.setText("请添加一下您的地址");
                    // For logged-in terminal users, row 1's map must hold "userAddressStatus". The
                    // value "true" keeps the add-address prompt, and any other value switches to
                    // the set-delivery-address text.
                    if ( data.get(position).get("userAddressStatus").toString().equals("true")) {
                        hint.setText("请添加一下您的地址");
                    }else{
                        hint.setText("去设置收货地址");
                    }
                }else{
                    hint.setVisibility(View.VISIBLE);
                    hint.setText("查询您的收支情况");

                }
            } else {
                hint.setVisibility(View.VISIBLE);
                hint.setText("去设置收货地址");
            }
        } else if (position == 2) {// 热线电话
            // Both user types see the same hotline text.
            if(UserFragment.isTerminalUser){
                hint.setVisibility(View.VISIBLE);
                hint.setText("0000-0000000");
            }else{
                hint.setVisibility(View.VISIBLE);
                hint.setText("0000-0000000");
            }
        } else if (position == 3) {// 联系客服
            if(UserFragment.isTerminalUser){
                hint.setVisibility(View.VISIBLE);
                hint.setText("说说你想说的话");
            }else{
                hint.setVisibility(View.VISIBLE);
                hint.setText("与客服在线沟通");
            }
        } else if (position == 4) {// 帮助中心
            if(UserFragment.isTerminalUser){
                hint.setVisibility(View.VISIBLE);
                hint.setText("你的困惑,我来帮助");
            }else{
                hint.setVisibility(View.VISIBLE);
                hint.setText("您的疑问，答案都在这里");

            }
        } else if (position == 5) {// 版本信息
            if(UserFragment.isTerminalUser){
                hint.setVisibility(android.view.View.GONE);
            }else{

                hint.setVisibility(android.view.View.GONE);
            }
        }
        // A new listener is set on each bind because it captures this row's position, and the
        // switch below acts on that captured position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                switch (position) {
                    case 0:// 商品管理进去
                        // The destination follows storeMode, while the hint above followed
                        // isTerminalUser, so a row's hint and its target come from different
                        // flags.
                        if (prefs.getBoolean("userLoading", false)) {// 已经登陆，进入管理收藏
                                if(NewUserFragment.storeMode){
                                    Intent  conselling = new Intent(context, UserCollectionActivity.class);
                                    context.startActivity(conselling);
                                }else {
                                    context.startActivity(new Intent(context,
                                            Commodity_ManagementActivity.class));
                                }

                        } else {// 未登录跳到登陆
                            context.startActivity(new Intent(context,
                                    Member_Login_Activity.class));
                        }
                        break;
                    case 1:// 地址管理 购物明细
                        if (prefs.getBoolean("userLoading", false)) {// 已经登陆，进入地址管理
                                if(NewUserFragment.storeMode){
                                    context.startActivity(new Intent(context, Address_ManageActivity.class));
                                }else {
                                    context.startActivity(new Intent(context,
                                            Income_Expenditure_QueryActivity.class));
                                }
                        } else {// 未登陆跳到登陆界面
                            context.startActivity(new Intent(context,
                                    Member_Login_Activity.class));
                        }
                        break;
                    case 2:// 拨打热线
                        // All three paths call callHotline, so neither login state nor store mode
                        // changes what row 2 does.
                        if (prefs.getBoolean("userLoading", false)) {// 已经登陆
                                if(NewUserFragment.storeMode){
                                    callHotline();
                                }else {
                                    callHotline();
                                }
                        } else {// 未登陆
                            callHotline();
                        }
                        break;
                    case 3:// 客服链接
                        new CustomerServiceHelper().openCustomerService(context);
                        break;
                    case 4:// 帮助中心
                        context.startActivity(new Intent(context,
                                User_helper_centerActivity.class));
                        break;
                    // Row 5 only records the click.
                    case 5:// 版本信息
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    /**
     * 视图缓存类
     */
    private final class MenuViewHolder {
        public ImageView icon = null;
        public TextView label = null;
        public TextView hint = null;

        public MenuViewHolder(ImageView icon, TextView label, final TextView hint) {
            this.icon = icon;
            this.label = label;
            this.hint = hint;
        }
    }

    /**
     * 拨打热线
     */
    public void callHotline() {
        // Shows a confirmation text dialog and attaches a DialClickListener bound to this adapter
        // and that dialog. The call therefore starts only from the dialog's click, after the
        // dialog's own dismiss handling, and it needs a non-null context.
        AddressPickerDialog titleTextDialog = new AddressPickerDialog();
        titleTextDialog.showTextDialog(context, "是否要拨打热线电话")
                .setOnClickListener(new DialClickListener(this, titleTextDialog));
    }
}
