/*
 * Binds the full board layout to a BoardViewModel. The constructor collects the layout's views
 * into a slot array and sets up the row and column labels through BindingUtils. It also creates
 * four ClickListener callbacks that report numeric ids back to onClick. The constructor's bit 2
 * makes the first executeBindings attach those callbacks to the four action texts, while
 * setViewModel only stores the model and marks bit 1. Each click reads the current view model and
 * calls the matching handler, so replacing the model needs no listener rebinding.
 */
package app.board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingUtils;

import callback.ClickListener;
import callback.OnClickCallback;

import com.zalnono.sea.battle.R;
import com.zalnono.sea.battle.views.ComputerSquareView;
import com.zalnono.sea.battle.views.PersonSquareView;

import app.game.BoardViewModel;

public final class GameBoardBindingImpl extends GameBoardBinding implements OnClickCallback {
    /**
     * Maps view ids to slots in the bindings array that the constructor casts from. Slots with no
     * entry here (0 to 4, and 8) are located by mapBindings through their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 2 means the click listeners still have to be attached, and bit 1 means a view model was
     * set. Reads and writes synchronize on this.
     */
    public long mDirtyFlags;
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    public final ClickListener mCallback4;

    static {
        sViewsWithIds.put(R.id.lettersPerson, 5);
        sViewsWithIds.put(R.id.numbersPerson, 6);
        sViewsWithIds.put(R.id.lettersPC, 7);
        sViewsWithIds.put(R.id.ivMore, 9);
        sViewsWithIds.put(R.id.tvStatus, 10);
        sViewsWithIds.put(R.id.viewPerson, 11);
        sViewsWithIds.put(R.id.viewComputer, 12);
        sViewsWithIds.put(R.id.guideline, 13);
        sViewsWithIds.put(R.id.progressBar, 14);
        sViewsWithIds.put(R.id.guideline2, 15);
        sViewsWithIds.put(R.id.guideline4, 16);
        sViewsWithIds.put(R.id.guideline5, 17);
        sViewsWithIds.put(R.id.guideline6, 18);
    }

    public GameBoardBindingImpl(View view) {
        this(view, mapBindings(view));
    }

    private GameBoardBindingImpl(View view, Object[] bindings) {
        super(view, (ImageView) bindings[9], (ProgressBar) bindings[14], (TextView) bindings[10], (ComputerSquareView) bindings[12], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4], (PersonSquareView) bindings[11], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (bindings[8] != null) {
            // numbersPC sits in slot 8, which has no id entry, so it is bound here once the views
            // are mapped. A layout without that view skips the call.
            BindingUtils.bindNumbersPC((View) bindings[8]);
        }
        // Clears the binding tags on the root and the four action texts now that mapping has used
        // them.
        this.tvFirstAction.setTag(null);
        this.tvSecondAction.setTag(null);
        this.tvThirdAction.setTag(null);
        this.tvFourthAction.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, where the data binding
        // library looks it up from the view.
        view.setTag(R.id.dataBinding, this);
        // Worked routing: tvFirstAction gets mCallback4 with id 2, which onClick sends to
        // handleFirstAction. tvSecondAction gets mCallback3 with id 1 for handleSecondAction,
        // tvThirdAction gets mCallback2 with id 4 for handleThirdAction, and tvFourthAction gets
        // mCallback1 with id 3 for handleFourthAction.
        this.mCallback1 = new ClickListener(3, 0, this);
        this.mCallback2 = new ClickListener(4, 0, this);
        this.mCallback3 = new ClickListener(1, 0, this);
        this.mCallback4 = new ClickListener(2, 0, this);
        synchronized (this) {
            // Leaves only bit 2 set, so hasPendingBindings reports true until the first
            // executeBindings runs.
            this.mDirtyFlags = 2L;
        }
        // Requests a rebind, so executeBindings later attaches the listeners flagged by bit 2.
        requestRebind();
    }

    // Collects the layout's views and binds the labels that must be set up before the base constructor runs.
    private static Object[] mapBindings(View view) {
        // Sized 19 so the highest slot in sViewsWithIds, 18 for guideline6, fits.
        Object[] bindings = new Object[19];
        bindings = androidx.databinding.ViewDataBinding.mapBindings(null, view, bindings.length, null, sViewsWithIds);
        if (bindings[7] != null) {
            BindingUtils.bindLettersPC((View) bindings[7]);
        }
        if (bindings[5] != null) {
            BindingUtils.bindLettersPerson((View) bindings[5]);
        }
        if (bindings[6] != null) {
            BindingUtils.bindNumbersPerson((View) bindings[6]);
        }
        return bindings;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a flag set while this pass runs is
            // kept for the next pass rather than lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 2 has work here. Bit 1 from setViewModel needs none, because onClick reads
        // viewModel at the moment a click arrives.
        if ((j & 2) != 0) {
            this.tvFirstAction.setOnClickListener(this.mCallback4);
            this.tvSecondAction.setOnClickListener(this.mCallback3);
            this.tvThirdAction.setOnClickListener(this.mCallback2);
            this.tvFourthAction.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(BoardViewModel boardViewModel) {
        this.viewModel = boardViewModel;
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until the next executeBindings clears it.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(app.board.BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int i) {
        // Each case copies the field into a local and does nothing while no view model is set, so
        // a click before setViewModel is ignored. Unknown ids fall to default and also do nothing.
        switch (i) {
            case 1:
                BoardViewModel boardViewModel = this.viewModel;
                if (boardViewModel != null) {
                    boardViewModel.handleSecondAction();
                    return;
                }
                return;
            case 2:
                BoardViewModel boardViewModel2 = this.viewModel;
                if (boardViewModel2 != null) {
                    boardViewModel2.handleFirstAction();
                    return;
                }
                return;
            case 3:
                BoardViewModel boardViewModel3 = this.viewModel;
                if (boardViewModel3 != null) {
                    // Marks the battle as started before the fourth action is handled, so observers
                    // see the flag even if the handler takes time.
                    boardViewModel3.battleStarted.setValue(Boolean.TRUE);
                    boardViewModel3.handleFourthAction();
                    return;
                }
                return;
            case 4:
                BoardViewModel boardViewModel4 = this.viewModel;
                if (boardViewModel4 != null) {
                    boardViewModel4.handleThirdAction();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
