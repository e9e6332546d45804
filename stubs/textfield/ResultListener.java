// Stand-in for a Play Core task listener interface that ReviewCompletionLogger also implements; the first
// commit calls nothing on it.
package textfield;

public interface ResultListener {
}
