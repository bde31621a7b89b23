/*
 * Uploads one locally stored draft, found by id, to the account's drafts folder on the server and
 * records the outcome in the mail's sync state. doCommand loads the mail, skips it when it is
 * already synced or in progress, marks it in progress, then checks its computed size against the
 * account quota before any network call. uploadDraftMail builds the REST message with its
 * attachments and maps the HTTP reply: 201 stores the returned Location as the mail's uri, while
 * 409 and missing attachment files become specific exceptions and anything else a generic one.
 * doCommand's catch blocks turn each of these exceptions into a stored sync state instead of
 * passing it on.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;
import android.text.TextUtils;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.mail.types.MailSyncState;
import com.meltarix.portal.calculation.MailSizeCalculator;
import com.meltarix.portal.core.exception.CachedFilesMissingException;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.restmail.MailAccountQuota;
import com.meltarix.portal.core.restmail.QuotaExceededException;
import com.meltarix.portal.core.restmail.RestMailMessage;
import com.meltarix.portal.database.orm.Mail;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.database.providers.clients.AttachmentProviderClient;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.helper.AttachmentHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.ComposeAttachment;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;

import java.io.FileNotFoundException;
import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Headers;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Uploads local, unsynced draft mails to the backend
 */
public class UploadDraftCommand implements CompletableCommand {

    @Inject
    AttachmentProviderClient attachmentProviderClient;
    @Inject
    FolderProviderClient folderProviderClient;
    @Inject
    MailProviderClient mailProviderClient;

    @Inject
    Tracker trackerHelper;

    @Inject
    MailSizeCalculator mailSizeCalculator;

    @Inject
    Preferences preferences;

    @Inject
    MailCommunicatorProvider communicatorProvider;

    @Inject
    Context context;

    /**
     * Local row id of the draft; used to load the mail and for every sync-state update, including
     * those in the catch blocks where the Mail object is out of scope.
     */
    private final long mailId;
    private final Account account;


    public UploadDraftCommand(Account account, long mailId) {
        this.mailId = mailId;
        this.account = account;
        ComponentProvider.getApplicationComponent().inject(this);
    }


    @Override
    public void doCommand() throws CommandException {

        try {
            // A mail that no longer exists is skipped silently: no state is written and nothing is
            // tracked.
            Mail mail = mailProviderClient.getMail(mailId);
            if (mail != null && isNotSynced(mail)) {
                // The state is set to in progress before any size check or network call, so a
                // parallel run sees it and skips; every path below then replaces it with a final
                // state.
                mailProviderClient.updateMailSyncState(mailId, MailSyncState.SYNC_IN_PROGRESS.ordinal());
                if (isUploadAllowed(mail, account.getMailaccountQuota())) {
                    MailCommunicator communicator = communicatorProvider.getMailCommunicator(account.getUuid());
                    MailFolder draftsFolder = folderProviderClient.getMailFolder(account.getId(), account.getDraftsFolderName());
                    // Without a local drafts folder nothing is uploaded and a generic error state is
                    // written.
                    if (draftsFolder != null) {
                        uploadDraftMail(communicator, mail, draftsFolder.getUid());
                        // Reached only when uploadDraftMail returns normally; any exception it
                        // throws skips this and lands in a catch block below.
                        mailProviderClient.updateMailSyncState(mailId, MailSyncState.SYNCED.ordinal());
                    } else {
                        mailProviderClient.updateMailSyncState(mailId, MailSyncState.GENERIC_ERROR.ordinal());
                    }
                } else {
                    trackerHelper.callTracker(TrackerSection.DRAFT_SYNC_ATTACHMENT_TOO_BIG);
                    mailProviderClient.updateMailSyncState(mail.getId(), MailSyncState.MESSAGE_TOO_BIG.ordinal());
                }
            }
        } catch (QuotaExceededException e) {
            // A 409 Conflict reply from the upload arrives here, so a server-side rejection ends
            // in the same MESSAGE_TOO_BIG state as the local size check, but with its own tracker
            // event.
            Timber.e(e, "processPendingDraftUpload failed because of quota.");
            trackerHelper.callTracker(TrackerSection.DRAFT_SYNC_EXCEPTION_ON_DRAFT_SYNC_QUOTA);
            mailProviderClient.updateMailSyncState(mailId, MailSyncState.MESSAGE_TOO_BIG.ordinal());
        } catch (CachedFilesMissingException e) {
            Timber.e(e, "processPendingDraftUpload failed because of file is not found.");
            // Unlike the other failures, no tracker event is sent for lost attachment files.
            mailProviderClient.updateMailSyncState(mailId, MailSyncState.ATTACHMENTS_LOST.ordinal());
        } catch (MessagingException e) {
            handleGenericError(e);
        }
    }


    /**
     * The comparison is strict: with a limit of 10000 bytes, a 9999-byte mail may upload but a
     * 10000-byte mail is marked MESSAGE_TOO_BIG.
     */
    private boolean isUploadAllowed(Mail mail, MailAccountQuota quota) {
        long calculateMailSize = mailSizeCalculator.calculateMailSize(mail);
        return calculateMailSize < quota.getMaxMailSizeBytes();
    }

    private boolean isNotSynced(Mail mail) {
        // The status column holds an enum ordinal, so reordering MailSyncState changes what stored
        // rows mean, and the stored value must be a valid ordinal for this lookup to succeed.
        MailSyncState syncState = MailSyncState.values()[mail.getSyncStatus()];
        // Every other state, including the error states, counts as pending, so a draft that failed
        // earlier is tried again on the next run.
        return syncState != MailSyncState.SYNC_IN_PROGRESS && syncState != MailSyncState.SYNCED;
    }


    private void handleGenericError(Exception e) {
        Timber.e(e, "processPendingDraftUpload failed because of an error.");
        trackerHelper.callTracker(TrackerSection.DRAFT_SYNC_EXCEPTIONON_DRAFT_SYNC_OTHER_ERROR);
        mailProviderClient.updateMailSyncState(mailId, MailSyncState.GENERIC_ERROR.ordinal());
    }

    private void uploadDraftMail(MailCommunicator communicator, Mail mail, String folderUri)
            throws MessagingException, CachedFilesMissingException {

        List<ComposeAttachment> attachments = AttachmentHelper.getAttachmentsFromMailCursor(context.getContentResolver(),
                mail, attachmentProviderClient, account);
        RestMailMessage restMessage = new RestMailMessage(mail, attachments, true);
        try {
            Response<?> response = communicator.uploadDraft(folderUri, restMessage);
            final int statusCode = response.code();
            Headers headers = response.headers();

            // Only 201 Created counts as success; a missing or empty Location header still
            // succeeds but leaves the stored uri unchanged.
            if (statusCode == HttpURLConnection.HTTP_CREATED) {
                String moveUri = headers.get("Location");
                if (!TextUtils.isEmpty(moveUri)) {
                    mailProviderClient.updateMailUri(mail.getId(), moveUri);
                }
            } else if (statusCode == HttpURLConnection.HTTP_CONFLICT) {
                // 409 Conflict is treated as the account's quota being exceeded.
                throw new QuotaExceededException();
            } else {
                // Every other status, including other 2xx codes such as 200, fails with the
                // server's reason phrase and X-UI-Enhanced-Status header; this exception is not a
                // RequestException, so it bypasses the catch below and reaches doCommand.
                MessagingException messagingException = new MessagingException(
                        "Error when appending message! - " + response.raw().message() + " - " + headers.get("X-UI-Enhanced-Status"), true);
                throw messagingException;
            }
        } catch (RequestException re) {

            // A request failure caused by a FileNotFoundException is reported as lost attachments;
            // every other request failure becomes a generic MessagingException.
            if (re.getInnerException() instanceof FileNotFoundException) {
                throw new CachedFilesMissingException("attachment not found ", re.getInnerException());
            }

            throw new MessagingException("Error performing request", false, re);
        }
    }
}
