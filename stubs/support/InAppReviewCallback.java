// Stand-in for Play Core's in-app review request callback: turns the review service's answer into the
// ReviewInfo that completes the request's task.
package support;

import android.app.PendingIntent;

import inapp.ReviewInfoImpl;
import inapp.ReviewManager;

import tasks.TaskCompletionSource;

public final class InAppReviewCallback {
    private final ReviewManager manager;
    private final TaskCompletionSource source;

    /** Callers pass the same source twice and a kind of 3; this stand-in needs one source. */
    public InAppReviewCallback(ReviewManager manager, TaskCompletionSource source, TaskCompletionSource resultSource, int kind) {
        this.manager = manager;
        this.source = resultSource;
    }

    /** The service's answer: the flow's confirmation intent, or none and nothing to show. */
    public final void onReviewInfo(PendingIntent confirmationIntent, boolean isNoOp) {
        ReviewManager.logger.info("onReviewInfo(%s)", manager.packageName);
        source.setResult(new ReviewInfoImpl(confirmationIntent, isNoOp));
    }
}
