/*
 * Drop-down popup that lists goods categories loaded from a given URL and posts the chosen
 * category through EventBus when it closes. The constructor inflates the layout, sets up the
 * PopupWindow and starts loadGoods; the adapter is created only when the response arrives. Tapping
 * a row stores a NewGoodsEvent with that row's qualityId and dismisses. The dismiss listener then
 * posts that stored event, or an event with id 0 if none was stored. A touch-down that reaches the
 * root view also dismisses the popup.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.SupplierListAdapter;
import com.syvatia.shop2.event.NewGoodsEvent;
import com.syvatia.shop2.model.cn.NewGoodsData;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 *
 *
 * 选择商品的细类
 */
public class SupplierSortPopup2
{

    private Context context;
    private ListView businessList;
    private PopupWindow popup;
    private SupplierListAdapter adapter;
    private List<NewGoodsData> goods;
    NewGoodsEvent selectedEvent; // 选中的事件，取消弹出下拉框的时候发选中的数据，否则发无限制的筛选

    public SupplierSortPopup2(Context context, String urlString)
    {
        this.context = context;

        View view = LayoutInflater.from(this.context).inflate(
                R.layout.activity_supplier_list_sort, null);
        popup = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The background drawable, together with focusable and outside-touchable, lets outside
        // touches and the back key close the popup.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);

        businessList = (ListView) view.findViewById(R.id.supplier_list_business);
        businessList.setDivider(new BitmapDrawable());

        goods = new ArrayList<>();
        loadGoods(urlString);

        // Starts null, so closing without a tap posts the id-0 event. It is not reset after a tap,
        // so later closes without a tap post the last selection again.
        selectedEvent = null;
        businessList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Rows exist only after the load callback has set the adapter, so adapter is
                // non-null whenever a row can be tapped.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                selectedEvent = new NewGoodsEvent("0", goods.get(position).qualityId);
                dismissPopup();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                if (selectedEvent == null)
                {
                    EventBus.getDefault().post(new NewGoodsEvent("0", 0L));
                } else
                {
                    EventBus.getDefault().post(selectedEvent);
                }

            }
        });
        view.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    popup.dismiss();
                }
                // Returning false leaves the touch unconsumed after dismissing.
                return false;
            }
        });
    }

    public boolean isShowing()
    {
        return popup.isShowing();
    }

    public void showAt(View parent)
    {
        // On API 24 and above the height is set to the space between the anchor's bottom and the
        // screen bottom. For example, a 1920-pixel screen and an anchor ending at 400 give 1520.
        // Below API 24 the MATCH_PARENT height set in the constructor is kept.
        if (Build.VERSION.SDK_INT >= 24)
        {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popup.setHeight(h);
            popup.showAsDropDown(parent);
        } else
        {
            popup.showAsDropDown(parent);
        }
    }

    public void dismissPopup()
    {
        popup.dismiss();
    }

    public void loadGoods(String urlString)
    {
        // The channel id, empty when unset, is added to the URL to form the cache key, so each
        // channel caches its own list. cacheTime is 600000 ms, which is 10 minutes.
        String  mchannelId = ImageLoaderApplication.getSharedPreferences().getString("channelId", "");

        BaseRequest requestBuilder = OkHttpUtils.post(urlString);
        requestBuilder.cacheKey(urlString + mchannelId);
        BaseRequest request = (PostRequest) requestBuilder;
        request.cacheTime(600000L);

        ((PostRequest) request).execute(new ApiListCallback<NewGoodsData>(NewGoodsData.class)
        {
            @Override
            public void onSuccess(List<NewGoodsData> response, Call call, Response response2)
            {

                // Appends to goods without clearing it, so each successful response adds its rows
                // after the ones already there. A new adapter is built every time, with row 0
                // marked as selected.
                for (int i = 0; i < response.size(); i++)
                {
                    goods.add(response.get(i));
                }
                adapter = new SupplierListAdapter(context,
                        R.layout.activity_supplier_list_business_item, goods);
                businessList.setAdapter(adapter);
                adapter.setSelectedPosition(0);
                adapter.notifyDataSetChanged();
            }


        });
    }
}
