/*
 * Handler callback that takes only what codes 0 and 1. Any other code returns false, so the
 * Handler's own handling runs, and both accepted codes first require a non-null payload.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;

public final class MessageHandler implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 0) {
            Objects.requireNonNull(message.obj);
            throw null;
        }
        if (message.what != 1) {
            return false;
        }
        Objects.requireNonNull(message.obj);
        throw null;
    }
}
