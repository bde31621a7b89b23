/*
 * Outgoing request for upload URLs, one file element per XFile carrying its file id and encrypted
 * size. The constructor rejects files without a file id, so serialization never writes a null id.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.packet;

import com.meltarix.portal.mobilemessenger.data.XFile;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public class UploadUrlsIQ extends IQ {
    public static final String ELEMENT_NAME = "upload";
    public static final String NAMESPACE = "urn:1and1:xmpp:fileexchange";

    private List<XFile> files;

    public UploadUrlsIQ(List<XFile> files, String from, String to) {
        super(ELEMENT_NAME, NAMESPACE);
        setFrom(from);
        setTo(to);
        // The list is stored before validation runs, but an exception still discards the whole
        // instance. The message gives only the file's id, not the missing field.
        this.files = files;
        for (final XFile file : files) {
            if (file.getFileId() == null) {
                throw new IllegalArgumentException("File " + file.getId());
            }
        }
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        for (XFile file : files) {
            String size = Long.toString(file.getTotalSizeEncrypted());
            xml.halfOpenElement("file").attribute("id", file.getFileId()).attribute("size", size
            ).rightAngleBracket().closeElement("file");
        }
        return xml;
    }
}
