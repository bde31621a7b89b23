/*
 * Builds a query in the public key namespace for one user's key. The element gets a queryid
 * attribute generated once per instance and a juid child holding the jid. It also gets an id
 * child, but only when a specific public key id has been set.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.id.StanzaIdUtil;

public class PublicKeyQueryIQ extends IQ {
    public static final String NAMESPACE = "urn:1and1:xmpp:publickey";
    public static final String ELEMENT_NAME = "query";

    @Deprecated
    private final String queryId = StanzaIdUtil.newStanzaId();
    private String jid;
    private String publicKeyId;

    public PublicKeyQueryIQ() {
        super(ELEMENT_NAME, NAMESPACE);
    }

    public String getQueryId() {
        return queryId;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getPublicKeyId() {
        return publicKeyId;
    }

    public void setPublicKeyId(String publicKeyId) {
        this.publicKeyId = publicKeyId;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("queryid", queryId)
            .rightAngleBracket();

        xml.element("juid", jid);

        // Without a key id, the query carries only the juid child.
        if (publicKeyId != null) {
            xml.element("id", publicKeyId);
        }

        return xml;
    }
}
