package com.meltarix.portal.notifications.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.providers.clients.MailProviderClient;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;
import timber.log.Timber;

/**
 * The number on the app's launcher icon: the unread mails that arrived in the synced folders and inboxes of all
 * accounts since the user last opened the app (or a notification). Launchers without badge support ignore it; old
 * Samsung launchers get their own broadcast.
 */
public class LauncherBadge {
    private static final String PREFS_NAME = "LauncherBadge";
    private static final String KEY_LAST_RESET = "lastReset";

    @Inject
    Context context;

    @Inject
    MailProviderClient mailProviderClient;

    private Preferences preferences;

    public LauncherBadge(Context context, MailProviderClient mailProviderClient, Preferences preferences) {
        this.context = context;
        this.mailProviderClient = mailProviderClient;
        this.preferences = preferences;
    }

    /**
     * Counts the new unread mails of every account since the last reset and shows the count; zero removes the badge.
     */
    public void showShortcutBadge() {
        long lastReset = badgePreferences().getLong(KEY_LAST_RESET, 0L);
        int count = 0;
        for (Account account : preferences.getAccounts()) {
            count += mailProviderClient.getListOfNewMailsInSyncedFolder(account, lastReset).size();
        }
        Timber.d("Launcher badge count: %d", count);
        if (count > 0) {
            ShortcutBadger.applyCount(context, count);
            new SamsungLegacyShortcutBadger(context).setSamsungShortcutBadge(count);
        } else {
            resetBadge();
        }
    }

    /**
     * The user has seen the mails: the count starts again from now and the badge is removed.
     */
    public void resetShortcutBadgeCount() {
        badgePreferences().edit().putLong(KEY_LAST_RESET, System.currentTimeMillis()).apply();
        resetBadge();
    }

    private void resetBadge() {
        ShortcutBadger.removeCount(context);
        new SamsungLegacyShortcutBadger(context).resetSamsungShortcutBadge();
    }

    private SharedPreferences badgePreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
