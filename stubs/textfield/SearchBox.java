// Stand-in for Material's search view as its clear button uses it: the input field, and reset(),
// which hands the focus back to the input once it has been emptied.
package textfield;

import android.widget.EditText;

public class SearchBox {
    public EditText input;

    public void reset() {
        input.requestFocus();
    }
}
