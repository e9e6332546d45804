/*
 * Holds a mutable grid position as two public ints, compared by value on both fields.
 */
package battleship;

/**
 * Represents a coordinate in a two-dimensional space, with x and y values.
 */
public final class Coordinate {

    public int x;

    public int y;

    public Coordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Coordinate)) {
            return false;
        }
        Coordinate other = (Coordinate) o;
        if (x != other.x) {
            return false;
        }
        return y == other.y;
    }

    @Override
    public final int hashCode() {
        // Coordinate (1, 2) hashes to 1 * 31 + 2 = 33; equal coordinates always hash alike, so it
        // can key hash-based collections.
        return x * 31 + y;
    }

    @Override
    public final String toString() {
        return "Coordinate(_x=" + x + ", _y=" + y + ")";
    }
}
