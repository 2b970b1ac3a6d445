/*
 * A bottom date-time picker built on the pickerview library. The constructor inflates the time
 * layout into the base container, tags and wires the submit and cancel buttons, creates a
 * WheelTime of the requested type and preselects the current time. On submit, the wheel's text is
 * parsed with WheelTime.dateFormat and handed to the listener. The dialog closes only when the
 * listener returns true or when no listener is set; cancel always closes it.
 */
package com.syvatia.shop2.customview.qincaoview.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog extends BasePickerView implements View.OnClickListener {
    private DateSubmitListener submitListener;
    private View submitButton, cancelButton;
    private TextView titleText;
    WheelTime pickerView;

    public TimePickerDialog(Context context, TimePickerView.Type type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentContainer);
        submitButton = findViewById(R.id.btnSubmit);
        submitButton.setTag("submit");
        cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setTag("cancel");
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tvTitle);
        View timepickerView = findViewById(R.id.timepicker);
        pickerView = new WheelTime(timepickerView, type);
        // 默认选中当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is 0, and it is passed to setPicker unchanged,
        // as setDate also does.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        pickerView.setPicker(year, month, day, hours, minute);
    }

    /**
     * start and end are year bounds handed directly to the wheel.
     */
    public void setSelectedRange(int start, int end) {
        pickerView.setStartYear(start);
        pickerView.setEndYear(end);
    }


    public void setCyclic(boolean cyclic) {
        pickerView.setCyclic(cyclic);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the two buttons carry tags, "submit" and "cancel". Any tag other than "cancel"
        // takes the submit path.
        String tag = (String) v.getTag();
        if (tag.equals("cancel")) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else {
            if (submitListener != null) {
                try {
                    // A parse failure is only printed, so the dialog stays open and the listener
                    // is not called.
                    Date date = WheelTime.dateFormat.parse(pickerView.getTime());
                    // A false return keeps the picker open, which lets the listener reject a date.
                    if (submitListener.onDateSubmit(date)) {
                        dismiss();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface DateSubmitListener {
        boolean onDateSubmit(Date date);
    }

    public void setDate(Date date) {

        Calendar calendar = Calendar.getInstance();
        // A null date falls back to the current time, matching the constructor's default.
        if (date == null)
            calendar.setTimeInMillis(System.currentTimeMillis());
        else
            calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        pickerView.setPicker(year, month, day, hours, minute);
    }

    public void setSubmitListener(DateSubmitListener listener) {
        this.submitListener = listener;
    }

    public void setTitle(String TitleStr) {
        titleText.setText(TitleStr);
    }
}
