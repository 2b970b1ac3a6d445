/*
 * Builds and shows the app's simple dialogs and a three-level province, city and county picker.
 * Address data comes from a cached API call in fetchAddressData, is turned by parseAddressList
 * into parallel name lists indexed by province and city, and is then shown by showCityPicker. A
 * selection posts an AddressIdEditEvent, writes the names into the caller's TextView and calls the
 * optional AddressSelectListener. Every dialog helper goes through showDialogWithLayout, which
 * replaces the shared dialog and dialogView fields, so dismiss, show and DismissClickListener act
 * on the most recently built dialog.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.customview.cn.picker.CityPickerView;
import com.syvatia.shop2.model.cn.AddressIdEditEvent;
import com.syvatia.shop2.model.cn.ProvinceModeltwo;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddressPickerDialog
{
    private Context context;
    /**
     * Parallel lists for the picker: provinces feeds the first wheel, cityNames.get(i) holds the
     * city names of province i, and countyNames.get(i).get(k) holds the county names of city k in
     * province i; parseAddressList replaces all three together so their indexes stay aligned.
     */
    private ArrayList<ProvinceModeltwo> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> countyNames = new ArrayList<>();
    /**
     * Flat lists of every city and county model across all provinces, filled by parseAddressList
     * in traversal order.
     */
    private ArrayList<ProvinceModeltwo.Provinceitem> provinceItems = new ArrayList<>();
    private ArrayList<ProvinceModeltwo.Provinceitem.Cityitem> cityItems = new ArrayList<>();
    /**
     * Most recent picker built by showCityPicker; it stays null until address data has been
     * parsed, which show() checks before reusing it.
     */
    private CityPickerView pickerView;
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    private AddressSelectListener addressListener;
    /**
     * Assigned only in showDialogWithLayout on each dialog-building call, so it refers to the
     * latest dialog and is null before the first one.
     */
    public Dialog dialog;
    public View dialogView;
    public TextView contentText;
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView titleText;
    /**
     * Set only by showEditDialog; callers read the entered text from it when the returned save
     * button is pressed.
     */
    public ChangeLineEditText editText;

    /**
     * Leaves context unset; only the Context constructor sets the context that the loading
     * indicator and the city picker use.
     */
    public AddressPickerDialog() {
    }

    /**
     * 显示城市选择器的方法。
     * @param textView 用于显示所选城市信息的TextView。
     */
    private void showCityPicker(TextView textView)
    {
        // 创建 CityPickerBuilder 对象，使用链式调用配置选择器的样式和选择器监听器
        CityPickerView.CityPickerBuilder builder = new CityPickerView.CityPickerBuilder(context, new CityPickerView.CityPickerListener()
        {
            // The rows are the positions of the three wheels. The ids are read from the model
            // objects; the displayed text comes from the parallel name lists.
            @Override
            public void onOptionsSelect(int provinceRow, int cityRow, int countyRow, View v)
            {
                // 获取所选省份、城市和区县的ID
                String provinceId = provinces.get(provinceRow).getProvinceid()+"";
                // Holds the selected city's id from getCityid, which is what the event and the
                // listener receive as their second value.
                String cityName = provinces.get(provinceRow).getProvinceitem().get(cityRow).getCityid()+"";
                List<ProvinceModeltwo.Provinceitem.Cityitem> counties = provinces.get(provinceRow).getProvinceitem().get(cityRow).getCityitem();
                // A city with no counties has a null or empty county list, so its id is empty,
                // while parseAddressList gave that city one blank name so the county wheel still
                // has row 0.
                String countyId = (counties == null || counties.isEmpty()) ? "" : counties.get(countyRow).getCountyid()+"";
                // 通过EventBus发送选中地址的ID
                EventBus.getDefault().post(new AddressIdEditEvent(provinceId, cityName, countyId));
                // 将所选省份、城市和区县显示在 TextView 上
                String address = provinces.get(provinceRow).getPickerViewText() + " "
                        + cityNames.get(provinceRow).get(cityRow) + " "
                        + countyNames.get(provinceRow).get(cityRow).get(countyRow);
                // Example: rows 0, 1, 0 give the province's picker text, then cityNames[0][1],
                // then countyNames[0][1][0], joined by single spaces; for a city without counties
                // the last part is blank, leaving a trailing space.
                textView.setText(address);
                // The event is posted and the TextView updated before the optional listener runs,
                // so both happen even when no listener was set.
                if (addressListener != null) {
                    addressListener.onAddressSelected(provinceId, cityName, countyId);
                }
            }
        });
        // 设置选择器的样式和显示的标题
        builder.setTitle("城市选择");
        builder.setTitleColor(Color.BLACK);
        builder.setCancelColor(0xff111111);
        builder.setTitleSize(14);
        // Wheels stop at their ends instead of wrapping around.
        builder.setCyclic(false);
        // A new picker is built on each call and given the three parallel lists; the city and
        // county wheels are indexed by the selected province and city rows, so the lists must
        // share one layout.
        pickerView = builder.build();
        pickerView.setPicker(provinces, cityNames, countyNames);
        pickerView.show();
    }

    /**
     * Shows the address picker dialog.
     */
    public void show() {
        // Reshows the last picker, if one was built, and then the last dialog; any exception, for
        // example when no dialog has been built yet, is caught and only printed, so it never
        // reaches the caller.
        try {
            if (pickerView != null) {
                pickerView.show();
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog with a given layout.
     *
     * @param context the context of the dialog.
     * @param layoutId the layout ID of the dialog.
     */
    private void showDialogWithLayout(Context context, int layoutId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated with no parent so the AlertDialog hosts the view; the result replaces the
        // shared dialogView and dialog fields, and the dialog is already on screen when this
        // returns, so callers fill in text afterwards.
        dialogView = LayoutInflater.from(context).inflate(layoutId, null);
        builder.setView(dialogView);
        dialog = builder.create();
        // Touching outside does not close it; the back key still can unless a caller also calls
        // setCancelable(false), as setupDialog does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Fetches address data from the API.
     *
     * @param textView the TextView to display the selected address.
     */
    public void fetchAddressData(TextView textView) {
        Map<String, String> params = new HashMap<>();
        params.put("areaVersion", "0");
        // Both the cached copy and the network result go through parseAddressList, and each call
        // there rebuilds the lists and opens a fresh picker.
        ApiRequest.getCached("addressSql", "area/areaAll", params, new ApiListCallback<ProvinceModeltwo>(ProvinceModeltwo.class)
        {
            @Override
            public void onAfter(List<ProvinceModeltwo> list, Exception e) {
                super.onAfter(list, e);
                // The loading indicator shown in onBefore is dismissed here once the request
                // finishes.
                loadingHelper.dismiss();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                loadingHelper.show(context);
            }

            @Override
            public void onSuccess(List<ProvinceModeltwo> response, Call call, Response httpResponse) {
                parseAddressList(response, textView);
            }

            @Override
            public void onCacheSuccess(List<ProvinceModeltwo> response, Call call) {
                super.onCacheSuccess(response, call);
                parseAddressList(response, textView);
            }
        }, null);
    }

    /**
     * Constructor for AddressPickerDialog.
     *
     * @param context the context of the dialog.
     */
    public AddressPickerDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示文本对话框
     * @param context 上下文
     * @param content 对话框中要显示的文本内容
     * @return 确认按钮的TextView控件
     */
    public TextView showTextDialog(Context context,String content)
    {
        // Uses the shared my_dialog_item layout; cancel only dismisses, and the returned confirm
        // button has no listener, so the caller must attach one and close the dialog itself.
        showDialogWithLayout(context, R.layout.my_dialog_item);
        contentText = (TextView) dialogView.findViewById(R.id.content_text); //内容
        cancelButton = (TextView) dialogView.findViewById(R.id.my_dialog_buttom_check_cancel_btn);//取消
        contentText.setText(content);
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView positiveBtn = (TextView) dialogView.findViewById(R.id.positive_btn);//确定
        return positiveBtn;
    }

    /**
     * 创建一个带有文本信息和取消按钮的对话框。
     * 当点击取消按钮时，会关闭对话框并结束相关 Activity。
     * 确定按钮的 TextView 对象将被返回，以便进一步定制按钮的行为。
     *
     * @param context       上下文对象，用于创建对话框。
     * @param contentText   对话框的文本内容。
     * @return             确定按钮的 TextView 对象。
     */
    public TextView showActivityDialog(Activity context, String contentText)
    {
        // Same layout and flow as showTextDialog, but cancelling also finishes the given Activity;
        // the returned confirm button still has no listener.
        showDialogWithLayout(context, R.layout.my_dialog_item);
        this.contentText = (TextView) dialogView.findViewById(R.id.content_text); // 对话框的文本内容
        cancelButton = (TextView) dialogView.findViewById(R.id.my_dialog_buttom_check_cancel_btn); // 取消按钮
        this.contentText.setText(contentText);
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                dialog.dismiss();
                // The dialog is dismissed before its Activity is finished, so the dialog window
                // does not outlive the Activity.
                context.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView positiveBtn = (TextView) dialogView.findViewById(R.id.positive_btn); // 确定按钮
        return positiveBtn;
    }


    /**
     * 设置对话框的样式和内容，并支持取消和确定按钮的监听事件。
     *
     * @param context         上下文对象，用于显示对话框。
     * @param title           对话框的内容文本。
     * @param cancelBtnText   取消按钮的文本。
     * @param confirmBtnText  确定按钮的文本。
     * @param listener        取消和确定按钮的监听事件。
     */
    public void setupDialog(Context context, String title, String cancelBtnText, String confirmBtnText, View.OnClickListener listener)
    {
        showDialogWithLayout(context, R.layout.my_dialog_item);
        // The dialog is already shown by this point; from here on the back key no longer closes
        // it, so only the listener can, through dismiss().
        dialog.setCancelable(false);
        contentText = (TextView) dialogView.findViewById(R.id.content_text);//内容
        cancelButton = (TextView) dialogView.findViewById(R.id.my_dialog_buttom_check_cancel_btn);//取消
        confirmButton = (TextView) dialogView.findViewById(R.id.positive_btn);//确定
        cancelButton.setText(cancelBtnText);
        confirmButton.setText(confirmBtnText);
        contentText.setText(title);
        // One listener serves both buttons and must tell them apart by view id; neither click
        // closes the dialog unless the listener calls dismiss().
        cancelButton.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
    }

    /**
     * 关闭对话框。
     */
    public void dismiss()
    {
        // Closes the most recent dialog; one of the dialog-building methods must have run first,
        // since dialog is null before that.
        dialog.dismiss();
    }

    /**
     * 创建一个带有输入框的自定义对话框，供用户输入文本并保存。
     *
     * @param context 上下文对象，用于创建对话框。
     * @param hintTxt 提示文本，在输入框中显示作为用户输入的提示。
     * @param defaultEditTxt 默认输入文本，在输入框中显示作为初始值。
     * @param title 对话框的标题文本。
     * @return 保存按钮的 TextView 对象。
     */
    public TextView showEditDialog(final Context context, String hintTxt, String defaultEditTxt, String title)
    {
        showDialogWithLayout(context, R.layout.fragment_dialog);
        editText = (ChangeLineEditText) dialogView.findViewById(R.id.dialog_edit_text); //输入框
        titleText = (TextView) dialogView.findViewById(R.id.dialog_title);// 对话框标题
        titleText.setText(title);
        editText.setText(defaultEditTxt);
        // Puts the cursor after the default text; defaultEditTxt must not be null because its
        // length is read here.
        editText.setSelection(defaultEditTxt.length());
        editText.setHint(hintTxt);
        TextView cancelBtn = (TextView) dialogView.findViewById(R.id.my_dialog_buttom_check_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                // The soft keyboard is hidden through the edit field's window token before
                // dismissing, so it does not stay open after the dialog goes.
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);//从控件所在的窗口中隐藏输入法
                dialog.dismiss(); // 关闭对话框
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Returned without a listener; the caller reads editText and dismisses when saving.
        TextView positiveBtn = (TextView) dialogView.findViewById(R.id.positive_btn);// 保存按钮
        return positiveBtn;
    }
    /**
     * Reads the dialog field at click time, so it closes whichever dialog was built last and does
     * nothing if none has been built.
     */
    public class DismissClickListener implements View.OnClickListener
    {

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            Dialog currentDialog = dialog;
            if (currentDialog != null)
            {
                currentDialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * 设置地址选择监听器。
     *
     * @param listener 地址选择监听器对象，用于处理地址选择事件。
     * @return 返回当前 AddressPickerDialog 对象，支持链式调用。
     */
    public AddressPickerDialog setAddressSelectListener(AddressSelectListener listener)
    {
        // Returns this so the listener can be set in a chain before loadAddressData.
        this.addressListener = listener;
        return this;
    }


    /**
     * 加载地址数据。
     *
     * @param textView 用于显示地址选择结果的文本视图。
     */
    public void loadAddressData(TextView textView)
    {
        // Only delegates; the picker appears once the data arrives asynchronously, not when this
        // returns.
        fetchAddressData(textView);
    }

    /**
     * Parses a list of addresses and populates the necessary data structures.
     *
     * @param response the list of ProvinceModeltwo objects to parse.
     * @param textView the TextView to display the selected address.
     */
    private void parseAddressList(List<ProvinceModeltwo> response,TextView textView)
    {
        // An empty response leaves the previous lists untouched and shows no picker.
        if (response.size() == 0) {
            return;
        }
        // The response list itself becomes provinces, and the other lists are recreated so no
        // entries from an earlier response remain.
        provinces = (ArrayList<ProvinceModeltwo>) response;
        cityNames = new ArrayList<>();
        countyNames = new ArrayList<>();
        provinceItems = new ArrayList<>();
        cityItems = new ArrayList<>();
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<String> citys = new ArrayList<String>();
            ArrayList<ArrayList<String>> countyes = new ArrayList<>();

            // Example: a province with cities A (counties x, y) and B (no counties) adds [A, B] to
            // cityNames and [[x, y], [""]] to countyNames.
            for (int k = 0; k < provinces.get(i).getProvinceitem().size(); k++) {
                citys.add(provinces.get(i).getProvinceitem().get(k).getCityname());

                provinceItems.add(provinces.get(i).getProvinceitem().get(k));

                ArrayList<ProvinceModeltwo.Provinceitem.Cityitem> countynames = new ArrayList<ProvinceModeltwo.Provinceitem.Cityitem>();
                ArrayList<String> coname = new ArrayList<>();
                // A city with a null or empty county list gets one blank name, so every city has
                // at least one county row for the picker to index.
                if (provinces.get(i).getProvinceitem().get(k).getCityitem() == null || provinces.get(i).getProvinceitem().get(k).getCityitem().size() == 0) {
                    coname.add("");

                } else {
                    for (int j = 0; j < provinces.get(i).getProvinceitem().get(k).getCityitem().size(); j++) {
                        coname.add(provinces.get(i).getProvinceitem().get(k).getCityitem().get(j).getCountyname());

                        cityItems.add(provinces.get(i).getProvinceitem().get(k).getCityitem().get(j));
                    }
                }
                countyes.add(coname);
            }
            cityNames.add(citys);
            countyNames.add(countyes);
        }
        showCityPicker(textView);
    }


    /**
     * Listener interface for address selection.
     */
    public interface AddressSelectListener
    {
        /**
         * Receives the same three id strings posted in AddressIdEditEvent; the third is empty when
         * the city has no counties.
         */
        void onAddressSelected(String province, String city, String district);
    }



}
