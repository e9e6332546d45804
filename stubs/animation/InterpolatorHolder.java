// Stand-in for AndroidX's shared interpolator holder: one linear interpolator.
package animation;

import android.view.animation.LinearInterpolator;

public final class InterpolatorHolder {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
}
