/*
 * Builds a set IQ with a self-closing child element and no content, so the IQ carries no data of
 * its own.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet;

import org.jivesoftware.smack.packet.IQ;

/**
 * Asks the server to register the current user for SMS invitations.
 */
public class RegisterSmsIQ extends IQ {

    public static final String ELEMENT = "register";
    public static final String NAMESPACE = "urn:1and1:xmpp:sms";

    public RegisterSmsIQ() {
        super(ELEMENT, NAMESPACE);
        setType(Type.set);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // No children follow, so the child element closes itself.
        xml.setEmptyElement();
        return xml;
    }
}
