// Stand-in for AppCompat's ThemeUtils as ShotBoard uses it: the state sets (package-private there)
// and the theme colour look-ups, handed on to ThemeUtils' public methods.
package app.battle.board;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ThemeUtils;

final class ThemeColors {
    static final int[] DISABLED_STATES = {-android.R.attr.state_enabled};
    static final int[] PRESSED_STATES = {android.R.attr.state_pressed};
    static final int[] FOCUSED_STATES = {android.R.attr.state_focused};
    static final int[] CHECKED_STATES = {android.R.attr.state_checked};
    static final int[] EMPTY_STATES = new int[0];

    static int getThemeColor(Context context, int attr) {
        return ThemeUtils.getThemeAttrColor(context, attr);
    }

    static int getDisabledThemeColor(Context context, int attr) {
        return ThemeUtils.getDisabledThemeAttrColor(context, attr);
    }

    static ColorStateList getThemeColorStateList(Context context, int attr) {
        return ThemeUtils.getThemeAttrColorStateList(context, attr);
    }
}
