/*
 * Marks a message with an empty element. toXML writes the element self-closing, and the Provider
 * only consumes it, since the marker carries no data.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet;

import java.io.IOException;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Marks a message as an SMS invitation; its text is the plain message body.
 */
public class SmsInvitationExtension implements ExtensionElement {

    public static class Provider extends ExtensionElementProvider<SmsInvitationExtension> {

        @Override
        public SmsInvitationExtension parse(final XmlPullParser parser, final int initialDepth) throws
                IOException, XmlPullParserException {
            // Advances until the end tag at the starting depth, skipping any nested content, so
            // the outer parser continues after this element. For an empty element, the first
            // next() already reaches that end tag.
            while (parser.getDepth() > initialDepth || parser.getEventType() != XmlPullParser.END_TAG) {
                parser.next();
            }
            return new SmsInvitationExtension();
        }
    }

    public static final String ELEMENT = "sms";
    public static final String NAMESPACE = "urn:1and1:xmpp:sms";

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public CharSequence toXML() {
        final XmlStringBuilder xml = new XmlStringBuilder(this);
        // Writes the element with its namespace and no content.
        xml.closeEmptyElement();
        return xml;
    }
}
