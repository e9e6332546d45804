package battleship;

import android.util.Log;

import fleet.Orientation;
import fleet.Ship;
import fleet.ShipOfLength;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import app.ui.GameBoard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Game board that places a fixed fleet at random and resolves shots. The size passed to GameBoard is
 * 26, but every bounds check and random range here assumes a 10 by 10 play area.
 */
public final class BattleshipGame extends GameBoard {

    /**
     * Assigned by placeShips; shoot and allShipsSunk iterate it, so they need placeShips to have
     * run first.
     */
    public List<Ship> ships;

    public BattleshipGame() {
        super(26);
    }

    /**
     * Scans the whole grid for cells marked as hits, returned as (row, column) pairs. Null grid
     * cells are skipped, and an empty list means no hits yet.
     */
    public final ArrayList<Coordinate> getHits() {
        final ArrayList<Coordinate> hitsCoordinateList = new ArrayList<>();

        for (int i = 0, rowLength = grid.length; i < rowLength; i++) {
            for (int j = 0, colLength = grid[i].length; j < colLength; j++) {
                final Cell cell = grid[i][j];
                if (cell != null && cell.state == CellState.SHOT_SUCCESS)
                    hitsCoordinateList.add(new Coordinate(i, j));
            }
        }
        return hitsCoordinateList;
    }

    /**
     * Same scan as getHits, but collects cells marked as misses.
     */
    public final ArrayList<Coordinate> getMisses() {
        final ArrayList<Coordinate> missesCoordinateList = new ArrayList<>();

        for (int i = 0, rowLength = grid.length; i < rowLength; i++) {
            for (int j = 0, colLength = grid[i].length; j < colLength; j++) {
                final Cell cell = grid[i][j];
                if (cell != null && cell.state == CellState.SHOT_FAILURE)
                    missesCoordinateList.add(new Coordinate(i, j));
            }
        }
        return missesCoordinateList;
    }

    /**
     * Returns true only when the shot is not a miss. Null or off-board coordinates (outside 0..9
     * on either axis) return false and change nothing.
     */
    public final boolean shoot(Coordinate coordinate) {
        if (coordinate == null || coordinate.x < 0 || coordinate.x >= 10 || coordinate.y < 0 || coordinate.y >= 10) {
            return false;
        }
        // An EMPTY or already missed cell counts as a miss. Any other state, including a cell
        // already hit, falls through and is reported as a hit.
        if (grid[coordinate.x][coordinate.y] != null && (grid[coordinate.x][coordinate.y].state == CellState.EMPTY || grid[coordinate.x][coordinate.y].state == CellState.SHOT_FAILURE)) {
            grid[coordinate.x][coordinate.y].setState(CellState.SHOT_FAILURE);
            return false;
        } else {
            // A null grid cell is still treated as a hit, but only the ship's own cell is updated.
            if (grid[coordinate.x][coordinate.y] != null) {
                grid[coordinate.x][coordinate.y].setState(CellState.SHOT_SUCCESS);
            }
            // The first ship whose row and column ranges contain the coordinate owns it. Its
            // matching cell is marked so that allShipsSunk sees the hit.
            for (Ship ship : ships) {
                if (ship.getRow().getFirst() <= coordinate.x &&
                        coordinate.x <= ship.getRow().getLast() &&
                        ship.getColumn().getFirst() <= coordinate.y &&
                        coordinate.y <= ship.getColumn().getLast()) {
                    for (Cell cell : ship.getCells()) {
                        if (cell.position.x == coordinate.x && cell.position.y == coordinate.y) {
                            cell.setState(CellState.SHOT_SUCCESS);
                            break;
                        }
                    }
                    break;
                }
            }
            return true;
        }
    }

    /**
     * True when no ship cell is left in the SHIP state. An empty fleet counts as all sunk.
     */
    public final boolean allShipsSunk() {
        boolean gameOver = true;
        for (Ship ship : ships) {
            for (Cell cell : ship.getCells()) {
                if (cell.state == CellState.SHIP) {
                    gameOver = false;
                    break;
                }
            }
            if (!gameOver) {
                break;
            }
        }
        return gameOver;
    }

    /**
     * Builds ten ships and places each one by retrying random positions until the ship's cells and
     * the ring of cells around it are all EMPTY. Ships therefore never touch, not even at a
     * corner.
     */
    public final void placeShips() {
        ships = Arrays.asList(
                new ShipOfLength(0),
                new ShipOfLength(2),
                new ShipOfLength(2),
                new ShipOfLength(3),
                new ShipOfLength(3),
                new ShipOfLength(3),
                new ShipOfLength(1),
                new ShipOfLength(1),
                new ShipOfLength(1),
                new ShipOfLength(1)
        );

        // Place the ships on the grid
        for (Ship ship : ships) {
            // Place the ship on the grid
            boolean canPlaceShip = false;
            int row = 0;
            int col = 0;
            int tries = 0;
            while (!canPlaceShip) {
                // No spot has fitted for long: clear the grid and place the whole fleet again.
                if (++tries > 1000) {
                    for (Cell[] line : grid) for (Cell cell : line) cell.setState(CellState.EMPTY);
                    placeShips();
                    return;
                }
                if (ship.getOrientation() == Orientation.HORIZONTAL) {
                    // until(0, n) excludes n, so a length-3 horizontal ship gets col in 0..7. Its
                    // last cell then lands at column 9 or less.
                    row = RangesKt.random(RangesKt.until(0, 10), Random.Default);
                    col = RangesKt.random(RangesKt.until(0, 11 - ship.length()), Random.Default);
                } else {
                    // Vertical ships get the same start limit on row, so row + length stays at
                    // most 10.
                    row = RangesKt.random(RangesKt.until(0, 11 - ship.length()), Random.Default);
                    col = RangesKt.random(RangesKt.until(0, 10), Random.Default);
                }
                // check grid states for occupancy; a missing cell counts as occupied
                if (grid[row][col] != null && grid[row][col].state == CellState.EMPTY) {
                    canPlaceShip = true;  // Cell is free
                    int shipLength = ship.length();
                    if (ship.getOrientation() == Orientation.VERTICAL) {
                        // check vertically

                        if (row != 0) {
                            if (row > 0 && (grid[row - 1][col] == null || grid[row - 1][col].state != CellState.EMPTY))
                                canPlaceShip = false;  // Top Cell is occupied
                        }
                        // Each diagonal check is guarded twice, once with != and once with >, <
                        // limits. Both guards keep the index inside 0..9.
                        if (row != 0 && col != 0) {
                            if (row > 0 && col > 0 && (grid[row - 1][col - 1] == null || grid[row - 1][col - 1].state != CellState.EMPTY))
                                canPlaceShip = false;  // Top Left Cell is occupied
                        }

                        if (row != 0 && col != 9) {
                            if (row > 0 && col < 9 && (grid[row - 1][col + 1] == null || grid[row - 1][col + 1].state != CellState.EMPTY))
                                canPlaceShip = false;  // Top Right Cell is occupied
                        }
                        // Cells just past the end of a vertical ship are checked only when row +
                        // length < 10, that is when the ship does not end in the last row.
                        if (row + shipLength != 10 && col != 0) {
                            if (row + shipLength < 10 && col > 0 && (grid[row + shipLength][col - 1] == null || grid[row + shipLength][col - 1].state != CellState.EMPTY))
                                canPlaceShip = false;  // Bottom Left Cell is occupied
                        }
                        if (row + shipLength != 10 && col != 9) {
                            if (row + shipLength < 10 && col < 9 && (grid[row + shipLength][col + 1] == null || grid[row + shipLength][col + 1].state != CellState.EMPTY))
                                canPlaceShip = false;  // Bottom Right Cell is occupied
                        }
                        if (row + shipLength != 10) {
                            if (row < 9 && (grid[row + shipLength][col] == null || grid[row + shipLength][col].state != CellState.EMPTY))
                                canPlaceShip = false;  // Bottom Cell is occupied
                        }

                        // check if any of the cells are occupied
                        for (int i = 0; i < shipLength; i++) {
                            if (grid[row + i][col] == null || grid[row + i][col].state != CellState.EMPTY) {
                                canPlaceShip = false;  // Ship Cell is occupied
                            }
                        }
                        // check horizontally left and right
                        if (col > 0) {
                            for (int i = 0; i < shipLength; i++) {
                                if (grid[row + i][col - 1] == null || grid[row + i][col - 1].state != CellState.EMPTY) {
                                    canPlaceShip = false;  // Left Cell is occupied
                                    break;
                                }
                            }
                        }
                        if (col < 9) {
                            for (int i = 0; i < shipLength; i++) {
                                if (grid[row + i][col + 1] == null || grid[row + i][col + 1].state != CellState.EMPTY) {
                                    canPlaceShip = false;  // Right Cell is occupied
                                    break;
                                }
                            }
                        }
                    } else {
                        // check horizontally

                        if (col != 0) {
                            // check left
                            if (col > 0 && (grid[row][col - 1] == null || grid[row][col - 1].state != CellState.EMPTY))
                                canPlaceShip = false;  // Left Cell is occupied
                        }
                        // Right-end checks only run when col + length != 10. The column read is col
                        // + length, which the random range keeps at 10 or less.
                        if (col + shipLength != 10) {
                            // check right
                            if (col < 9 && (grid[row][col + shipLength] == null || grid[row][col + shipLength].state != CellState.EMPTY))
                                canPlaceShip = false;
                        }
                        if (col != 0 && row != 0) {
                            // check top left
                            if (col > 0 && row > 0 && (grid[row - 1][col - 1] == null || grid[row - 1][col - 1].state != CellState.EMPTY))
                                canPlaceShip = false;
                        }
                        if (col != 0 && row != 9) {
                            // check bottom left
                            if (col > 0 && row < 9 && (grid[row + 1][col - 1] == null || grid[row + 1][col - 1].state != CellState.EMPTY))
                                canPlaceShip = false;
                        }
                        if (col + shipLength != 10 && row != 0) {
                            // check top right
                            if (col < 9 && row > 0 && (grid[row - 1][col + shipLength] == null || grid[row - 1][col + shipLength].state != CellState.EMPTY))
                                canPlaceShip = false;
                        }
                        if (col + shipLength != 10 && row != 9) {
                            // check bottom right
                            if (col < 9 && row < 9 && (grid[row + 1][col + shipLength] == null || grid[row + 1][col + shipLength].state != CellState.EMPTY))
                                canPlaceShip = false;
                        }

                        // check if any of the cells is occupied horizontally
                        for (int i = 0; i < shipLength; i++) {
                            if (grid[row][col + i] == null || grid[row][col + i].state != CellState.EMPTY) {
                                canPlaceShip = false;  // Ship Cell is occupied
                                break;
                            }
                        }
                        // check if any of the cells is occupied vertically top and bottom
                        for (int i = 0; i < shipLength; i++) {
                            if (row > 0) {
                                if (grid[row - 1][col + i] == null || grid[row - 1][col + i].state != CellState.EMPTY) {
                                    canPlaceShip = false;  // Top Cell is occupied
                                    break;
                                }
                            }
                        }
                        for (int i = 0; i < shipLength; i++) {
                            if (row < 9) {
                                if (grid[row + 1][col + i] == null || grid[row + 1][col + i].state != CellState.EMPTY) {
                                    canPlaceShip = false;  // Bottom Cell is occupied
                                    break;
                                }
                            }
                        }
                    }
                    }
            }

            // canPlaceShip is always true here because the while loop exits only when it is true.
            if (canPlaceShip) {
                ArrayList<Cell> cells = ship.getCells();
                int x = row, y = col;
                // find rows and columns
                if (ship.getOrientation() == Orientation.VERTICAL) {
                    // The IntRange bounds are inclusive. For example, a vertical ship of length 3
                    // starting at row 2 spans rows 2..4.
                    ship.setRow(new IntRange(x, x + ship.length() - 1));
                    ship.setColumn(new IntRange(y, y));
                    int shipLength = ship.length();
                    for (int i = 0; i < shipLength; i++) {
                        // place the ship
                        cells.get(i).setPosition(x, y);
                        x++;
                    }
                } else {
                    ship.setRow(new IntRange(x, x));
                    ship.setColumn(new IntRange(y, y + ship.length() - 1));
                    int shipLength = ship.length();
                    for (int i = 0; i < shipLength; i++) {
                        // place the ship
                        cells.get(i).setPosition(x, y);
                        y++;
                    }
                }
                // mark placed
                for (Cell cell : cells) {
                    if (grid[cell.position.x][cell.position.y] != null) {
                        grid[cell.position.x][cell.position.y].setState(cell.state);
                    }
                }
            }
        }

        // print the grid
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        for (int i = 0, rowLength = grid.length; i < rowLength; i++) {
            for (int j = 0, colLength = grid[i].length; j < colLength; j++) {
                // Null cells or states print as "null". Each row is logged as one line of symbols.
                sb.append(grid[i][j]  != null && grid[i][j].state != null ? grid[i][j].state.symbol : null).append(" ");
            }
            sb.append("\n");
        }
        Log.d(BattleshipGame.class.getSimpleName(), sb.toString());
    }

}
