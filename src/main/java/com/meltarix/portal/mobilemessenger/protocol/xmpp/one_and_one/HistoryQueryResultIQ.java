/*
 * Represents the paging result of a history query as a result-type IQ whose set child, in the
 * rsm1and1 namespace, carries the last archive id and a last-page flag. The nested Provider walks
 * the element's events, collects those two values and passes them to the protected constructor.
 * Serializing emits only a placeholder child, so the parsed values are not written back.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HistoryQueryResultIQ extends IQ {

    public static final String NAMESPACE = "http://jabber.org/protocol/rsm1and1";
    public static final String ELEMENT_NAME = "set";

    private final String lastArchiveId;
    /**
     * Null when the server sent no last_page element; otherwise it is true only for text equal to
     * "true" ignoring case, per Boolean.parseBoolean.
     */
    private final Boolean lastPage;

    protected HistoryQueryResultIQ(String lastArchiveId, Boolean lastPage) {
        super(ELEMENT_NAME, NAMESPACE);
        this.lastArchiveId = lastArchiveId;
        this.lastPage = lastPage;
        this.setType(Type.result);
    }

    public String getLastArchiveId() {
        return lastArchiveId;
    }

    public Boolean getLastPage() {
        return lastPage;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // children are currently not parsed
        xml.rightAngleBracket().emptyElement("not-parsed-yet");
        return xml;
    }

    /**
     * Provider class for {@link HistoryQueryResultIQ}
     */
    public static class Provider extends IQProvider {

        @Override
        public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {
            String lastArchiveId = null;
            Boolean lastPage = null;

            int eventType = parser.next();
            // Stops at the first end tag named set and passes over other start tags. nextText
            // leaves the parser on the end tag of the element it read, so the next() below moves
            // past it.
            while (!(eventType == XmlPullParser.END_TAG && ELEMENT_NAME.equals(parser.getName()))) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("last".equals(name)) {
                        lastArchiveId = parser.nextText();
                    } else if ("last_page".equals(name)) {
                        lastPage = Boolean.parseBoolean(parser.nextText());
                    }
                }

                eventType = parser.next();
            }
            return new HistoryQueryResultIQ(lastArchiveId, lastPage);
        }
    }
}
