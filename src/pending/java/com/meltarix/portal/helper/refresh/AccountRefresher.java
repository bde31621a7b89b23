/*
 * Refreshes the sync-enabled folders of one account through a persistent command queue, choosing
 * the path by connectivity and by whether a push caused the call. With a connection, a folder
 * listing plus refresh of those folders is enqueued, and the result reports whether any folders
 * were found. Offline after a push, per-folder refresh commands are queued and a retry worker is
 * scheduled. Offline otherwise, only a short toast is shown. The folder repository is read on each
 * call, and the class keeps no mutable state of its own.
 */
package com.meltarix.portal.helper.refresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.model.Folder;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.worker.RetryOperationsWorker;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Triggers a full refresh for the given account.
 */
public class AccountRefresher implements MailRefresher {

    private final Context context;
    private final PersistentCommandEnqueuer persistentCommandEnqueuer;
    private final FolderRepository folderRepository;
    private final long accountId;
    /**
     * Set from the constructor's push flag; it only matters without a connection, where it decides
     * between queueing work and showing a toast.
     */
    private final boolean triggeredByPush;
    private final ConnectivityManagerWrapper connectivityManagerWrapper;

    public AccountRefresher(
            Context context,
            FolderRepository folderRepository,
            PersistentCommandEnqueuer persistentCommandEnqueuer,
            long accountId, boolean push, ConnectivityManagerWrapper connectivityManagerWrapper) {
        // The application context is kept so the refresher does not hold on to a shorter-lived
        // component such as an activity.
        this.context = context.getApplicationContext();
        this.folderRepository = folderRepository;
        this.accountId = accountId;
        this.triggeredByPush = push;
        this.persistentCommandEnqueuer = persistentCommandEnqueuer;
        this.connectivityManagerWrapper = connectivityManagerWrapper;
    }

    private void handleNoConnection() {
        // Posting to the main looper lets the toast be shown whatever thread called refresh.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> Toast.makeText(context, context.getString(R.string.toast_no_connection),
                Toast.LENGTH_SHORT).show());
    }

    private boolean refreshSyncedFolders() {
        List<Folder.ImapFolder> foldersToRefresh = new ArrayList<>();
        List<MailFolder> synchronizedMailFolders = folderRepository.getSyncEnabledFolderList(accountId);

        for (MailFolder mailFolder : synchronizedMailFolders) {
            foldersToRefresh.add(mailFolder.toImapFolder());
        }

        // The listing and refresh command is enqueued even when the folder list is empty.
        persistentCommandEnqueuer.listFoldersAndRefresh(accountId, true, foldersToRefresh);

        // With zero sync-enabled folders the command is still queued, yet false is returned.
        return !synchronizedMailFolders.isEmpty();
    }

    boolean hasNetworkConnection() {
        return connectivityManagerWrapper.isConnectedToInternet();
    }

    @Override
    public boolean refresh() {
        // Offline with push: commands are only persisted here and a worker is enqueued for later,
        // so false signals that no refresh ran now.
        if (!hasNetworkConnection() && triggeredByPush) {
            Timber.d("No network, but triggered by push; queue refresh for later and trigger RetryOperationsJob");
            for (MailFolder mailFolder : folderRepository.getSyncEnabledFolderList(accountId)) {
                persistentCommandEnqueuer.refreshFolder(mailFolder.getAccountId(), mailFolder.toImapFolder());
            }
            scheduleRetry();
            return false;
        } else if (hasNetworkConnection()) {
            return refreshSyncedFolders();
        } else {
            handleNoConnection();
            return false;
        }
    }

    /**
     * Package-private and non-final, like hasNetworkConnection, so a subclass in the same package
     * can replace it.
     */
    void scheduleRetry() {
        new RetryOperationsWorker.Enqueuer(context).enqueue();
    }
}
