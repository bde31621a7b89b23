/*
 * Fetches message headers for one account's messages URI in a single blocking call. The command
 * looks up the account's MailCommunicator and forwards the URI, the requested message count and an
 * optional ETag to getMessagesHeaders, returning the parsed list response. A RequestException is
 * passed to NetworkCommandHelper and turns into a null result, so callers must treat null as a
 * failed download.
 */
package com.meltarix.portal.commands.mail.rest;

import com.melletix.k9.AccountUnavailableException;
import com.meltarix.portal.commands.CommandException;
import com.meltarix.portal.commands.NetworkCommandHelper;
import com.meltarix.portal.commands.SyncCommand;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.RequestException;
import com.meltarix.portal.network.responses.RestMessagesHeadersListResponse;

import javax.inject.Inject;

public class DownloadMessagesHeadersSyncCommand extends SyncCommand<RestMessagesHeadersListResponse> {

    private final String eTag;
    private final String accountUuid;
    private final String messagesUri;
    private final long numberOfMessages;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    public DownloadMessagesHeadersSyncCommand(String accountUuid, String messagesUri, long numberOfMessages, String eTag) {
        super();
        // Injection runs before the fields are set; doCommand relies on mailCommunicatorProvider
        // already being filled.
        ComponentProvider.getApplicationComponent().inject(this);
        this.eTag = eTag;
        this.accountUuid = accountUuid;
        this.messagesUri = messagesUri;
        this.numberOfMessages = numberOfMessages;
    }

    @Override
    public RestMessagesHeadersListResponse doCommand() throws CommandException {
        // Stays null when the request throws.
        RestMessagesHeadersListResponse result = null;
        try {
            MailCommunicator mailCommunicator = getCommunicator(accountUuid);
            result = mailCommunicator.getMessagesHeaders(messagesUri, numberOfMessages, eTag);
        } catch (RequestException e) {
            NetworkCommandHelper.handleRequestException(e);
        }
        return result;
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }
}
