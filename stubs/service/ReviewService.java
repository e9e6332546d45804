// Stand-in for the Play Store's review service: it answers every request, on the main thread, that there is
// no review to show.
package service;

import android.content.Context;
import android.os.Handler;

import support.InAppReviewCallback;

import tasks.TaskCompletionSource;

public final class ReviewService {
    private final Handler handler;

    public ReviewService(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    /**
     * Answers the request later, as a remote service would. The source is the request's task; this
     * service always answers, so it never fails it.
     */
    public final void execute(InAppReviewCallback request, TaskCompletionSource source) {
        handler.post(() -> request.onReviewInfo(null, true));
    }
}
