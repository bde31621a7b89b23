/*
 * Chooses a remote controller from the scheme of the account's store URI. IMAP and POP3 schemes
 * both get a new MailProtocolRemoteController on each call.
 */
package com.meltarix.portal.k9ui.controller;

import android.net.Uri;

import com.melletix.k9.Account;
import com.meltarix.portal.k9ui.controller.remote.MailProtocolRemoteController;
import com.meltarix.portal.k9ui.controller.remote.RemoteController;

public class ControllerFactory {

    private static final String SCHEME_POP3 = "pop3";
    private static final String SCHEME_IMAP = "imap";

    public RemoteController getRemoteController(Account account) {
        RemoteController inst;
        String uriString = account.getStoreUri();
        String scheme = Uri.parse(uriString).getScheme();
        // startsWith also accepts longer schemes that begin with these prefixes; a URI without a
        // scheme gives null here, and the call throws NullPointerException.
        if (scheme.startsWith(SCHEME_IMAP)) {
            inst = new MailProtocolRemoteController();
        } else if (scheme.startsWith(SCHEME_POP3)) {
            inst = new MailProtocolRemoteController();
        } else {
            // Any other scheme is unchecked and fails here rather than returning null.
            throw new RuntimeException("Can't determine controller implementation for scheme: " + scheme);
        }
        return inst;
    }
}
