package com.meltarix.portal.commands.mail.rest;

import static java.net.HttpURLConnection.HTTP_CONFLICT;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Tells the server a read receipt request for one mail was declined, then clears the local
 * notification flag for that mail.
 */
public class SendDenyDispositionNotificationRestCommand implements CompletableCommand {

    private final long mailId;
    private final Account account;
    private final String mailBodyUri;
    @Inject
    MailProviderClient mailProviderClient;
    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    /**
     * Send a deny disposition notification.
     *
     * @param account the account for which this event occurred.
     * @param mailId the mail local id
     * @param mailBodyUri the body uri
     */
    public SendDenyDispositionNotificationRestCommand(@NonNull Account account,
                                                      long mailId,
                                                      String mailBodyUri) {
        // Injection must come first because doCommand relies on both injected fields.
        ComponentProvider.getApplicationComponent().inject(SendDenyDispositionNotificationRestCommand.this);
        this.mailId = mailId;
        this.account = account;
        this.mailBodyUri = mailBodyUri;
    }

    /**
     * An empty or null body uri makes this a no-op: nothing is sent and the local flag is left
     * unchanged.
     */
    @Override
    public void doCommand() throws CommandException {
        Timber.d("Start SendDenyDispositionNotificationRestCommand");

        try {
            MailCommunicator mailCommunicator = getCommunicator(account.getUuid());

            if (!TextUtils.isEmpty(mailBodyUri)) {
                Response<ResponseBody> response = mailCommunicator.submitDenyDispositionNotification(extractMailUid(mailBodyUri));

                // The local flag is reset only once the server has accepted or already handled the
                // notification; any other code throws, so the mail keeps its pending state.
                if (isNotificationSend(response)) {
                    Timber.d("Notification sent, response %s", response.message());
                    mailProviderClient.resetDispositionNotificationStatus(mailId);
                } else {
                    throw new CommandException("Could not sent notification");
                }
            }
        } catch (RequestException requestException) {
            NetworkCommandHelper.handleRequestException(requestException);
        }
    }

    /**
     * This method checks the server response and returns true if the notification reached the server and was processed.
     * The response code is 409 if the client already processed the notification and denied it.
     * @param response the server response
     * @return true if the response code matches one of the conditions above.
     */
    public boolean isNotificationSend(Response<ResponseBody> response) {
        // A 409 counts as success so that a repeated send does not fail after the server already
        // recorded the denial.
        return response.code() == HTTP_NO_CONTENT || response.code() == HTTP_CONFLICT;
    }

    /**
     * Removes the path pieces around the uid, for example "../Mail/123/Body" becomes "123"; every
     * occurrence of each piece is removed, not only a prefix or suffix.
     */
    private String extractMailUid(String mailBodyUri) {
        return mailBodyUri.replace("../", "").replace("/Body", "").replace("Mail/", "");
    }

    @Override
    public String toString() {
        return "SendDenyDispositionNotificationRestCommand for " + mailId;
    }

    @NonNull
    public MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }
}
