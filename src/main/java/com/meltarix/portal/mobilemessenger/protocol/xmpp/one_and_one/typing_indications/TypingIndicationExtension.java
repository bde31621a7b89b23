/*
 * Maps typing indications to and from XMPP chat-state extension elements. The element name is the
 * enum constant's name in lower case, and the Provider reverses this by upper-casing the parsed
 * element name and looking up the constant. Serialization writes an empty element that carries
 * only its namespace, so the element name is the only data sent.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.typing_indications;

import com.meltarix.portal.mobilemessenger.data.TypingIndication;

import java.io.IOException;
import java.util.Locale;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TypingIndicationExtension implements ExtensionElement {

    public static class Provider extends ExtensionElementProvider<TypingIndicationExtension> {

        @Override
        public TypingIndicationExtension parse(final XmlPullParser parser, final int initialDepth) throws
                IOException, XmlPullParserException {
            // Locale.ROOT makes the case mapping independent of the device locale. valueOf throws
            // IllegalArgumentException when the element name matches no constant.
            return new TypingIndicationExtension(
                    TypingIndication.Indication.valueOf(parser.getName().toUpperCase(Locale.ROOT)));
        }

    }

    public static final String NAMESPACE = "http://jabber.org/protocol/chatstates";

    private final TypingIndication.Indication indication;

    public TypingIndicationExtension(final TypingIndication.Indication indication) {
        this.indication = indication;
    }

    @Override
    public String getElementName() {
        // Enum constant names must equal the wire element names once lower-cased, because this
        // value is both the serialized name and what the Provider maps back.
        return indication.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public CharSequence toXML() {
        final XmlStringBuilder xml = new XmlStringBuilder();
        xml.halfOpenElement(getElementName());
        xml.xmlnsAttribute(getNamespace());
        xml.closeEmptyElement();
        return xml.toString();
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

}
