package fleet;

import kotlin.random.Random;

/**
 * A ship whose length comes from its kind: 0 is 4 long, 1 is 1, 2 is 3 and 3 is 2. The
 * orientation is drawn at random.
 */
public final class ShipOfLength extends Ship {
    /**
     * The index is the kind, so a kind outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] LENGTHS = {4, 1, 3, 2};

    public ShipOfLength(int kind) {
        super(LENGTHS[kind], Random.Default.nextBoolean() ? Orientation.HORIZONTAL : Orientation.VERTICAL);
    }
}
