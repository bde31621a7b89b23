/*
 * Static helpers that build Intents and start activities from a given Activity: the login screen
 * with a return intent, the about screen, and folder management for one folder of one account.
 */
package com.meltarix.portal.helper;

import android.app.Activity;
import android.content.Intent;

import com.meltarix.portal.android.mail.login.tracking.Source;
import com.meltarix.portal.android.mail.login.view.LoginActivity;
import com.meltarix.portal.ui.foldermanagement.FolderManagementActivity;
import com.meltarix.portal.ui.preferences.AboutActivity;

public class Interactions {
    public static final String EXTRA_OPENED_FROM_INBOX = "opened_from_inbox";

    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * methods.
     */
    private Interactions() {
    }

    public static void startCreateNewAccount(final Activity activity, final Source source, final Intent intent) {
        final Intent loginIntent = LoginActivity.getIntent(activity, source);

        // The caller's intent travels as the "return_intent" extra; whatever reads it must use
        // this exact key.
        loginIntent.putExtra("return_intent", intent);
        activity.startActivity(loginIntent);
    }

    public static void startAboutScreen(final Activity activity, final boolean jumpedFromNewsTab) {
        final Intent aboutIntent = AboutActivity.getIntent(activity, jumpedFromNewsTab);
        activity.startActivity(aboutIntent);
    }

    public static void startFolderManagementForExpireDayChange(final Activity activity, final long accountId, final long folderId) {
        final Intent intent = new Intent(activity, FolderManagementActivity.class);

        // Both ids go in as long extras under string keys prefixed with the activity name, and the
        // receiving side must read the same keys as longs.
        intent.putExtra("FolderManagementActivity.accountId", accountId);
        intent.putExtra("FolderManagementActivity.editFolderId", folderId);

        activity.startActivity(intent);
    }
}
