// Stand-in for Play Core's in-app review manager: the app's package name, a logger and the review service.
package inapp;

import android.content.Context;

import service.Logger;
import service.ReviewService;

public final class ReviewManager {
    public static final Logger logger = new Logger("ReviewManager");
    public final String packageName;
    public final ReviewService service;

    public ReviewManager(Context context) {
        this.packageName = context.getPackageName();
        this.service = new ReviewService(context);
    }
}
