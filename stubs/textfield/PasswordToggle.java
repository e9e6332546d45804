// Stand-in for Material's password toggle end icon: its text field, and refresh(), which checks the
// icon while the password is shown.
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class PasswordToggle {
    public EditText textView;
    public boolean checked;

    public void refresh() {
        checked = !(textView.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
