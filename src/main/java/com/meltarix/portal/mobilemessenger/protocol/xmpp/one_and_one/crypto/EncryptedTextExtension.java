/*
 * Carries an encrypted message body as a text element in the encrypted namespace. The keyblock
 * attribute is kept as a plain string, while the ciphertext, iv and mac children are written and
 * read by EncryptionResult. toXML emits the start tag, lets EncryptionResult append its children,
 * then closes the element; the nested Provider reverses these steps.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EncryptedTextExtension implements ExtensionElement {
    public static final String NAME_SPACE = "urn:1and1:xmpp:encrypted";
    public static final String ELEMENT_NAME = "text";

    private final String keyblock;
    private final EncryptionResult encryptedText;

    public EncryptedTextExtension(String keyblock, EncryptionResult encryptedText) {
        this.keyblock = keyblock;
        this.encryptedText = encryptedText;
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
                .attribute("keyblock", keyblock)
                .rightAngleBracket();

        // Children are appended in EncryptionResult's order (ciphertext, iv, then mac), between
        // the start tag and the closing text tag.
        encryptedText.toXml(xml);

        xml.closeElement(ELEMENT_NAME);

        return xml.toString();
    }

    @Override
    public String toString() {
        return toXML().toString();
    }

    public String getKeyblock() {
        return keyblock;
    }

    public EncryptionResult getEncryptedText() {
        return encryptedText;
    }

    public static class Provider extends ExtensionElementProvider<EncryptedTextExtension> {

        @Override
        public EncryptedTextExtension parse(XmlPullParser parser, int initialDepth) throws IOException, XmlPullParserException, SmackException {
            String keyblock = parser.getAttributeValue(null, "keyblock");

            // Passing ELEMENT_NAME makes fromXml stop on the closing text tag, so the whole
            // element is consumed. The keyblock attribute must be read first, while the parser is
            // still on the start tag.
            EncryptionResult encryptedText = EncryptionResult.fromXml(parser, ELEMENT_NAME);

            return new EncryptedTextExtension(keyblock, encryptedText);
        }
    }
}
