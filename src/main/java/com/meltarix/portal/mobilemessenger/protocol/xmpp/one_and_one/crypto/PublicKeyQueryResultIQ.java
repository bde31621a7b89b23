/*
 * Represents a result-type reply holding a public key and its id. The nested Provider builds it
 * from a key element by reading the id attribute and the element's text. Serializing it writes
 * only an empty not-parsed-yet child, not the key.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PublicKeyQueryResultIQ extends IQ {

    public static final String NAMESPACE = "urn:1and1:xmpp:publickey";
    public static final String ELEMENT_NAME = "key";

    private final String keyId;
    private final String key;

    protected PublicKeyQueryResultIQ(String keyId, String key) {
        super(ELEMENT_NAME, NAMESPACE);
        this.keyId = keyId;
        this.key = key;
        setType(Type.result);
    }

    public String getKeyId() {
        return keyId;
    }

    public String getKey() {
        return key;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        xml.emptyElement("not-parsed-yet");
        return xml;
    }

    public static class Provider extends IQProvider {

        @Override
        public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
            // The id attribute must be read before nextText, which moves the parser past the text
            // to the closing key tag.
            String keyId = parser.getAttributeValue(null, "id");
            String key = parser.nextText();
            return new PublicKeyQueryResultIQ(keyId, key);
        }
    }
}
