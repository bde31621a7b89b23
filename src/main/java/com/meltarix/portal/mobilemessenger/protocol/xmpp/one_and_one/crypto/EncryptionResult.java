/*
 * Holds the encrypted bytes of one message alongside the iv, mac and timestamp kept by
 * EncryptionProperties. fromXml decodes child element text into byte arrays, and toXml writes the
 * values back as ciphertext, iv and mac elements. EncryptedTextExtension uses this pair for both
 * directions.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto;

import com.meltarix.portal.mobilemessenger.crypto.EncryptionProperties;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.IOException;
import java.util.Arrays;

import javax.annotation.Nonnull;

import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EncryptionResult extends EncryptionProperties {

    private final byte[] encryptedData;

    public static EncryptionResult fromXml(XmlPullParser parser, @Nonnull String endElementName) throws IOException, XmlPullParserException {
        int event = parser.nextTag();

        byte[] ciphertext = null;
        byte[] mac = null;
        byte[] iv = null;

        // Reads children in any order until it reaches the end tag named endElementName. Unknown
        // start tags are passed over, and a repeated child overwrites the earlier value.
        while (!((event == XmlPullParser.END_TAG || event == XmlPullParser.END_DOCUMENT) && endElementName.equals(parser.getName()))) {
            if (event == XmlPullParser.START_TAG) {
                String tagName = parser.getName();
                if ("ciphertext".equals(tagName)) {
                    // nextText consumes the child's text and its end tag, so the following nextTag
                    // moves to the next sibling.
                    ciphertext = StringUtils.decodeBase64(parser.nextText());
                } else if ("mac".equals(tagName)) {
                    mac = StringUtils.decodeBase64(parser.nextText());
                } else if ("iv".equals(tagName)) {
                    iv = StringUtils.decodeBase64(parser.nextText());
                }
            }

            event = parser.nextTag();
        }

        // The XML carries no timestamp, so a parsed result always has a null one.
        return new EncryptionResult(iv, ciphertext, mac, null);
    }

    public EncryptionResult(byte[] iv, byte[] encryptedData, byte[] hmac, Long timestamp) {
        super(iv, hmac, timestamp);
        // The array is copied in here and copied out by getEncryptedData, so neither the caller's
        // array nor a returned array can change this object's contents.
        this.encryptedData = Arrays.copyOf(encryptedData, encryptedData.length);
    }

    public String getEncryptedDataBase64() {
        return StringUtils.toBase64(encryptedData);
    }

    public byte[] getEncryptedData() {
        return Arrays.copyOf(encryptedData, encryptedData.length);
    }

    public void toXml(@Nonnull XmlStringBuilder xmlBuilder) {
        xmlBuilder.element("ciphertext", getEncryptedDataBase64());
        xmlBuilder.element("iv", getIvBase64());
        xmlBuilder.element("mac", getHmacBase64());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EncryptionResult)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EncryptionResult that = (EncryptionResult) o;
        // Byte arrays are compared by content, in addition to the equality check in
        // EncryptionProperties.
        return Arrays.equals(encryptedData, that.encryptedData);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (encryptedData != null ? Arrays.hashCode(encryptedData) : 0);
        return result;
    }
}
