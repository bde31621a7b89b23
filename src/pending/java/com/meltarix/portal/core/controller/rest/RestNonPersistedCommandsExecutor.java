/*
 * Runs folder and push operations for REST accounts directly, without storing them as commands.
 * Folder listing checks the local cache and, if needed, runs GetFoldersRestCommand. Single-folder
 * refresh asks the MailSyncer to pre-sync before syncing. Push start and stop each build a fresh
 * RESTPusher per call, log any exception and do not rethrow it.
 */
package com.meltarix.portal.core.controller.rest;

import android.database.Cursor;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.commands.mail.rest.GetFoldersRestCommand;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.restmail.RESTPusher;
import com.meltarix.portal.core.restmail.sync.MailSyncer;
import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;

import java.util.ArrayList;
import java.util.Collection;

import timber.log.Timber;

public class RestNonPersistedCommandsExecutor {
    private final FolderProviderClient folderProviderClient;
    private final Preferences preferences;

    private final MailSyncer mailSyncer;

    public RestNonPersistedCommandsExecutor(FolderProviderClient folderProviderClient,
                                            Preferences preferences,
                                            MailSyncer mailSyncer) {
        this.folderProviderClient = folderProviderClient;
        this.preferences = preferences;
        this.mailSyncer = mailSyncer;
    }

    public void listFolders(final Account account, final boolean refreshRemotePref) throws MessagingException {
        if (account == null) {
            Timber.i("not listing folders of unavailable account");
            return;
        }

        Cursor cachedFolders = null;
        try {
            // The cursor serves only to count cached folders. The finally block closes it even
            // when refreshRemote throws.
            cachedFolders = folderProviderClient.getAllSortedFoldersBySortingPath(account.getId());

            // refresh when asked to or when no folders are cached locally
            boolean refreshRemote = refreshRemotePref
                    || cachedFolders == null || cachedFolders.getCount() == 0;

            if (refreshRemote) {
                refreshRemote(account);
            }
        } finally {
            Io.closeQuietly(cachedFolders);
        }
    }

    /**
     * Turns the command's CommandException into a MessagingException and keeps the original as its
     * cause.
     */
    public void refreshRemote(final Account account) throws MessagingException {
        try {
            new GetFoldersRestCommand(account.getUuid()).doCommand();
        } catch (CommandException e) {
            throw new MessagingException("Synchronizing folder list failed", e);
        }
    }

    public void refreshFolder(final Account account, final MailFolder mailFolder) {
        // A full sync happens only when preSync returns true.
        if (mailSyncer.preSync(account, mailFolder)) {
            mailSyncer.sync(account, mailFolder);
        }
    }

    /**
     * Each call returns a new, empty list. This class keeps no pushers.
     */
    Collection<RESTPusher> getPushers() {
        return new ArrayList<>();
    }

    public void removePusher(Account account) {
        Timber.v("removePusher for %s", account);
        stopPushing(account);

    }

    /**
     * Builds a new pusher for the account instead of looking up a running one. Any exception,
     * including one from createPusher, is logged and swallowed.
     */
    public void stopPushing(final Account acc) {
        try {
            RESTPusher pusher = createPusher(acc);
            pusher.stop();
        } catch (Exception e) {
            Timber.e(e, "Got exception while disabling pushing");
        }
    }

    /**
     * Package-visible, so code in this package can subclass the executor and replace the pusher
     * used by setupPushing and stopPushing.
     */
    RESTPusher createPusher(Account acc) {
        return new RESTPusher(acc);
    }

    /**
     * Returns false only when creating or starting the pusher throws. The exception is logged, not
     * passed on.
     */
    public boolean setupPushing(final Account account, boolean forceRegisterOnServer) {
        try {
            RESTPusher pusher = createPusher(account);
            pusher.start(forceRegisterOnServer);
        } catch (Exception e) {
            Timber.e(e, "Got exception while setting up pushing");
            return false;
        }
        return true;
    }

    public void stopAllPushing() {
        Timber.i("Stopping all pushers");

        // Because stopPushing catches everything, a failure for one account does not stop the loop
        // for the rest.
        for (Account account : preferences.getAvailableAccounts()) {
            stopPushing(account);
        }
    }
}
