/*
 * Asks the mail REST service for a temporary upload URL for one attachment and returns it as a
 * string. The constructor injects dependencies and resolves the account. doCommand reads the
 * owning mail's body URI from the local mail provider and strips it to a bare identifier with
 * cleanMailBodyUri. It takes the attachment's file name from the last segment of its URI and
 * passes both to getTemporaryUri, which calls the account's communicator and reads the whole
 * response body as the result. Any path that leaves no URL ends in a CommandException.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;
import android.net.Uri;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.cursorutil.BetterCursor;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.commands.NetworkCommandHelper;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.ui.attachment.Attachment;

import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Get cloud uri from rest
 */

public class GetCloudUploadUrlForAttachmentCommand implements Command<String> {

    @Inject
    MailProviderClient mailProviderClient;
    @Inject
    Context context;
    @Inject
    Preferences preferences;
    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    private Attachment attachment;
    private final Account account;

    public GetCloudUploadUrlForAttachmentCommand(long accountId, Attachment attachment) {
        // Injection must come first: preferences stays null until the component fills it, and the
        // next line reads it.
        ComponentProvider.getApplicationComponent().inject(this);
        this.attachment = attachment;
        account = preferences.getAccount(accountId);
    }

    @Override
    public String doCommand() throws CommandException {

        Timber.v("Start GetCloudUploadUrlForAttachmentCommand");

        // Stays null unless getTemporaryUri returns; if handleRequestException returns instead of
        // throwing, the null turns into the "Unknown error" exception below.
        String uri = null;
        BetterCursor mailCursor = null;
        try {

            mailCursor = getMailCursor(attachment.getMailId());

            if (mailCursor != null && mailCursor.moveToFirst()) {

                final String mailBodyUri = mailCursor.getString("mailBodyURI");
                // Only the last path segment is sent, so an attachment URI ending in
                // /Attachments/report.pdf gives report.pdf.
                final String filename = Uri.parse(attachment.getAttachmentUri()).getLastPathSegment();

                uri = getTemporaryUri(cleanMailBodyUri(mailBodyUri), filename);
            } else {
                throw new CommandException("Mail not found!");
            }
        } catch (RequestException e) {
            NetworkCommandHelper.handleRequestException(e);
        } catch (IOException e) {
            Timber.e(e, "Could not get attachment upload uri");
            throw new CommandException(getClass().getSimpleName()
                    + " Attachment could not get downloaded/saved", e);
        } finally {
            // Runs whichever way the try block ends, so the cursor is released even when the mail
            // row is missing or the request fails.
            Io.closeQuietly(mailCursor);
        }

        if (uri == null) {
            throw new CommandException("Unknown error");
        }
        return uri;
    }

    private String getTemporaryUri(String mailBodyUri, String attachmentName) throws
            RequestException, IOException, CommandException {
        Response<ResponseBody> response = getCommunicator()
                .getAttachmentTemporaryUri(mailBodyUri, attachmentName);
        // Only a 2xx status is read; any other status becomes a CommandException without touching
        // the body.
        if (response.isSuccessful()) {
            // The try-with-resources closes the body once its stream has been read into a string.
            try (ResponseBody responseBody = response.body()) {
                return IOUtils.toString(responseBody.byteStream());
            }
        } else {
            throw new CommandException(getClass().getSimpleName()
                    + " Attachment could not get downloaded -> body of response is null");
        }
    }

    @Override
    public String toString() {
        return "GetCloudUploadUrlForAttachmentCommand for " + attachment.getName();
    }

    private MailCommunicator getCommunicator() throws
            AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(account.getUuid());
    }

    BetterCursor getMailCursor(long mailId) {

        // Projects only these four columns; doCommand reads just mailBodyURI from the first row.
        return mailProviderClient.getMail(mailId, Arrays.asList(new String[]{
                "body_downloaded", "account_id",
                "mailBodyURI", "pgpType"}));
    }

    /**
     * Removes every "../", "/Body" and "Mail/" in that order, so ../../Mail/123/Body becomes
     * Mail/123/Body, then Mail/123, then 123.
     */
    private String cleanMailBodyUri(String uri) {
        return uri.replace("../", "")
                .replace("/Body", "")
                .replace("Mail/", "");
    }
}
