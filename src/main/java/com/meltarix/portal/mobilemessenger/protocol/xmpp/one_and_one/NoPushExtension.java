/*
 * Describes an empty XMPP packet extension that Smack can attach to a stanza. It serialises as a
 * self-closing nopush element that carries its namespace, and toString returns the same XML text
 * as toXML.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

public class NoPushExtension implements ExtensionElement {
    public static final String ELEMENT_NAME = "nopush";
    public static final String NAME_SPACE = "urn:1and1:xmpp";

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAME_SPACE;
    }

    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder();
        // Writes one empty element with only an xmlns attribute, with no children and no text.
        xml.halfOpenElement(ELEMENT_NAME).xmlnsAttribute(NAME_SPACE).closeEmptyElement();
        return xml.toString();
    }

    @Override
    public String toString() {
        return toXML().toString();
    }

}
