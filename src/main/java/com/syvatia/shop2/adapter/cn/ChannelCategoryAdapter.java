/*
 * Binds the channel category side list and highlights the category whose id equals the channelId
 * saved in the application's shared preferences. uploadChannel posts that same saved id to the
 * channel/setChannel endpoint, and refreshSelection redraws the rows so the highlight follows a
 * new id. Neither method takes the id as a parameter, so the new id must be stored in preferences
 * before either is called.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.model.cn.Category;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChannelCategoryAdapter extends BaseRecyclerAdapter<Category> {

    private Context context;

    public ChannelCategoryAdapter(Context context, int layoutResId, List<Category> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    /**
     * Sends the stored channelId, or an empty string when none is stored. The success callback
     * only writes a log line.
     */
    public void uploadChannel() {
        Logger.logError("cdd", ImageLoaderApplication.getSharedPreferences().getString("channelId", ""));
        Map<String, String> params = new HashMap<>();
        params.put("channelId", ImageLoaderApplication.getSharedPreferences().getString("channelId", ""));

        com.lzy.okhttputils.request.BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl +"channel/setChannel");
        request.params(params);
        ((com.lzy.okhttputils.request.PostRequest) request).execute(new ApiBeanCallback<Information_Date_Top>(Information_Date_Top.class) {
            @Override
            public void onSuccess(Information_Date_Top apiModel, Call call, Response response) {

                Logger.logError("cdd","SUCCESS");

            }
        });
    }

    /** Redraws the rows after the selected channel id has changed. */
    public void refreshSelection() {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Category item) {
        TextView sideSlip_tv = (TextView) holder.getView(R.id.sideSlip_tv_item);
        View view_line = holder.getView(R.id.sideSlip_line);


        sideSlip_tv.setText(item.getCategoryName());


        // The selected row gets a visible underline, 17 sp text and fake bold, while other rows
        // hide the line and use 14 sp plain text. Both branches set every property because holders
        // are reused and would otherwise keep the previous row's style.
        if(ImageLoaderApplication.getSharedPreferences().getString("channelId","").equals(item.getCategoryId())){
            sideSlip_tv.setTextColor(context.getResources().getColor(R.color.white));
            view_line.setVisibility(View.VISIBLE);
            sideSlip_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);

            TextPaint paint = sideSlip_tv.getPaint();
            paint.setFakeBoldText(true);
        }else{
            sideSlip_tv.setTextColor(context.getResources().getColor(R.color.white));
            view_line.setVisibility(View.GONE);
            sideSlip_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            TextPaint paint = sideSlip_tv.getPaint();
            paint.setFakeBoldText(false);
        }


    }
}
