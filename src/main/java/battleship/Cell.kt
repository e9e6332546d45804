/*
 * A board square with a coordinate and a state; it starts at (-1, -1) and EMPTY unless built with
 * coordinates.
 */
package battleship

class Cell () {
    /**
     * Unlike setPosition, this constructor stores x and y without checking the range.
     */
    constructor(x : Int, y : Int) : this(){
        position.x = x
        position.y = y
    }
    @JvmField val position = Coordinate(-1, -1)
    @JvmField var state = CellState.EMPTY

    fun setState(state: CellState) {
        this.state = state
    }

    fun setPosition(x: Int, y: Int) {
        // Values outside 0..9 are ignored silently, so a cell at (-1, -1) stays there after
        // setPosition(10, 3).
        if (x in 0..9 && y in 0..9){
            position.x = x
            position.y = y
        }
    }

    /**
     * Position and state must both match, so the same square with a different state compares
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Cell

        if (position != other.position) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields equals compares.
        var result = position.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "$state x = ${position.x} y = ${position.y}"
    }

}
