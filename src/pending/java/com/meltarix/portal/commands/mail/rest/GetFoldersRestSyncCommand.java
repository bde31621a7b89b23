/*
 * Synchronously fetches an account's folder list and broadcasts the outcome. doCommand asks the
 * account's MailCommunicator for folders, passing the caller's ETag and callback, then posts a
 * sticky ListFoldersCompletedEvent on the default EventBus. An HTTP 304 reply counts as success
 * with a null result, since the folders are unchanged relative to the ETag; every other caught
 * failure goes to NetworkCommandHelper and reports false.
 */
package com.meltarix.portal.commands.mail.rest;

import com.melletix.k9.AccountUnavailableException;
import com.meltarix.portal.commands.CommandException;
import com.meltarix.portal.commands.NetworkCommandHelper;
import com.meltarix.portal.commands.SyncCommand;
import com.meltarix.portal.commands.mail.ETagInterface;
import com.meltarix.portal.event.ListFoldersCompletedEvent;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.RequestException;
import com.meltarix.portal.network.responses.RestFolderListResponse;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit.RetrofitError;

import timber.log.Timber;

public class GetFoldersRestSyncCommand extends SyncCommand<RestFolderListResponse> {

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
    public GetFoldersRestSyncCommand(String accountUuid, String eTag, ETagInterface eTagInterface) {
        super();
        // Injection happens here before the fields are assigned, in the only constructor.
        ComponentProvider.getApplicationComponent().inject(this);
        this.eTag = eTag;
        this.eTagInterface = eTagInterface;
        this.accountUuid = accountUuid;
    }

    @Override
    public RestFolderListResponse doCommand() throws CommandException {

        RestFolderListResponse result = null;
        boolean success = false;
        try {
            MailCommunicator mailCommunicator = getCommunicator(accountUuid);
            result = mailCommunicator.getFolders(eTag, eTagInterface);
            success = true;
        } catch (RequestException e) {
            // Only a wrapped RetrofitError of kind HTTP carries a status to inspect; any other
            // cause or kind leaves success false.
            if (e.getInnerException() instanceof RetrofitError) {
                RetrofitError error = (RetrofitError) e.getInnerException();

                if (error.getKind().equals(RetrofitError.Kind.HTTP)) {
                    Timber.i(e, "Unexpected HTTP response");
                    // 304 Not Modified means the ETag still matches, so it is treated as success;
                    // a 500, for example, leaves success false and falls through to the handler.
                    success = error.getResponse().getStatus() == 304;
                }
            }
            // A 304 is not passed to the helper, so it is not handled as an error.
            if (!success) {
                NetworkCommandHelper.handleRequestException(e);
            }
        }

        // Posted after both the success and the caught-failure paths; being sticky, the last event
        // is also delivered to subscribers that register later.
        ListFoldersCompletedEvent event = new ListFoldersCompletedEvent(success);
        EventBus.getDefault().postSticky(event);

        // Null on failure and on a 304 alike, so callers need the event's flag, not the result, to
        // tell them apart.
        return result;
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }
}
