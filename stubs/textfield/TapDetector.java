// Stand-in for Material's dropdown text field tap handling: a tap opens or closes the dropdown,
// except a tap that comes while armed (the last one under 300 ms ago), which is swallowed.
package textfield;

public class TapDetector {
    public long lastTapTime;
    public boolean armed;
    public boolean open;

    public void onTap() {
        if (!armed) {
            open = !open;
        }
    }
}
