package com.zalnono.sea.battle.main;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.d_2;
import androidx.databinding.DataBindingUtil;

import com.zalnono.sea.battle.R;

import app.board.databinding.GameBoardBinding;

import appcompat.CompatActivity;

import game.ActivityAction;
import game.BoardViewModel;
import game.ButtonClickListener;
import game.MainObserverCallback;
import game.ObserverWrapper;
import game.TouchCallback;
import game.TouchListener;

import widget.MenuItemClickListener;

public final class MainActivity extends CompatActivity implements MenuItemClickListener {

    public final TouchListener touchListener = new TouchListener(0, new TouchCallback(this, 0));

    public static final int DEFAULT_MODE = 0;

    public BoardViewModel viewModel;
    public GameBoardBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (GameBoardBinding) DataBindingUtil.setContentView(this, R.layout.activity_main);
        viewModel = (BoardViewModel) new d_2(this).f(BoardViewModel.class);
        binding.setViewModel(viewModel);
        binding.viewComputer.setViewModel(viewModel);
        viewModel.showInfoEvent.d(this, new ObserverWrapper(new MainObserverCallback(this, 2)));
        viewModel.longClickEvent.d(this, new ObserverWrapper(new MainObserverCallback(this, 3)));
        viewModel.compRetryEvent.d(this, new ObserverWrapper(new MainObserverCallback(this, 4)));
        viewModel.compTurnEvent.d(this, new ObserverWrapper(new MainObserverCallback(this, 5)));
        viewModel.startGameEvent.d(this, new ObserverWrapper(new MainObserverCallback(this, 6)));
        viewModel.actionTextEvent.d(this, new ObserverWrapper(new MainObserverCallback(this, 7)));
        viewModel.winEvent.d(this, new ObserverWrapper(new MainObserverCallback(this, 8)));
        viewModel.resolveTextEvent.d(this, new ObserverWrapper(new MainObserverCallback(this, 9)));
        viewModel.openStatsEvent.d(this, new ObserverWrapper(new MainObserverCallback(this, 10)));
        viewModel.clearConfirmationEvent.d(this, new ObserverWrapper(new MainObserverCallback(this, 0)));
        viewModel.clearDataEvent.d(this, new ObserverWrapper(new MainObserverCallback(this, 1)));
        binding.ivMore.setOnClickListener(new ButtonClickListener(0, this));
        binding.tvSecondAction.setOnTouchListener(touchListener);
        binding.tvFirstAction.setOnTouchListener(touchListener);
        binding.tvFourthAction.setOnTouchListener(touchListener);
        binding.tvThirdAction.setOnTouchListener(touchListener);
    }

    public final void launchOrToast(ActivityAction action, int toast) {
        try { action.launch(); } catch (ActivityNotFoundException e) { Toast.makeText(this, getResources().getString(toast), Toast.LENGTH_LONG).show(); }
    }
}
