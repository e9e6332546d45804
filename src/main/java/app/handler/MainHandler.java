package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import animation.InterpolatorHolder;

public abstract class MainHandler
{
  public static final int INITIAL_WHAT;
  
  static
  {
    // Assigned before the holder read below, so the constant is already set when the rest of this
    // initialiser runs.
    INITIAL_WHAT = 0;
    // Reading the field makes sure the holder class is initialised.
    LinearInterpolator localLinearInterpolator = InterpolatorHolder.LINEAR_INTERPOLATOR;
    // Bound to the main looper, so MessageHandler runs on the UI thread no matter which thread
    // posts.
    new Handler(Looper.getMainLooper(), new MessageHandler());
  }
}
