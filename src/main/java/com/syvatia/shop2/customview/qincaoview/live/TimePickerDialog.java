package com.syvatia.shop2.customview.qincaoview.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.e.a_2;
import com.bigkoo.pickerview.e.b_2;
import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker dialog with submit and cancel buttons. It opens with the current time selected.
 */
public class TimePickerDialog extends a_2 implements View.OnClickListener {
    private DateSubmitListener submitListener;
    private View submitButton, cancelButton;
    private TextView titleText;
    b_2 pickerView;

    public TimePickerDialog(Context context, TimePickerView.Type type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_time, c);
        submitButton = a(R.id.btnSubmit);
        // onClick dispatches on these tags. Only "cancel" is special-cased, and every other tag
        // counts as submit.
        submitButton.setTag("submit");
        cancelButton = a(R.id.btnCancel);
        cancelButton.setTag("cancel");
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleText = (TextView) a(R.id.tvTitle);
        View timepickerView = a(R.id.timepicker);
        pickerView = new b_2(timepickerView, type);
        // 默认选中当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January = 0) and is passed through unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        pickerView.a(year, month, day, hours, minute);
    }

    public void setSelectedRange(int start, int end) {
        pickerView.b(start);
        pickerView.a(end);
    }


    public void setCyclic(boolean cyclic) {
        pickerView.a(cyclic);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every view registered with this listener must carry a String tag.
        String tag = (String) v.getTag();
        if (tag.equals("cancel")) {
            a();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else {
            if (submitListener != null) {
                try {
                    Date date = b_2.j.parse(pickerView.a());
                    // The listener decides whether to close: returning false keeps the dialog
                    // open, for example to reject an invalid date.
                    if (submitListener.onDateSubmit(date)) {
                        a();
                    }
                } catch (ParseException e) {
                    // If the selected text cannot be parsed, the listener is not called and the
                    // dialog stays open.
                    e.printStackTrace();
                }
            } else {
                // With no listener set, submit simply closes the dialog.
                a();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface DateSubmitListener {
        boolean onDateSubmit(Date date);
    }

    public void setDate(Date date) {

        Calendar calendar = Calendar.getInstance();
        // A null date selects the current time, as at construction.
        if (date == null)
            calendar.setTimeInMillis(System.currentTimeMillis());
        else
            calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        pickerView.a(year, month, day, hours, minute);
    }

    public void setSubmitListener(DateSubmitListener listener) {
        this.submitListener = listener;
    }

    public void setTitle(String TitleStr) {
        titleText.setText(TitleStr);
    }
}
