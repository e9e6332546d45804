package battleship;

/**
 * Enum class representing the state of a cell on the Battleship grid, with each state represented using
 * an enum constant. The state can be changed to indicate that the cell is empty, contains a ship,
 * has been shot and hit a ship, or has been shot and missed.
 */
public enum CellState {
    /**
     * {@code EMPTY} indicates that the cell is empty and has not been shot yet.
     */
    EMPTY("0"),
    /**
     * {@code SHIP} indicates that the cell contains a ship.
     */
    SHIP("1"),
    /**
     * {@code SHOT_SUCCESS} indicates that the cell has been shot and hit a ship.
     */
    SHOT_SUCCESS("X"),
    /**
     * {@code SHOT_FAILURE} indicates that the cell has been shot and missed a ship.
     */
    SHOT_FAILURE(".");

    /**
     * The symbol representation of the state: "0" for EMPTY, "1" for SHIP,
     * "X" for SHOT_SUCCESS and "." for SHOT_FAILURE.
     */
    public final String symbol;

    /**
     * Each state is fixed to the one symbol given at declaration.
     */
    CellState(String symbol) {
        this.symbol = symbol;
    }
}
