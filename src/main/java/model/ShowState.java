package model;

import app.game.Turn;

/**
 * Game-over state for the screen: whether the game is over and who won.
 */
public final class ShowState {
    /**
     * This is a boxed Boolean, so visible may be null.
     */
    public final Boolean visible;
    /**
     * On a new game this is the turn at that moment, not a winner.
     */
    public final Turn turn;

    public ShowState(Boolean visible, Turn turn) {
        this.visible = visible;
        this.turn = turn;
    }
}
