/*
 * Carries one JID inside the error of an invitation. The Provider reads the JID from the element's
 * text, and toXML writes it back as the only content of that element.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet;

import java.io.IOException;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Error detail of an invitation to a phone number that is already registered: the JID of that user.
 */
public class ErrorUserRegisteredExtension implements ExtensionElement {

    public static class Provider extends ExtensionElementProvider<ErrorUserRegisteredExtension> {

        @Override
        public ErrorUserRegisteredExtension parse(final XmlPullParser parser, final int initialDepth) throws
                IOException, XmlPullParserException {
            // nextText returns the element's text and leaves the parser on the element's end tag,
            // so the surrounding parse resumes after it.
            return new ErrorUserRegisteredExtension(parser.nextText());
        }
    }

    public static final String ELEMENT = "user-jid";
    public static final String NAMESPACE = "urn:1and1:xmpp:sms";

    private final String jid;

    public ErrorUserRegisteredExtension(final String jid) {
        this.jid = jid;
    }

    public String getJid() {
        return jid;
    }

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
        // Opens the element with its namespace. escape keeps characters of the JID from breaking
        // the XML; for example, an ampersand becomes an entity.
        final XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.rightAngleBracket();
        xml.escape(jid);
        xml.closeElement(this);
        return xml;
    }
}
