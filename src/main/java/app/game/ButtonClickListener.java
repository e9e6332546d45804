/*
 * One click listener shared by several widgets: the integer type chooses the behaviour, and target
 * holds the object to act on, cast to the class that branch expects. Type 0 opens a popup menu, 1
 * toggles a date picker's input mode, 2 clears a search box, 3 forwards the click as a tap, and
 * any other value toggles password masking. A type paired with the wrong kind of target fails with
 * a ClassCastException at click time.
 */
package app.game;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;

import com.zalnono.sea.battle.R;
import com.zalnono.sea.battle.main.MainActivity;
import com.google.android.material.datepicker.MaterialDatePicker;

import kotlin.jvm.internal.Intrinsics;

import textfield.PasswordToggle;
import textfield.SearchBox;
import textfield.TapDetector;

public final class ButtonClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ButtonClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MainActivity mainActivity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The popup is built in a themed context so it takes the popup style, and the
                // activity itself receives the menu item clicks.
                ContextThemeWrapper popupContext = new ContextThemeWrapper(mainActivity, R.style.PopupStyle);
                if (view != null) {
                    // Build the popup menu, inflate it and show it at the anchor view
                    PopupMenu popupMenu = new PopupMenu(popupContext, view);
                    popupMenu.setOnMenuItemClickListener(mainActivity);
                    new SupportMenuInflater(popupContext).inflate(R.menu.menu, popupMenu.getMenu());
                    popupMenu.show();
                }
                return;
            }
            case 1: {
                MaterialDatePicker datePicker = (MaterialDatePicker) target;

                datePicker.toggleInputMode();

                throw null;
            }
            case 2: {
                SearchBox searchBox = (SearchBox) target;
                // Nothing happens when the search box has no input field; otherwise the text is
                // cleared before reset is called.
                EditText editText = searchBox.input;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchBox.reset();
                }
                return;
            }
            case 3: {
                TapDetector tapDetector = (TapDetector) target;
                tapDetector.onTap();
                return;
            }
            default: {
                PasswordToggle passwordToggle = (PasswordToggle) target;
                TextView textView = passwordToggle.textView;
                if (textView != null) {
                    // Changing the transformation method can move the cursor, so its position is
                    // saved first; getSelectionEnd gives -1 when there is no selection, and then
                    // nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    if (!(textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggle.textView.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.textView.setSelection(selectionEnd);
                    }
                    // refresh runs only when a text view exists, after the masking has been
                    // switched.
                    passwordToggle.refresh();
                }
                return;
            }
        }
    }
}
