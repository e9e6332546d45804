// Stand-in for Play Core's TaskCompletionSource: the producer side of a task.
package tasks;

public final class TaskCompletionSource {
    public final Task task = new Task();

    /** Completes the task with the result. */
    public final void setResult(Object result) {
        task.setResult(result);
    }
}
