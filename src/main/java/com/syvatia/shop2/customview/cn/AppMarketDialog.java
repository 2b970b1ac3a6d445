/*
 * Bottom-anchored dialog that shows a grid of app markets and reports the tapped one to a
 * listener. The static factory builds the dialog, fills the grid through setMarkets and attaches
 * the listener. The grid adapter and the dialog share one list, so setMarkets changes that list in
 * place and then tells the adapter to redraw. A tap looks up the market at the tapped position and
 * passes its package name, with the position, to the listener inherited from the base dialog.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.HomeGridAdapter;
import com.syvatia.shop2.model.cn.AppInfoMarkets;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AppMarketDialog extends BaseBottomDialog implements AdapterView.OnItemClickListener {

    /**
     * The adapter is built over the exact list object held in markets, so that list must be
     * changed in place, never replaced, or the grid stops seeing updates.
     */
    HomeGridAdapter adapter;
    List<AppInfoMarkets> markets;


    public AppMarketDialog(Context context) {
        this(WindowManager.LayoutParams.WRAP_CONTENT, context);
        initView(context);
    }

    protected void initView(Context context) {

        setContentView(R.layout.dialog_gridview);

        GridView gridView = (GridView) findViewById(R.id.gridView);
        markets = new ArrayList<>();
        adapter = new HomeGridAdapter(context, markets);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The position indexes markets directly, and this matches the grid rows because the
            // adapter reads the same list.
            listener.onItemSelected(position, markets.get(position).getPackageName());
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public AppMarketDialog(int height, Context context) {
        super(height, context);
        initView(context);
    }

    /**
     * Clears and refills the shared list instead of assigning the argument, so the adapter keeps
     * its data source. An empty argument leaves the grid empty and also shows a toast saying no
     * app market is installed on this phone.
     */
    public void setMarkets(List<AppInfoMarkets> markets) {
        this.markets.clear();
        this.markets.addAll(markets);
        adapter.notifyDataSetChanged();
        if (markets.size() == 0) {
            ImageLoaderHelper.showToast("本手机暂无安装的应用市场");
        }
    }

    /**
     * Returns the dialog without showing it, so the caller still has to call show().
     */
    public static AppMarketDialog showMarketDialog(Context context, List<AppInfoMarkets> list, ItemSelectListener listener) {
        AppMarketDialog dialog;
        dialog = new AppMarketDialog(context);
        dialog.setMarkets(list);
        dialog.setListener(listener);
        return dialog;
    }

}
