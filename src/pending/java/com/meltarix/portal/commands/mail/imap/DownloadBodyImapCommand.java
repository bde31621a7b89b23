/*
 * Fetches the body of one mail over IMAP for an account. It first records a body state in the
 * mail's row, then asks the IMAP messaging controller to download the message.
 */
package com.meltarix.portal.commands.mail.imap;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.core.controller.MessagingControllerFactory;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

public class DownloadBodyImapCommand implements Command<Boolean> {

    private final Account account;
    private final long mailId;

    /**
     * Only the mail client is injected; the factory is built directly for each command.
     */
    private final MessagingControllerFactory messagingControllerFactory = new MessagingControllerFactory();

    @Inject
    MailProviderClient mailProviderClient;

    public DownloadBodyImapCommand(final Account account, final long mailId) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.account = account;
        this.mailId = mailId;
    }

    @Override
    public Boolean doCommand() throws CommandException {
        // body state 3: download in progress
        mailProviderClient.updateMailBodyState(mailId, 3);

        // The state is written before the download begins, so it is already stored while the
        // download runs. If downloadMessage throws, this method leaves the state as written. The
        // result is true whenever no exception escapes.
        messagingControllerFactory.getImapMessagingController().downloadMessage(account, mailId);
        return true;
    }

    @Override
    public String toString() {
        return "DownloadBodyImapCommand for " + mailId;
    }
}
