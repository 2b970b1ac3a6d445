/*
 * Shows a province, city and county picker and fetches the area tree from the server the first
 * time it is needed. When no provinces are cached, show() posts the area request and returns. The
 * request's success callback turns the server model into the picker's Province, City and County
 * entities and calls show() again, so the picker appears once the data has arrived. The province
 * list is kept on the instance, so later show() calls reuse it without another request. setCyclic
 * and setListener only affect pickers built by a later show() call.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Activity;

import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.syvatia.shop2.model.cn.ProvinceModeltwo;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AreaPickerHelper {
    boolean cyclic = false;
    /**
     * When true, the picker gets two columns weighted 1:2 instead of three columns weighted 2:3:3.
     */
    boolean twoLevel = false;
    AddressPicker picker;
    private AddressPicker.OnAddressPickListener listener;
    Activity activity;


    ArrayList<Province> provinces = new ArrayList<>();
    /**
     * Only stores the activity; nothing is loaded until show() is called.
     */
    public AreaPickerHelper(Activity activity) {
        this.activity = activity;
        LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
    }

    /**
     * Posts areaVersion=0 to baseUrl + "area/areaAll". The callback is given the activity, and its
     * onSuccess receives the parsed ProvinceModeltwo list.
     */
    private void loadAreaData() {
        String urlString = AppConstants.baseUrl + "area/areaAll";
        Map<String,String > map ;
        map = new HashMap<>();
        map.put("areaVersion","0");
        BaseRequest requestBuilder = com.lzy.okhttputils.OkHttpUtils.post(urlString);

        requestBuilder.params(map);
        BaseRequest requestBuilder2 = requestBuilder;
        PostRequest request = (PostRequest) requestBuilder2;
        request.execute(new DialogApiListCallback<ProvinceModeltwo>(activity,ProvinceModeltwo.class) {
            @Override
            public void onSuccess(List<ProvinceModeltwo> proviceuse, Call call, Response response) {
                // Clearing first keeps a repeated response from adding the same provinces twice.
                provinces.clear();
                for (int i = 0; i<proviceuse.size(); i++){
                    Province province = new Province();
                    province.setAreaName(proviceuse.get(i).getProvincename());
                    // Numeric ids become strings by concatenation, so 11 becomes "11". Each city
                    // stores its province id and each county its city id.
                    province.setAreaId(""+proviceuse.get(i).getProvinceid());
                    provinces.add(province);

                    List<City> cities = new ArrayList<City>();

                    province.setCities(cities);
                    // A null provinceitem or cityitem leaves an empty child list rather than null,
                    // because the list is attached before this check.
                    if (proviceuse.get(i).getProvinceitem()!=null){
                        for (int j = 0; j <proviceuse.get(i).getProvinceitem().size() ; j++) {
                            City city = new City();
                            city.setAreaName(proviceuse.get(i).getProvinceitem().get(j).getCityname());
                            city.setAreaId(proviceuse.get(i).getProvinceitem().get(j).getCityid()+"");
                            city.setProvinceId(province.getAreaId()+"");
                            city.setCounties(new ArrayList<>());
                            cities.add(city);
                            if (proviceuse.get(i).getProvinceitem().get(j).getCityitem()!=null) {
                                for (int k = 0; k < proviceuse.get(i).getProvinceitem().get(j).getCityitem().size(); k++) {
                                    County county = new County();
                                    county.setAreaName(proviceuse.get(i).getProvinceitem().get(j).getCityitem().get(k).getCountyname());
                                    county.setAreaId(proviceuse.get(i).getProvinceitem().get(j).getCityitem().get(k).getCountyid() + "");
                                    county.setCityId(city.getAreaId());
                                    city.getCounties().add(county);
                                }
                            }
                        }
                    }

                }
                // If the response is empty, provinces stays empty and no picker is shown.
                if (!provinces.isEmpty()) {
                    // provinces is now non-empty, so show() takes the picker branch and does not
                    // start another request.
                    show();
                }

            }

        });
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * With no cached provinces this call only starts the request, and the picker appears later
     * from the callback; otherwise a new AddressPicker is built on every call.
     */
    public void show() {
        if (provinces.isEmpty()) {
            loadAreaData();
        }
        else {
            picker = new AddressPicker(activity, provinces);
            // cyclic is read at build time, so a later setCyclic call affects only pickers built
            // after it.
            picker.setCanLoop(cyclic);
            if (twoLevel) {
                picker.setColumnWeight(0.3333333333333333D, 0.6666666666666666D);
            } else {
                picker.setColumnWeight(0.25D, 0.375D, 0.375D);
            }

            // Without a listener the picker is shown with no pick callback attached.
            if (this.listener != null) {
                picker.setOnAddressPickListener(this.listener);
            }

            picker.show();


        }
    }

    public void setListener(AddressPicker.OnAddressPickListener listener) {
        this.listener = listener;
    }
}
