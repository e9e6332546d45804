// Stand-in for AppCompat's drawable manager constants: the tint mode used when none is given.
package app.battle.board;

import android.graphics.PorterDuff;

final class TintConstants {
    static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
}
