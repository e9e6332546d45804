// Stand-in for AppCompat's ThemeUtils state sets as ShotBoard uses them (package-private there).
package app.battle.board;

final class ThemeColors {
    static final int[] DISABLED_STATES = {-android.R.attr.state_enabled};
    static final int[] PRESSED_STATES = {android.R.attr.state_pressed};
    static final int[] FOCUSED_STATES = {android.R.attr.state_focused};
    static final int[] CHECKED_STATES = {android.R.attr.state_checked};
    static final int[] EMPTY_STATES = new int[0];
}
