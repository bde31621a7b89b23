/*
 * Immutable request body naming a target folder and the mails to move there; the URI array is
 * copied on the way in and again on each read.
 */
package com.meltarix.portal.network.requests;

public class MoveMailsBody {

    private final String   folderURI;
    private final String[] mailURIs;

    public MoveMailsBody(String folderURI, String[] mailURIs) {
        this.folderURI = folderURI;
        this.mailURIs = mailURIs.clone();
    }

    public String getFolderURI() {
        return folderURI;
    }

    public String[] getMailURIs() {
        if (mailURIs != null) {
            return mailURIs.clone();
        } else {
            return null;
        }
    }
}
