/*
 * Fetches from the mail server, for one account, the ids of the messages in one folder whose
 * internal date is after a given timestamp, and returns them as an ordered set. The constructor
 * injects the MailCommunicatorProvider and builds the date condition. doCommand then gets the
 * account's MailCommunicator, sends the folder path, condition and eTag, and splits the text body
 * into one id per line. Request failures, including non-success status codes, are routed to
 * NetworkCommandHelper.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper;
import com.meltarix.portal.core.restmail.sync.ResponseCodeException;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.apache.commons.collections4.CollectionUtils;

import retrofit2.Response;

import timber.log.Timber;

public class GetMessagesIdsCommand implements Command<Set<String>> {

    private final String eTag;
    private final String accountUuid;
    private final String folderUid;
    private final String condition;
    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    /**
     *
     * @param accountUuid account identifier.
     * @param folderUid folder identifier.
     * @param mailDateAfter since timestamp.
     * @param eTag folder entity tag.
     */
    public GetMessagesIdsCommand(String accountUuid, String folderUid, Long mailDateAfter, String eTag) {
        // Injection runs first so that mailCommunicatorProvider is set before doCommand can use
        // it.
        ComponentProvider.getApplicationComponent().inject(this);
        // A null mailDateAfter becomes 0, so the condition reads mail.internaldate.after:0; a
        // value of 42 gives mail.internaldate.after:42.
        long date = mailDateAfter != null ? mailDateAfter : 0;
        this.eTag = eTag;
        this.accountUuid = accountUuid;
        this.folderUid = folderUid;
        this.condition = "mail.internaldate.after:" + date;

    }

    /**
     * Network and read failures are not rethrown as-is: request errors go to NetworkCommandHelper,
     * and IO errors are logged, wrapped in a RequestException and handed to NetworkCommandHelper
     * too.
     */
    @Override
    public Set<String> doCommand() throws CommandException {
        // LinkedHashSet keeps the ids in the order the server listed them and drops repeats.
        Set<String> ids = new LinkedHashSet<>();

        try {
            Response<ResponseBody> response = getCommunicator(accountUuid).getMessagesIds(constructMailsFolderUri(folderUid), condition, eTag);
            if (response.isSuccessful()) {
                // A successful response with no body leaves the set empty.
                if (response.body() != null) {
                    String rawIdsResponse = response.body().string();
                    // Splits on LF or CRLF: the body a\r\nb\n\nb gives a, b, empty, b, which the
                    // set reduces to a, b and an empty string.
                    ids.addAll(Arrays.asList(rawIdsResponse.split("\\r?\\n")));
                    // Removes the empty strings left by blank lines, so the example above ends as
                    // a, b.
                    CollectionUtils.filter(ids, value -> !value.isEmpty());
                }
            } else {
                // A status outside 200–299 is wrapped with its code and thrown into the catch
                // below, so it takes the same path as other request errors.
                throw new RequestException(GetMessagesIdsCommand.class.getSimpleName(), new ResponseCodeException(GetMessagesIdsCommand.class.getSimpleName(), response.code()));
            }
        } catch (RequestException requestException) {
            NetworkCommandHelper.handleRequestException(requestException);
        } catch (IOException exception) {
            Timber.e(exception, "Failed while extracting ids from the response body");
            NetworkCommandHelper.handleRequestException(new RequestException(GetMessagesIdsCommand.class.getSimpleName(), exception));
        }

        // If the helper returns normally after a failure, the set returned here is empty, since
        // every failure happens before ids are added.
        return ids;
    }

    private String constructMailsFolderUri(String folderUri) {
        // For example, folder abc gives the path Folder/abc/Mail.
        return "Folder/" + folderUri + "/Mail";
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }
}
