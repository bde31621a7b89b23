/*
 * Models a "purge" extension element carrying a JID and an optional archive id, and supplies a
 * Smack provider that builds it from incoming XML. The provider reads the archive id from the
 * opening tag's "id" attribute and the JID from a nested jid child. It shares the jid element name
 * with DeleteIQ, the outgoing IQ form of the same element.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.delete;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DeleteExtension implements ExtensionElement {
    public static final String ELEMENT_NAME = "purge";
    public static final String NAME_SPACE = "urn:1and1:xmpp:mam";

    private final String archiveId;
    private final String jid;

    /**
     * Package-private, so instances come from Provider.parse; archiveId may be null when the
     * incoming element had no "id" attribute.
     */
    DeleteExtension(String jid, String archiveId) {
        this.jid = jid;
        this.archiveId = archiveId;
    }

    public String getJid() {
        return jid;
    }

    public String getArchiveId() {
        return archiveId;
    }

    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.halfOpenElement(ELEMENT_NAME).rightAngleBracket();
        xml.halfOpenElement("other-data-not-shown").closeEmptyElement();
        xml.closeElement(ELEMENT_NAME);
        return xml.toString();
    }

    @Override
    public String toString() {
        // Delegates to toXML, so logging an instance shows the serialized form rather than the
        // field values.
        return toXML().toString();
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAME_SPACE;
    }

    public static class Provider extends ExtensionElementProvider<DeleteExtension> {
        @Override
        public DeleteExtension parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
            String jid = null;
            // The attribute is read before the first nextTag call because the parser must still be
            // on the opening purge tag for it to be visible.
            String archiveId = parser.getAttributeValue(null, "id");
            int eventType = parser.nextTag();
            // Loops until the closing purge tag; if several jid children appear, the last one read
            // wins.
            while (eventType != XmlPullParser.END_TAG || !ELEMENT_NAME.equals(parser.getName())) {
                if (eventType == XmlPullParser.START_TAG && DeleteIQ.ELEMENT_JID.equals(parser.getName())) {
                    // nextText consumes the text and leaves the parser on the jid end tag, so the
                    // following nextTag moves past it.
                    jid = parser.nextText();
                }
                eventType = parser.nextTag();
            }
            // A missing jid is fatal, while a missing archive id is accepted and passed on as
            // null.
            if (jid == null) {
                throw new XmlPullParserException("Failed to parse jid!");
            }
            return new DeleteExtension(jid, archiveId);
        }
    }
}
