/*
 * Immutable bundle of mail endpoints: the mailbox, batch delete, batch update and mail submission
 * URIs, plus a base URI. It is filled only by code in this package.
 */
package com.meltarix.portal.k9ui.model;

import java.net.URI;

public class MailInfo {

    public final URI mailboxURI;
    public final URI batchDeleteURI;
    public final URI batchUpdateURI;
    public final URI mailSubmissionURI;
    public final URI baseURI;

    MailInfo(URI mailboxURI, URI batchDeleteURI, URI batchUpdateURI, URI mailSubmissionURI, URI baseURI) {
        this.mailboxURI = mailboxURI;
        this.batchDeleteURI = batchDeleteURI;
        this.batchUpdateURI = batchUpdateURI;
        this.mailSubmissionURI = mailSubmissionURI;
        this.baseURI = baseURI;
    }
}
