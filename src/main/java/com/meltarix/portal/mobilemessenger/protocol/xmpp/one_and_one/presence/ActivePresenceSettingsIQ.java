/*
 * Builds a set IQ sent from the given JID with a single only-wifi attribute, reusing the element
 * name and namespace of the last-activity answer.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.presence;

import org.jivesoftware.smack.packet.IQ;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Tells the server whether the user's activity counts only while on Wi-Fi.
 */
public class ActivePresenceSettingsIQ extends IQ {

    private final boolean onlyWifi;

    public ActivePresenceSettingsIQ(String from, boolean onlyWifi) {
        super(ActivePresenceResultIQ.ELEMENT, ActivePresenceResultIQ.NAMESPACE);
        setType(Type.set);
        // fromOrThrowUnchecked throws an unchecked exception for a string that is not a valid JID,
        // so construction fails early.
        setFrom(JidCreate.fromOrThrowUnchecked(from));
        this.onlyWifi = onlyWifi;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("only-wifi", Boolean.toString(onlyWifi));
        xml.setEmptyElement();
        return xml;
    }
}
