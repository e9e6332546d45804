// Stand-in for AppCompat's alert dialog controller: the dialog and the handler whose message 1
// dismisses the dialog it carries.
package app.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class DialogController {
    public final DialogInterface dialogInterface;
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what != 1) {
            return false;
        }
        ((DialogInterface) message.obj).dismiss();
        return true;
    });

    public DialogController(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }
}
