/*
 * Builds REST mail command objects for flagging, deleting, moving, spam settings, marking as spam,
 * RFC header download and clearing the new state. Each method returns a new command and does not
 * run it, so the caller chooses when to execute it. Only the spam-marking command receives the
 * injected communicator provider and mail provider client. The others are built from account
 * identifiers, folder or mail ids and message lists alone.
 */
package com.meltarix.portal.core.controller.rest;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.mail.operationqueue.persistence.Flag;
import com.meltarix.portal.commands.mail.rest.ClearNewRestCommand;
import com.meltarix.portal.commands.mail.rest.DeleteMessagesCommand;
import com.meltarix.portal.commands.mail.rest.DownloadMessageRFCHeaderCommand;
import com.meltarix.portal.commands.mail.rest.GetSpamSettingCommand;
import com.meltarix.portal.commands.mail.rest.MarkAsSpamCommand;
import com.meltarix.portal.commands.mail.rest.MoveMessagesRestCommand;
import com.meltarix.portal.commands.mail.rest.SetFlagRestCommand;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.network.MailCommunicatorProvider;

import java.util.List;

public class CommandsProvider {

    /**
     * Kept only to pass into MarkAsSpamCommand; no other builder here uses it.
     */
    private final MailCommunicatorProvider mailCommunicatorProvider;
    private final MailProviderClient mailProviderClient;

    public CommandsProvider(MailCommunicatorProvider mailCommunicatorProvider,
                            MailProviderClient mailProviderClient) {
        this.mailCommunicatorProvider = mailCommunicatorProvider;
        this.mailProviderClient = mailProviderClient;
    }

    /**
     * Passes the account's UUID, not its numeric id, and reorders the arguments to uris, flag, new
     * state. A null account throws NullPointerException at getUuid().
     */
    public SetFlagRestCommand getSetFlagCommand(
            final Account account, final boolean newState, final Flag flag, final String[] messageUris
    ) throws CommandException {

        return new SetFlagRestCommand(account.getUuid(), messageUris, flag, newState);
    }

    public DeleteMessagesCommand getDeleteMessagesCommand(
            Account account,
            List<String> messageUids,
            boolean moveToTrash
    ) throws CommandException {
        return new DeleteMessagesCommand(account, messageUids, moveToTrash);

    }

    /**
     * Takes the account UUID directly instead of an Account, unlike the delete builder, and passes
     * the target folder id with the message uids.
     */
    public MoveMessagesRestCommand getMoveMessagesCommand(
            String accountUuid,
            long folderId,
            List<String> messageUids) throws CommandException {

        return new MoveMessagesRestCommand(
                accountUuid,
                folderId,
                messageUids);
    }

    /**
     * Uses the numeric account id. omitTimeout is a boxed Boolean passed through unchanged, so a
     * null reaches the command as is.
     */
    public GetSpamSettingCommand getSpamSettingCommand(Account account, Boolean omitTimeout) {
        return new GetSpamSettingCommand(account.getId(), omitTimeout);
    }

    public MarkAsSpamCommand getMarkAsSpamCommand(Account account, List<String> messageUids) {
        return new MarkAsSpamCommand(mailCommunicatorProvider, mailProviderClient, account, messageUids);
    }

    /**
     * Passes both ids in this order, account first and then mail; both are longs, so swapping them
     * would still compile.
     */
    public DownloadMessageRFCHeaderCommand getDownloadMessageRFCHeaderCommand(final long accountId, final long mailId) {
        return new DownloadMessageRFCHeaderCommand(accountId, mailId);
    }

    public ClearNewRestCommand getClearNewCommand(final String accountUuid, final long sourceFolderId) {
        return new ClearNewRestCommand(accountUuid, sourceFolderId);
    }
}
