/*
 * Builds a set IQ whose child holds the phone number and, when given, the sender's name.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet;

import org.jivesoftware.smack.packet.IQ;

/**
 * Asks the server to invite a phone number by SMS, in the name of the sender.
 */
public class InviteIQ extends IQ {

    public static final String ELEMENT = "invite";
    public static final String NAMESPACE = "urn:1and1:xmpp:sms";

    private final String phoneNumber;
    private final String name;

    public InviteIQ(String phoneNumber, String name) {
        super(ELEMENT, NAMESPACE);
        setType(Type.set);
        this.phoneNumber = phoneNumber;
        this.name = name;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        xml.element("phone", phoneNumber);
        // optElement writes nothing for a null name, so the element is left out rather than sent
        // empty.
        xml.optElement("name", name);
        return xml;
    }
}
