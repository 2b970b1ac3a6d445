/*
 * Sends the user to this app's details page in an app store. openMarket saves its context in the
 * singleton, builds candidate store packages with getMarketPackages and keeps the installed ones
 * with getInstalledMarkets. With none installed it fires a generic market URI; otherwise it shows
 * a chooser dialog that reports back to this helper. onItemSelected then calls openMarketDetail
 * with the saved context, so openMarket must run before any selection, and each later openMarket
 * call replaces the context an older dialog will use.
 */
package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.syvatia.shop2.customview.cn.AppMarketDialog;
import com.syvatia.shop2.customview.cn.BaseBottomDialog;
import com.syvatia.shop2.model.cn.AppInfoMarkets;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用市场工具类
 */
public class AppMarketHelper implements BaseBottomDialog.ItemSelectListener {

    /**
     * Written only by openMarket and kept for the life of the singleton. If openMarketDetail runs
     * before any openMarket call, context is null and the resulting NullPointerException is only
     * printed by its catch.
     */
    private Context context;

    private AppMarketHelper() {

    }

    /**
     * 构造内部类 为了保持单例安全
     */
    private static class InstanceHolder {
        private static final AppMarketHelper INSTANCE = new AppMarketHelper();
    }

    public static AppMarketHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 打开应用市场
     */
    public void openMarket(Context context) {
        this.context = context;

        //没有已安装的应用市场时直接打开详情页，否则弹出市场选择框
        if (getInstalledMarkets(context, getMarketPackages(context)).size() == 0) {
            try {
                // No target package is set, so the system picks any handler for the market URI;
                // with none, startActivity throws and the catch only prints the trace.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The tested string is a non-empty constant, so the new-task flag is added on
                // every call, letting a non-Activity context start the activity.
                if (!TextUtils.isEmpty("com.tencent.android.qqdownloader")) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//加这个标记
                }
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The dialog lists the installed stores and reports the pick to onItemSelected on this
            // helper.
            AppMarketDialog.showMarketDialog(context, getInstalledMarkets(context, getMarketPackages(context)), this).show();
        }
    }

    @Override
    public void onItemSelected(int position, String selectedItem) {
        // Opens this app's own details page, limited to the package passed as selectedItem.
        openMarketDetail(context.getPackageName(), selectedItem);
    }

    //获取所有的应用市场
    public ArrayList<String> getMarketPackages(Context context) {
        ArrayList<String> packages = new ArrayList<>();
        packages.add("com.xiaomi.market");
        packages.add("com.qihoo.appstore");
        packages.add("com.wandoujia.phoenix2");
        packages.add("com.tencent.android.qqdownloader");
        packages.add("com.taptap");
        packages.add("com.baidu.appsearch");
        packages.add("com.huawei.appmarket");
        packages.add("com.dragon.android.pandaspace");
        packages.add("com.hiapk.marketpho");
        packages.add("com.yingyonghui.market");
        packages.add("com.pp.assistant");
        packages.add("com.oppo.market");
        packages.add("zte.com.market");
        packages.add("com.lenovo.leos.appstore");
        packages.add("com.coolapk.market");
        packages.add("com.yulong.android.coolmart");
        packages.add("cn.goapk.market");
        packages.add("com.mappn.gfan");
        packages.add("com.android.vending");

        if (context == null) {
            return new ArrayList<String>();
        }

        //通过PackageManager查询出所有检查是否安装在手机上
        ArrayList<String> markets = new ArrayList<String>();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        // MAIN with the APP_MARKET category finds activities that declare themselves app stores.
        intent.addCategory("android.intent.category.APP_MARKET");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        // If the query finds nothing, the empty list is returned without the hard-coded packages,
        // and openMarket then uses the generic URI.
        if (infos != null && infos.size() != 0) {
            // A package with several matching activities is added once per activity, so it can
            // repeat here and in getInstalledMarkets' result.
            for (int i = 0, size = infos.size(); i < size; i++) {
                String pname = "";
                try {
                    ActivityInfo activityInfo = infos.get(i).activityInfo;
                    pname = activityInfo.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(pname)) {
                    //获取出来,然后去除已安装中已有的，剩下的放到未安装中
                    markets.add(pname);
                }
            }

            // Drops every hard-coded entry already found, then appends the rest, so queried stores
            // come first; query [B] with candidates [A, B, C] gives [B, A, C].
            packages.removeAll(markets);

            markets.addAll(packages);

            return markets;
        } else {
            return markets;
        }
    }

    //获取该应用市场已安装的app信息
    public ArrayList<AppInfoMarkets> getInstalledMarkets(Context context, ArrayList<String> markets) {
        if (context == null || markets == null || markets.size() == 0) {
            return new ArrayList<AppInfoMarkets>();
        }
        ArrayList<AppInfoMarkets> infos = new ArrayList<AppInfoMarkets>();
        // All installed packages are fetched once; the outer loop follows the order of markets, so
        // results keep that order.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        int psize = packages.size();
        int msize = markets.size();
        for (int i = 0; i < msize; i++) {
            for (int j = 0; j < psize; j++) {
                String pmarket = markets.get(i);
                PackageInfo packageInfo = packages.get(j);
                String ppname = "";
                try {
                    ppname = packageInfo.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(ppname) && ppname.equals(pmarket)) {
                    AppInfoMarkets info = new AppInfoMarkets();
                    info.setAppName(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
                    info.setAppIcon(packageInfo.applicationInfo.loadIcon(context.getPackageManager()));
                    info.setPackageName(packageInfo.packageName);
                    info.setVersionCode(packageInfo.versionCode);
                    info.setVersionName(packageInfo.versionName);
                    infos.add(info);
                    break;
                }
            }
        }
        return infos;
    }

    //根据包名打开应用市场中的应用详情
    public void openMarketDetail(String ppname, String pmarket) {
        try {
            // An empty package name returns without starting anything.
            if (TextUtils.isEmpty(ppname)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + ppname);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With a store package, setPackage limits the intent to that app; an empty one lets
            // any handler take it.
            if (!TextUtils.isEmpty(pmarket)) {
                intent.setPackage(pmarket);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//加这个标记
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
