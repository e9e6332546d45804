// Stand-in for AndroidX activity's back callback (type 1): hands onBackInvoked to a BackHandlingDelegate.
package androidx.activity;

import android.window.OnBackInvokedCallback;

import app.ui.BackHandlingDelegate;

public final class DelegatingBackCallback implements OnBackInvokedCallback {
    public final int type;
    public final Object target;

    public DelegatingBackCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onBackInvoked() {
        ((BackHandlingDelegate) target).onBack();
    }
}
