/*
 * Implements remote mail operations against the account's store. loadAttachment reopens the
 * message's folder on the server read-write, finds the message there by UID and fetches one part,
 * closing the folder in a finally block. fetchMessages works on a folder the caller has already
 * opened, and asks for the newest messages up to a visible limit, filtered by the account's
 * earliest poll date.
 */
package com.meltarix.portal.k9ui.controller.remote;

import com.melletix.k9.Account;
import com.melletix.k9.mail.Folder;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Part;
import com.melletix.k9.mail.Store;

import java.util.Date;

import timber.log.Timber;

public class MailProtocolRemoteController implements RemoteController {

    public void loadAttachment(Account account, Message message, Part part) {
        Folder remoteFolder = null;
        try {
            Store remoteStore = account.getRemoteStore();
            remoteFolder = remoteStore.getFolder(message.getFolder().getName());
            remoteFolder.open(Folder.OpenMode.READ_WRITE);
            // The server copy is looked up by the local message's UID, and the local body is set
            // on it before fetchPart requests the given part.
            Message remoteMessage = remoteFolder.getMessage(message.getUid());
            remoteMessage.setBody(message.getBody());
            remoteFolder.fetchPart(remoteMessage, part, null);
        } catch (MessagingException e) {
            // Failures are only logged, so callers get no signal that the attachment did not load.
            Timber.w(e, "MessagingException during loading attachment");
        } finally {
            // Closes whatever getFolder returned, even when open or fetch failed.
            if (remoteFolder != null) {
                remoteFolder.close();
            }
        }
    }

    public Message[] fetchMessages(Account account, Folder remoteFolder, int visibleLimit) throws MessagingException {
        int remoteMessageCount = remoteFolder.getRemoteMessageCount();

        Message[] remoteMessageArray;

        Date earliestDate = account.getEarliestPollDate();
        if (remoteMessageCount > 0) {
            int remoteStart;
            if (visibleLimit > 0) {
                // Message numbers are 1-based: with 120 on the server and a limit of 25,
                // remoteStart = 95 + 1 = 96 and messages 96..120 (25) are requested; with 10 on
                // the server, max(0, -15) + 1 = 1.
                remoteStart = Math.max(0, remoteMessageCount - visibleLimit) + 1;
            } else {
                // A limit of zero or less means no limit, so the range starts at message 1.
                remoteStart = 1;
            }
            remoteMessageArray = remoteFolder.getMessages(remoteStart, remoteMessageCount, earliestDate, null);
        } else if (remoteMessageCount < 0) {
            // A negative count is treated as an error and reported with the folder's name, class
            // and open state.
            throw new MessagingException("Message count " + remoteMessageCount +
                    " for folder " + remoteFolder.getName() + " [" + remoteFolder.getClass().getName() + "] " +
                    "isOpen=" + remoteFolder.isOpen());

        } else {
            // An empty folder yields an empty array, not null.
            remoteMessageArray = new Message[0];
        }

        return remoteMessageArray;
    }
}
