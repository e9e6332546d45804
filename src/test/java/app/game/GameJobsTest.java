/*
 * Plays the battleship game in Robolectric through the same touch and click paths a player uses,
 * then checks the board views, labels, status text and view model. Setup builds MainActivity,
 * keeps its binding and view model, and idles the main looper so posted work settles before each
 * test. The helpers stack: touch sends one MotionEvent, click sends a press and a release, aim
 * turns a grid coordinate into the centre pixel of that square, and fire aims and then clicks the
 * first action label. After a miss the computer's reply is delayed work, so tests call idle to let
 * it finish.
 */
package app.game;

import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.zalnono.sea.battle.R;
import com.zalnono.sea.battle.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;

import app.board.databinding.GameBoardBinding;
import battleship.BattleshipGame;
import battleship.Cell;
import battleship.CellState;
import battleship.Coordinate;
import fleet.Ship;
import inapp.ReviewManager;
import review.ReviewRequester;
import support.ReviewException;
import tasks.Task;

/** The game as a person plays it: touches on the computer's board and clicks on the labels. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    MainActivity activity;
    GameBoardBinding b;
    BoardViewModel vm;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        b = activity.binding;
        vm = activity.viewModel;
        idle();
    }

    static void idle() {
        // Advancing the paused main looper by a minute runs everything posted or delayed within
        // that span, such as the computer's whole turn and the review flow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and position matter to
        // the views here.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Press and release, as a finger does. */
    void click(View label) {
        // Down then up at (1,1) gives the label a full press; job4 shows that the down alone
        // already switches the background to the pressed grey.
        touch(label, MotionEvent.ACTION_DOWN, 1, 1);
        touch(label, MotionEvent.ACTION_UP, 1, 1);
    }

    void aim(Coordinate c) {
        float w = b.viewComputer.getSquareWidth();
        // Coordinate x is the row and y the column, so the horizontal pixel comes from c.y and the
        // vertical one from c.x, each plus half a square to land in the centre. With square width
        // 30, (2,7) is touched at (225, 75). An ACTION_UP alone is enough to select.
        touch(b.viewComputer, MotionEvent.ACTION_UP, (c.y + 0.5f) * w, (c.x + 0.5f) * w);
    }

    void fire(Coordinate c) {
        aim(c);
        click(b.tvFirstAction);
    }

    String status() {
        return b.tvStatus.getText().toString();
    }

    static ArrayList<Coordinate> cells(BattleshipGame field, CellState state) {
        ArrayList<Coordinate> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                // The grid is indexed [x][y] over a fixed 10 by 10.
                if (field.grid[i][j].state == state) list.add(new Coordinate(i, j));
            }
        }
        return list;
    }

    void sinkComputerFleet() {
        // A hit keeps the person's turn (job5), so every ship cell can be fired at in a row
        // without idling.
        for (Ship ship : vm.computerBattleField.ships) {
            for (Cell cell : ship.getCells()) fire(cell.position);
        }
    }

    /** The person only misses, so the computer plays until it wins. */
    void loseGame() {
        // Each pass fires at the first EMPTY cell, which is always a miss; that cell becomes
        // SHOT_FAILURE, so the next pass picks another. Each miss hands over the turn, and idle
        // lets the computer shoot until it misses or sinks the last ship.
        while (!vm.gameOver.getValue().visible) {
            fire(cells(vm.computerBattleField, CellState.EMPTY).get(0));
            idle();
        }
    }

    void assertPersonsFleetDrawn() {
        // One ship of 4, two of 3, three of 2 and four of 1 make 20 cells; sets are compared so
        // drawing order does not matter.
        assertEquals(20, b.viewPerson.shipsCoords.size());
        assertEquals(new HashSet<>(cells(vm.personBattleField, CellState.SHIP)), new HashSet<>(b.viewPerson.shipsCoords));
    }

    void assertStatus(int id) {
        assertEquals(activity.getString(id), status());
    }

    @Test
    public void job1_startShowsThePersonsFleetAndHidesTheComputers() {
        assertPersonsFleetDrawn();
        assertTrue(b.viewComputer.shipsCoords.isEmpty());
        // The computer's ships are placed on its field but none is drawn on its board.
        assertEquals(20, cells(vm.computerBattleField, CellState.SHIP).size());
        assertEquals(VISIBLE, b.tvSecondAction.getVisibility());
        assertEquals(VISIBLE, b.tvFourthAction.getVisibility());
        assertNotEquals(VISIBLE, b.tvFirstAction.getVisibility());
        assertNotEquals(VISIBLE, b.tvThirdAction.getVisibility());
        assertStatus(R.string.status_place_ships_text);
    }

    @Test
    public void job2_placeAgainRedrawsANewFleet() {
        // The old list is kept by reference, so the check passes only if the view now holds a list
        // whose contents differ; a placement identical to the last one would fail.
        ArrayList<Coordinate> before = b.viewPerson.shipsCoords;
        click(b.tvSecondAction);
        assertNotEquals(before, b.viewPerson.shipsCoords);
        assertPersonsFleetDrawn();
    }

    @Test
    public void job3_startGivesThePersonTheTurn() {
        click(b.tvFourthAction);
        assertEquals(Boolean.TRUE, vm.battleStarted.getValue());
        assertEquals(View.GONE, b.tvFourthAction.getVisibility());
        assertNotEquals(VISIBLE, b.tvSecondAction.getVisibility());
        assertEquals(Turn.PERSON, vm.activePlayer);
        assertStatus(R.string.status_select_to_fire_text);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job4_aTouchSelectsTheTouchedCell() {
        click(b.tvFourthAction);
        aim(new Coordinate(2, 7));
        assertEquals(new Coordinate(2, 7), vm.selectedCell.getValue());
        // drawn at column 7, row 2
        assertEquals(new Coordinate(7, 2), b.viewComputer.selectedCoordinate);
        Bitmap drawn = Bitmap.createBitmap(b.viewComputer.getWidth(), b.viewComputer.getHeight(), Bitmap.Config.ARGB_8888);
        b.viewComputer.draw(new Canvas(drawn));
        int w = (int) b.viewComputer.getSquareWidth();
        // Native graphics mode renders real pixels: the centre of column 7, row 2 is painted,
        // while the transposed centre stays fully transparent (0).
        assertNotEquals(0, drawn.getPixel(7 * w + w / 2, 2 * w + w / 2));
        assertEquals(0, drawn.getPixel(2 * w + w / 2, 7 * w + w / 2));
        // a touch at the far edge of a cell, where the square width is fractional, is still that cell
        float edge = 8.99f * b.viewComputer.getSquareWidth();
        touch(b.viewComputer, MotionEvent.ACTION_UP, edge, edge);
        assertEquals(new Coordinate(8, 8), vm.selectedCell.getValue());
        assertEquals(VISIBLE, b.tvFirstAction.getVisibility());
        // Only the down event is sent, so the pressed colour can be read before any release resets
        // it.
        touch(b.tvFirstAction, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(activity.getColor(R.color.greySelected), ((ColorDrawable) b.tvFirstAction.getBackground()).getColor());
    }

    @Test
    public void job5_fireMarksAHitOrAMiss() {
        click(b.tvFourthAction);
        // The first cell of the first ship is a certain hit.
        Coordinate ship = vm.computerBattleField.ships.get(0).getCells().get(0).position;
        fire(ship);
        assertTrue(b.viewComputer.deadCoords.contains(ship));
        // Firing clears the selection on the view and hides the fire label until a new cell is
        // chosen.
        assertNull(b.viewComputer.selectedCoordinate);
        assertNotEquals(VISIBLE, b.tvFirstAction.getVisibility());
        assertEquals(Turn.PERSON, vm.activePlayer);
        Coordinate water = cells(vm.computerBattleField, CellState.EMPTY).get(0);
        fire(water);
        assertTrue(b.viewComputer.bombsCoords.contains(water));
        // A miss passes the turn to the computer.
        assertEquals(Turn.COMPUTER, vm.activePlayer);
    }

    @Test
    public void job6_theComputerShootsUntilItMisses() {
        click(b.tvFourthAction);
        fire(cells(vm.computerBattleField, CellState.EMPTY).get(0));
        // Before idling, the computer's turn is still pending and the progress bar shows.
        assertEquals(VISIBLE, b.progressBar.getVisibility());
        idle();
        assertNotEquals(VISIBLE, b.progressBar.getVisibility());
        BattleshipGame person = vm.personBattleField;
        // The computer's turn ends at its first miss, so one miss is recorded, and the person's
        // board mirrors the field's misses and hits exactly.
        assertEquals(1, person.getMisses().size());
        assertEquals(person.getMisses(), b.viewPerson.bombsCoords);
        assertEquals(person.getHits(), b.viewPerson.deadCoords);
        assertEquals(Turn.PERSON, vm.activePlayer);
        assertStatus(R.string.status_select_to_fire_text);
    }

    @Test
    public void job7_sinkingTheComputersFleetWins() {
        click(b.tvFourthAction);
        sinkComputerFleet();
        assertStatus(R.string.status_you_won_text);
        // At the end all 20 of the computer's ship cells are revealed.
        assertEquals(20, b.viewComputer.shipsCoords.size());
        assertEquals(VISIBLE, b.tvThirdAction.getVisibility());
        aim(cells(vm.computerBattleField, CellState.EMPTY).get(0));
        // After game over a touch on the board selects nothing.
        assertNull(vm.selectedCell.getValue());
        // the in-app review is requested, and its flow completes
        idle();
        // Idling lets the review request run to completion, which logs exactly one entry under the
        // Review tag.
        assertEquals(1, ShadowLog.getLogsForTag("Review").size());
        assertEquals("Review flow completed", ShadowLog.getLogsForTag("Review").get(0).msg);
        // without the Play Store the request fails at once, and the flow is not launched
        Task failed = new Task();
        failed.setException(new ReviewException(-1, 1));
        failed.addOnCompleteListener(new ReviewFlowCallback(new ReviewRequester(new ReviewManager(activity)), activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, ShadowLog.getLogsForTag("Review").size());
    }

    @Test
    public void job7_losingShowsTheFleetAndAsksNoReview() {
        click(b.tvFourthAction);
        loseGame();
        assertTrue(vm.personBattleField.allShipsSunk());
        assertStatus(R.string.status_you_lost_text);
        assertEquals(20, b.viewComputer.shipsCoords.size());
        assertEquals(VISIBLE, b.tvThirdAction.getVisibility());
        // A lost game makes no review request, so neither review tag has any log entries.
        assertTrue(ShadowLog.getLogsForTag("ReviewManager").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Review").isEmpty());
    }

    @Test
    public void job8_newGameGoesBackToTheStart() {
        BattleshipGame oldComputer = vm.computerBattleField;
        click(b.tvFourthAction);
        loseGame();
        click(b.tvThirdAction);
        idle();
        // A new game replaces the computer's field object, and both boards are cleared of shots.
        assertNotEquals(oldComputer, vm.computerBattleField);
        assertTrue(b.viewComputer.shipsCoords.isEmpty());
        assertTrue(b.viewComputer.bombsCoords.isEmpty() && b.viewPerson.bombsCoords.isEmpty());
        assertTrue(b.viewComputer.deadCoords.isEmpty() && b.viewPerson.deadCoords.isEmpty());
        // Reuses the start-of-game assertions on the reset state.
        job1_startShowsThePersonsFleetAndHidesTheComputers();
    }
}
