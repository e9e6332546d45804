package callback;

/**
 * Receives the id of the ClickListener whose view was clicked.
 */
public interface OnClickCallback {
    /**
     * id is the one the ClickListener was built with, not the view's own id.
     */
    void onClick(int id);
}
