// Stand-in for Play Core's Task: completes with a result or a failure and calls its completion listeners.
package tasks;

import java.util.ArrayList;

public final class Task {
    private final ArrayList<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception failure;

    /** Adds a completion listener; on a task already complete it is called at once. */
    public final void addOnCompleteListener(OnCompleteListener listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
    }

    /** Returns the result; a failed task throws its failure instead. */
    public final Object getResult() {
        // An incomplete task gives null here; the library throws instead.
        if (failure != null) {
            throw new RuntimeException(failure);
        }
        return result;
    }

    /** Whether the task completed with a result, not a failure. */
    public final boolean isSuccessful() {
        return complete && failure == null;
    }

    /** Fails the task with the exception. */
    public final void setException(Exception exception) {
        failure = exception;
        complete();
    }

    /** Completes the task with the result. */
    public final void setResult(Object result) {
        this.result = result;
        complete();
    }

    /**
     * Completing twice is allowed here; the library throws.
     */
    private void complete() {
        complete = true;
        for (OnCompleteListener listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }
}
