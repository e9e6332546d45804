package app.ui;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

import app.battle.board.ShotBoard;
import battleship.Cell;
import battleship.CellState;
import battleship.Coordinate;

/**
 * A square grid of cells, EMPTY at first. Only the 10 by 10 play area counts: coordinates outside
 * it are never free, never shootable, and setting their state does nothing.
 * Built with (7, a ShotBoard) it is instead the menu callback of that ShotBoard's popup layout; only
 * the MenuBuilder.Callback methods use that form.
 */
public class GameBoard implements MenuBuilder.Callback {
    /**
     * A larger grid still has cells beyond 10, but they are outside the play area.
     */
    private static final int PLAY_SIZE = 10;

    public Cell[][] grid;
    public Object target;

    public GameBoard(int size) {
        // The grid is indexed [x][y], and each Cell is created with its own x and y.
        grid = new Cell[size][size];
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                grid[i][j] = new Cell(i, j);
            }
        }
    }

    private static boolean inPlay(Coordinate coordinate) {
        // Checked before indexing, so off-board neighbours such as (-1, 0) give false instead of
        // an exception.
        return coordinate.x >= 0 && coordinate.x < PLAY_SIZE && coordinate.y >= 0 && coordinate.y < PLAY_SIZE;
    }

    /**
     * True for a play-area cell nothing has been marked on yet.
     */
    public boolean isFree(Coordinate coordinate) {
        return inPlay(coordinate) && grid[coordinate.x][coordinate.y].state == CellState.EMPTY;
    }

    /**
     * True for a play-area cell not shot yet, whether it holds a ship or not.
     */
    public boolean canShoot(Coordinate coordinate) {
        if (!inPlay(coordinate)) {
            return false;
        }
        CellState state = grid[coordinate.x][coordinate.y].state;
        // SHIP counts as shootable because a ship cell that has not been shot is still a target.
        return state == CellState.EMPTY || state == CellState.SHIP;
    }

    public void setCellState(Coordinate coordinate, CellState state) {
        // Outside the play area the call is ignored rather than raising an error.
        if (inPlay(coordinate)) {
            grid[coordinate.x][coordinate.y].setState(state);
        }
    }

    /**
     * The popup form: the grid stays null and target is the ShotBoard whose menu this serves.
     */
    public GameBoard(int type, Object target) {
        // type is not kept and grid stays null, so isFree, canShoot and setCellState must not be
        // called on this form.
        this.target = target;
    }

    /**
     * Popup form: a selected item goes to the ShotBoard's item click listener (its fourthCell),
     * and is not handled while none is set.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // target must be a ShotBoard, or the cast throws ClassCastException.
        Object listener = ((ShotBoard) target).fourthCell;
        // A fourthCell that is not a PopupMenu.OnMenuItemClickListener throws ClassCastException.
        return listener != null && ((PopupMenu.OnMenuItemClickListener) listener).onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
