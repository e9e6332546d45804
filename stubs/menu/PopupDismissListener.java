// Stand-in for AppCompat PopupMenu's dismiss hook (type 1): when the popup closes, a ShotBoard popup
// layout's own dismiss listener, its pendingIds when one is set, is told.
package menu;

import android.widget.PopupWindow;

import app.battle.board.ShotBoard;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int type;
    public final Object target;

    public PopupDismissListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onDismiss() {
        Object listener = ((ShotBoard) target).pendingIds;
        if (listener != null) {
            ((PopupWindow.OnDismissListener) listener).onDismiss();
        }
    }
}
