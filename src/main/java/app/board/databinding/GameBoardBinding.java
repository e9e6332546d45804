/*
 * Holds the board screen's views and its BoardViewModel for layout-specific subclasses, which pass
 * in the located views and implement setViewModel. setVariable is the generic entry point: it
 * forwards only the BR.viewModel id to setViewModel and returns true, and returns false for any
 * other id. No observable fields are watched, and invalidateAll just schedules a rebind.
 */
package app.board.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnono.sea.battle.views.ComputerSquareView;
import com.zalnono.sea.battle.views.PersonSquareView;

import app.game.BoardViewModel;

public abstract class GameBoardBinding extends androidx.databinding.ViewDataBinding {
    public BoardViewModel viewModel;

    public final ImageView ivMore;
    public final ProgressBar progressBar;
    public final TextView tvStatus;
    public final TextView tvFirstAction;
    public final TextView tvSecondAction;
    public final TextView tvThirdAction;
    public final TextView tvFourthAction;
    public final ComputerSquareView viewComputer;
    public final PersonSquareView viewPerson;

    public GameBoardBinding(View view, ImageView imageView, ProgressBar progressBar, TextView tvStatus, ComputerSquareView viewComputer, TextView tvFirstAction, TextView tvSecondAction, TextView tvThirdAction, PersonSquareView viewPerson, TextView tvFourthAction) {
        // Registers no binding component and zero observed local fields, which is why
        // onFieldChange has nothing to report.
        super((Object) null, view, 0);
        this.ivMore = imageView;
        this.progressBar = progressBar;
        this.tvStatus = tvStatus;
        this.viewComputer = viewComputer;
        this.tvFirstAction = tvFirstAction;
        this.tvSecondAction = tvSecondAction;
        this.tvThirdAction = tvThirdAction;
        this.viewPerson = viewPerson;
        this.tvFourthAction = tvFourthAction;
    }

    public abstract void setViewModel(BoardViewModel boardViewModel);

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != app.board.BR.viewModel) {
            return false;
        }
        // A null value passes the cast and clears the view model, while a value of any other type
        // throws ClassCastException.
        setViewModel((BoardViewModel) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
