/*
 * Static wrappers around the platform back-invoked dispatcher: fetch it from an activity, register
 * a delegating callback, and unregister it later. The dispatcher and callback travel as Object and
 * are cast here, so callers must pass back the exact values obtained from these methods.
 */
package app.ui;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.BackCallbackRegistrar;
import androidx.activity.DelegatingBackCallback;

import java.util.Objects;

public abstract class OnBackInvokedHelper {

    public static OnBackInvokedDispatcher getBackInvokedDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerBackCallback(final Object dispatcher, final BackHandlingDelegate action) {
        // requireNonNull makes a null action fail when the callback is registered rather than when
        // back is pressed.
        DelegatingBackCallback callback = new DelegatingBackCallback(1, Objects.requireNonNull(action));
        BackCallbackRegistrar.register((OnBackInvokedDispatcher) dispatcher, callback);
        // Keep this returned callback; unregisterBackCallback needs the same instance.
        return callback;
    }

    public static void unregisterBackCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
