/*
 * Downloads plain-text preview bodies for the messages of one account folder that the local mail
 * provider lists as needing them. Each stored body comes with a snippet of at most 300 characters.
 * doCommand queries the cursor, resolves the account's communicator and walks every row. Locally
 * created messages are counted without a request, PGP messages get a fixed localized placeholder
 * text, and all others are fetched through a cleaned body URI. It returns true only when every row
 * was counted, so any skipped or failed row makes the result false.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;
import android.database.Cursor;

import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.commands.NetworkCommandHelper;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;

import de.alritor.mobile.android.mail.R;

import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.BoundedInputStream;

import retrofit2.Response;

import timber.log.Timber;

public class DownloadPreviewBodyRestCommand implements Command<Boolean> {

    /**
     * 800 * 1024 = 819,200 bytes. The BoundedInputStream stops reading there, so a longer body is
     * stored truncated instead of being read whole.
     */
    static final int TEXT_BODY_SIZE_LIMIT = 800 * 1024;

    @Inject
    Context context;

    private final String accountUuid;
    private final long accountId;
    private final long folderId;

    /**
     * This field is not injected. doCommand sets it, and toString shows it, which prints null
     * before the command has run.
     */
    MailCommunicator communicator;

    @Inject
    MailProviderClient mailProviderClient;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    public DownloadPreviewBodyRestCommand(String accountUuid, long accountId, long folderId) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.accountUuid = accountUuid;
        this.accountId = accountId;
        this.folderId = folderId;
    }

    @Override
    public Boolean doCommand() throws CommandException {
        Timber.d("Start DownloadPreviewBodyRestCommand");
        // The query runs before the try block, but the finally block still closes the cursor on
        // every path out of it.
        Cursor messagesWithoutBody = mailProviderClient
            .getAllMessagesWithPreviewToDownload(accountId, folderId);
        int downloadedBody = 0;
        try {
            // An exception from resolving the communicator is not caught here. It leaves
            // doCommand, and the cursor is still closed in the finally block.
            communicator = getCommunicator(accountUuid);
            // A null cursor is treated as having nothing to download, so the command reports
            // success.
            if (messagesWithoutBody == null) {
                Timber.w("getAllMessagesWithoutTextBody() returned null");
                return true;
            }

            while (messagesWithoutBody.moveToNext()) {
                try {

                    String uId = messagesWithoutBody.getString(messagesWithoutBody
                        .getColumnIndex("uid"));
                    // locally created messages have no body on the server
                    if (uId.startsWith("K9LOCAL:")) {
                        // Local messages count as handled, so they do not pull the final
                        // comparison to false.
                        downloadedBody++;
                        continue;
                    }
                    String mailBodyUri = messagesWithoutBody
                        .getString(messagesWithoutBody
                            .getColumnIndex("mailBodyURI"));
                    long mailId = messagesWithoutBody
                        .getLong(messagesWithoutBody.getColumnIndex("_id"));
                    String pgpType = messagesWithoutBody
                        .getString(
                            messagesWithoutBody.getColumnIndex("pgpType"));

                    boolean isPGP = isPGPType(pgpType);

                    // Turns the stored body URI into the form the preview endpoint expects. A null
                    // URI throws here, and the per-row catch below logs it.
                    String cleanedMailBody = cleanMailBodyUri(mailBodyUri);

                    String bodyText = null;
                    if(!isPGP) {
                        Response<ResponseBody> bodyResponse = communicator
                                .getPreviewTextBody(cleanedMailBody);
                        // A non-200 status or a missing body skips the row with no update written.
                        // That row is not counted, so the command returns false.
                        if(bodyResponse.code() ==200 &&
                                bodyResponse.body() != null){
                            InputStream inputStream = new BoundedInputStream(bodyResponse.body().byteStream(),TEXT_BODY_SIZE_LIMIT);
                            // IOUtils.toString(InputStream) decodes with the platform default
                            // charset.
                            bodyText = IOUtils.toString(inputStream);
                        } else {
                            continue;
                        }
                    }  else {
                        bodyText = context.getString(R.string.encrypted_message_preview);
                    }


                    String snippet;

                    // For example, a 1,000-character body gives its first 300 characters as the
                    // snippet. A body of 300 characters or fewer is used whole.
                    if (bodyText.length() <= 300) {
                        snippet = bodyText;
                    } else {
                        snippet = bodyText.substring(0, 300);
                    }

                    mailProviderClient
                        .updateMailTextBody(mailId, bodyText, snippet,
                            1);
                    downloadedBody++;
                } catch (RequestException e) {
                    NetworkCommandHelper.handleRequestException(e);
                } catch (Exception e) {
                    Timber.e(e, "failed to load preview");
                }

            }

        } finally {
            Io.closeQuietly(messagesWithoutBody);
        }

        // For example, 5 rows with 1 local, 3 downloaded and 1 non-200 response give 4, which is
        // not 5, so the command returns false.
        return downloadedBody == messagesWithoutBody.getCount();
    }

    /**
     * This is a substring match, so any type text containing "pgp/inline" or "pgp/mime" counts as
     * PGP. Null counts as not PGP.
     */
    private boolean isPGPType(String pgpType) {
        return pgpType != null &&
            (pgpType.contains("pgp/inline") ||
                pgpType.contains("pgp/mime"));
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }

    /**
     * For example, "../Mail/123/Body" becomes "Mail/123/Body", then "Mail/123", then "123". Every
     * occurrence is removed, not just the first.
     */
    private String cleanMailBodyUri(String mailBodyUri) {
        return mailBodyUri.replace("../", "").replace("/Body", "").replace("Mail/", "");
    }

    @Override
    public String toString() {
        return "DownloadPreviewBodyRestCommand{" +
            "accountId=" + accountId +
            ", accountUuid='" + accountUuid + '\'' +
            ", folderId=" + folderId +
            ", communicator=" + communicator +
            ", mailProviderClient=" + mailProviderClient +
            '}';
    }
}
