/*
 * Builds an outgoing IQ of type set that asks the server to purge archived messages for one JID,
 * optionally narrowed to a single archive id. Callers set the JID, and optionally the archive id,
 * before the stanza is serialized.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.delete;

import org.jivesoftware.smack.packet.IQ;

public class DeleteIQ extends IQ {
    public static final String ELEMENT_NAME = "purge";
    public static final String NAMESPACE = "urn:1and1:xmpp:mam";

    static final String ATTR_ARCHIVE_ID = "id";
    static final String ELEMENT_JID = "jid";
    private String archiveId;
    private String jid;

    public DeleteIQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.set);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // The check runs only when the stanza is serialized, so a missing JID surfaces on send
        // rather than on construction.
        if (jid == null || jid.isEmpty()) {
            throw new IllegalArgumentException("No JID was provided for this IQ!");
        }
        // An absent or empty archive id omits the attribute. For jid "a@x" and archive id "42" the
        // output is <purge xmlns="urn:1and1:xmpp:mam" id="42"><jid>a@x</jid></purge>.
        if (archiveId == null || archiveId.isEmpty()) {
            xml.rightAngleBracket();
        } else {
            xml.attribute(ATTR_ARCHIVE_ID, archiveId).rightAngleBracket();
        }
        xml.openElement(ELEMENT_JID).append(jid).closeElement(ELEMENT_JID);
        return xml;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }
}
