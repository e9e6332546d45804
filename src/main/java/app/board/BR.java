package app.board;

/**
 * Ids of the data-binding variables, as the binding compiler would have generated them.
 */
public final class BR {
    /**
     * convertBrIdToString maps this id to "_all".
     */
    public static final int _all = 0;

    /**
     * Must match convertBrIdToString in app.board.DataBinderMapperImpl, which maps it to
     * "viewModel".
     */
    public static final int viewModel = 1;
}
