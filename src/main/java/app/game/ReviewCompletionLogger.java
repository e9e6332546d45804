/*
 * Completion listener for the review flow task that writes one debug log line when the task ends,
 * whether it succeeded or failed.
 */
package app.game;

import android.util.Log;

import tasks.OnCompleteListener;
import tasks.ResultListener;
import tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewCompletionLogger implements OnCompleteListener, ResultListener {

    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "it");
        Log.d("Review", "Review flow completed");
    }
}
