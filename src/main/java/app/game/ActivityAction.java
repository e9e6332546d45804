/*
 * Runs one of three outward actions from the main activity, picked by the integer type given at
 * construction: 0 opens the store details page for the package id in the URI, 1 starts a
 * plain-text send intent addressed to the support contact list, and any other value opens a store
 * search. It is a no-argument Kotlin function object, so a caller invokes it and gets Unit back.
 * invoke always defers to launch, which holds all the branching. Every branch calls startActivity
 * on the stored activity, so that activity must be able to start activities when the action runs.
 */
package app.game;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zalnono.sea.battle.R;
import com.zalnono.sea.battle.main.MainActivity;

import contact.SupportContact;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.List;
import java.util.Locale;

    public final class ActivityAction extends Lambda<Unit> implements Function0<Unit> {
        public final MainActivity activity;
        public final int type;

        public ActivityAction(MainActivity mainActivity, int type) {
            super(0);
            this.activity = mainActivity;
            this.type = type;
        }

        @Override
        public Unit invoke() {
            // All three cases take the same path and the type only matters inside launch, so any
            // int value is accepted here.
            switch (this.type) {
                case 0:
                    launch();
                    return Unit.INSTANCE;
                case 1:
                    launch();
                    return Unit.INSTANCE;
                default:
                    launch();
                    return Unit.INSTANCE;
            }
        }

        public final void launch() {
            switch (this.type) {
                case 0:
                    Uri uri = Uri.parse("market://details?id=com.zalnono.sea.battle");
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return;
                case 1:
                    String[] addresses = SupportContact.SUPPORT_EMAILS;
                    // The subject line is the app name string resource, read from the activity's
                    // resources at launch time.
                    String subject = this.activity.getResources().getString(R.string.app_name);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, addresses);
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.setType("text/plain");
                    // With flags 0 this lists the activities that can take the send intent; the
                    // list may be empty, and then the loop below finds nothing.
                    List<ResolveInfo> activities = this.activity.getPackageManager().queryIntentActivities(intent, 0);
                    Intrinsics.checkNotNullExpressionValue(activities, "queryIntentActivities(...)");
                    // Use a Gmail client if one is installed
                    ResolveInfo resolveInfo = null;
                    // The loop does not stop at a match, so the last matching candidate in the
                    // list wins: a package ending in .gm matches outright, otherwise the activity
                    // name must contain gmail once lowercased in the default locale.
                    for (ResolveInfo candidate : activities) {
                        String packageName = candidate.activityInfo.packageName;
                        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                        if (!packageName.endsWith(".gm")) {
                            String name = candidate.activityInfo.name;
                            Intrinsics.checkNotNullExpressionValue(name, "name");
                            Locale locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                            String lowerName = name.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
                            if (!lowerName.contains("gmail")) {
                                continue;
                            }
                        }
                        resolveInfo = candidate;
                    }
                    // With no match the intent stays implicit and the system chooses the handler.
                    if (resolveInfo != null) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        intent.setClassName(activityInfo.packageName, activityInfo.name);
                    }
                    this.activity.startActivity(intent);
                    return;
                default:
                    Uri searchUri = Uri.parse("market://search?q=pub:Sample Studio");
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, searchUri));
                    return;
            }
        }
    }
