/*
 * Asynchronously fetches an account's folder list through its MailCommunicator. Only the public
 * single-argument constructor is reachable from outside, and it passes null for both the ETag and
 * the ETag callback, so each request calls getFolders with no ETag and no listener. A
 * RequestException is passed to NetworkCommandHelper and the result is null; no completion event
 * is posted, unlike the synchronous variant.
 */
package com.meltarix.portal.commands.mail.rest;

import com.melletix.k9.AccountUnavailableException;
import com.meltarix.portal.commands.AsyncCommand;
import com.meltarix.portal.commands.CommandException;
import com.meltarix.portal.commands.NetworkCommandHelper;
import com.meltarix.portal.commands.mail.ETagInterface;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.RequestException;
import com.meltarix.portal.network.responses.RestFolderListResponse;

import javax.inject.Inject;

public class GetFoldersRestAsyncCommand extends AsyncCommand<RestFolderListResponse> {

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    private final String eTag;
    private final String accountUuid;
    private final ETagInterface eTagInterface;


    /**
     * Constructor.
     *
     * @param eTag             eTag transporting information if anything
     *                         has changed in folders.
     * @param eTagInterface    Interface used for eTag callback into listener.
     * @param accountUuid      Uuid of the account for identifying communicator.
     */
    private GetFoldersRestAsyncCommand(String accountUuid, String eTag, ETagInterface eTagInterface) {
        // This constructor does not inject; it is reached only through the public constructor,
        // which injects after delegating.
        super();
        this.eTag = eTag;
        this.eTagInterface = eTagInterface;
        this.accountUuid = accountUuid;
    }

    public GetFoldersRestAsyncCommand(String accountUuid) {
        this(accountUuid, null, null);
        // Injection has to follow this(...), because a delegating constructor call must come
        // first; doCommand needs mailCommunicatorProvider filled by the time it runs.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public RestFolderListResponse doCommand() throws CommandException {

        // Null is returned when the request throws.
        RestFolderListResponse result = null;
        try {
            MailCommunicator mailCommunicator = getCommunicator(accountUuid);
            result = mailCommunicator.getFolders(eTag, eTagInterface);
        } catch (RequestException e) {
            NetworkCommandHelper.handleRequestException(e);
        }
        return result;
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }
}
