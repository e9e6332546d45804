/*
 * One click listener whose action is fixed by kind at construction. Kind 0 posts message 1 with
 * the dialog interface to a DialogController's handler. Kind 1 collapses a toolbar's expanded
 * action view. Any other kind flips a calendar selector between 1 and 2. The target is cast on
 * every click, so a mismatched kind and target fails with ClassCastException.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // kind picks the target: 0 a dialog button, 1 a toolbar, otherwise a date picker calendar
        switch (kind) {
            case 0:
                DialogController dialog = (DialogController) target;
                // sendToTarget queues the message on the handler's thread, so the dialog reacts
                // there rather than inside this click callback.
                dialog.handler.obtainMessage(1, dialog.dialogInterface).sendToTarget();
                break;
            case 1:
                Toolbar toolbar = (Toolbar) target;
                toolbar.collapseActionView();
                break;
            default:
                com.google.android.material.datepicker.MaterialCalendar calendar = (com.google.android.material.datepicker.MaterialCalendar) target;
                // Selector values other than 1 or 2 are left unchanged.
                if (calendar.selector == 2) {
                    calendar.setSelector(1);
                } else if (calendar.selector == 1) {
                    calendar.setSelector(2);
                }
        }
    }
}
