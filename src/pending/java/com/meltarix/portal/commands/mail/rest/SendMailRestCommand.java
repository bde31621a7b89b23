/*
 * Sends one locally stored outgoing mail through the account's REST mail service and brings local
 * state in line with the result. doCommand loads the mail's attachments and posts the message. It
 * then reads the streamed reply line by line: an "event:" line that reports an error is followed
 * by two lines, which parseStatus turns into a code and a status text for handleNegativeStatus to
 * map to exceptions. Each failure becomes a QueueException; permanent ones move the mail back to
 * drafts and raise a notification, and every failure dispatches a failed-send event before being
 * rethrown. On success the command tracks the attachment size, dispatches a sent event, deletes
 * the mail row and removes its cached attachment files.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.mail.types.MailSyncState;
import com.meltarix.portal.commands.NoNetworkCommandException;
import com.meltarix.portal.commands.QueueException;
import com.meltarix.portal.core.exception.CachedFilesMissingException;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.restmail.InvalidAddressException;
import com.meltarix.portal.core.restmail.MailSendLockedException;
import com.meltarix.portal.core.restmail.MessageNotFoundException;
import com.meltarix.portal.core.restmail.QuotaExceededException;
import com.meltarix.portal.core.restmail.RestMailMessage;
import com.meltarix.portal.core.restmail.TooManyMailsSentException;
import com.meltarix.portal.core.restmail.TooManyRecipientsSentException;
import com.meltarix.portal.database.orm.Mail;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.database.providers.clients.AttachmentProviderClient;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.event.stream.MailSentEventDispatcher;
import com.meltarix.portal.helper.AttachmentHelper;
import com.meltarix.portal.helper.Charsets;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.ComposeAttachment;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.notifications.MailErrorsNotificationWrapper;
import com.meltarix.portal.tracking.AttachmentTrackerHelper;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;

import de.alritor.mobile.android.mail.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Dependencies are field-injected from the constructor, so a command is ready to run once built;
 * account and mailToSend are fixed per instance, so one command sends one mail.
 */
public class SendMailRestCommand implements CompletableCommand {

    /**
     * Prefix of the stream lines that announce an event; it is matched against a lower-cased line,
     * so "Event:" counts as well.
     */
    private static final String SERVER_SENT_EVENT = "event:";

    /**
     * Substring that marks an event line as successful; it is checked before
     * SERVER_SENT_EVENT_ERROR, so a line containing both words counts as success.
     */
    private static final String SERVER_SENT_EVENT_SUCCESS = "success";

    /**
     * Substring that marks an event line as a failure whose next two lines carry the status code
     * and the description.
     */
    private static final String SERVER_SENT_EVENT_ERROR = "error";

    /**
     * Supplies the content resolver that reads attachments and locates the private attachments
     * directory during cleanup.
     */
    @Inject
    Context applicationContext;

    @Inject
    AttachmentProviderClient attachmentProviderClient;

    @Inject
    MailCommunicatorProvider communicatorProvider;

    @Inject
    MailProviderClient mailProviderClient;

    @Inject
    FolderProviderClient folderProviderClient;

    /**
     * Receives a success event labelled with the attachment size; failures are not tracked here.
     */
    @Inject
    Tracker trackerHelper;

    /**
     * Called on every outcome, success or failure, with the string resource of the message to
     * show.
     */
    @Inject
    MailSentEventDispatcher mailSentEventDispatcher;

    @Inject
    MailErrorsNotificationWrapper mailErrorsNotificationWrapper;

    private final Account account;

    /**
     * The mail row to send; its id keys every database update, event and cleanup step of this
     * command.
     */
    private final Mail mailToSend;

    public SendMailRestCommand(final Account account, final Mail mailToSend) {
        this.account = account;
        this.mailToSend = mailToSend;
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public void doCommand() throws CommandException {

        // mailId is reused by every database update, event and cleanup call below.
        final long mailId = mailToSend.getId();
        // Defaults to the failure message and is replaced only when isSent becomes true.
        int stringResourceId = R.string.message_sent_failed;
        final boolean isIndefinite = true;
        // Declared outside the try so the success branch can report it to the tracker.
        long attachmentSize = 0L;
        boolean isSent = false;

        try {
            try {
                final MailCommunicator mailCommunicator = communicatorProvider.getMailCommunicator(account.getUuid());

                // Attachments come from the mail's stored attachment rows; the same list is both
                // measured and sent in the payload.
                final List<ComposeAttachment> attachments =
                        AttachmentHelper.getAttachmentsFromMailCursor(applicationContext.getContentResolver(),
                    mailToSend, attachmentProviderClient, account);

                attachmentSize = getTotalAttachmentSize(attachments);

                doSendMailPostRequest(mailCommunicator, mailToSend, attachments);
                // Set only when the POST and the event stream both finished without an exception.
                isSent = true;
            } catch (final QuotaExceededException e) {
                // The sync state is stored before handling, so MESSAGE_TOO_BIG is recorded whether
                // or not the quota error is permanent.
                mailProviderClient.updateMailSyncState(mailId, MailSyncState.MESSAGE_TOO_BIG.ordinal());
                handleSendMailException(mailId, new QueueException(e.getMessage(), e.isPermanentFailure(), e));
            } catch (final MailSendLockedException | TooManyMailsSentException | TooManyRecipientsSentException | MessageNotFoundException e) {
                handleSendMailException(mailId, new QueueException(e.getMessage(), e.isPermanentFailure(), e));
            } catch (final MessagingException e) {
                handleSendMailException(mailId, new QueueException(e.getMessage(), e.isPermanentFailure(), e));
            } catch (final RequestException e) {
                // A RequestException is split further by its inner cause in
                // handleRequestException.
                handleRequestException(mailId, e);
            } catch (final IOException e) {
                // A read error is marked non-permanent, so handleSendMailException neither moves
                // the mail to drafts nor shows a notification before rethrowing.
                handleSendMailException(mailId, new QueueException("Could not read content", false, e));
            }
        } catch (final Throwable e) {
            // On failure the mail is kept, only the failure event is dispatched
            mailSentEventDispatcher.dispatch(account.getId(), mailId, R.string.message_sent_failed, isIndefinite);
            throw e;
        }

        // Because failures rethrow above, isSent is true whenever this point is reached; the
        // failure message set earlier serves only as the default.
        if (isSent) {
            trackerHelper.callTracker(TrackerSection.MAILSEND_SUCCESS, AttachmentTrackerHelper.getAttachmentSizeLabel(attachmentSize));
            stringResourceId = R.string.message_been_sent;
        }

        mailSentEventDispatcher.dispatch(account.getId(), mailId, stringResourceId, isIndefinite);

        // Remove the sent mail from the DB
        mailProviderClient.removeMail(mailId);

        // Delete the attachment files from the file system.
        deleteLocalAttachmentFile(mailId);
    }

    /**
     * Sums the reported sizes in a long, and an empty list gives 0. For example, attachments of
     * 1200 and 800 bytes give 2000, which the tracker turns into a size label.
     */
    private long getTotalAttachmentSize(final List<ComposeAttachment> attachments) {
        long sum = 0;
        for (ComposeAttachment attachment : attachments) {
            sum += attachment.getSize();
        }
        return sum;
    }

    /**
     * Always ends by logging and throwing the given exception. Only for a permanent failure does
     * it first move the mail to drafts and show a notification, and the unsynced-mail count is
     * read before the move.
     */
    private void handleSendMailException(final long mailId, final QueueException queueException)
            throws QueueException {
        if (queueException.isPermanentFailure()) {
            // folder type 1 is the drafts folder
            final MailFolder draftFolder = folderProviderClient.getMailFolderByType(account.getId(), 1);
            final int numberOfUnSyncedMails = mailProviderClient.getNumberOfPermanentlyUnsyncedMails(account.getId());
            moveMailToDraftsFolder(draftFolder, mailId, queueException);
            showErrorNotification(queueException, mailId, numberOfUnSyncedMails);
        }
        Timber.e(queueException, "Failed to send message");
        throw queueException;
    }

    /**
     * A FileNotFoundException cause means a cached attachment file is gone. The method clears the
     * attachment rows and flag, marks the mail ATTACHMENTS_LOST and sends a
     * CachedFilesMissingException down the normal failure path. Any other cause is handled as a
     * connection problem.
     */
    private void handleRequestException(final long mailId, final RequestException exception)
            throws QueueException {
        Throwable causedBy = exception.getInnerException();
        if (causedBy instanceof FileNotFoundException) {
            attachmentProviderClient.removeAllAttachments(mailId);
            attachmentProviderClient.updateAttachmentFlag(mailId, false);
            mailProviderClient.updateMailSyncState(mailId, MailSyncState.ATTACHMENTS_LOST.ordinal());
            handleSendMailException(mailId, new CachedFilesMissingException("attachment is not found", causedBy));
        } else {
            handleNetworkException(new NoNetworkCommandException("Problem connecting ", causedBy), mailId);
        }
    }

    /**
     * Package-private; chooses the permanent or temporary notification from the exception's flag
     * and passes the unsynced-mail count through unchanged.
     */
    void showErrorNotification(final QueueException queException, final Long mailId, final int numberOfUnSyncedMails) {
        if (queException.isPermanentFailure()) {
            mailErrorsNotificationWrapper.showPermanentErrorNotification(account, queException, mailId, numberOfUnSyncedMails);
        } else {
            mailErrorsNotificationWrapper.showTemporaryErrorNotification(account, queException, mailId, numberOfUnSyncedMails);
        }
    }

    /**
     * Does nothing when the account has no drafts folder, so the mail stays where it was; the
     * count of updated rows is only logged.
     */
    private void moveMailToDraftsFolder(final MailFolder draftFolder, final long mailId, final Exception exception) {
        if (draftFolder != null) {
            long folderId = draftFolder.getId();
            int updatedMails = mailProviderClient.moveMessageToDraft(account.getId(), mailId, folderId);
            Timber.d(exception, "Move mail back to draft folder. Number of mails updated: %s", updatedMails);
        }
    }

    /**
     * Shows a notification with a fixed count of 1 for every network failure, then logs and
     * rethrows, so doCommand's outer handler still dispatches the failure event.
     */
    private void handleNetworkException(final NoNetworkCommandException exception, final long mailId) throws NoNetworkCommandException {
        showErrorNotification(exception, mailId, 1);
        Timber.e(exception, "Failed to send message");
        throw exception;
    }

    /**
     * Walks the mail's attachment rows and deletes each local copy. Any error is logged rather
     * than thrown, so a failed cleanup never turns a sent mail into a failure, and the cursor is
     * closed in every case.
     */
    private void deleteLocalAttachmentFile(final long mailId) {
        Cursor c = null;
        try {
            c = attachmentProviderClient.getAllAttachments(mailId);
            if (c != null) {
                while (c.moveToNext()) {
                    deleteLocalAttachmentFile(c);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Exception while deleting sent mail's attachment");
        } finally {
            Io.closeQuietly(c);
        }
    }

    /**
     * Deletes the file only when its path lies inside the app's private attachments directory, so
     * URIs pointing elsewhere are left alone. The parent directory is deleted next; File.delete
     * fails on a non-empty directory, and that failure is only logged. For example, "<attachments
     * dir>/17/report.pdf" removes report.pdf and then directory 17. A missing column throws inside
     * the try and is only logged.
     */
    private void deleteLocalAttachmentFile(final Cursor cursor) {
        try {
            Uri pathUri = Uri.parse(cursor.getString(cursor.getColumnIndex("attachment_uri")));
            File localFile = applicationContext.getDir("attachments", Context.MODE_PRIVATE);
            if (pathUri != null && pathUri.getPath() != null && pathUri.getPath().startsWith(localFile.getPath())) {
                File attachmentFile = new File(pathUri.getPath());
                File attachmentPath = attachmentFile.getParentFile();
                if (!attachmentFile.delete()) {
                    Timber.w("Error while trying to delete attachment file %s", attachmentFile);
                }
                if (!attachmentPath.delete()) {
                    Timber.w("Error while trying to delete attachment parent dir %s", attachmentPath);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Exception while deleting sent mail's attachment");
        }
    }

    /**
     * Posts the mail to the send mail endpoint. The thread blocks until the response is returned.
     */
    private void doSendMailPostRequest(final MailCommunicator mailCommunicator,
                                       final Mail mail,
                                       final List<ComposeAttachment> attachments)
            throws MessagingException, RequestException, IOException {
        Timber.d("doSendMailPostRequest " + mail.getId() + " - " + mail.getSubject());
        final RestMailMessage payload = new RestMailMessage(mail, attachments);
        InputStream rawInput = null;

        try {
            final Response<ResponseBody> response = mailCommunicator.sendMessage(payload);
            final int statusCode = response.code();
            final ResponseBody responseBody = response.body();

            // A non-200 code or an empty body fails before any event is read.
            // isUnrecoverableClientError makes 4xx codes permanent: 403 gives a permanent failure,
            // while 503 or 302 give a temporary one.
            if (statusCode != HttpURLConnection.HTTP_OK || responseBody == null) {
                if (isUnrecoverableClientError(statusCode)) {
                    throw new MessagingException("Message sent failed with status code " + statusCode + ", permanent failure.", true);
                } else {
                    throw new MessagingException("Message sent failed with status code " + statusCode, false);
                }
            }

            // The body is decoded as UTF-8 and passed on with the 200 status, so the event stream
            // alone decides the outcome; the finally block closes the raw stream even when parsing
            // throws.
            rawInput = responseBody.byteStream();
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(rawInput, Charsets.UTF_8));
            handleServerSentEvent(streamReader, statusCode);
        } finally {
            Io.closeQuietly(rawInput);
        }
    }

    /**
     * Package-private. It starts from a success status, so a stream that ends without a matching
     * event line counts as sent. Only the first event line containing "success" or "error" is
     * acted on, and the loop stops there.
     */
    void handleServerSentEvent(final BufferedReader streamReader, final int statusCode) throws MessagingException, IOException {
        //200 events also can be erroneous, so we try to map it to an exception, here.
        ResponseStatus responseStatus = new ResponseStatus(statusCode, null);

        String line;
        while ((line = streamReader.readLine()) != null) {
            String lowerCase = line.toLowerCase(Locale.US);
            if (lowerCase.startsWith(SERVER_SENT_EVENT)) {
                //event: success,error:id, error:description
                if (lowerCase.contains(SERVER_SENT_EVENT_SUCCESS)) {
                    responseStatus = new ResponseStatus(statusCode, null);
                    break;
                } else if (lowerCase.contains(SERVER_SENT_EVENT_ERROR)) {
                    // The two lines after the error event are the status line and the description
                    // line; if the stream ends early they are null, and parseStatus turns that
                    // into code -1.
                    responseStatus = parseStatus(streamReader.readLine(), streamReader.readLine());
                    break;
                }
            }
        }
        handleNegativeStatus(responseStatus);
    }

    /**
     * Returns only for code 200 with no status text. Known status texts map to specific
     * exceptions; any other code of 400 or above is a permanent failure. A parsed code of -1 with
     * an unknown status is also a permanent failure.
     */
    private void handleNegativeStatus(final ResponseStatus responseStatus) throws MessagingException {
        String status = responseStatus.getStatus();
        if (responseStatus.getCode() == HttpURLConnection.HTTP_OK && status == null) {
            return;
        }
        if ("QUOTA_EXCEEDED".equals(status)) {
            throw new QuotaExceededException();
        } else if ("TOO_MANY_MAILS_SENT".equals(status)) {
            throw new TooManyMailsSentException();
        } else if ("ENTITY_LOCKED".equals(status)) {
            throw new MailSendLockedException();
        } else if ("INVALID_ADDRS".equals(status)) {
            throw new InvalidAddressException();
        } else if ("TOO_MANY_RECIPIENTS".equals(status)) {
            throw new TooManyRecipientsSentException();
        } else if ("MSG_NOT_FOUND".equals(status)) {
            throw new MessageNotFoundException();
        } else if(responseStatus.getCode() >= HttpURLConnection.HTTP_BAD_REQUEST || responseStatus.getCode() < 0){
            throw new MessagingException("Could not send message. Reason:" + responseStatus, true);
        }
    }

    //event:error:status-id, error:description
    private ResponseStatus parseStatus(final String status, final String description) throws MessagingException {
        String[] statusLine = status == null ? new String[0] : status.split(":");
        String[] descriptionLine = description == null ? new String[0] : description.split(":");
        String errorDescription = null;
        int errorCode = -1;
        if (statusLine.length > 1 && descriptionLine.length > 1) {
            errorDescription = descriptionLine[1].trim();
            try {
                errorCode = Integer.parseInt(statusLine[1].trim());
            } catch (NumberFormatException e) {
                throw new MessagingException("Could not send message. Reason:" + errorCode + " - " + errorDescription, true, e);
            }
        }
        return new ResponseStatus(errorCode, errorDescription);
    }

    /**
     * Protected so a subclass can redefine the range; true for 400 through 499, so 404 is true
     * while 399 and 500 are false.
     */
    protected boolean isUnrecoverableClientError(final int statusCode){
        return statusCode >= HttpURLConnection.HTTP_BAD_REQUEST && statusCode < HttpURLConnection.HTTP_INTERNAL_ERROR;
    }

    /**
     * Immutable pair of a code and a status text produced by parsing; toString supplies the text
     * of the permanent-failure message.
     */
    private static class ResponseStatus {
        private final int code;
        private final String status;

        public ResponseStatus(final int code, final String status){
            this.code = code;
            this.status = status;
        }

        public int getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        @Override
        public String toString() {
            return "ResponseStatus{" +
                    "status='" + status + '\'' +
                    ", code=" + code +
                    '}';
        }
    }
}
