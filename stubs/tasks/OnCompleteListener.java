// Stand-in for Play Core's OnCompleteListener: called once a task completes.
package tasks;

import androidx.emoji2.text.r_2;

public interface OnCompleteListener {
    void onComplete(r_2 task);
}
