package app.game;

/**
 * Whose turn it is. Only the person's turn lets touches on the computer board select a cell.
 */
public enum Turn {
    PERSON,
    /**
     * Also set once the game is over, so that neither side can shoot.
     */
    COMPUTER
}
