/*
 * Holds the answer to a last-activity request. The Provider reads the seconds attribute of the
 * query element, and toXML writes it back on an empty element.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.presence;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Server answer to a last-activity request: seconds since the user was last active.
 */
public class ActivePresenceResultIQ extends IQ {

    public static class Provider extends IQProvider<ActivePresenceResultIQ> {

        @Override
        public ActivePresenceResultIQ parse(final XmlPullParser parser, final int initialDepth) {
            // Read while the parser still sits on the query start tag, where the attribute lives.
            final String seconds = parser.getAttributeValue("", "seconds");
            // A missing attribute counts as 0, and seconds="120" gives 120.
            return new ActivePresenceResultIQ(seconds == null ? 0 : Long.parseLong(seconds));
        }
    }

    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "urn:1and1:xmpp:last";

    private final long seconds;

    public ActivePresenceResultIQ(final long seconds) {
        super(ELEMENT, NAMESPACE);
        this.seconds = seconds;
        setType(Type.result);
    }

    public long getSeconds() {
        return seconds;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(final IQChildElementXmlStringBuilder xml) {
        // The seconds value is the only content and is written as an attribute.
        xml.attribute("seconds", Long.toString(seconds));
        xml.setEmptyElement();
        return xml;
    }
}
