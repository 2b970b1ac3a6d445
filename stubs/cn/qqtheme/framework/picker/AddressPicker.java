// Stand-in for the AndroidPicker library's address picker (cn.qqtheme.framework.picker AddressPicker): a working dialog with province/city/county wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its wheels from Android's NumberPicker in a plain Dialog, where the library draws its own
 * wheel widget; each wheel's value here is the index into the province, city or county list.
 */
public class AddressPicker {

    /** Called with the chosen province, city and county (county null when there is none). */
    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final List<Province> provinces;
    private boolean wrap = true;
    private boolean hideCounty;
    private double[] weights = {1, 1, 1};
    private OnAddressPickListener listener;
    private NumberPicker provinceWheel, cityWheel, countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    /** Whether the wheels wrap around. */
    public void setCanLoop(boolean wrap) {
        this.wrap = wrap;
    }

    /** Two columns: province and city, no county. */
    public void setColumnWeight(double provinceWeight, double cityWeight) {
        hideCounty = true;
        weights = new double[]{provinceWeight, cityWeight, 0};
    }

    public void setColumnWeight(double provinceWeight, double cityWeight, double countyWeight) {
        hideCounty = false;
        weights = new double[]{provinceWeight, cityWeight, countyWeight};
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    /** Shows the picker. */
    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setPadding(30, 20, 30, 20);
        TextView submit = new TextView(activity);
        submit.setText("确定");
        submit.setPadding(30, 20, 30, 20);
        submit.setGravity(Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(activity);
        provinceWheel = new NumberPicker(activity);
        cityWheel = new NumberPicker(activity);
        countyWheel = new NumberPicker(activity);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, (float) weights[0]));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, (float) weights[1]));
        if (!hideCounty) {
            wheels.addView(countyWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, (float) weights[2]));
        }
        root.addView(wheels);
        List<String> names = new ArrayList<>();
        for (Province province : provinces) {
            names.add(province.getAreaName());
        }
        fill(provinceWheel, names);
        fillCities();
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null && !provinces.isEmpty()) {
                    Province province = provinces.get(provinceWheel.getValue());
                    City city = province.getCities().isEmpty() ? null : province.getCities().get(cityWheel.getValue());
                    County county = hideCounty || city == null || city.getCounties().isEmpty()
                            ? null : city.getCounties().get(countyWheel.getValue());
                    listener.onAddressPicked(province, city, county);
                }
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void fillCities() {
        List<String> names = new ArrayList<>();
        if (!provinces.isEmpty()) {
            for (City city : provinces.get(provinceWheel.getValue()).getCities()) {
                names.add(city.getAreaName());
            }
        }
        fill(cityWheel, names);
        fillCounties();
    }

    private void fillCounties() {
        List<String> names = new ArrayList<>();
        if (!provinces.isEmpty()) {
            List<City> cities = provinces.get(provinceWheel.getValue()).getCities();
            if (!cities.isEmpty()) {
                for (County county : cities.get(cityWheel.getValue()).getCounties()) {
                    names.add(county.getAreaName());
                }
            }
        }
        fill(countyWheel, names);
    }

    private void fill(NumberPicker wheel, List<String> names) {
        if (names.isEmpty()) {
            names.add(" "); // a blank wheel: NumberPicker keeps the number it showed for an empty word
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(wrap);
    }
}
