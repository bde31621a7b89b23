/*
 * Posts a JSON search body for one account to the REST service and returns the found message
 * headers grouped by folder identifier. doCommand sends the body as UTF-8 application/json through
 * the account's communicator. On success it hands the result list to generateMailsPerFolderMap,
 * which also rewrites each message's and attachment's URIs in place with a relative prefix. A
 * failed status throws CommandException, while a RequestException goes to NetworkCommandHelper
 * and, if that returns, leaves an empty map as the result.
 */
package com.meltarix.portal.commands.mail.rest;

import androidx.collection.ArrayMap;

import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.commands.NetworkCommandHelper;
import com.meltarix.portal.helper.Charsets;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.responses.RestMessageHeaderResponse;
import com.meltarix.portal.network.responses.RestMessagesHeadersListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Rest Command that searches for message of a given account
 */
public class SearchForMessagesCommand implements Command<
        Map<String, List<RestMessageHeaderResponse>>> {

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    private final String accountUuid;
    private final String searchBody;

    public SearchForMessagesCommand(final String accountUuid, final String searchBody) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.searchBody = searchBody;
        this.accountUuid = accountUuid;
    }

    @Override
    public Map<String, List<RestMessageHeaderResponse>> doCommand() throws CommandException {
        // Immutable empty map, returned as-is when a RequestException is handled without
        // rethrowing.
        Map<String, List<RestMessageHeaderResponse>> messagesPerFolderMapping = Collections.emptyMap();

        try {
            // searchBody is encoded as UTF-8 bytes, so it must be non-null; its content is passed
            // through unchanged.
            Response<RestMessagesHeadersListResponse> response = getCommunicator(accountUuid)
                    .searchForMessages(RequestBody.create(MediaType.parse("application/json"),
                            searchBody.getBytes(Charsets.UTF_8)));
            if (response.isSuccessful()) {
                messagesPerFolderMapping = (generateMailsPerFolderMap(response.body()));
                Timber.d("Size: %s",messagesPerFolderMapping.size());
            }else {
                throw  new CommandException("Could not search for messages");
            }
        } catch (RequestException e) {
            NetworkCommandHelper.handleRequestException(e);
        }
        return messagesPerFolderMapping;
    }

    private MailCommunicator getCommunicator(final String accountUuid) throws
            AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }

    /**
     * Prefix added to the relative URIs of search results, so a mail URI 42 becomes ../../Mail/42.
     */
    private static final String MAIL_URI_SEGMENT = "../../Mail/";

    /**
     * Groups the found mails by their folder identifier and prefixes the mail, body and
     * attachment URIs of each mail with a relative path to the Mail resource.
     */
    protected Map<String, List<RestMessageHeaderResponse>> generateMailsPerFolderMap(
            final RestMessagesHeadersListResponse searchResults) {
        // Keys are the folder identifiers from each message's attributes; within each list,
        // messages keep the order of the response.
        Map<String, List<RestMessageHeaderResponse>> folderMap = new ArrayMap<>();
        List<RestMessageHeaderResponse> messages = searchResults.getMails();
        for (RestMessageHeaderResponse message : messages) {
            String folderIdentifier = message.getAttribute().getFolderIdentifier();
            List<RestMessageHeaderResponse> perFolder = folderMap.get(folderIdentifier);
            // The first message of a folder creates its list, and later messages append to it.
            if (perFolder == null) {
                perFolder = new ArrayList<>();
                folderMap.put(folderIdentifier, perFolder);
            }
            // Changes the response objects themselves, so running this twice on the same response
            // would add the prefix twice.
            message.setMailURI(MAIL_URI_SEGMENT + message.getMailURI());
            message.setMailBodyURI(MAIL_URI_SEGMENT + message.getMailBodyURI());
            // The attachment URI and its temporary-URI factory URI both get the same prefix.
            for (RestMessageHeaderResponse.MessageAttachment attachment : message.getAttachments().getAttachment()) {
                attachment.setAttachmentURI(MAIL_URI_SEGMENT + attachment.getAttachmentURI());
                attachment.setTemporaryURIfactoryURI(
                        MAIL_URI_SEGMENT + attachment.getTemporaryURIfactoryURI());
            }
            perFolder.add(message);
        }
        return folderMap;
    }
}
