// Stand-in for Material's calendar fragment as its selector toggle uses it: selector is the selector
// shown (1 the days, 2 the years) and setSelector sets it.
package com.google.android.material.datepicker;

public class MaterialCalendar {
    public int selector = 1;

    public void setSelector(int selector) {
        this.selector = selector;
    }
}
