/*
 * Builds a set-type IQ whose key element, in the public key namespace, holds the public key text
 * as its only content.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.id.StanzaIdUtil;

public class PublicKeySetIQ extends IQ {

    public final static String NAMESPACE = "urn:1and1:xmpp:publickey";
    public static final String ELEMENT_NAME = "key";

    /**
     * Generated once per instance and exposed by getId. It is not written into the XML built here.
     */
    private final String id = StanzaIdUtil.newStanzaId();
    private String publicKey;

    public PublicKeySetIQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.set);
    }

    public String getId() {
        return id;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        // The key string is appended unchanged right after the start tag.
        xml.append(this.publicKey);
        return xml;
    }
}
