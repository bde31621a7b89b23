/*
 * Models the closing fin element of an archive query and parses it. The provider takes the first
 * and last archive ids of the returned page from the RSM children and the complete flag from the
 * fin attribute. All three values are stored as final fields, and equals compares instances by
 * them.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.history;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewHistoryResultIQ extends IQ {

    public static final String ELEMENT_NAME = "fin";
    public static final String NAME_SPACE = "urn:xmpp:mam:2";
    /**
     * The provider matches first and last as child element names; only complete is read as an
     * attribute.
     */
    static final String FIRST_ATTRIBUTE = "first";
    static final String LAST_ATTRIBUTE = "last";
    static final String COMPLETE_ATTRIBUTE = "complete";
    private final String firstArchiveId;
    private final String lastArchiveId;
    private final boolean complete;

    public String getFirstArchiveId() {
        return firstArchiveId;
    }

    public String getLastArchiveId() {
        return lastArchiveId;
    }

    public boolean isComplete() {
        return complete;
    }

    public NewHistoryResultIQ(String firstArchiveId, String lastArchiveId, boolean complete) {
        super(ELEMENT_NAME, NAME_SPACE);
        // Always of type result, whatever type the received stanza carried.
        setType(Type.result);
        this.firstArchiveId = firstArchiveId;
        this.lastArchiveId = lastArchiveId;
        this.complete = complete;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        xml.emptyElement("no-xml-builder");
        return xml;

    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof NewHistoryResultIQ) {
            NewHistoryResultIQ other = (NewHistoryResultIQ) o;
            // Null-safe comparison: two null ids count as equal, but a null and a non-null id do
            // not.
            return other.complete == this.complete
                    && (other.firstArchiveId == null ? this.firstArchiveId == null
                            : other.firstArchiveId.equals(this.firstArchiveId))
                    && (other.lastArchiveId == null ? this.lastArchiveId == null
                            : other.lastArchiveId.equals(this.lastArchiveId));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = firstArchiveId != null ? firstArchiveId.hashCode() : 0;
        result = 31 * result + (lastArchiveId != null ? lastArchiveId.hashCode() : 0);
        result = 31 * result + (lastArchiveId != null ? lastArchiveId.hashCode() : 0);
        result = 31 * result + (complete ? 1 : 0);
        return result;
    }

    public static class Provider extends IQProvider {
        @Override
        public NewHistoryResultIQ parse(XmlPullParser parser, int initialDepth) throws IOException,
                XmlPullParserException {
            String first = null, last = null;
            boolean complete = false;
            // Starts from the current event, the fin start tag, so its complete attribute is read
            // on the first pass.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_TAG) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if (FIRST_ATTRIBUTE.equals(name)) {
                        // nextText leaves the parser on the end tag of first, so the following
                        // nextTag moves on to the next sibling instead of ending the loop.
                        first = parser.nextText();
                    } else if (LAST_ATTRIBUTE.equals(name)) {
                        last = parser.nextText();
                    } else if ("count".equals(name)) {
                        // the result set's item count (RSM): its text is read past, or nextTag stops on it
                        parser.nextText();
                    } else if (ELEMENT_NAME.equals(name)) {
                        // parseBoolean ignores case and maps null to false, so a missing attribute
                        // gives false and "TRUE" gives true.
                        complete = Boolean.parseBoolean(
                                parser.getAttributeValue(null, COMPLETE_ATTRIBUTE));
                    }
                }
                // nextTag skips whitespace, and the loop ends at the first end tag it reaches,
                // such as the closing set or fin tag.
                eventType = parser.nextTag();
            }
            return new NewHistoryResultIQ(first, last, complete);
        }
    }
}
