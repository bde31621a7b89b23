/*
 * Downloads an attachment's content for the account it belongs to. The account is looked up in the
 * injected preferences by the attachment's account id. The messaging controller that the factory
 * picks for that account does the download.
 */
package com.meltarix.portal.commands.mail.imap;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.core.controller.MessagingControllerFactory;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.attachment.Attachment;

import javax.inject.Inject;

public class DownloadAttachmentImapCommand implements Command<Optional<Attachment>> {
    private final Attachment attachment;

    @Inject
    MessagingControllerFactory messagingControllerFactory;

    @Inject
    Preferences preferences;

    public DownloadAttachmentImapCommand(final Attachment attachment) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.attachment = attachment;
    }

    @Override
    public Optional<Attachment> doCommand() throws CommandException {

        // The account id comes from the attachment itself. A null lookup skips the download
        // without raising an error.
        Account account = preferences.getAccount(attachment.getAccountId());
        if (account != null) {
            try {
                // getController is given the account, so the controller used depends on the
                // account rather than being fixed to IMAP as in the folder commands.
                messagingControllerFactory.getController(account).downloadAttachment(account, attachment);
            } catch (MessagingException e) {
                // A failure is wrapped in a plain CommandException, so unlike the folder commands
                // no permanent-failure flag is carried along.
                throw new CommandException(e);
            }
        }
        //nothing to do if Account == null, Attachment will never be returned.
        return Optional.empty();
    }

    @Override
    public String toString() {
        return "DownloadBodyImapCommand for " + attachment.getName();
    }
}
