/*
 * Parses a profile answer into a ProfileTO. The Provider walks the query element's children and
 * copies each known one into the matching field. Fields of absent children stay null, so
 * ProfileTO's has*() methods report them as missing. Serializing the result writes an empty child
 * that carries no profile data.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile;

import com.meltarix.portal.mobilemessenger.protocol.ProfileTO;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Server answer to a profile query or update: one child element per profile field it carries.
 */
public class ProfileQueryResultIQ extends IQ {

    public static class Provider extends IQProvider<ProfileQueryResultIQ> {

        @Override
        public ProfileQueryResultIQ parse(final XmlPullParser parser, final int initialDepth)
                throws IOException, XmlPullParserException {
            final ProfileTO profile = new ProfileTO();
            // Stops at the query's own end tag, because end tags of children sit deeper and keep
            // the loop going.
            while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() > initialDepth) {
                if (parser.getEventType() != XmlPullParser.START_TAG) continue;
                final String name = parser.getName();
                // nextText moves the parser to the child's end tag, so the next loop step starts
                // after it. An empty child such as <status/> yields an empty string, which still
                // counts as present.
                final String text = parser.nextText();
                switch (name) {
                    case "nickname": profile.setNickname(text); break;
                    case "status": profile.setStatus(text); break;
                    case "phone": profile.setPhone(text); break;
                    case "picture": profile.setPicture(StringUtils.decodeBase64(text)); break;
                    // The text is taken as milliseconds since the epoch.
                    case "last_online": profile.setTimestampLastOnline(new java.util.Date(Long.parseLong(text))); break;
                    case "time_zone": profile.setTimezone(text); break;
                    case "vsn": profile.setVersion(Long.parseLong(text)); break;
                    // Anything other than true, in any letter case, becomes false.
                    case "enabled": profile.setEnabled(Boolean.parseBoolean(text)); break;
                    default: break;
                }
            }
            return new ProfileQueryResultIQ(profile);
        }
    }

    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "urn:1and1:xmpp:profile";

    private final ProfileTO profile;

    public ProfileQueryResultIQ(final ProfileTO profile) {
        super(ELEMENT, NAMESPACE);
        this.profile = profile;
        setType(Type.result);
    }

    public ProfileTO getProfile() {
        return profile;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(final IQChildElementXmlStringBuilder xml) {
        xml.setEmptyElement();
        return xml;
    }
}
