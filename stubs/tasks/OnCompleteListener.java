// Stand-in for Play Core's OnCompleteListener: called once a task completes.
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
