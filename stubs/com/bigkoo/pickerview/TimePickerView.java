// Stand-in for Android-PickerView's time picker (com.bigkoo.pickerview); only its Type is used, the wheels are com.bigkoo.pickerview.view.WheelTime.
package com.bigkoo.pickerview;

public class TimePickerView {

    public enum Type {
        ALL
    }
}
