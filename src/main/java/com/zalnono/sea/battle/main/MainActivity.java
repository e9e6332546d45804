/*
 * Hosts the game board screen. onCreate binds the layout to a shared BoardViewModel and registers
 * eleven observers on the model's LiveData, each tagged with a distinct number from 0 to 10. It
 * also attaches a more-options click listener and one touch listener to the four action views.
 * Menu choices open a store page, a mail app or another store page, showing a toast when no app
 * can handle the request, or open the privacy policy screen.
 */
package com.zalnono.sea.battle.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.DataBindingUtil;

import com.zalnono.sea.battle.R;

import app.board.databinding.GameBoardBinding;

import androidx.appcompat.app.AppCompatActivity;

import app.game.ActivityAction;
import app.game.BoardViewModel;
import app.game.ButtonClickListener;
import app.game.ViewStateObserver;
import app.game.ObserverWrapper;
import app.game.SquareTouchListener;
import app.game.TouchListener;

import androidx.appcompat.widget.PopupMenu;

import com.zalnono.sea.battle.privacy_policy.PrivacyPolicyActivity;

public final class MainActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * A single touch listener instance is shared by all four action text views.
     */
    public final TouchListener touchListener = new TouchListener(0, new SquareTouchListener(this, 0));

    public BoardViewModel viewModel;
    public GameBoardBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // ViewModelProvider returns the same BoardViewModel across configuration changes, so board
        // state survives rotation.
        viewModel = new ViewModelProvider(this).get(BoardViewModel.class);
        binding.setViewModel(viewModel);
        // The nested computer-board view is bound to the same model instance, so both boards read
        // one game state.
        binding.viewComputer.setViewModel(viewModel);
        // Observers are tied to this activity's lifecycle and receive updates only while it is at
        // least started.
        viewModel.statusMessage.observe(this, new ObserverWrapper(new ViewStateObserver(this, 2)));
        viewModel.selectedCell.observe(this, new ObserverWrapper(new ViewStateObserver(this, 3)));
        viewModel.computerTarget.observe(this, new ObserverWrapper(new ViewStateObserver(this, 4)));
        viewModel.personShips.observe(this, new ObserverWrapper(new ViewStateObserver(this, 5)));
        viewModel.computerShips.observe(this, new ObserverWrapper(new ViewStateObserver(this, 6)));
        viewModel.computerHits.observe(this, new ObserverWrapper(new ViewStateObserver(this, 7)));
        viewModel.computerMisses.observe(this, new ObserverWrapper(new ViewStateObserver(this, 8)));
        viewModel.missesLiveData.observe(this, new ObserverWrapper(new ViewStateObserver(this, 9)));
        viewModel.hitsLiveData.observe(this, new ObserverWrapper(new ViewStateObserver(this, 10)));
        viewModel.battleStarted.observe(this, new ObserverWrapper(new ViewStateObserver(this, 0)));
        viewModel.gameOver.observe(this, new ObserverWrapper(new ViewStateObserver(this, 1)));
        // The more icon gets a ButtonClickListener of kind 0 that holds this activity.
        binding.ivMore.setOnClickListener(new ButtonClickListener(0, this));
        binding.tvSecondAction.setOnTouchListener(touchListener);
        binding.tvFirstAction.setOnTouchListener(touchListener);
        binding.tvFourthAction.setOnTouchListener(touchListener);
        binding.tvThirdAction.setOnTouchListener(touchListener);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.rate) {
            // Rate and more-apps share the no-store message. Support uses the no-mail message.
            launchOrToast(new ActivityAction(this, 0), R.string.no_store_app);
        } else if (id == R.id.support) {
            launchOrToast(new ActivityAction(this, 1), R.string.no_mail_app);
        } else if (id == R.id.moreApps) {
            launchOrToast(new ActivityAction(this, 2), R.string.no_store_app);
        } else if (id == R.id.privacyPolicy) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        } else {
            // Returning false leaves unknown menu items for other handlers.
            return false;
        }
        return true;
    }

    /**
     * Launches the action and catches only ActivityNotFoundException, which the platform throws
     * when no installed app can handle the intent. In that case it shows the given string resource
     * as a long toast. Any other exception still propagates.
     */
    public final void launchOrToast(ActivityAction action, int toast) {
        try { action.launch(); } catch (ActivityNotFoundException e) { Toast.makeText(this, getResources().getString(toast), Toast.LENGTH_LONG).show(); }
    }
}
