/*
 * Binds the small board layout to a BoardViewModel, with the same views and slot numbers as the
 * compact layout. The eight-entry id map leaves the numbers labels to the constructor and the
 * letters labels to mapBindings. Bit 2, set at construction, lets the first executeBindings hook
 * four ClickListener callbacks to the action texts. onClick resolves the view model on each click,
 * so setViewModel just stores it and marks bit 1.
 */
package app.board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import binding.BindingUtils;

import callback.ClickListener;
import callback.OnClickCallback;

import com.zalnono.sea.battle.R;
import com.zalnono.sea.battle.views.ComputerSquareView;
import com.zalnono.sea.battle.views.PersonSquareView;

import app.game.BoardViewModel;

public final class GameBoardSmallBindingImpl extends GameBoardBinding implements OnClickCallback {
    /**
     * Eight view ids mapped to slots. Slots 0 to 4, 6 and 8 are absent and are located through
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 2 means listeners still need attaching, and bit 1 means setViewModel ran. Guarded by
     * synchronizing on this.
     */
    public long mDirtyFlags;
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    public final ClickListener mCallback4;

    static {
        sViewsWithIds.put(R.id.lettersPerson, 5);
        sViewsWithIds.put(R.id.lettersPC, 7);
        sViewsWithIds.put(R.id.ivMore, 9);
        sViewsWithIds.put(R.id.tvStatus, 10);
        sViewsWithIds.put(R.id.viewPerson, 11);
        sViewsWithIds.put(R.id.viewComputer, 12);
        sViewsWithIds.put(R.id.guideline, 13);
        sViewsWithIds.put(R.id.progressBar, 14);
    }

    public GameBoardSmallBindingImpl(View view) {
        this(view, mapBindings(view));
    }

    private GameBoardSmallBindingImpl(View view, Object[] bindings) {
        super(view, (ImageView) bindings[9], (ProgressBar) bindings[14], (TextView) bindings[10], (ComputerSquareView) bindings[12], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4], (PersonSquareView) bindings[11], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // numbersPerson (slot 6) and numbersPC (slot 8) have no id entries, so they are bound
        // here. Each call is skipped when its view is absent.
        if (bindings[6] != null) {
            BindingUtils.bindNumbersPerson((View) bindings[6]);
        }
        if (bindings[8] != null) {
            BindingUtils.bindNumbersPC((View) bindings[8]);
        }
        // Clears the binding tags left on the root and action texts after mapping.
        this.tvFirstAction.setTag(null);
        this.tvSecondAction.setTag(null);
        this.tvThirdAction.setTag(null);
        this.tvFourthAction.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Worked routing: tvFirstAction uses mCallback2, id 2, which reaches handleFirstAction.
        // tvSecondAction uses mCallback4, id 1, for handleSecondAction; tvThirdAction uses
        // mCallback1, id 4, for handleThirdAction; and tvFourthAction uses mCallback3, id 3, for
        // handleFourthAction.
        this.mCallback1 = new ClickListener(4, 0, this);
        this.mCallback2 = new ClickListener(2, 0, this);
        this.mCallback3 = new ClickListener(3, 0, this);
        this.mCallback4 = new ClickListener(1, 0, this);
        synchronized (this) {
            // With only bit 2 set, hasPendingBindings stays true until the listeners are attached.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // Collects the layout's views and binds the labels that must be set up before the base constructor runs.
    private static Object[] mapBindings(View view) {
        // Fifteen slots cover indexes 0 to 14, where progressBar at 14 is the highest.
        Object[] bindings = new Object[15];
        bindings = androidx.databinding.ViewDataBinding.mapBindings(null, view, bindings.length, null, sViewsWithIds);
        Guideline guideline = (Guideline) bindings[13];
        if (bindings[7] != null) {
            BindingUtils.bindLettersPC((View) bindings[7]);
        }
        if (bindings[5] != null) {
            BindingUtils.bindLettersPerson((View) bindings[5]);
        }
        return bindings;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Copying and clearing the flags inside one lock keeps flags raised mid-pass for the
            // following pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 1 triggers nothing here, as each click reads viewModel itself.
        if ((j & 2) != 0) {
            this.tvFirstAction.setOnClickListener(this.mCallback2);
            this.tvSecondAction.setOnClickListener(this.mCallback4);
            this.tvThirdAction.setOnClickListener(this.mCallback1);
            this.tvFourthAction.setOnClickListener(this.mCallback3);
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
            // Bit 1 only makes hasPendingBindings true until the next executeBindings.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(app.board.BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int i) {
        // A null viewModel turns every case into a no-op, and ids outside 1 to 4 fall to default
        // and are ignored.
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
                    // The battle-started flag is raised before the fourth action is handled.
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
