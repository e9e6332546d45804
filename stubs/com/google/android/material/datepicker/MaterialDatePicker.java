// Stand-in for Material's date picker fragment as its header toggle uses it: G0 the calendar input
// mode, and N(), which switches between that mode and text input.
package com.google.android.material.datepicker;

public class n_2 {
    public static final int G0 = 0;
    public int inputMode = G0;

    public void N() {
        inputMode = inputMode == G0 ? 1 : G0;
    }
}
