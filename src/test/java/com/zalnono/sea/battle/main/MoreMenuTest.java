/*
 * Checks the items of MainActivity's more popup by opening it from the more button and clicking an
 * item by its index, then reading the next activity the test activity started. Indexes 0 and 2
 * open store pages, 1 composes a support mail and 3 opens the privacy policy screen. Each test
 * builds a fresh activity in setUp and registers only the resolvers it needs.
 */
package com.zalnono.sea.battle.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.zalnono.sea.battle.R;
import com.zalnono.sea.battle.privacy_policy.PrivacyPolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import contact.SupportContact;

@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the popup from the more button, as a person would, and clicks the item at index. */
    private Intent clickItem(int index) {
        activity.binding.ivMore.performClick();
        // The popup is shown through the looper, so it is idled before the popup's list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is either inside the popup's content view under the list id or is the content
        // view itself.
        ListView list = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(android.R.id.list);
        if (list == null) {
            list = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        }
        // performItemClick goes through the list's item listener with the child view at that
        // index, as a tap on the row would.
        list.performItemClick(list.getChildAt(index), index, list.getAdapter().getItemId(index));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the click started nothing, for example when the store toast is shown
        // instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ResolveInfo app(String packageName, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = name;
        return info;
    }

    @Test
    public void storeItemsOpenTheStoreOrToastWithoutOne() {
        // With activity checking on, starting an intent that nothing resolves throws, which the
        // first item turns into a toast instead of an intent.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(clickItem(0));
        assertEquals(activity.getString(R.string.no_store_app), ShadowToast.getTextOfLatestToast());

        // Once a resolver is registered for the store's details URI, the same click starts it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zalnono.sea.battle")), app("store", "store.Main"));
        assertEquals("market://details?id=com.zalnono.sea.battle", clickItem(0).getDataString());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Studio")), app("store", "store.Main"));
        assertEquals("market://search?q=pub:Sample Studio", clickItem(2).getDataString());
    }

    @Test
    public void supportMailPrefersGmailAmongMailApps() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Two apps resolve a plain-text send; the assertions expect the intent aimed at the first
        // package by component, not a chooser, carrying the support addresses and the app name as
        // subject.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, app("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, app("org.mail", "org.mail.Compose"));
        Intent intent = clickItem(1);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.google.android.gm", intent.getComponent().getPackageName());
        assertArrayEquals(SupportContact.SUPPORT_EMAILS, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.app_name), intent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void privacyPolicyOpensAndLoadsItsPage() {
        // The intent is then used to build the policy activity, whose WebView must have loaded the
        // policy page.
        Intent intent = clickItem(3);
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        WebView webView = policy.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://policy.example/SeaBattle/", shadowOf(webView).getLastLoadedUrl());
    }
}
