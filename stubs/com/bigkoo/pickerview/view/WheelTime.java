// Stand-in for Android-PickerView's date/time wheels (com.bigkoo.pickerview.view WheelTime): working NumberPicker wheels built into the given view.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.TimePickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Adds five NumberPicker wheels (year, month, day, hour, minute) side by side with equal weight,
 * always all five: the type argument is ignored here, whereas Android-PickerView's WheelTime uses
 * it to choose which wheels are shown. A change of year or month recomputes the day range, and
 * setPicker sets the month before that update so the chosen day fits its month.
 */
public class WheelTime {

    /** The format of getTime(). */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    private final NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    private int startYear = 1900;
    private int endYear = 2100;

    public WheelTime(View view, TimePickerView.Type type) {
        Context context = view.getContext();
        ViewGroup parent = (ViewGroup) view;
        if (parent instanceof LinearLayout) {
            ((LinearLayout) parent).setOrientation(LinearLayout.HORIZONTAL);
        }
        yearWheel = wheel(context, parent);
        monthWheel = wheel(context, parent);
        dayWheel = wheel(context, parent);
        hourWheel = wheel(context, parent);
        minuteWheel = wheel(context, parent);
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        hourWheel.setMinValue(0);
        hourWheel.setMaxValue(23);
        minuteWheel.setMinValue(0);
        minuteWheel.setMaxValue(59);
        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearWheel.setOnValueChangedListener(dayUpdater);
        monthWheel.setOnValueChangedListener(dayUpdater);
        updateYears();
    }

    private static NumberPicker wheel(Context context, ViewGroup parent) {
        NumberPicker wheel = new NumberPicker(context);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Selects a date and time; month is zero-based as in Calendar. */
    public void setPicker(int year, int month, int day, int hour, int minute) {
        yearWheel.setValue(year);
        monthWheel.setValue(month + 1);
        updateDays();
        dayWheel.setValue(day);
        hourWheel.setValue(hour);
        minuteWheel.setValue(minute);
    }

    /** First year on the wheel. */
    public void setStartYear(int startYear) {
        this.startYear = startYear;
        updateYears();
    }

    /** Last year on the wheel. */
    public void setEndYear(int endYear) {
        this.endYear = endYear;
        updateYears();
    }

    /** Whether the wheels wrap around. */
    public void setCyclic(boolean cyclic) {
        yearWheel.setWrapSelectorWheel(cyclic);
        monthWheel.setWrapSelectorWheel(cyclic);
        dayWheel.setWrapSelectorWheel(cyclic);
        hourWheel.setWrapSelectorWheel(cyclic);
        minuteWheel.setWrapSelectorWheel(cyclic);
    }

    /** The selected time, in the format of dateFormat. */
    public String getTime() {
        return yearWheel.getValue() + "-" + monthWheel.getValue() + "-" + dayWheel.getValue() + " "
                + hourWheel.getValue() + ":" + minuteWheel.getValue();
    }

    private void updateYears() {
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        updateDays();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMinValue(1);
        dayWheel.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
