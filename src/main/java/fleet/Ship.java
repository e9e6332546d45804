package fleet;

import java.util.ArrayList;

import battleship.Cell;
import battleship.CellState;

import kotlin.ranges.IntRange;

/**
 * A ship of one cell per length, every cell in the SHIP state. The row and column ranges are set
 * when the ship is placed.
 */
public class Ship {
    /**
     * getCells returns this list itself, so callers change the ship's cells in place.
     */
    private final ArrayList<Cell> cells = new ArrayList<>();
    private final Orientation orientation;
    /**
     * row and column are null until the ship is placed.
     */
    private IntRange row;
    private IntRange column;

    public Ship(int length, Orientation orientation) {
        this.orientation = orientation;
        for (int i = 0; i < length; i++) {
            Cell cell = new Cell();
            // Every cell starts in the SHIP state, before any shot.
            cell.setState(CellState.SHIP);
            cells.add(cell);
        }
    }

    public final ArrayList<Cell> getCells() {
        return cells;
    }

    public final Orientation getOrientation() {
        return orientation;
    }

    /**
     * The length is the cell count, not a stored number.
     */
    public final int length() {
        return cells.size();
    }

    public final IntRange getRow() {
        return row;
    }

    public final void setRow(IntRange row) {
        this.row = row;
    }

    public final IntRange getColumn() {
        return column;
    }

    public final void setColumn(IntRange column) {
        this.column = column;
    }
}
