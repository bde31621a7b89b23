/*
 * Represents an empty archived element in the jabber:client namespace that carries id and by
 * attributes on a stanza. The nested Provider builds an instance from the attribute values of the
 * parser's current start tag, and from() retrieves that instance from a received stanza. toXML
 * writes the same two attributes back as a self-closing element, and toString reuses it.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ArchivedExtension implements ExtensionElement {

    public static final String NAME_SPACE = "jabber:client";
    public static final String ELEMENT_NAME = "archived";

    private final String id;
    private final String by;

    public static ArchivedExtension from(Stanza stanza) {
        ExtensionElement extension = stanza.getExtension(ELEMENT_NAME, NAME_SPACE);
        // Yields null both when the stanza has no such element and when the element is held under
        // a type other than ArchivedExtension.
        return extension instanceof ArchivedExtension ? (ArchivedExtension) extension : null;
    }

    public ArchivedExtension(String id, String by) {
        this.id = id;
        this.by = by;
    }

    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.halfOpenElement(ELEMENT_NAME).attribute("id", this.id).attribute("by", this.by).closeEmptyElement();
        return xml.toString();
    }

    @Override
    public String toString() {
        return this.toXML().toString();
    }

    public String getId() {
        return id;
    }

    public String getBy() {
        return by;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAME_SPACE;
    }

    /**
     * Provider class for {@link ArchivedExtension}
     */
    public static class Provider extends ExtensionElementProvider<ArchivedExtension> {

        @Override
        public ArchivedExtension parse(XmlPullParser parser, int initialDepth)
                throws IOException, XmlPullParserException, SmackException {

            // Reads only attributes of the current start tag, and getAttributeValue gives null for
            // an absent attribute.
            String id = parser.getAttributeValue(null, "id");
            String by = parser.getAttributeValue(null, "by");

            return new ArchivedExtension(id, by);
        }
    }
}
