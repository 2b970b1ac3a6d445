/*
 * Builds its dialog in the constructor from R.layout.view_city_picker and the builder's values,
 * then waits for setPicker to supply the rows. setPicker keeps the second and third level lists
 * and fills the first wheel. fillSecondWheel and fillThirdWheel read the current upper values to
 * choose the lower rows. Every refill goes through setRows, which puts the wheel back on row zero.
 * Confirm closes the dialog before reporting the three values to the builder's listener.
 */
package com.syvatia.shop2.customview.cn.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.pickerview.model.PickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with three linked wheels: province, the province's cities, the city's counties.
 * Changing an upper wheel refills the wheels below it from the lists given to setPicker. Confirm
 * reports the three selected rows to the CityPickerListener.
 */
public class CityPickerView {
    private final Dialog dialog;
    private final NumberPicker firstWheel;
    private final NumberPicker secondWheel;
    private final NumberPicker thirdWheel;
    /**
     * Kept so the change listeners can refill the lower wheels later. They stay null until
     * setPicker runs, and until then the fill methods show a blank row.
     */
    private List<? extends List<String>> secondOptions;
    private List<? extends List<? extends List<String>>> thirdOptions;

    private CityPickerView(final CityPickerBuilder builder) {
        View view = LayoutInflater.from(builder.context).inflate(R.layout.view_city_picker, null);
        TextView titleText = (TextView) view.findViewById(R.id.city_picker_title);
        TextView cancelText = (TextView) view.findViewById(R.id.city_picker_cancel);
        TextView submitText = (TextView) view.findViewById(R.id.city_picker_submit);
        firstWheel = (NumberPicker) view.findViewById(R.id.city_picker_options1);
        secondWheel = (NumberPicker) view.findViewById(R.id.city_picker_options2);
        thirdWheel = (NumberPicker) view.findViewById(R.id.city_picker_options3);
        titleText.setText(builder.title);
        titleText.setTextColor(builder.titleColor);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        cancelText.setTextColor(builder.cancelColor);
        firstWheel.setWrapSelectorWheel(builder.cyclic);
        secondWheel.setWrapSelectorWheel(builder.cyclic);
        thirdWheel.setWrapSelectorWheel(builder.cyclic);
        // The chain runs first wheel, then second, then third. setValue inside setRows does not
        // fire these listeners, so a refill starts only from a user scroll or from setPicker's
        // explicit call.
        firstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecondWheel();
            }
        });
        secondWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThirdWheel();
            }
        });

        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported values are row indexes into the lists given to setPicker, not
                // texts. A level shown as one blank row reports 0.
                dialog.dismiss();
                builder.listener.onOptionsSelect(firstWheel.getValue(), secondWheel.getValue(), thirdWheel.getValue(), v);
            }
        });
    }

    /**
     * first holds the upper wheel's items (PickerViewData shows its own text); second.get(i) the
     * rows under first item i; third.get(i).get(j) the rows under second row j of item i.
     */
    public void setPicker(List<?> first, List<? extends List<String>> second, List<? extends List<? extends List<String>>> third) {
        this.secondOptions = second;
        this.thirdOptions = third;
        List<String> texts = new ArrayList<>();
        for (Object item : first) {
            // Items that implement PickerViewData show their own text. Anything else shows
            // String.valueOf, so a null item shows as null.
            texts.add(item instanceof PickerViewData ? ((PickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        setRows(firstWheel, texts);
        // This explicit call is needed because setting the first wheel's rows does not fire its
        // change listener.
        fillSecondWheel();
    }

    private void fillSecondWheel() {
        int first = firstWheel.getValue();
        // An index past the end of the second-level list gives a blank row instead of an
        // exception. Example: with three provinces but only two city lists, province 2 gets one
        // empty row.
        setRows(secondWheel, secondOptions != null && first < secondOptions.size() ? secondOptions.get(first) : null);
        fillThirdWheel();
    }

    private void fillThirdWheel() {
        int first = firstWheel.getValue();
        int second = secondWheel.getValue();
        List<String> rows = null;
        // Both indexes are bounds-checked. A null third list, or an inner list shorter than the
        // second wheel, leaves rows null, so setRows shows one blank row.
        if (thirdOptions != null && first < thirdOptions.size() && second < thirdOptions.get(first).size()) {
            rows = thirdOptions.get(first).get(second);
        }
        setRows(thirdWheel, rows);
    }

    /** An empty level still shows one blank row, so every wheel has a value. */
    private static void setRows(NumberPicker wheel, List<String> rows) {
        // Example: a list of 5 names gives a range of 0 to 4. A null or empty list gives 0 to 0
        // with one empty text.
        String[] values = rows == null || rows.isEmpty() ? new String[]{""} : rows.toArray(new String[0]);
        // The old texts are cleared before the range changes, so the wheel never indexes a shorter
        // old array while its range grows to the new length.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // Each refill starts at row zero, so moving the province resets city and county to their
        // first entries.
        wheel.setValue(0);
    }

    public void show() {
        dialog.show();
    }

    public interface CityPickerListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Collects the title text, colours, title size in sp and the wrap setting. Context and
     * listener are required up front and cannot be changed afterwards.
     */
    public static class CityPickerBuilder {
        private final Context context;
        private final CityPickerListener listener;
        private String title = "";
        private int titleColor = Color.BLACK;
        private int cancelColor = Color.BLACK;
        private int titleSize = 18;
        private boolean cyclic;

        public CityPickerBuilder(Context context, CityPickerListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public CityPickerBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CityPickerBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public CityPickerBuilder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public CityPickerBuilder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public CityPickerBuilder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }
}
