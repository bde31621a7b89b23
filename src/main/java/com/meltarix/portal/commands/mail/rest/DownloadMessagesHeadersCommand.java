/*
 * Requests the message headers of one folder from the server for an account, optionally limited by
 * count and conditions, and turns the answer into a RestMessagesHeadersListResponse. A successful
 * response is returned with its ETag and mailbox revision headers copied in. A 304 yields an empty
 * response marked not modified, and other outcomes give null.
 */
package com.meltarix.portal.commands.mail.rest;

import static java.net.HttpURLConnection.HTTP_NOT_MODIFIED;

import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper;
import com.meltarix.portal.android.mail.mailsync.response.RestMessagesHeadersListResponse;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class DownloadMessagesHeadersCommand implements Command<RestMessagesHeadersListResponse> {
    private final String eTag;
    private final String accountUuid;
    private final String messagesUri;
    private final Integer numberOfMessages;
    private final List<String> conditions;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    public DownloadMessagesHeadersCommand(String accountUuid, String folderServerId, Integer numberOfMessages,
                                          List<String> conditions, String eTag) {
        // Injection runs first, so mailCommunicatorProvider is set before doCommand.
        ComponentProvider.getApplicationComponent().inject(this);
        this.eTag = eTag;
        this.accountUuid = accountUuid;
        this.messagesUri = constructMailsFolderUri(folderServerId);
        this.numberOfMessages = numberOfMessages;
        this.conditions = conditions;
    }

    private String constructMailsFolderUri(String folderServerId) {
        // A folder id INBOX gives the path Folder/INBOX/Mail.
        return "Folder/" + folderServerId + "/Mail";
    }

    @Override
    public RestMessagesHeadersListResponse doCommand() throws CommandException {
        RestMessagesHeadersListResponse messagesHeader = null;
        try {
            // The stored eTag goes with the request; a 304 answer is handled below.
            Response<RestMessagesHeadersListResponse> response = getCommunicator(this.accountUuid).getMessagesHeaders(
                    messagesUri,
                    numberOfMessages,
                    conditions,
                    eTag);
            // isSuccessful covers 2xx only, so a 304 skips this block and reaches the check below.
            if (response.isSuccessful()) {
                messagesHeader = response.body();
                // OkHttp returns null for a header the server omits, so these values can be null.
                messagesHeader.setEtag(response.headers().get("ETag"));
                messagesHeader.setXTrinityMailBoxRevision(response.headers().get("X-TRINITY-MAILBOX-REVISION"));
            }

            if (response.code() == HTTP_NOT_MODIFIED) {
                messagesHeader = new RestMessagesHeadersListResponse();
                messagesHeader.setModified(false);
                return messagesHeader;
            }

            // Any other status falls through with messagesHeader still null.
            return messagesHeader;
        } catch (RequestException e) {
            // When the request call itself throws, messagesHeader is still null, so null is
            // returned after the helper handles the exception.
            NetworkCommandHelper.handleRequestException(e);
            return messagesHeader;
        }
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }
}
