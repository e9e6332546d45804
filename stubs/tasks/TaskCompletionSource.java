// Stand-in for Play Core's TaskCompletionSource: the producer side of a task.
package tasks;

import androidx.emoji2.text.r_2;

public final class TaskCompletionSource {
    public final r_2 task = new r_2();

    /** Completes the task with the result. */
    public final void setResult(Object result) {
        task.h(result);
    }
}
