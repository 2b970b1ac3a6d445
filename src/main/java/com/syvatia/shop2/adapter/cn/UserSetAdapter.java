/*
 * Backs the settings menu list, where each row's map gives an icon resource id under "image" and a
 * label under "title". getView binds those values, shows the cache size on row 3 and the app
 * version on the last row, and assigns a fixed action to each of rows 0 to 5. Row 3 opens a
 * confirm dialog whose ClearCacheClickListener uses this adapter's context and handler. Row 5
 * queries the server for the newest version and may show a VersionUpdateDialog, whose download
 * request goes through the hosting User_SetActivity.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.User_SetActivity;
import com.syvatia.shop2.activity.cn.User_Set_Account_SecurityActivity;
import com.syvatia.shop2.activity.cn.User_Set_MessageActivity;
import com.syvatia.shop2.activity.cn.User_Set_Store_InformationActivity;
import com.syvatia.shop2.activity.cn.User_Set_Store_newInformationActivity;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.VersionUpdateDialog;
import com.syvatia.shop2.fragment.cn.NewUserFragment;
import com.syvatia.shop2.model.cn.Vsion;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.AppMarketHelper;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class UserSetAdapter extends BaseAdapter
{

    /**
     * Package-private so ClearCacheClickListener can read it; it must be a User_SetActivity for
     * the update dialog's download callback to work.
     */
    Context context;
    /**
     * Receives message 1 from ClearCacheClickListener once the cache has been cleared.
     */
    Handler handler;
    private List<Map<String, Object>> items;
    private int                       layoutId;
    /**
     * Text shown on row 3; it stays null until setCacheSize is called.
     */
    private String                    cacheSize;
    /**
     * Held so dismissUpdateDialog can reach the dialog that checkAppVersion last showed.
     */
    private VersionUpdateDialog       updateDialog;

    public UserSetAdapter(Context context, int layoutResId, List<Map<String, Object>> menuItems, Handler handler)
    {
        this.context = context;
        layoutId = layoutResId;
        items = menuItems;
        this.handler = handler;
    }

    public int getCount()
    {
        if (items == null)
        {
            return 0;
        }
        return items.size();
    }

    public Object getItem(int position)
    {
        return items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Rows are identified only by position, so the menu list must keep this order for the actions
     * and extra texts to match.
     */
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        TextView line;
        ImageView   icon    = null;
        TextView    title   = null;
        TextView    monitor = null;
        ViewHolder  holder  = null;
        // A new row stores its views in a ViewHolder tag, and recycled rows read them back from
        // it.
        if (convertView == null)
        {

            convertView = LayoutInflater.from(this.context).inflate(layoutId, null);
            icon = (ImageView) convertView.findViewById(R.id.user_set_listView_image);
            title = (TextView) convertView.findViewById(R.id.user_set_listView_text);
            line = (TextView) convertView.findViewById(R.id.user_set_listView_line);
            monitor = (TextView) convertView.findViewById(R.id.user_set_listView_monitor);
            convertView.setTag(new ViewHolder(icon, title, line, monitor));
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
            icon = holder.icon;
            title = holder.title;
            line = holder.line;
            monitor = holder.monitor;
        }
        // The "image" value is turned into a string and parsed as an int drawable id, so it must
        // hold a resource id.
        icon.setImageDrawable(this.context.getResources().getDrawable(Integer.parseInt(items.get(position).get("image").toString())));
        title.setText(items.get(position).get("title").toString());

        // Row 1 replaces the icon set above when the user fragment is not in store mode.
        if (position == 1 && !NewUserFragment.storeMode)
        {
            icon.setImageResource(R.mipmap.termina9);
        }
        // Row 3 is tested first, so in a four-row list the last row shows the cache size rather
        // than the version.
        if (position == 3)
        {
            monitor.setVisibility(View.VISIBLE);
            monitor.setText(cacheSize);
        }
        else if (position == items.size() - 1)
        {
            monitor.setVisibility(View.VISIBLE);
            // The version name comes from the app's own package info.
            PackageInfo    packageInfo = null;
            PackageManager packageManager;
            try
            {
                packageManager = this.context.getPackageManager();
                packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), 0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
            monitor.setText(packageInfo.versionName);
        }
        else
        {
            // Hiding the text on other rows keeps recycled views from showing an old cache size or
            // version.
            monitor.setVisibility(View.GONE);

        }
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                // Positions above 5 have no action and only send the analytics event.
                switch (position)
                {
                    case 0:
                        context.startActivity(new Intent(context, User_Set_MessageActivity.class));
                        break;
                    case 1:
                        // A stored userType of "1" opens the new store information screen; any
                        // other value, or none, opens the older one.
                        if (ImageLoaderApplication.getSharedPreferences().getString("userType", "").equals("1"))
                        {
                            context.startActivity(new Intent(context, User_Set_Store_newInformationActivity.class));
                        }
                        else
                        {
                            context.startActivity(new Intent(context, User_Set_Store_InformationActivity.class));
                        }
                        break;
                    case 2:
                        context.startActivity(new Intent(context, User_Set_Account_SecurityActivity.class));
                        break;
                    case 3:
                        // Confirming this dialog runs ClearCacheClickListener.
                        showDialog("确定要清除缓存么？");
                        break;
                    case 4:
                        AppMarketHelper.getInstance().openMarket(context);
                        break;
                    case 5:
                        checkAppVersion();
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    /**
     * The new value appears the next time row 3 is bound.
     */
    public void setCacheSize(String cacheSize)
    {
        this.cacheSize = cacheSize;
    }

    public void showDialog(String title)
    {
        // A fresh dialog is built for each call and passed to the listener as its enclosing
        // instance.
        AddressPickerDialog dialog = new AddressPickerDialog();

        dialog.showTextDialog(context, title).setOnClickListener(new ClearCacheClickListener(this, dialog));
    }

    /**
     * Despite its name, this starts the download on the update dialog if it exists and is showing;
     * otherwise it does nothing.
     */
    public void dismissUpdateDialog()
    {
        if (updateDialog != null && updateDialog.isShowing())
        {
            updateDialog.startDownload();
        }
    }



    /**
     * Posts systemType 1 to the version endpoint and handles the reply in onSuccess.
     */
    public void checkAppVersion()
    {
        String url = AppConstants.baseUrl + "version/getVersion";
        Map<String, String> params = new HashMap<>();

        params.put("systemType", "1");

        BaseRequest builder2 = OkHttpUtils.post(url);
        builder2.params(params);
        ((BaseRequest) builder2).execute(new ApiBeanCallback<Vsion>(Vsion.class)
        {
            @Override
            public void onSuccess(final Vsion vsion, Call call, Response response)
            {
                try
                {
                    PackageManager pkManager   = context.getPackageManager();
                    PackageInfo    packageInfo = pkManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

                    int versionCode        = packageInfo.versionCode;
                    // The server's version string is parsed as an int and compared with the
                    // installed versionCode.
                    int newset_versionCode = Integer.parseInt(vsion.getVersion());
                    // An update is offered only when the server number is higher. For example,
                    // installed 20 against server "21" shows the dialog, while "20" shows the
                    // up-to-date toast.
                    if (versionCode < newset_versionCode)
                    {
                        updateDialog = new VersionUpdateDialog(context, false, vsion);
                        // The download button goes through the hosting activity's permission
                        // check, which is why the context must be a User_SetActivity.
                        updateDialog.setDownloadListener(new VersionUpdateDialog.DownloadListener()
                        {
                            @Override
                            public void onDownload()
                            {
                                ((User_SetActivity) context).checkUpdatePermission();
                            }
                        });
                        updateDialog.show();
                        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
                        {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                            {
                                // When the server status is "1", the back key press is consumed,
                                // so the update dialog cannot be closed with back.
                                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && vsion.status.equals("1"))
                                {
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                    else {
                        ImageLoaderHelper.showToast("已经是最新版本");

                    }
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }


    private final class ViewHolder
    {
        public ImageView icon;
        public TextView  line;
        public TextView  monitor;
        public TextView  title;

        public ViewHolder(ImageView icon, TextView title, TextView line, TextView monitor)
        {
            this.line = line;
            this.icon = icon;
            this.title = title;
            this.monitor = monitor;
        }
    }


}
