// Stand-in for AppCompat's drawable utilities' state set that applyTint reads (the checked state).
package app.battle.board;

final class SearchStates {
    static final int[] states = {android.R.attr.state_checked};
}
