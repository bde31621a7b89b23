/*
 * Saves one mail attachment into a cloud folder. doCommand reads the attachment's mail row, trims
 * its stored body URI to a short mail path, and asks the mail REST service for a temporary URI to
 * that attachment. It then hands that URI to transferToCloud, whose cloud file client uploads from
 * it into the folder named by resourceKey. The constructor fills the injected fields before
 * looking up the account, because that lookup needs preferences. A RequestException goes to
 * NetworkCommandHelper, an IOException becomes a CommandException, and every path passes the mail
 * cursor to Io.closeQuietly.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.lib.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.SlimRestFSClientImpl;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.lib.util.BetterCursor;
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
 * UploadAttachmentToCloudCommand saves Attachment in Cloud.
 */
public class UploadAttachmentToCloudCommand implements CompletableCommand {

    /**
     * Package-private so the members injector in this package can assign it; the inject call in
     * the constructor sets all four injected fields.
     */
    @Inject
    MailProviderClient mailProviderClient;
    @Inject
    Context context;
    @Inject
    Preferences preferences;
    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    /**
     * Account is resolved once in the constructor and may be null; doCommand checks for
     * that before getCommunicator is reached through getTemporaryUri.
     */
    private final Attachment attachment;
    private final Account account;
    /**
     * Target folder key, passed unchanged to performUploadByUri.
     */
    private final String resourceKey;

    public UploadAttachmentToCloudCommand(final long accountId, final String resourceKey,
                                          final Attachment attachment) {
        // Must run before the account lookup below, which reads the injected preferences.
        ComponentProvider.getApplicationComponent().inject(this);
        this.attachment = attachment;
        this.resourceKey = resourceKey;
        this.account = preferences.getAccount(accountId);
    }

    @Override
    public void doCommand() throws CommandException {
        Timber.v("Start UploadAttachmentToCloudCommand");

        BetterCursor mailCursor = null;
        try {
            // Checked first so that no mail query or network call is made without an account.
            if (account == null) {
                Timber.e("No account found!");
                throw new CommandException("Account null");
            }
            mailCursor = getMailCursor(attachment.getMailId());
            // A null cursor from the provider and an empty result both end here as Mail not found.
            if (mailCursor == null || !mailCursor.moveToFirst()) {
                throw new CommandException("Mail not found!");
            }
            final String mailBodyUri = cleanMailBodyUri(mailCursor.getString("mailBodyURI"));
            // Only the last path segment is sent; for example, an attachment URI ending in
            // /attachments/report.pdf gives report.pdf.
            final String attachmentFileName = Uri.parse(attachment.getAttachmentUri()).getLastPathSegment();
            final String attachmentSessionUri = getTemporaryUri(mailBodyUri, attachmentFileName);

            transferToCloud(attachmentSessionUri);
        } catch (final RequestException e) {
            NetworkCommandHelper.handleRequestException(e);
        } catch (IOException e) {
            Timber.e(e, "Could not get attachment upload uri");
            throw new CommandException(getClass().getSimpleName() + " Attachment could not get downloaded/saved", e);
        } finally {
            Io.closeQuietly(mailCursor);
        }
    }

    /**
     * Returns the whole body of a successful response as the temporary URI string, read by IOUtils
     * with the platform default charset; try-with-resources closes the body afterwards. Any
     * unsuccessful response becomes a CommandException.
     */
    private String getTemporaryUri(String mailBodyUri, String attachmentFileName) throws RequestException, IOException, CommandException {
        Response<ResponseBody> attachmentUriRequest = getCommunicator().getAttachmentTemporaryUri(mailBodyUri, attachmentFileName);
        if (attachmentUriRequest.isSuccessful()) {
            try (ResponseBody responseBody = attachmentUriRequest.body()) {
                return IOUtils.toString(responseBody.byteStream());
            }
        } else {
            throw new CommandException(getClass().getSimpleName() + " Attachment could not get downloaded -> body of response is null");
        }

    }

    /**
     * Uploads the attachment behind the given uri into the cloud folder.
     *
     * @param attachmentSessionUri fetch from rest api
     * @throws CommandException if anything goes wrong
     */
    void transferToCloud(String attachmentSessionUri) throws CommandException {
        // The account check is repeated because this package-private method can also be called
        // without going through doCommand.
        try {
            if (account == null) {
                Timber.e("No account found!");
                throw new CommandException("Account null");
            }
            // A new communicator and client are built for each upload from the account's UUID,
            // Android account and endpoint; the last argument is null.
            final SmartDriveCommunicator smartDriveCommunicator = new SmartDriveCommunicator(context, new AccountId(account.getUuid()),
                    account.getAndroidAccount(), account.getMobileContextEndpoint(), null);
            SlimRestFSClientImpl communicator = new SlimRestFSClientImpl(smartDriveCommunicator);
            communicator.performUploadByUri(resourceKey, Uri.parse(attachmentSessionUri), attachment.getName());
        } catch (SmartDriveException e) {
            Timber.e(e, "Can't transfer file");
            throw new CommandException(e);
        }
    }

    @Override
    public String toString() {
        return "DownloadAttachmentRestCommand for " + attachment.getName();
    }

    private MailCommunicator getCommunicator() throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(account.getUuid());
    }

    /**
     * Asks the provider for four columns of the mail row, of which this class reads only
     * mailBodyURI; a null provider cursor yields null instead of a wrapper.
     */
    BetterCursor getMailCursor(final long mailId) {
        final Cursor cursor = mailProviderClient.getMail(mailId, Arrays.asList("body_downloaded", "account_id", "mailBodyURI", "pgpType"));
        return cursor != null ? new BetterCursor(cursor) : null;
    }

    /**
     * Removes every occurrence of each fragment, not just a prefix or suffix; for example,
     * ../Mail/abc/Body becomes Mail/abc/Body, then Mail/abc, then abc. A null column value throws
     * NullPointerException here, which doCommand does not catch.
     */
    private String cleanMailBodyUri(String mailBodyUri) {
        return mailBodyUri.replace("../", "").replace("/Body", "").replace("Mail/", "");
    }
}
