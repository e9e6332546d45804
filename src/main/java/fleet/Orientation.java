/*
 * The two directions a ship can lie along the board.
 */
package fleet;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
