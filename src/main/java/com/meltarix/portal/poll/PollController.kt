package com.meltarix.portal.poll

import androidx.annotation.WorkerThread
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher
import com.meltarix.portal.commands.mail.RefreshFolderUseCase
import com.meltarix.portal.core.exception.MessagingException
import dagger.Lazy
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PollController(
    private val preferences: Preferences,
    private val folderRepository: FolderRepository,
    private val refreshFolderUseCase: RefreshFolderUseCase,
    private val reschedulePollWorkerEnqueuer: Lazy<ReschedulePollWorker.Enqueuer>,
    private val pollWorkerEnqueuer: Lazy<PollWorker.Enqueuer>,
    private val timeRetriever: TimeRetriever,
    private val mailFolderTreeRefresher: MailFolderTreeRefresher
){

    /**
     * This method calculates the smallest set interval (in minutes) for all accounts that have automatic checks enabled
     * and schedules the poll worker to run in this interval, or cancels it if there is no such account. This does not
     * include push accounts.
     */
    fun pollAndReschedule() {
        // Returns -1 when no non-push account has a positive interval; an empty account array also
        // gives -1.
        val shortestInterval = calculateShortestPollInterval(*preferences.accounts)
        if (shortestInterval == -1) {
            // With no account left to poll, any pending poll work is cancelled, so only a later
            // reschedule can start it again.
            pollWorkerEnqueuer.get().cancel()
            return
        }

        // After the -1 case this always holds, since the interval only comes from accounts whose
        // interval is above zero.
        if (shortestInterval >= 0) {
            pollWorkerEnqueuer.get().enqueue()
            Timber.i("shortestInterval = %s", shortestInterval)
            // The interval is in minutes and the enqueuer takes seconds, so 15 minutes becomes
            // 900.
            reschedulePollWorkerEnqueuer.get().enqueue(shortestInterval * 60)
        }
    }

    /**
     * Calculates the shortest set interval among all accounts that have automatic checking enabled.
     * @param accounts all available accounts.
     * @return -1 if no non-push account has automatic checking enabled. Otherwise returns
     * shortest set interval among those accounts.
     */
    fun calculateShortestPollInterval(vararg accounts: Account): Int {
        var shortestInterval: Int = -1
        for (account in accounts) {
            if (!account.isUsingPush && hasPollIntervalSet(account)) {
                val accountInterval = account.automaticCheckIntervalMinutes
                // -1 marks "nothing found yet", so the first qualifying account always replaces
                // it.
                if (shortestInterval == -1 || accountInterval < shortestInterval) {
                    shortestInterval = accountInterval
                }
            }
        }
        return shortestInterval
    }

    fun accountWithPollEnabledExists(): Boolean {
        for (account in preferences.accounts) {
            if (!account.isUsingPush && hasPollIntervalSet(account)) {
                return true
            }
        }
        return false
    }

    private fun hasPollIntervalSet(account: Account): Boolean {
        // Zero or a negative interval means automatic checking is off for the account.
        return account.automaticCheckIntervalMinutes > 0
    }

    @WorkerThread
    suspend fun poll() {
        val accounts: Array<Account> = preferences.accounts
        for (account in accounts) {
            // The time check is made once per account, so every sync-enabled folder is refreshed
            // in that pass even after the account's last check time is updated.
            val currentTime = timeRetriever.currentTimeMillis
            if (!hasPollIntervalSet(account) || !isTimeToPoll(currentTime, account)) {
                continue
            }
            folderRepository.getSyncEnabledFolderList(account.id).forEach {folder ->
                this.doRefresh(account, folder)
            }
        }
    }

    @Throws(MessagingException::class)
    @WorkerThread
    private suspend fun refreshFolders(account: Account){
        try {
            mailFolderTreeRefresher.refreshFolders(account.uuid)
        } catch (e: CommandException) {
            // Wrapping in MessagingException lets doRefresh log the failure without stopping the
            // poll of other folders.
            throw MessagingException("Synchronizing folder list failed", e)
        }
    }

    /**
     * Elapsed time must strictly exceed the interval: with a 15 minute interval, exactly 900000 ms
     * since the last check is not yet due.
     */
    private fun isTimeToPoll(currentTime: Long, account: Account) =
        currentTime - account.getmLastAutomaticCheckTime() > TimeUnit.MINUTES.toMillis(account.automaticCheckIntervalMinutes.toLong())

    private suspend fun doRefresh(account: Account, folder: MailFolder) {
        try {
            val currentTime = timeRetriever.currentTimeMillis

            refreshFolders(account)
            refreshFolderUseCase.performRefreshFolder(account, folder.toImapFolder())

            // The check time is stored only after both refreshes succeed, so a failed poll is
            // retried on the next run.
            account.setLastAutomaticCheckTime(currentTime)
            // The account is saved so the new check time persists between runs.
            account.save(preferences, true)
        } catch (e: MessagingException) {
            Timber.e(e, "Error during poll")
        }
    }
}
