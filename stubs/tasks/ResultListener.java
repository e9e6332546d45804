// Stand-in for a Play Core task listener interface that ReviewCompletionLogger also implements; nothing
// calls it.
package tasks;

public interface ResultListener {
}
