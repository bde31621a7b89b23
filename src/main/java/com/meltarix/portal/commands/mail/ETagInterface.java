/*
 * Callback for receiving an ETag string; the folder commands pass an implementation into
 * MailCommunicator.getFolders.
 */
package com.meltarix.portal.commands.mail;

public interface ETagInterface {
    void eTagReceived(String eTag);
}
