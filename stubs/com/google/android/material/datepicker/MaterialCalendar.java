// Stand-in for Material's calendar fragment as its selector toggle uses it: X is the selector shown
// (1 the days, 2 the years) and M sets it.
package com.google.android.material.datepicker;

public class m_2 {
    public int X = 1;

    public void M(int selector) {
        X = selector;
    }
}
