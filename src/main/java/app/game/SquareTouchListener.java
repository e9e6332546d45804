/*
 * Touch handler function used in two modes, chosen by type: mode 0 gives a pressed look to any
 * square view and turns the release into a click, while every other mode maps a release on the
 * computer's board to a grid cell and selects it. target is the activity in mode 0 and the
 * computer board view otherwise. Both modes report every event as consumed.
 */
package app.game;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalnono.sea.battle.R;
import com.zalnono.sea.battle.main.MainActivity;
import com.zalnono.sea.battle.views.ComputerSquareView;

import battleship.Coordinate;

import app.ui.GameBoard;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class SquareTouchListener extends Lambda<Boolean> implements Function2<View, MotionEvent, Boolean> {
    public final KeyEvent.Callback target;
    public final int type;

    public SquareTouchListener(KeyEvent.Callback target, int type) {
        super(2);
        this.target = target;
        this.type = type;
    }

    @Override
    public Boolean invoke(View view, MotionEvent motionEvent) {
        switch(this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(motionEvent, "event");
                // Because the event is consumed, the view's own click handling does not run, so
                // the up event calls performClick itself after the background is restored.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setBackgroundColor(ContextCompat.getColor((MainActivity) this.target,  R.color.greySelected));
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.setBackground(ContextCompat.getDrawable((MainActivity) this.target,  R.drawable.square_background));
                    view.performClick();
                } return Boolean.valueOf(true);
            default:
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(motionEvent, "event");
                // Only the release selects a cell; down and move events are consumed and ignored.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ComputerSquareView squareView = (ComputerSquareView) this.target;
                    BoardViewModel viewModel = squareView.getViewModel();
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    // The cell is the touch over the fractional square width, truncated. With width
                    // 60.7 and y 599, row is 599 / 60.7 = 9.
                    int row = (int) (y / squareView.getSquareWidth());
                    int column = (int) (x / squareView.getSquareWidth());
                    // A touch on the far edge belongs to the last cell
                    if (row == ComputerSquareView.BOARD_SIZE) {
                        row--;
                    }
                    if (column == ComputerSquareView.BOARD_SIZE) {
                        column--;
                    }
                    Coordinate coordinate = new Coordinate(row, column);
                    // An unset active player or board throws instead of being skipped, so this
                    // handler must not run before the view model is set up.
                    Turn turn = viewModel.activePlayer;
                    if (turn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activePlayer");
                        throw null;
                    }
                    if (turn == Turn.PERSON) {
                        GameBoard gameBoard = viewModel.computerBattleField;
                        if (gameBoard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("computerBattleField");
                            throw null;
                        }
                        // The cell becomes the selection only on the person's turn and only when
                        // the computer board still allows a shot there; otherwise the touch has no
                        // effect.
                        if (gameBoard.canShoot(coordinate)) {
                            viewModel.selectedCell.setValue(coordinate);
                        }
                    }
                }
                return Boolean.valueOf(true);
        }
    }
}
