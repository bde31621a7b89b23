/*
 * Makes an attachment available as a file in the app cache and records where it lives. doCommand
 * returns at once if the attachment already has status 2 and its local file exists. Otherwise it
 * sets status 3 and reads the mail's body URI from the mail provider to derive the mail uid. It
 * then either reuses a cached file whose length matches the attachment size or downloads the bytes
 * through the account's MailCommunicator. Success stores the file URI with status 2 via
 * updateLocalPathUri; request and IO failures set status 1.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;
import android.net.Uri;

import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.cursorutil.BetterCursor;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.ui.attachment.Attachment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Response;

import timber.log.Timber;

public class DownloadAttachmentRestCommand implements Command<Optional<Attachment>> {
    private static final String ATTACHMENT_FILE_PREFIX = "attachment_";
    private final String accountUuid;
    private final Attachment attachment;
    @Inject
    MailProviderClient mailProviderClient;
    @Inject
    AttachmentRepository attachmentRepository;
    @Inject
    Context context;
    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    public DownloadAttachmentRestCommand(String accountUuid, Attachment attachment) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.attachment = attachment;
        this.accountUuid = accountUuid;
    }

    @Override
    public Optional<Attachment> doCommand() throws CommandException {
        Timber.v("Start DownloadAttachmentRestCommand");
        if (isLocallyAvailable()) {
            Timber.v("Attachment already downloaded, returning.");
            return Optional.of(attachment);
        }

        // Status 3 is recorded before the mail lookup and the network call start.
        attachmentRepository.updateAttachmentStatusById(attachment.getId(), 3);

        BetterCursor cursor = null;
        try {
            cursor = getMailCursor(attachment.getMailId());
            // A missing mail row yields an empty result rather than an exception.
            if (cursor == null || !cursor.moveToFirst()) {
                return Optional.empty();
            }

            // mailBodyURI is the only column of the projection read here.
            String mailUid = createMailUidFromMailUri(cursor.getString("mailBodyURI"));

            Uri attachmentUri = Uri.parse(attachment.getAttachmentUri());
            // The attachment id sent to the server is the last path segment of the stored
            // attachment URI.
            String attachmentId = attachmentUri.getLastPathSegment();
            File potentialTargetFile = getPotentialTargetFile();
            if (isAlreadyDownloaded(potentialTargetFile)) {
                updateLocalPathUri(Uri.fromFile(potentialTargetFile));
            } else {
                downloadAttachment(mailUid, attachmentId);
            }

            return Optional.of(attachment);
        } catch (RequestException e) {
            NetworkCommandHelper.handleRequestException(e);
            attachmentRepository.updateAttachmentStatusById(attachment.getId(), 1);
            return Optional.empty();
        } catch (IOException e) {
            Timber.w(e, "Attachment could not be downloaded because of network connections");
            attachmentRepository.updateAttachmentStatusById(attachment.getId(), 1);
            throw new CommandException(getClass().getSimpleName() + " Attachment could not get downloaded/saved", e);
        } finally {
            // Runs on every exit, including the early empty return, so the cursor is closed either
            // way.
            Io.closeQuietly(cursor);
        }
    }

    private boolean isAlreadyDownloaded(File potentialTargetFile) {
        // A file counts as complete only when its byte length equals the attachment's recorded
        // size, so a file of any other length leads to a fresh download.
        return potentialTargetFile.exists() && attachment.getSize() == potentialTargetFile.length();
    }

    private File getPotentialTargetFile() {
        File outputDir = context.getCacheDir();
        // Example: attachment id 42 maps to attachment_42.temp in the cache directory.
        return new File(outputDir, ATTACHMENT_FILE_PREFIX + attachment.getId() + ".temp");
    }

    private void updateLocalPathUri(final Uri localPthUri) {
        attachment.setAttachmentLocalPathUri(localPthUri);
        // The in-memory attachment and the stored row are updated together, the row with status 2.
        attachmentRepository.updateAttachmentLocalPathURI(attachment.getId(), 2, localPthUri.toString());
    }

    public void downloadAttachment(String mailUuid, String attachmentId) throws RequestException, IOException,
            CommandException {
        InputStream inputStream = null;

        try {
            Response<ResponseBody> response = getCommunicator(accountUuid)
                    .downloadAttachment(mailUuid, attachmentId);
            // Retrofit treats codes 200 to 299 as successful. Any other code becomes a
            // CommandException carrying the code, which doCommand's catch blocks do not intercept.
            boolean successful = response.isSuccessful();

            if (successful) {
                inputStream = response.body().byteStream();
                Uri uri = saveAttachmentDataToFile(inputStream, attachment.getId());
                updateLocalPathUri(uri);
            } else {
                throw new CommandException(getClass().getSimpleName() + " Attachment could not get downloaded -> Status "
                        + response.code());
            }

        } finally {
            // The body stream is closed here even when saving throws.
            Io.closeQuietly(inputStream);
        }
    }

    /**
     * Requires both status 2 and an existing file at the stored local path, since status 2 alone
     * does not show the cached file is still there.
     */
    public boolean isLocallyAvailable() {
        //Consider to change attachment status to failed, in case the file is not available any more
        return (attachment.getStatus() == 2) && (isFileAvailable(attachment));
    }

    public Uri saveAttachmentDataToFile(final InputStream inputStream, final long attachmentId) throws IOException {
        Uri uri;

        File outputDir = context.getCacheDir();

        // createTempFile inserts a generated unique part between prefix and suffix, so each save
        // creates a new file rather than overwriting one.
        File outputFile = File.createTempFile(ATTACHMENT_FILE_PREFIX + attachmentId, ".temp", outputDir);
        try (OutputStream out = new FileOutputStream(outputFile)) {
            // Copies the whole response stream; try-with-resources closes the output stream even
            // if copying throws.
            IOUtils.copy(inputStream, out);
            out.flush();
        }

        uri = Uri.fromFile(outputFile);

        return uri;
    }

    @Override
    public String toString() {
        return "DownloadAttachmentRestCommand for " + attachment.getName();
    }

    private MailCommunicator getCommunicator(String accountUuid)
            throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }

    public BetterCursor getMailCursor(final long mailId) {
        final List<String> projection = List.of("bodyDownloaded", "account_id", "mailBodyURI");
        BetterCursor mail = mailProviderClient.getMail(mailId, projection);
        if (mail != null) {
            // Wraps the returned cursor in a new BetterCursor; a null from the client is passed on
            // as null.
            return new BetterCursor(mail);
        }
        return null;
    }

    private String createMailUidFromMailUri(final String mailBodyUri) {
        // Each replace removes every occurrence of its pattern. Example: ../Mail/abc123/Body
        // becomes Mail/abc123/Body, then Mail/abc123, then abc123.
        return mailBodyUri.replace("../", "").replace("/Body", "").replace("Mail/", "");
    }

    public boolean isFileAvailable(final Attachment attachment) {
        final Uri attachmentLocalPathUri = attachment.getAttachmentLocalPathUri();
        // A null local path URI counts as unavailable without touching the file system.
        return attachmentLocalPathUri != null && new File(attachmentLocalPathUri.getPath()).exists();
    }
}
