// Stand-in for Play Core's ReviewException: a review request that failed with an error code.
package support;

public final class ReviewException extends Exception {
    /** Callers pass a kind of 1 after the error code; this stand-in has one kind. */
    public ReviewException(int errorCode, int kind) {
        super("Review request failed, error code " + errorCode);
    }
}
