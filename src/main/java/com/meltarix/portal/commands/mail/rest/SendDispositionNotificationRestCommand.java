/*
 * Sends a disposition notification to the server for one stored mail and, when the server accepts
 * it, clears that mail's pending notification state locally. The constructor injects the provider
 * client and the communicator provider, so both are set before doCommand runs. doCommand reads the
 * mail's body URI through getMailCursor, strips it down to a UID, submits the notification and
 * treats status 200 or 409 as success.
 */
package com.meltarix.portal.commands.mail.rest;

import android.text.TextUtils;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.lib.cursorutil.BetterCursor;
import com.meltarix.portal.android.lib.util.Io;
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

public class SendDispositionNotificationRestCommand implements CompletableCommand {

    @Inject
    MailProviderClient mailProviderClient;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    private final long mailId;

    private final Account account;

    public SendDispositionNotificationRestCommand(Account account, long mailId) {
        super();

        // Injection has to happen before any use of the two injected fields, since doCommand and
        // getMailCursor both read them.
        ComponentProvider.getApplicationComponent().inject(this);
        this.mailId = mailId;
        this.account = account;

    }

    @Override
    public void doCommand() throws CommandException {
        Timber.d("Start SendDispositionNotificationRestCommand");
        BetterCursor mail = null;
        try {
            MailCommunicator mailCommunicator = getCommunicator(account.getUuid());
            mail = getMailCursor();
            // A null cursor, a cursor with no row, or an empty body URI ends the command with no
            // request and no error.
            if (mail != null && mail.moveToFirst()) {
                String mailBodyUri = mail.getString("mailBodyURI");
                if (!TextUtils.isEmpty(mailBodyUri)) {
                    String mailUid = extractMailUid(mailBodyUri);
                    Response<ResponseBody> execute = mailCommunicator.submitDispositionNotification(mailUid);
                    // 409 is handled like 200, so the local status is reset both when the server
                    // accepts the notification and when it answers with a conflict; any other code
                    // raises CommandException.
                    if (execute.code() == 200 || execute.code() == 409) {
                        mailProviderClient.resetDispositionNotificationStatus(mailId);
                    } else {
                        throw new CommandException("Could not sent notification");
                    }
                }
            }

        } catch (RequestException e) {
            NetworkCommandHelper.handleRequestException(e);
        } finally {
            // Runs after success, after an exception and after an early exit, so the cursor from
            // getMailCursor is released on every path.
            Io.closeQuietly(mail);
        }

    }


    /**
     * Queries only the two listed columns and wraps the raw result so columns can be read by name;
     * returns null when the provider gives no cursor, which doCommand checks before reading.
     */
    public BetterCursor getMailCursor() {
        BetterCursor cursor = mailProviderClient.getMail(mailId,
                SendDispositionNotificationRestCommand$$ExternalSyntheticBackport0.asList("account_id",
                        "mailBodyURI"));
        if (cursor != null) {
            return new BetterCursor(cursor);
        } else {
            return null;
        }
    }

    /**
     * Strips the fixed path pieces around the UID, for example "../Mail/123/Body" becomes
     * "Mail/123/Body", then "Mail/123", then "123". Each replace removes every occurrence of its
     * piece, not just the first.
     */
    private String extractMailUid(final String mailBodyUri) {
        return mailBodyUri.replace("../", "").replace("/Body", "").replace("Mail/", "");
    }

    @Override
    public String toString() {
        return "SendDispositionNotificationRestCommand for " + mailId;
    }

    public MailCommunicator getCommunicator(final String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }
}
