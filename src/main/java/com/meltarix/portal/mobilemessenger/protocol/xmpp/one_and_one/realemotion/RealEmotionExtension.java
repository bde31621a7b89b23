/*
 * Packet extension that pairs a keyblock attribute with an encrypted payload held in an
 * EncryptionResult. toXML writes the element with its namespace and keyblock, then lets the
 * EncryptionResult write the body between the tags. The nested Provider reverses this: it reads
 * the keyblock from the start tag, then hands the parser and this element's name to
 * EncryptionResult.fromXml, which reads the payload.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.realemotion;

import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.EncryptionResult;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RealEmotionExtension implements ExtensionElement {

    public static final String ELEMENT = "real-emotion";
    public static final String NAMESPACE = "urn:1and1:xmpp:real-emotion-v2";
    public static final String ATTR_KEYBLOCK = "keyblock";

    private final String keyblock;
    private final EncryptionResult encryptedData;

    public RealEmotionExtension(String keyblock, EncryptionResult encryptedData) {
        this.keyblock = keyblock;
        this.encryptedData = encryptedData;
    }

    public String getKeyblock() {
        return keyblock;
    }

    public EncryptionResult getEncryptedData() {
        return encryptedData;
    }

    @Override
    public CharSequence toXML() {

        final XmlStringBuilder sb = new XmlStringBuilder();
        sb.halfOpenElement(ELEMENT).xmlnsAttribute(NAMESPACE);
        sb.attribute(ATTR_KEYBLOCK, keyblock);
        sb.rightAngleBracket();
        // The body is written by EncryptionResult itself; encryptedData must be non-null here or
        // toXML throws NullPointerException.
        encryptedData.toXml(sb);
        sb.closeElement(this);

        return sb.toString();
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    public static class Provider extends ExtensionElementProvider<RealEmotionExtension> {

        @Override
        public RealEmotionExtension parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

            // Read first, while the parser still sits on the real-emotion start tag; attributes
            // can only be read there, so this must come before fromXml advances the parser.
            String keyblock = parser.getAttributeValue(null, ATTR_KEYBLOCK);

            // The EncryptionResult is built from the children of this element; the element name is
            // passed along with the parser.
            final EncryptionResult encryptionResult =
                    EncryptionResult.fromXml(parser, RealEmotionExtension.ELEMENT);

            return new RealEmotionExtension(keyblock, encryptionResult);
        }
    }
}
