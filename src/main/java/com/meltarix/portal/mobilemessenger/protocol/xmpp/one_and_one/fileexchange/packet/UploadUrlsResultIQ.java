/*
 * Reply to an upload-URL request, holding the XFile objects that UploadUrlsIQProvider built from
 * the server's file elements. It is receive-only: serializing it throws.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.packet;

import com.meltarix.portal.mobilemessenger.data.XFile;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public class UploadUrlsResultIQ extends IQ {
    public static final String ELEMENT = "upload";
    public static final String NAMESPACE = "urn:1and1:xmpp:fileexchange";

    private List<XFile> files;

    public UploadUrlsResultIQ(List<XFile> files) {
        super(ELEMENT, NAMESPACE);
        this.files = files;
    }

    public List<XFile> getFiles() {
        return files;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Because toXML calls this builder, any attempt to send or print the stanza as XML fails
        // with this exception.
        throw new RuntimeException(
                "[Upload Urls] this element can only be received and has no xml representation");
    }

}
