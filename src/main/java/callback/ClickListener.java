package callback;

import android.view.View;

/**
 * Click listener of a bound view: a click hands its id to the callback.
 */
public final class ClickListener implements View.OnClickListener {
    public final int id;
    public final int type;
    public final OnClickCallback callback;

    /**
     * callback must not be null, or onClick throws.
     */
    public ClickListener(int id, int type, OnClickCallback callback) {
        this.id = id;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Only id is passed on, not the view or type.
        callback.onClick(id);
    }
}
