/*
 * Sends queued mails from an account's outgoing folder one by one through a REST send command.
 * preSync finds the folder by type 4, loads its mails and claims each in a process-wide set, so
 * concurrent syncs in the process do not send the same mail at once. It then sends the mail and
 * posts a sticky completion event, and the claim is released after the send whether it succeeds or
 * fails. A failed send ends the loop and posts a sticky failure event for that mail; a
 * non-permanent queue error also schedules a retry job. sync does nothing, and loadMore repeats
 * preSync.
 */
package com.meltarix.portal.core.restmail.sync;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.commands.QueueException;
import com.meltarix.portal.commands.mail.rest.SendMailRestCommand;
import com.meltarix.portal.core.store.UnavailableAccountException;
import com.meltarix.portal.database.orm.Mail;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.event.MessageSentCompletedEvent;
import com.meltarix.portal.event.MessageSentFailedEvent;
import com.meltarix.portal.evernotejob.RetryOperationsJob;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

class OutboxSync implements FolderSync {
    private final FolderProviderClient folderProviderClient;

    private Context applicationContext;

    private MailProviderClient mailProviderClient;

    @SuppressLint("UseSparseArrays")
    private static final Set<Long> mailsInProgress = Collections.synchronizedSet(new HashSet<Long>());

    OutboxSync(final Context applicationContext, final MailProviderClient mailProviderClient, final FolderProviderClient folderProviderClient) {
        this.applicationContext = applicationContext;
        this.mailProviderClient = mailProviderClient;
        this.folderProviderClient = folderProviderClient;
    }

    @Override
    public boolean preSync(final Account account, final long folderId) {
        long relevantMailId = -444l; // reported in the failure event if no mail was picked yet
        Timber.v("preSync for Outbox of account %s", account.getLoginName());
        // If no folder of this type exists, nothing is sent and false is returned.
        MailFolder mailFolderByType = folderProviderClient.getMailFolderByType(account.getId(), 4);
        if(mailFolderByType != null) {
            long outboxId = mailFolderByType.getId();
            try {
                List<Mail> mails = mailProviderClient.getMails(outboxId, true, true);
                if (!mails.isEmpty()) {
                    Timber.v("Found " + mails.size() + " mails to send");
                    for (Mail mail : mails) {
                        relevantMailId = mail.getId();
                        Timber.v("Mail in progress - %s", relevantMailId);
                        // A mail already claimed by another sync is skipped, and no event is
                        // posted for it.
                        if (!isInProgress(relevantMailId)) {
                            sendMail(account, mail);
                            // Posted only for mails sent here, not for ones skipped because they
                            // were already in progress.
                            EventBus.getDefault().postSticky(new MessageSentCompletedEvent(account, relevantMailId));
                        }
                    }
                }
                // Reached only when no exception occurred; e.g. account number 2 gives
                // notification id -1502.
                cancelNotification(-1500 - account.getAccountNumber());
            } catch (final AccountUnavailableException aue) {
                Timber.i(aue, "Failed to send pending messages because storage is not available" +
                        " - trying again later.");
                // Rethrown as UnavailableAccountException; no failure event is posted, but the
                // finally block still clears the refreshing flag.
                throw new UnavailableAccountException(aue);
            } catch (final QueueException e) {
                Timber.e(e, "Sending failed");
                final Throwable cause = e.getCause();
                // The event carries the id of the mail being sent, or -444 if no mail was picked
                // yet; the cause is unwrapped when present.
                EventBus.getDefault().postSticky(new MessageSentFailedEvent(account, relevantMailId,
                        cause == null ? e : cause));
                if (!e.isPermanentFailure()) {
                    scheduleRetry();
                }
            } catch (final CommandException e) {
                Timber.e(e, "Sending failed");
                // Other command failures post the failure event but schedule no retry.
                EventBus.getDefault().postSticky(new MessageSentFailedEvent(account, relevantMailId, e));
            } finally {
                folderProviderClient.updateFolderCurrentlyRefreshing(outboxId, false);
            }
        }
        return false;
    }

    /**
     * Package-private and overridable, as is createSendMailCommand.
     */
    void scheduleRetry() {
        RetryOperationsJob.schedule();
    }

    private boolean isInProgress(final long mailId) {
        // Marks the mail as in progress in the same step, so only one sync can claim it.
        return !mailsInProgress.add(mailId);
    }

    @Override
    public void sync(final Account account, final long folderId) {
        // NOOP
    }

    @Override
    public void loadMore(final Account account, final long folderId) {
        preSync(account, folderId);
    }

    private void sendMail(final Account account, final Mail mail) throws CommandException {
        final Long mailId = mail.getId();
        Timber.v("Send mail " + mailId + " - " + mail.getSubject());
        // isInProgress has already marked the mail as in progress.
        try {
            final SendMailRestCommand sendMailCommand = createSendMailCommand(account, mail);
            sendMailCommand.doCommand();
        } finally {
            // Releasing the claim in finally lets a later sync try again a mail whose send threw.
            mailsInProgress.remove(mailId);
        }
    }

    SendMailRestCommand createSendMailCommand(Account account, Mail mail) {
        return new SendMailRestCommand(account, mail);
    }

    private void cancelNotification(int id) {
        NotificationManager notificationManager =
                (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }
}
