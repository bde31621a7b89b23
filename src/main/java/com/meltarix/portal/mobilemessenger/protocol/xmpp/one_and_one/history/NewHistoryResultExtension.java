/*
 * Represents one archived-message result element of the MAM namespace and parses it from the
 * stream. The nested Provider reads the queryid and id attributes from the opening tag. It then
 * walks the children up to the closing result tag, keeping the inner message stanza and the sender
 * and stamp of any delay element. These values go into an instance whose fields are final and are
 * read back through the getters. A message that fails to parse is skipped up to its end tag so the
 * walk can continue.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.history;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewHistoryResultExtension implements ExtensionElement {

    public static final String ELEMENT_NAME = "result";
    private static final String LOG_TAG = "NewHistoryResultExtension";
    public static final String NAME_SPACE = "urn:xmpp:mam:2";
    private final String queryId;
    private final String archiveId;
    private final Date timestamp;
    private final String from;
    private final Message message;

    public NewHistoryResultExtension(String queryId, String archiveId, Date timestamp, String from, Message message) {
        this.queryId = queryId;
        this.archiveId = archiveId;
        this.timestamp = timestamp;
        this.from = from;
        this.message = message;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getArchiveId() {
        return archiveId;
    }

    public String getFrom() {
        return from;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Message getMessage() {
        return message;
    }

    @Override
    public CharSequence toXML() {
        // Writes only the queryid attribute and a fixed empty child; archive id, timestamp, sender
        // and message are not serialized.
        XmlStringBuilder buf = new XmlStringBuilder();
        buf.halfOpenElement(ELEMENT_NAME)
                .attribute("queryid", queryId)
                .rightAngleBracket();
        buf.halfOpenElement("other-data-not-shown").closeEmptyElement();
        buf.closeElement(ELEMENT_NAME);
        return buf.toString();
    }

    @Override
    public String toString() {
        return toXML().toString();
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAME_SPACE;
    }

    public static class Provider extends ExtensionElementProvider<NewHistoryResultExtension> {

        @Override
        public NewHistoryResultExtension parse(XmlPullParser parser, int initialDepth) throws
                IOException, XmlPullParserException,
                SmackException {
            // The parser sits on the result start tag here, so both attributes come from it;
            // either is null when absent.
            String queryId = parser.getAttributeValue(null, "queryid");
            String archiveId = parser.getAttributeValue(null, "id");

            Message message = null;
            String from = null;
            Date timestamp = null;

            int eventType = parser.nextTag();

            // Ends at the first end tag named result; a stream that ends early reaches
            // END_DOCUMENT and raises the exception below instead of looping forever.
            while (eventType != XmlPullParser.END_TAG || !ELEMENT_NAME.equals(parser.getName())) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if (Message.ELEMENT.equals(name)) {
                        // Depth of the message start tag, kept so the skip below stops at the
                        // matching end tag and not at a nested one.
                        int depth = parser.getDepth();
                        try {
                            message = PacketParserUtils.parseMessage(parser);
                        } catch (Exception e) {
                            // The error is swallowed, and message keeps its earlier value, which
                            // is null unless an earlier message element parsed.
                            advanceToMessageEnd(parser, depth);
                        }
                    } else if ("delay".equals(name)) {
                        from = parser.getAttributeValue(null, "from");
                        String dateString = parser.getAttributeValue(null, "stamp");
                        if (dateString != null) {
                            try {
                                // If the stamp cannot be parsed, timestamp stays null while from
                                // is still kept.
                                timestamp = StringUtils.parseXmppDateString(dateString);
                            } catch (ParseException e) {
                                LogUtils.w(LOG_TAG, "Could not parse history result date", e);
                            }
                        }
                    }
                }
                eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    throw new XmlPullParserException("Unexpected end of document", parser, null);
                }
            }
            return new NewHistoryResultExtension(queryId, archiveId, timestamp, from, message);
        }

        // Skips the remainder of a message element that could not be parsed.
        private void advanceToMessageEnd(XmlPullParser parser, int initialDepth)
                throws IOException, XmlPullParserException {
            // XmlPullParser gives an end tag the same depth as its start tag, so the loop ends
            // only on the end tag of the message opened at initialDepth; a message element nested
            // inside it has a greater depth and is passed over.
            int eventType = parser.next();
            String name = parser.getName();
            while (eventType != XmlPullParser.END_TAG || !Message.ELEMENT.equals(name) || parser
                    .getDepth() != initialDepth) {
                eventType = parser.next();
                name = parser.getName();
            }
        }
    }
}
