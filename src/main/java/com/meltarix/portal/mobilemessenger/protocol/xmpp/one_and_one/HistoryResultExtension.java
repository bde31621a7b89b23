/*
 * Carries one archived message returned for a history query: the queryid, the same attribute a
 * HistoryQueryIQ sends, the archive id, and the delay's sender and timestamp, together with the
 * embedded message stanza. The nested Provider reads the two attributes from the result start tag.
 * It then walks child events until the closing result tag, filling message from a message child,
 * and from and timestamp from a delay child. When either child fails to parse, that value stays
 * null and parsing continues. toXML writes only the queryid and a placeholder child.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one;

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

public class HistoryResultExtension implements ExtensionElement {

    public static final String NAME_SPACE = "urn:1and1:xmpp:mam";
    public static final String ELEMENT_NAME = "result";
    private static final String LOG_TAG = "HistoryResultExtension";

    private final String queryId;
    private final String archiveId;
    /**
     * Null when there was no delay child or no stamp attribute, or when the stamp could not be
     * parsed.
     */
    private final Date timestamp;
    private final String from;
    /**
     * Null when the result held no message child or the message failed to parse.
     */
    private final Message message;

    public HistoryResultExtension(String queryId, String archiveId, Date timestamp, String from, Message message) {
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
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.halfOpenElement(ELEMENT_NAME).attribute("queryid", this.queryId).rightAngleBracket();
        // child not parsed yet
        xml.halfOpenElement("other-data-not-shown").closeEmptyElement();
        xml.closeElement(ELEMENT_NAME);
        return xml.toString();
    }

    @Override
    public String toString() {
        return this.toXML().toString();
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAME_SPACE;
    }

    /**
     * Provider class for {@link HistoryResultExtension}
     */
    public static class Provider extends ExtensionElementProvider<HistoryResultExtension> {

        @Override
        public HistoryResultExtension parse(XmlPullParser parser, int initialDepth)
                throws IOException, XmlPullParserException, SmackException {

            String queryId = parser.getAttributeValue(null, "queryid");
            String archiveId = parser.getAttributeValue(null, "id");

            // Moves to the first child tag, and the loop below then visits every later event until
            // the closing result tag.
            int tag = parser.nextTag();
            Date date = null;
            Message message = null;
            String from = null;
            while (!(tag == XmlPullParser.END_TAG && ELEMENT_NAME.equals(parser.getName()))) {
                if (tag == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("message".equals(name)) {
                        // This is the depth of the message start tag, which equals the depth the
                        // parser reports at its own end tag. That lets advanceToMessageEnd find
                        // the matching close even when nested elements share the name.
                        int level = parser.getDepth();
                        try{
                            message = PacketParserUtils.parseMessage(parser);
                        }catch (Exception e){
                            // A failure inside parseMessage leaves the parser somewhere within the
                            // message. Skipping to its end tag lets the outer loop continue with
                            // the delay and the closing result tag, while message stays null.
                            advanceToMessageEnd(parser, level);
                        }
                    } else if ("delay".equals(name)) {
                        from = parser.getAttributeValue(null, "from");
                        String dateString = parser.getAttributeValue(null, "stamp");
                        if (dateString != null) {
                            try {
                                date = StringUtils.parseXmppDateString(dateString);
                            } catch (ParseException e) {
                                // A malformed stamp is only logged, so from is still kept and date
                                // stays null.
                                LogUtils.e(LOG_TAG, "Could not parse history result date", e);
                            }
                        }
                    }
                }
                tag = parser.next();
                // Guards against input that ends before the closing result tag, which would
                // otherwise loop forever because next() keeps returning END_DOCUMENT.
                if (tag == XmlPullParser.END_DOCUMENT) {
                    throw new XmlPullParserException("Unexpected end of document", parser, null);
                }
            }
            return new HistoryResultExtension(queryId, archiveId, date, from, message);
        }

        private void advanceToMessageEnd(XmlPullParser parser, int initialDepth)
            throws IOException, XmlPullParserException {
            // Skips forward until the end tag of the <message> element at the given depth
            int eventType;
            String name;
            do {
                eventType = parser.next();
                name = parser.getName();
            } while (!(eventType == XmlPullParser.END_TAG
                    && "message".equals(name)
                    && parser.getDepth() == initialDepth));
        }
    }
}
