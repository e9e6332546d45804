// Stand-in for an AndroidX store whose data is read under its own lock.
package store;

public class SyncedStore {
    public final Object lock = new Object();
    public Object data;
}
