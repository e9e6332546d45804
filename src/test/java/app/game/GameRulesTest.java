/*
 * Checks the rules under the UI: fleet placement, repeated shots, recovery when no placement fits,
 * the computer's choice of targets and when each side's game ends. It reuses the cells and idle
 * helpers of GameJobsTest, and one test builds a GameJobsTest by hand to drive the real activity.
 * The near helper measures Chebyshev distance when diagonal is set, which also catches ships
 * touching at corners, and Manhattan distance otherwise, which admits only the four side
 * neighbours.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import battleship.BattleshipGame;
import battleship.Cell;
import battleship.CellState;
import battleship.Coordinate;
import fleet.Ship;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    static int hits(Ship ship) {
        int hits = 0;
        for (Cell cell : ship.getCells()) {
            if (cell.state == CellState.SHOT_SUCCESS) hits++;
        }
        return hits;
    }

    /** Whether a cell of the ship (a hit one, if asked) is beside c, or also diagonally beside. */
    static boolean near(Ship ship, Coordinate c, boolean hitsOnly, boolean diagonal) {
        for (Cell cell : ship.getCells()) {
            int dx = Math.abs(cell.position.x - c.x), dy = Math.abs(cell.position.y - c.y);
            // For a cell at (3,4) and c at (4,5), dx and dy are both 1: the diagonal test gives
            // max 1 and counts as near, the side test gives sum 2 and does not.
            if ((!hitsOnly || cell.state == CellState.SHOT_SUCCESS) && (diagonal ? Math.max(dx, dy) : dx + dy) <= 1) return true;
        }
        return false;
    }

    /** Over many placements ships never touch, and they reach the last row and column too. */
    @Test
    public void theFleetIsTenShipsThatNeverTouch() {
        boolean cornerUsed = false;
        for (int game = 0; game < 300; game++) {
            BattleshipGame field = new BattleshipGame();
            field.placeShips();
            // Over 300 placements, at least one must put a ship on the last cell, showing that
            // placement reaches row and column 9.
            cornerUsed |= field.grid[9][9].state == CellState.SHIP;
            List<Integer> sizes = new ArrayList<>();
            for (Ship ship : field.ships) {
                sizes.add(ship.length());
                for (Ship other : field.ships) {
                    for (Cell cell : other.getCells()) {
                        assertTrue(cell.position.x >= 0 && cell.position.x < 10 && cell.position.y >= 0 && cell.position.y < 10);
                        // Each cell of every ship is checked against every other ship with
                        // diagonal distance, so no two ships touch even at a corner.
                        assertTrue(other == ship || !near(ship, cell.position, false, true));
                    }
                }
            }
            sizes.sort(null);
            // Sorted lengths: four ships of 1, three of 2, two of 3 and one of 4.
            assertEquals(Arrays.asList(1, 1, 1, 1, 2, 2, 2, 3, 3, 4), sizes);
        }
        assertTrue(cornerUsed);
    }

    @Test
    public void aSecondShotAtAMissIsStillAMiss() {
        BattleshipGame field = new BattleshipGame();
        field.placeShips();
        Coordinate water = GameJobsTest.cells(field, CellState.EMPTY).get(0);
        assertFalse(field.shoot(water));
        // A second shot at the same water still returns false, leaves the cell SHOT_FAILURE and
        // records no hit.
        assertFalse(field.shoot(water));
        assertEquals(CellState.SHOT_FAILURE, field.grid[water.x][water.y].state);
        assertTrue(field.getHits().isEmpty());
    }

    /** Where no spot fits, placing starts over on a cleared grid instead of looping forever. */
    @Test
    public void placingWhereNothingFitsStartsOver() throws InterruptedException {
        BattleshipGame field = new BattleshipGame();
        for (int x = 0; x < 10; x++) {
            // A grid full of SHIP cells leaves no spot free, so placement can only succeed by
            // clearing and starting over.
            for (int y = 0; y < 10; y++) field.setCellState(new Coordinate(x, y), CellState.SHIP);
        }
        // A daemon thread with a ten-second join keeps a placement that never ends from hanging
        // the run.
        Thread placing = new Thread(field::placeShips);
        placing.setDaemon(true);
        placing.start();
        placing.join(10000);
        assertFalse(placing.isAlive());
        int shipCells = 0;
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) if (field.grid[x][y].state == CellState.SHIP) shipCells++;
        }
        // Exactly 20 ship cells means the grid was cleared and one full fleet placed.
        assertEquals(20, shipCells);
    }

    /**
     * Over several games in which the person only misses, every computer shot is at a cell not
     * shot yet, not beside a sunk ship, and beside a hit while a ship is hit but afloat; the game
     * ends exactly when the last ship sinks.
     */
    @Test
    public void theComputerNeverShootsTwiceNorBesideASunkShip() {
        BoardViewModel vm = new BoardViewModel();
        List<String> faults = new ArrayList<>();
        // The observer sees each target before it is shot: a target that can no longer be shot
        // counts as a repeat.
        vm.computerTarget.observeForever(c -> {
            BattleshipGame person = vm.personBattleField;
            if (!person.canShoot(c)) faults.add("shot twice " + c);
            if (person.allShipsSunk() || vm.gameOver.getValue().visible) faults.add("shot after the end " + c);
            for (Ship ship : person.ships) {
                int hits = hits(ship);
                if (hits == ship.length() && near(ship, c, false, true)) faults.add("beside a sunk ship " + c);
                // While a ship is hit but afloat, the target must be side by side with one of its
                // hit cells.
                if (hits > 0 && hits < ship.length() && !near(ship, c, true, false)) faults.add("away from a hit " + c);
            }
        });
        for (int game = 0; game < 5; game++) {
            // The third action starts a new game and the fourth begins the battle, repeated for
            // each of five games.
            vm.handleThirdAction();
            vm.handleFourthAction();
            while (!vm.gameOver.getValue().visible) {
                // Setting the selection directly skips the view; the first EMPTY cell is always a
                // miss, so only the computer can win.
                vm.selectedCell.setValue(GameJobsTest.cells(vm.computerBattleField, CellState.EMPTY).get(0));
                vm.handleFirstAction();
                GameJobsTest.idle();
            }
            assertTrue(vm.personBattleField.allShipsSunk());
            // A game-over turn of COMPUTER means the computer won.
            assertEquals(Turn.COMPUTER, vm.gameOver.getValue().turn);
        }
        assertEquals(new ArrayList<String>(), faults);
    }

    @Test
    public void thePersonsGameEndsWithTheLastComputerShip() {
        BoardViewModel vm = new BoardViewModel();
        vm.handleFourthAction();
        ArrayList<Coordinate> shipCells = GameJobsTest.cells(vm.computerBattleField, CellState.SHIP);
        for (Coordinate c : shipCells) {
            // Checked before each shot: every hit keeps the person's turn, and the game stays open
            // until the last ship cell is hit.
            assertFalse(vm.gameOver.getValue().visible);
            assertEquals(Turn.PERSON, vm.activePlayer);
            vm.selectedCell.setValue(c);
            vm.handleFirstAction();
        }
        assertTrue(vm.gameOver.getValue().visible);
        assertEquals(Turn.PERSON, vm.gameOver.getValue().turn);
    }

    @Test
    public void thePersonCannotShootOffTurnNorTwice() {
        // The setup is called by hand so the activity and its touch helpers can be reused outside
        // that class.
        GameJobsTest s = new GameJobsTest();
        s.start();
        Coordinate water = GameJobsTest.cells(s.vm.computerBattleField, CellState.EMPTY).get(0);
        Coordinate ship = s.vm.computerBattleField.ships.get(0).getCells().get(0).position;
        // Before the battle starts, aiming selects nothing.
        s.aim(water); // before the battle
        assertNull(s.vm.selectedCell.getValue());
        s.click(s.b.tvFourthAction);
        s.fire(ship);
        // A cell already hit cannot be selected again.
        s.aim(ship);
        assertNull(s.vm.selectedCell.getValue());
        s.fire(water);
        // The computer's turn has not been idled yet, so aiming is ignored.
        s.aim(GameJobsTest.cells(s.vm.computerBattleField, CellState.EMPTY).get(0)); // the computer's turn
        assertNull(s.vm.selectedCell.getValue());
        GameJobsTest.idle();
        // After the computer's turn the person plays again, but the water shot earlier stays
        // unselectable.
        s.aim(water);
        assertNull(s.vm.selectedCell.getValue());
        s.aim(GameJobsTest.cells(s.vm.computerBattleField, CellState.EMPTY).get(0));
        assertNotNull(s.vm.selectedCell.getValue());
    }
}
