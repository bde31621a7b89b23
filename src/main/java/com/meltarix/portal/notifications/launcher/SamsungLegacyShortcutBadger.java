/*
 * Sets or clears this app's launcher icon count through the ShortcutBadger library's
 * SamsungHomeBadger. The constructor resolves the app's own launch component once. Each badge call
 * then looks up the current home activity and hands a count to the badger only when that activity
 * is not a chooser and its package is in the badger's supported list. Failures of any kind are
 * logged and reported as a false result, never thrown.
 */
package com.meltarix.portal.notifications.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import me.leolin.shortcutbadger.impl.SamsungHomeBadger;

import timber.log.Timber;

class SamsungLegacyShortcutBadger {

    private final Context context;

    /**
     * Stays null when the package has no launch intent; both badge methods then return false
     * without touching the badger.
     */
    private ComponentName componentName;

    public SamsungLegacyShortcutBadger(final Context context) {
        this.context = context;
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (null != launchIntent) {
            componentName = launchIntent.getComponent();
        }
    }

    /**
     * Resolves the activity answering the home intent; resolveActivity returns null when nothing
     * matches, which the callers treat as unsupported.
     */
    private ResolveInfo findHomescreenLauncher(final Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    boolean resetSamsungShortcutBadge() {
        boolean success = false;
        try {
            final ResolveInfo resolveInfo = findHomescreenLauncher(context);
            SamsungHomeBadger shortcutBadger = new SamsungHomeBadger();
            // Both a home activity and the app's own component are needed, because the badger
            // addresses the badge by component.
            if (resolveInfo != null && (componentName != null)) {
                String currentHomePackage = resolveInfo.activityInfo.packageName;
                //noinspection SimplifiableIfStatement
                if (resolveInfo.activityInfo.name.toLowerCase().contains("resolver")
                        || !shortcutBadger.getSupportLaunchers().contains(currentHomePackage)) {
                    // no supported home launcher, nothing to do
                } else {
                    // A count of zero is how the reset is expressed; there is no separate clear
                    // call.
                    shortcutBadger.executeBadge(context, componentName, 0);
                    success = true;
                }
            }
        } catch (Exception e) {
            // Exceptions from the package manager or the badger end here, leaving success false.
            Timber.e(e, "Exception while resetting samsung shortcut badge");
        }
        return success;
    }

    /**
     * Runs the same checks as the reset path but passes the caller's number; returns true only
     * when executeBadge completes without throwing.
     */
    boolean setSamsungShortcutBadge(final int number) {
        boolean success = false;
        try {
            final ResolveInfo resolveInfo = findHomescreenLauncher(context);
            SamsungHomeBadger shortcutBadger = new SamsungHomeBadger();
            if (resolveInfo != null && (componentName != null)) {
                String currentHomePackage = resolveInfo.activityInfo.packageName;
                //noinspection SimplifiableIfStatement
                if (resolveInfo.activityInfo.name.toLowerCase().contains("resolver")
                        || !shortcutBadger.getSupportLaunchers().contains(currentHomePackage)) {
                    // no supported home launcher, nothing to do
                } else {
                    shortcutBadger.executeBadge(context, componentName, number);
                    success = true;
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Exception while resetting samsung shortcut badge");
        }
        return success;
    }

}
