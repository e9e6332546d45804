// Stand-in for Play Core's ReviewInfo: what a review-info request completes with.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
