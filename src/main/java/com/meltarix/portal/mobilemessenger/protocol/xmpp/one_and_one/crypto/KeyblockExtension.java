/*
 * Carries a keyblock element in the encrypted namespace and maps a KeyblockTO to XML and back.
 * toXML writes the keyblock id as an attribute. For each key it writes a key element with the
 * receiver jid and the sender and receiver key ids as attributes, and ciphertext, iv and mac as
 * child text. The nested Provider reads the same shape, calling parseKey for each key element and
 * adding the result to a new KeyblockTO. Key material stays as strings in both directions; nothing
 * is decoded here.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto;

import com.meltarix.portal.mobilemessenger.protocol.KeyblockTO;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class KeyblockExtension implements ExtensionElement {
    public static final String NAME_SPACE = "urn:1and1:xmpp:encrypted";
    public static final String ELEMENT_NAME = "keyblock";

    private final KeyblockTO keyblock;

    public KeyblockExtension(KeyblockTO keyblock) {
        this.keyblock = keyblock;
    }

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
        xml.halfOpenElement(ELEMENT_NAME)
                .xmlnsAttribute(NAME_SPACE)
                .attribute("id", keyblock.id)
                .rightAngleBracket();

        // Keys are written in the order KeyblockTO.keys yields them. With no keys, the output is
        // just the keyblock element with its id attribute.
        for (KeyblockTO.Key key : keyblock.keys) {
            xml.halfOpenElement("key")
                    .attribute("jid", key.receiverJid)
                    .attribute("senderKeyId", key.senderKeyId)
                    .attribute("receiverKeyId", key.receiverKeyId)
                    .rightAngleBracket();

            xml.element("ciphertext", key.ciphertext);
            xml.element("iv", key.iv);
            xml.element("mac", key.mac);

            xml.closeElement("key");
        }

        xml.closeElement(ELEMENT_NAME);

        return xml.toString();
    }

    public KeyblockTO getKeyblock() {
        return keyblock;
    }

    @Override
    public String toString() {
        return toXML().toString();
    }

    public static class Provider extends ExtensionElementProvider<KeyblockExtension> {

        @Override
        public KeyblockExtension parse(XmlPullParser parser, int initialDepth) throws IOException, XmlPullParserException, SmackException {
            String id = parser.getAttributeValue(null, "id");
            KeyblockTO keyblock = new KeyblockTO(id);

            int event = parser.nextTag();
            // Loops until the closing keyblock tag. Start tags other than key are passed over
            // without parseKey reading them.
            while (!(event == XmlPullParser.END_TAG && ELEMENT_NAME.equals(parser.getName()))) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    // parseKey returns with the parser on the closing key tag, so the nextTag
                    // below advances to the next sibling.
                    KeyblockTO.Key key = parseKey(parser);
                    keyblock.addKey(key);
                }
                event = parser.nextTag();
            }

            return new KeyblockExtension(keyblock);
        }

        private KeyblockTO.Key parseKey(XmlPullParser parser) throws IOException, XmlPullParserException {
            KeyblockTO.Key key = new KeyblockTO.Key();
            // Attributes must be read here, while the parser is still on the key start tag,
            // because the nextTag below moves past it.
            key.receiverJid = parser.getAttributeValue(null, "jid");
            key.senderKeyId = parser.getAttributeValue(null, "senderKeyId");
            key.receiverKeyId = parser.getAttributeValue(null, "receiverKeyId");

            int event = parser.nextTag();
            // Children may come in any order. A missing child leaves its field as the Key
            // constructor set it, and an unknown child is ignored.
            while (!(event == XmlPullParser.END_TAG && "key".equals(parser.getName()))) {
                if (event == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if ("ciphertext".equals(tagName)) {
                        key.ciphertext = parser.nextText();
                    } else if ("mac".equals(tagName)) {
                        key.mac = parser.nextText();
                    } else if ("iv".equals(tagName)) {
                        key.iv = parser.nextText();
                    }
                }
                event = parser.nextTag();
            }

            return key;
        }
    }
}
