// Stand-in for Play Core's logger: writes its lines to the Android log under its tag.
package service;

import android.util.Log;

import java.util.Locale;

public final class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public final void info(String format, Object... args) {
        Log.i(tag, String.format(Locale.US, format, args));
    }

    public final void error(String message) {
        Log.e(tag, message);
    }
}
