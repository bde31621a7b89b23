/*
 * Refreshes the unified inbox by queueing, for every account the preferences report as available,
 * a folder listing plus refresh of that account's inbox folders and folders of unknown type. A
 * refresh only proceeds when the connectivity wrapper reports internet access. Otherwise the
 * repository's unified-inbox refreshing flag is cleared and a short toast is posted to the main
 * thread. Each call re-reads accounts and folders, and the class keeps no mutable state of its
 * own.
 */
package com.meltarix.portal.helper.refresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.types.FolderType;
import com.meltarix.portal.model.Folder;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Triggers the refresh for the unified inbox.
 * This refreshes the inbox folders (and folders of unknown type) of all available accounts.
 */
public class UnifiedInboxRefresher implements MailRefresher {
    private final Context context;
    private final Preferences preferences;
    private final PersistentCommandEnqueuer persistentCommandEnqueuer;
    private final FolderRepository folderRepository;
    private final ConnectivityManagerWrapper connectivityManagerWrapper;

    public UnifiedInboxRefresher(
            Context context,
            Preferences preferences,
            FolderRepository folderRepository,
            PersistentCommandEnqueuer persistentCommandEnqueuer,
            ConnectivityManagerWrapper connectivityManagerWrapper) {
        this.context = context.getApplicationContext();
        this.folderRepository = folderRepository;
        this.preferences = preferences;
        this.persistentCommandEnqueuer = persistentCommandEnqueuer;
        this.connectivityManagerWrapper = connectivityManagerWrapper;
    }

    private void handleNoConnection() {
        // Cleared because no refresh is queued on this path, so the flag does not stay set.
        folderRepository.updateUnifiedInboxRefreshing(false);
        if (context != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> Toast.makeText(context, context.getString(R.string.toast_no_connection),
                    Toast.LENGTH_SHORT).show());
        }
    }

    boolean hasNetworkConnection() {
        return connectivityManagerWrapper.isConnectedToInternet();
    }

    /**
     * There is no push path here: without a connection nothing is queued for later.
     */
    @Override
    public boolean refresh() {
        if (hasNetworkConnection()) {
            return triggerRefreshOfAllAccounts();
        } else {
            handleNoConnection();
            return false;
        }
    }

    /**
     * Returns true once at least one account is available, however many folders matched, and false
     * when there are no accounts. Example: two accounts with no inbox or unknown folders still
     * enqueue two commands with empty lists and return true.
     */
    boolean triggerRefreshOfAllAccounts() {
        boolean hadSyncFolders = false;

        for (Account account : preferences.getAvailableAccounts()) {
            List<Folder.ImapFolder> foldersToRefresh = new ArrayList<>();
            // Folders are looked up by account UUID, while the enqueued command uses the numeric
            // account id.
            List<MailFolder> allMailFolders = folderRepository.getAllFoldersSortedBySortingPath(account.getUuid(), true);

            // only inbox folders and folders of unknown type are refreshed
            for (MailFolder mailFolder : allMailFolders) {
                FolderType type = mailFolder.getType();
                if (type instanceof FolderType.ImapFolder.Inbox || type instanceof FolderType.ImapFolder.Unknown) {
                    foldersToRefresh.add(mailFolder.toImapFolder());
                }
            }

            // Enqueued for each account even when no folder passed the filter.
            persistentCommandEnqueuer.listFoldersAndRefresh(account.getId(), true, foldersToRefresh);

            hadSyncFolders = true;
        }
        return hadSyncFolders;
    }
}
