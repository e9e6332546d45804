package app.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.battle.board.ShotBoard
import battleship.BattleshipGame
import battleship.Cell
import battleship.CellState
import battleship.Coordinate
import com.zalnono.sea.battle.R
import kotlinx.coroutines.launch
import model.ShowState

/**
 * The game: the person's and the computer's fields, whose turn it is, and the state the screen
 * observes. The person aims with selectedCell and fires with the first action; the computer
 * aims with a ShotBoard of type 2.
 */
class BoardViewModel : ViewModel() {
    lateinit var personBattleField: BattleshipGame
    lateinit var computerBattleField: BattleshipGame
    lateinit var activePlayer: Turn
    private lateinit var shotBoard: ShotBoard

    /** True once the battle has started. */
    @JvmField val battleStarted = MutableLiveData(false)
    /** Game over, and who won. */
    @JvmField val gameOver = MutableLiveData<ShowState>()
    /** The status line's string id. */
    @JvmField val statusMessage = MutableLiveData<Int>()
    /** The cell the person aims at, (row, column); null when none is. */
    @JvmField val selectedCell = MutableLiveData<Coordinate?>()
    /** The computer's current target; any value shows the progress bar. */
    @JvmField val computerTarget = MutableLiveData<Coordinate>()
    /** The person's ships. */
    @JvmField val personShips = MutableLiveData<ArrayList<Coordinate>>()
    /** The computer's ships, shown once the game is over. */
    @JvmField val computerShips = MutableLiveData<ArrayList<Coordinate>>()
    /** The computer's board: dead cells, then bombs. */
    @JvmField val computerHits = MutableLiveData<ArrayList<Coordinate>>()
    @JvmField val computerMisses = MutableLiveData<ArrayList<Coordinate>>()
    /** The person's board: bombs, then dead cells. */
    @JvmField val missesLiveData = MutableLiveData<ArrayList<Coordinate>>()
    @JvmField val hitsLiveData = MutableLiveData<ArrayList<Coordinate>>()

    /**
     * This sets every lateinit field before any other call: the computer's field, shotBoard,
     * activePlayer, and the person's field through handleSecondAction.
     */
    init {
        handleThirdAction()
    }

    /**
     * The same list objects are posted again. setValue always notifies observers, even when the
     * value is unchanged.
     */
    fun refreshBoards() {
        computerHits.value = computerBattleField.hits
        computerMisses.value = computerBattleField.misses
        missesLiveData.value = personBattleField.misses
        hitsLiveData.value = personBattleField.hits
    }

    fun finishGame(personWon: Boolean) {
        // Neither side may shoot any more.
        activePlayer = Turn.COMPUTER
        statusMessage.value = if (personWon) R.string.status_you_won_text else R.string.status_you_lost_text
        // The computer's ships appear only from here on. A new game resets them to an empty list.
        computerShips.value = shipCoordinates(computerBattleField)
        gameOver.value = ShowState(true, if (personWon) Turn.PERSON else Turn.COMPUTER)
    }

    /** Fire at the selected cell: after a hit the person shoots again, after a miss the computer plays. */
    fun handleFirstAction() {
        // Nothing happens without a selected cell. Clearing it first stops a second tap from
        // firing at the same cell.
        val target = selectedCell.value ?: return
        selectedCell.value = null
        val hit = computerBattleField.shoot(target)
        refreshBoards()
        // A miss passes the turn to the computer. A hit that leaves ships afloat lets the person
        // select again.
        if (!hit) {
            computerTurn()
        } else if (computerBattleField.allShipsSunk()) {
            finishGame(true)
        }
    }

    /** Place the person's fleet anew. */
    fun handleSecondAction() {
        personBattleField = placedField()
        personShips.value = shipCoordinates(personBattleField)
    }

    /** New game: both fleets placed anew and every mark cleared. */
    fun handleThirdAction() {
        computerBattleField = placedField()
        // Type 2 is the computer's aiming board. A new one forgets the last game's hits.
        shotBoard = ShotBoard(2)
        // COMPUTER until handleFourthAction, so touches cannot select cells while ships are being
        // placed.
        activePlayer = Turn.COMPUTER
        battleStarted.value = false
        gameOver.value = ShowState(false, activePlayer)
        selectedCell.value = null
        computerShips.value = ArrayList()
        // The person's field must be placed before refreshBoards, which reads it.
        handleSecondAction()
        refreshBoards()
        statusMessage.value = R.string.status_place_ships_text
    }

    /** Start the battle with the person's turn. */
    fun handleFourthAction() {
        activePlayer = Turn.PERSON
        statusMessage.value = R.string.status_select_to_fire_text
    }

    /**
     * The computer shoots until it misses or sinks the last ship, each shot ending in
     * opponentTurn (hit) or playerTurn (miss), which pause first.
     */
    private fun computerTurn() {
        activePlayer = Turn.COMPUTER
        statusMessage.value = R.string.status_computer_turn_text
        // viewModelScope runs on the main thread, so setting LiveData values inside the loop is
        // allowed. Clearing the view model cancels the loop.
        viewModelScope.launch {
            do {
                val cell = nextTarget()
                // Set before the shot, so the progress bar shows while the computer aims.
                computerTarget.value = cell.position
                val hit = personBattleField.shoot(cell.position)
                // The result is recorded before onComputerHit and the next nextTarget read the
                // ShotBoard.
                shotBoard.setShotResult(hit, cell)
                if (hit) {
                    onComputerHit(cell)
                    opponentTurn(this@BoardViewModel)
                } else {
                    playerTurn(this@BoardViewModel)
                }
            } while (hit && !personBattleField.allShipsSunk())
        }
    }

    /**
     * firstCell is the hunting shot and then the ship's first hit, secondCell its second hit,
     * thirdCell a shot beside or along the hits and fourthCell the latest hit.
     */
    private fun nextTarget(): Cell {
        val first = shotBoard.firstCell as Cell
        // Until firstCell holds a hit, the computer hunts with a free cell, and that cell becomes
        // firstCell.
        if (first.state != CellState.SHOT_SUCCESS) {
            shotBoard.pickFreeCell()
            return shotBoard.firstCell as Cell
        }
        val p = first.position
        val next = when {
            (shotBoard.secondCell as Cell).state == CellState.SHOT_SUCCESS -> shotBoard.findNextCell(first, shotBoard.fourthCell as Cell)
            // With only one hit, the neighbours are tried above, below and left, and right last
            // without a check.
            shotBoard.hasCellAbove(p) -> Coordinate(p.x, p.y - 1)
            shotBoard.hasCellBelow(p) -> Coordinate(p.x, p.y + 1)
            shotBoard.hasCellLeft(p) -> Coordinate(p.x - 1, p.y)
            else -> Coordinate(p.x + 1, p.y)
        }
        // Stored as thirdCell so it is a new object, distinct from firstCell for the identity test
        // in onComputerHit.
        shotBoard.thirdCell = Cell(next.x, next.y)
        return shotBoard.thirdCell as Cell
    }

    /**
     * Once two hits give the ship's line, the cells beside them cannot hold a ship. A sunk ship
     * gets its ends marked too, and hunting starts again while ships are left.
     */
    private fun onComputerHit(cell: Cell) {
        val first = shotBoard.firstCell as Cell
        // This is an identity test. A hunting shot returns firstCell itself, so only follow-up
        // hits pass.
        if (cell !== first) {
            // The second hit fixes the ship's line, so the cells beside the first hit are marked
            // as misses now.
            if ((shotBoard.secondCell as Cell).state != CellState.SHOT_SUCCESS) {
                shotBoard.secondCell = cell
                shotBoard.markAdjacentMisses(first)
            }
            shotBoard.markAdjacentMisses(cell)
            shotBoard.fourthCell = cell
        }
        // first throws NoSuchElementException when no ship holds the hit cell.
        val ship = personBattleField.ships.first { ship -> ship.cells.any { it.position == cell.position } }
        // The ship that sinks the last of the fleet is not reported, because the game is over
        // then.
        if (ship.cells.all { it.state == CellState.SHOT_SUCCESS } && !personBattleField.allShipsSunk()) {
            shotBoard.onShipSunk(ship.length(), ship.cells.mapTo(ArrayList()) { it.position })
        }
    }

    private fun placedField() = BattleshipGame().apply { placeShips() }

    /**
     * The cells of all ships are flattened into one list, in ship order.
     */
    private fun shipCoordinates(field: BattleshipGame) =
        field.ships.flatMapTo(ArrayList()) { ship -> ship.cells.map { it.position } }
}
