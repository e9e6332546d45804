/*
 * Touch listener that, for types 0 and 1, hands the event to a two-argument function and returns
 * its answer, and for any other type feeds releases to a TapDetector to spot quick repeat taps.
 */
package app.game;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import textfield.TapDetector;

public final class TouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public TouchListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (type) {
            case 0: {
                Function2 function2 = (Function2) this.target;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return ((Boolean) function2.invoke(view, motionEvent)).booleanValue();
            }
            case 1: {
                Function2 function2 = (Function2) this.target;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return ((Boolean) function2.invoke(view, motionEvent)).booleanValue();
            }
            default: {
                final TapDetector tapDetector = (TapDetector) target;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    final long elapsed = System.currentTimeMillis() - tapDetector.lastTapTime;
                    // A gap above 300 ms, or a negative one after a clock change, disarms the
                    // detector before onTap; releases 200 ms apart leave it armed from the last
                    // release, so onTap sees armed true.
                    if (elapsed < 0 || elapsed > 300L) {
                        tapDetector.armed = false;
                    }
                    tapDetector.onTap();
                    tapDetector.armed = true;
                    tapDetector.lastTapTime = System.currentTimeMillis();
                }
                // Returning false leaves the event to the view's own handling.
                return false;
            }
        }
    }
}
