/*
 * Drop-down popup for picking one business category, with reset and confirm buttons, that reports
 * the result through CarEvent posts on EventBus. show builds the PopupWindow below the anchor,
 * starts loadCategories and wires the list, button, touch and dismiss handlers. loadCategories
 * fills businessList from the server and creates the adapter with the preselected row highlighted.
 * selectedCategory is shared state: the initial load, list taps and reset read or change it, and
 * confirm posts it with code 1. Every dismissal posts an empty CarEvent with code 4, including the
 * one that follows confirm.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.SupplierListAdapter2;
import com.syvatia.shop2.model.cn.CarEvent;
import com.syvatia.shop2.model.cn.SupplierListBusiness;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择商家经营活动的弹层
 */

public class SupplierBusinessPopup implements View.OnClickListener{

    /**
     * Created in show; dismiss dereferences it, so show must run first.
     */
    private PopupWindow popupWindow;

    private ListView listView;

    /**
     * Null until the server list arrives. Reset checks for this, and list taps need rows, which
     * only exist once the adapter is set.
     */
    private SupplierListAdapter2 adapter;

    private Context context;

    //获取 所有的 经营分类
    private List<SupplierListBusiness> businessList;

    //传递过来的 已选的经营活动 categoryName
    private String selectedCategory="";

    /**
     * selectedCategory is compared with equals during loading and tapping, so pass "" rather than
     * null when nothing is selected.
     */
    public SupplierBusinessPopup(Context context,String selectedCategory){
        this.context = context;
        this.selectedCategory = selectedCategory;
    }

    /**
     * Each call builds a new window and a fresh businessList, and fetches the categories again.
     */
    public void show(View view){
        View popView = LayoutInflater.from(context).inflate(R.layout.activity_supplier_list_business,null);
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(popView);
        //设置弹出窗体的宽
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Outside touches can dismiss the window because it is outside-touchable and has a
        // non-null background drawable.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        //适配7.0系统
        if(Build.VERSION.SDK_INT<24){
            popupWindow.showAsDropDown(view);
        }else{
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            int viewHeight = view.getHeight();
            String locationStr = "Supplier=x : " + x + ", y : " + y;
            popupWindow.showAtLocation(view,Gravity.NO_GRAVITY,0,y+viewHeight+5);
        }
        // listView is set here, before any server reply, because the loadCategories callback uses
        // it.
        listView = (ListView) popView.findViewById(R.id.supplier_list_business);
        listView.setDivider(new BitmapDrawable()); //去除分割线;
        //用于存储 所有 经营分类
        businessList = new ArrayList<SupplierListBusiness>();
        //向服务器加载 商家经营分类
        loadCategories();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //当前选择的经营活动名称
                String name = businessList.get(position).categoryName;
                Logger.logError("TT",name);
                // Tapping the row that is already selected changes nothing; only reset clears the
                // selection.
                if(name.equals(selectedCategory)){
                    //已选中  该项  不用更新
                }else{
                    //改变  选中状态
                    selectedCategory = name;
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    //将选中项滚动到顶部
                    listView.smoothScrollToPositionFromTop(position, 0);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        //监听弹出框的关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Fires for every close, whether from an outside touch, a touch on the root view
                // or confirm.
                EventBus.getDefault().post(new CarEvent("", 4));
            }
        });

        ((Button)popView.findViewById(R.id.button_id_reset)).setOnClickListener(this);//重置
        ((Button)popView.findViewById(R.id.button_id_confirm)).setOnClickListener(this);//确定


        //监听触屏事件，按下时关闭弹层
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only an ACTION_DOWN that reaches the root view closes the popup. Returning false
                // leaves the event unconsumed.
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                    popupWindow.dismiss();
                return false;
            }
        });

    }

    /**
     * 向服务器加载 商家经营分类
     */
    public void loadCategories(){
        // The parameter map is empty, so the POST carries no parameters.
        final String httpUrl = AppConstants.baseUrl+"supplier/v2/getRecommendCategory";
        HashMap<String, String> map = new HashMap<>();
        BaseRequest post = OkHttpUtils.post(httpUrl);
        post.params(map);
        ((PostRequest) post).execute(new DialogApiListCallback<SupplierListBusiness>(context, SupplierListBusiness.class) {
            @Override
            public void onSuccess(List<SupplierListBusiness> list, Call call, Response response) {
                // -1 means no category matches. If several names match, the last index wins,
                // because the loop keeps overwriting position.
                int position=-1;//默认没选中
                for (int i=0;i<list.size();i++) {
                    //将 所有经营分类 加入到 businessList内
                    businessList.add(list.get(i));
                    //判断是否为选中项
                    if(selectedCategory.equals(list.get(i).categoryName)){
                        position = i;
                    }
                }
                //适配器
                adapter = new SupplierListAdapter2(SupplierBusinessPopup.this.context,R.layout.activity_supplier_list_business_item,businessList);
                listView.setAdapter(adapter);
                //设置选中项
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                //滚动到选中项
                if(position != -1)
                    listView.smoothScrollToPositionFromTop(position, 0);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_id_confirm://查询
                // Posts code 1 with the current selection, which is "" after a reset. The
                // following dismiss then posts code 4, so subscribers see 1 and then 4.
                EventBus.getDefault().post(new CarEvent(selectedCategory,1));
                dismiss();
                break;
            case R.id.button_id_reset://重置
                // Before the list has loaded, reset does nothing. This early return needs its own
                // tracking call, since it skips the one at the end.
                if(adapter == null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //改变  选中状态
                selectedCategory = "";
                // -1 clears the highlight without reloading the list.
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Delegates to the window, so it needs a prior call to show.
     */
    public void dismiss(){
        popupWindow.dismiss();
    }

}
