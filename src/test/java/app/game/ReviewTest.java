package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zalnono.sea.battle.main.MainActivity;
import com.zalnono.sea.battle.views.ComputerSquareView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import battleship.Cell;
import battleship.Coordinate;
import fleet.Ship;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    private MainActivity activity;

    @Before
    public void startBattle() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.tvFourthAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(ComputerSquareView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aWonGameRequestsAReviewWhoseFlowCompletes() {
        ComputerSquareView view = activity.binding.viewComputer;
        float width = view.getSquareWidth();
        for (Ship ship : activity.viewModel.computerBattleField.ships) {
            for (Cell cell : ship.getCells()) {
                Coordinate position = cell.position;
                float x = position.y * width + width / 2, y = position.x * width + width / 2;
                touch(view, MotionEvent.ACTION_DOWN, x, y);
                touch(view, MotionEvent.ACTION_UP, x, y);
                activity.binding.tvFirstAction.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(1, ShadowLog.getLogsForTag("Review").size());
        assertEquals("Review flow completed", ShadowLog.getLogsForTag("Review").get(0).msg);
    }

    @Test
    public void aLostGameRequestsNoReview() {
        activity.viewModel.finishGame(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.tvThirdAction.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("ReviewManager").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Review").isEmpty());
    }
}
