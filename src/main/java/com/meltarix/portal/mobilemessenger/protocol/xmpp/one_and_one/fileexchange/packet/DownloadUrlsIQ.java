/*
 * Outgoing request asking the file-exchange service for download URLs, one file element per XFile
 * identified by its store id and reference id. Every file is validated in the constructor, so a
 * constructed instance always serializes without missing attributes.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.packet;

import com.meltarix.portal.mobilemessenger.data.XFile;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public class DownloadUrlsIQ extends IQ {
    public static final String ELEMENT_NAME = "download";
    public static final String NAMESPACE = "urn:1and1:xmpp:fileexchange";

    private List<XFile> files;

    public DownloadUrlsIQ(List<XFile> files, String from, String to) {
        super(ELEMENT_NAME, NAMESPACE);
        // Validation happens before any field is set, so a failing file leaves no half-built
        // stanza. A file missing both ids reports "store id", since that check comes first.
        for (XFile file : files) {
            String problem = null;
            if (file.getStoreId() == null) {
                problem = "store id";
            } else if (file.getReferenceId() == null) {
                problem = "ref id";
            }
            if (problem != null) {
                throw new IllegalArgumentException("File " + file.getId() + ": " + problem);
            }
        }
        setFrom(from);
        setTo(to);
        this.files = files;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        for (XFile file : files) {
            xml.halfOpenElement("file").attribute("store", file.getStoreId()).attribute("fileref",
                    file.getReferenceId());
            xml.rightAngleBracket().closeElement("file");
        }
        return xml;
    }
}
