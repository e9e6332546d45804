/*
 * Runs when the request for review info finishes and turns its result into a review flow task. A
 * failed request ends here. A no-op result yields a task that is already complete; any other
 * result starts a wrapper activity carrying the confirmation pending intent, the current system UI
 * visibility and a result receiver tied to a new completion source. Either way
 * ReviewCompletionLogger is attached to the flow task, so the end of the flow is only logged.
 */
package app.game;

import android.app.Activity;
import android.content.Intent;

import com.zalnono.sea.battle.main.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import review.ReviewRequester;

import inapp.ReviewInfoImpl;
import inapp.ReviewResultReceiver;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewFlowCallback implements OnCompleteListener {
    public final ReviewRequester manager;
    public final MainActivity activity;

    public ReviewFlowCallback(ReviewRequester manager, MainActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        ReviewRequester manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // A failed request has no review info, and there is no flow to launch.
        if (!task.isSuccessful()) {
            return;
        }
        // The result is cast to ReviewInfoImpl, so a task holding any other type fails here.
        ReviewInfoImpl reviewInfo = (ReviewInfoImpl) task.getResult();
        Task reviewFlow;

        if (reviewInfo.isNoOp) {
            // Nothing to show, the flow is done at once
            reviewFlow = new Task();
            reviewFlow.setResult(null);
        } else {
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.pendingIntent);
            // The decor view's system UI visibility is read at launch time, so the extra reflects
            // the screen as it is now.
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, taskCompletionSource));
            activity.startActivity(intent);
            reviewFlow = taskCompletionSource.task;
        }

        Intrinsics.checkNotNullExpressionValue(reviewFlow, "launchReviewFlow(...)");
        reviewFlow.addOnCompleteListener(new ReviewCompletionLogger());
    }
}
