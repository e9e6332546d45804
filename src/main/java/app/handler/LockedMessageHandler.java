/*
 * Handler callback holding a SyncedStore. Messages whose what is not 0 are declined by returning
 * false; for what 0 it requires a non-null payload and checks the store's data under the store's
 * lock.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;

import store.SyncedStore;

public final class LockedMessageHandler implements Handler.Callback {
    public final SyncedStore target;

    public LockedMessageHandler(SyncedStore syncedStore) {
        this.target = syncedStore;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        SyncedStore syncedStore = this.target;
        Objects.requireNonNull(message.obj);
        synchronized (syncedStore.lock) {
            Objects.requireNonNull(syncedStore.data);
            throw null;
        }
    }
}
