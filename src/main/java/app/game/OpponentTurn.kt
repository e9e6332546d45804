/*
 * After a pause, publishes the person's field hits, then calls finishGame(false) if all ships are
 * sunk, otherwise shows a shot-again status.
 */
package app.game

import com.zalnono.sea.battle.R

suspend fun opponentTurn(viewModel: BoardViewModel) {
    pause()
    viewModel.hitsLiveData.value = viewModel.personBattleField.hits
    if (viewModel.personBattleField.allShipsSunk()){
        viewModel.finishGame(false)
    } else {
        viewModel.statusMessage.value = R.string.status_opponent_shot_again_text
        viewModel.refreshBoards()
    }
}
