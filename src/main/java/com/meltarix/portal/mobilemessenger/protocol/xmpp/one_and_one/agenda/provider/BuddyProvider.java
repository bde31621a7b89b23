/*
 * Parses the buddies query reply into a BuddyResult. parse walks the children of the query
 * element, handing a version child to parseVersion and a buddies child to parseBuddyList, which
 * calls parseBuddy once per buddy element. Each helper starts with the parser on its element's
 * start tag and returns with it on the matching end tag, so the caller's next nextTag moves to the
 * following sibling. Any unexpected element name or misplaced content raises
 * XmlPullParserException.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.agenda.provider;

import com.meltarix.portal.mobilemessenger.protocol.Buddy;
import com.meltarix.portal.mobilemessenger.protocol.ContactType;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.agenda.packet.BuddyResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses an IQ containing a buddy result
 */
public class BuddyProvider extends IQProvider {

    private static final boolean PRINT_ERROR_BUDDY_DATA = false;

    public static final String BUDDIES = "buddies";

    public static final String VERSION = "version";

    public static final String JID = "jid";

    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
        String version = null;
        List<Buddy> buddyList = null;
        // Moves from the query start tag to its first child. The loop ends on the first end tag,
        // which is the closing query tag once every child has been consumed.
        int eventType = parser.nextTag();
        while (eventType == XmlPullParser.START_TAG) {
            String elementName = parser.getName();
            // A repeated child overwrites the earlier value, and a missing one leaves it null in
            // the result.
            if(VERSION.equals(elementName)) {
                version = parseVersion(parser);
            } else if(BUDDIES.equals(elementName)) {
                buddyList = parseBuddyList(parser);
            } else {
                throw new XmlPullParserException("illegal information in query");
            }
            eventType = parser.nextTag();
        }
        return new BuddyResult(version, buddyList);
    }

    /**
     * Extracts information about all buddies:
     * This is assumed to be all tag events from an open &lt;buddies&gt; tag to the respective tag.
     * @return a list containing all buddies
     */
    private List<Buddy> parseBuddyList(XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType;
        List<Buddy> buddyList = new ArrayList<Buddy>();
        eventType = parser.nextTag();
        while (eventType == XmlPullParser.START_TAG) {
            // Only buddy children are allowed. An empty buddies element yields an empty list
            // rather than null.
            if (!parser.getName().equals("buddy")) {
                throw new XmlPullParserException("illegal information in buddy list");
            }
            buddyList.add(parseBuddy(parser));
            eventType = parser.nextTag();
        }
        if (eventType != XmlPullParser.END_TAG) {
            throw new XmlPullParserException("illegal information in buddy list");
        }
        return buddyList;
    }

    /**
     * Parses a Buddy from a (moving) XmlPullParser, all tag events from an openbuddy tag until
     * the matching closing tage are treated
     * @return the parsed Buddy instance
     */
    private Buddy parseBuddy(XmlPullParser parser) throws IOException, XmlPullParserException {
        // The jid comes from the buddy element's attribute and is null if the attribute is absent.
        String jid = parser.getAttributeValue(null, JID);
        String phoneNumber = null;
        String emailAddress = null;
        int eventType = parser.nextTag();
        while (eventType == XmlPullParser.START_TAG) {
            if(ContactType.PHONE.getDescription().equals(parser.getName())) {
                // next() is used instead of nextTag() so that text content is seen. For an empty
                // or self-closing element it returns the end tag at once.
                if(parser.next() == XmlPullParser.TEXT) {
                    phoneNumber = parser.getText();
                } else {
                    // An empty element counts as an empty string, not null. Because the parser
                    // already sits on its end tag, the loop skips the end-tag check below.
                    // Example: buddy jid a with phone text 123 and an empty email element gives
                    // Buddy("a", "123", "").
                    phoneNumber = "";
                    eventType = parser.nextTag();
                    continue;
                }
            } else if(ContactType.EMAIL.getDescription().equals(parser.getName())) {
                if(parser.next() == XmlPullParser.TEXT) {
                    emailAddress = parser.getText();
                } else {
                    emailAddress = "";
                    eventType = parser.nextTag();
                    continue;
                }
            } else {
                throw new XmlPullParserException("illegal information in buddy: " + formatBuddyDetails(jid, phoneNumber, emailAddress));
            }
            // After the text the element must close directly, so nested markup inside phone or
            // email is rejected.
            if (parser.nextTag() != XmlPullParser.END_TAG) {
                throw new XmlPullParserException("illegal information in buddy: " + formatBuddyDetails(jid, phoneNumber, emailAddress));
            }
            eventType = parser.nextTag();
        }
        if (eventType != XmlPullParser.END_TAG) {
            throw new XmlPullParserException("illegal information in buddy: " + formatBuddyDetails(jid, phoneNumber, emailAddress));
        }
        return new Buddy(jid, phoneNumber, emailAddress);
    }

    /**
     * Parses the version information of a buddy list:
     * They are expected to have the tag sequence: &lt;version&gt;TEXT&lt;/version&gt;, otherwise an exception is thrown.
     * @return the version number, if matching the above assumption
     */
    private String parseVersion(XmlPullParser parser) throws IOException, XmlPullParserException {
        // The version element must contain text, so an empty version element fails with "cannot
        // find version".
        if (parser.next() != XmlPullParser.TEXT) {
            throw new XmlPullParserException("cannot find version");
        }
        String versionNumber = parser.getText();

        if (parser.nextTag() != XmlPullParser.END_TAG) {
            throw new XmlPullParserException("illegal information in version tag");
        }

        return versionNumber;
    }

    private String formatBuddyDetails(String jid, String phoneNumber, String emailAddress) {
        return "";
    }
}
