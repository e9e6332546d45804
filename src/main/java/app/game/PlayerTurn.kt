package app.game

import com.zalnono.sea.battle.R

/**
 * After a pause, publishes the person's field misses, gives the turn to PERSON, redraws boards and
 * prompts to fire.
 */
suspend fun playerTurn(viewModel: BoardViewModel) {
    pause()
    viewModel.missesLiveData.value = viewModel.personBattleField.misses
    viewModel.activePlayer = Turn.PERSON
    viewModel.refreshBoards()
    viewModel.statusMessage.value = R.string.status_select_to_fire_text
}
