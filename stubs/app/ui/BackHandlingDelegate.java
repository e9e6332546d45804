// Stand-in for AndroidX activity's back handling: what runs when the back callback is invoked.
package app.ui;

public interface BackHandlingDelegate {
    void onBack();
}
