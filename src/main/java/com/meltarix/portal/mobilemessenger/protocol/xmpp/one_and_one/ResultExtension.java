/*
 * Holds one archived-message result read from an XMPP stanza extension. The query id and archive
 * id come from the result element's attributes, the sender and timestamp from a nested delay
 * element, and the payload from a nested message element. The nested Provider builds instances by
 * walking the pull parser through the element, and the protected constructor makes it the usual
 * way to get one. All fields are final, so a parsed result does not change afterwards. toXML
 * writes only the query id attribute of these fields.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one;

import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResultExtension implements ExtensionElement {

    /**
     * Used only to warn when a delay stamp cannot be parsed.
     */
    protected static final Logger LOG = Logger.getLogger("Result");

    public static final String ELEMENT_NAME = "result";

    public static final String NAME_SPACE = "urn:1and1:xmpp:mam";

    private final String queryId;
    private final String archiveId ;
    private final Date timestamp;
    private final String from;
    private final Message message;

    protected ResultExtension( String queryId, String archiveId, Date timestamp, String from, Message message) {
        this.queryId = queryId;
        this.archiveId = archiveId;
        this.timestamp = timestamp;
        this.from = from;
        this.message = message;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAME_SPACE;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getArchiveId() {
        return  archiveId;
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
        xml.halfOpenElement(ELEMENT_NAME).attribute("queryid",queryId).rightAngleBracket();

        xml.halfOpenElement("other-data-not-shown").closeEmptyElement();
        xml.closeElement(ELEMENT_NAME);
        return xml.toString();
    }

    @Override
    public String toString() {
        return toXML().toString();
    }

    public static class Provider extends ExtensionElementProvider<ResultExtension> {

        @Override
        public ResultExtension parse(XmlPullParser parser, int initialDepth) throws IOException, XmlPullParserException, SmackException {
            // Both attributes are read from the tag the parser stands on when parse is called, so
            // the parser must be on the result start tag; a missing attribute yields null.
            String queryId = parser.getAttributeValue(null,"queryid");
            String archiveId = parser.getAttributeValue(null, "id");
            // These stay null when the matching child element is absent or fails to parse, so
            // callers of the getters must handle null.
            Date timestamp = null;
            String from = null;
            boolean done = false;
            Message message = null;
            int eventType;
            while (!done) {
                eventType = parser.nextTag();
                if (eventType == XmlPullParser.END_TAG) {
                    // Stops at the first closing tag named result, whatever its depth; other end
                    // tags are passed over.
                    if ("result".equals(parser.getName())) {
                        done = true;
                    }
                } else if (eventType == XmlPullParser.START_TAG) {
                    String elementname = parser.getName();
                    if (elementname.equals(Message.ELEMENT)) {
                        // The depth is recorded before parsing starts so that, if parsing fails
                        // part way, the skip can find this message's own closing tag.
                        int messageDepth = parser.getDepth();
                        try {
                            message = PacketParserUtils.parseMessage(parser);
                        }catch (Exception e){
                            // On any parse failure the message stays null and the parser is moved
                            // past the message's end tag, so the loop carries on with later
                            // siblings such as delay.
                            advanceToMessageEnd(parser, messageDepth);
                        }
                    }
                    else if (elementname.equals("delay")) {
                        // The sender comes from the delay element, not from the message, and is
                        // null if the attribute is absent.
                        from = parser.getAttributeValue(null, "from");
                        String dateString = parser.getAttributeValue(null, "stamp");
                        if (dateString != null) {
                            try {
                                // An unparseable stamp is logged and leaves the timestamp null
                                // instead of failing the whole result.
                                timestamp = StringUtils.parseXmppDateString(dateString);
                            } catch (ParseException e) {
                                LOG.log(Level.WARNING, "Could not parse history result date", e);
                            }
                        }
                    }

                }
            }

            return new ResultExtension(queryId, archiveId, timestamp, from, message);

        }

        /**
         * Skips the rest of a message that could not be parsed, up to its closing tag at the given depth.
         */
        private void advanceToMessageEnd(XmlPullParser parser, int messageDepth) throws IOException, XmlPullParserException{
            int eventType;
            String elementName;
            done:
            while (true) {
                // next rather than nextTag, so text and other events inside the broken message are
                // stepped over as well.
                eventType = parser.next();
                elementName = parser.getName();
                // The depth check stops only at the end tag that matches the recorded start tag,
                // because XmlPull reports an end tag at the same depth as its start tag; a message
                // element nested deeper does not end the skip early.
                if(eventType == XmlPullParser.END_TAG   && Message.ELEMENT.equals(elementName)
                        && parser.getDepth() == messageDepth) {
                    break done;
                }
            }

        }

    }

}
