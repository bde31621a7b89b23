/*
 * Immutable pair of a base URI and a service URI for a mail account, constructed only within this
 * package.
 */
package com.meltarix.portal.k9ui.model;

import java.net.URI;

public class MailAccountInfo {

    public final URI baseURI;
    public final URI serviceURI;

    MailAccountInfo(URI baseURI, URI serviceURI) {
        this.baseURI = baseURI;
        this.serviceURI = serviceURI;
    }
}
