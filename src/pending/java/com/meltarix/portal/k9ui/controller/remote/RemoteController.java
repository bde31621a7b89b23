/*
 * Server-side mail operations, so callers can load one attachment part or fetch a remote folder's
 * newest messages without knowing the protocol.
 */
package com.meltarix.portal.k9ui.controller.remote;

import com.melletix.k9.Account;
import com.melletix.k9.mail.Folder;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Part;

public interface RemoteController {

    void loadAttachment(Account account, Message message, Part part);

    Message[] fetchMessages(Account account, Folder remoteFolder, int visibleLimit) throws MessagingException;
}
