// Stand-in for Play Core's ReviewManager as the app holds it: the in-app manager and a main-thread handler.
package review;

import android.os.Handler;
import android.os.Looper;

import inapp.ReviewManager;

public final class ReviewRequester {
    public final ReviewManager reviewManager;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewRequester(ReviewManager reviewManager) {
        this.reviewManager = reviewManager;
    }
}
