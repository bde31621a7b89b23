/*
 * Builds a get IQ with an empty child from one JID to another, under the element name and
 * namespace of the last-activity answer.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.presence;

import org.jivesoftware.smack.packet.IQ;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Asks for the seconds since another user was last active; answered by an ActivePresenceResultIQ.
 */
public class RequestLastActivePresenceIQ extends IQ {

    public RequestLastActivePresenceIQ(String from, String to) {
        super(ActivePresenceResultIQ.ELEMENT, ActivePresenceResultIQ.NAMESPACE);
        setType(Type.get);
        setFrom(JidCreate.fromOrThrowUnchecked(from));
        // Both JIDs are parsed here, so an invalid string makes construction fail with an
        // unchecked exception.
        setTo(JidCreate.fromOrThrowUnchecked(to));
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.setEmptyElement();
        return xml;
    }
}
