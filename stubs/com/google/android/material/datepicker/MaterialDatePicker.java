// Stand-in for Material's date picker fragment as its header toggle uses it: its input mode, and
// toggleInputMode(), which switches between the calendar and text input.
package com.google.android.material.datepicker;

public class MaterialDatePicker {
    public static final int INPUT_MODE_CALENDAR = 0;
    public int inputMode = INPUT_MODE_CALENDAR;

    public void toggleInputMode() {
        inputMode = inputMode == INPUT_MODE_CALENDAR ? 1 : INPUT_MODE_CALENDAR;
    }
}
