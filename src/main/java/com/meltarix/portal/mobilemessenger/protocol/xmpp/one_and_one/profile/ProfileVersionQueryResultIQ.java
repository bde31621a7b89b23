/*
 * Parses the profile version answer into JuidWithVersionTO entries, one per item element, in
 * document order. The list is kept as parsed, and the getter hands out that same list. Serializing
 * the result writes an empty child with no items.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile;

import com.meltarix.portal.mobilemessenger.protocol.JuidWithVersionTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Server answer to a profile version query: an item with juid and version for each profile.
 */
public class ProfileVersionQueryResultIQ extends IQ {

    public static class Provider extends IQProvider<ProfileVersionQueryResultIQ> {

        @Override
        public ProfileVersionQueryResultIQ parse(final XmlPullParser parser, final int initialDepth)
                throws IOException, XmlPullParserException {
            final List<JuidWithVersionTO> list = new ArrayList<>();
            // Runs until the query's own end tag; item end tags and any other elements pass
            // through the loop without effect.
            while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() > initialDepth) {
                // Matches item by name at any depth below the query.
                if (parser.getEventType() == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    // A missing vsn leaves the version null, and vsn="12" gives 12.
                    final String version = parser.getAttributeValue("", "vsn");
                    list.add(new JuidWithVersionTO(parser.getAttributeValue("", "juid"),
                            version == null ? null : Long.valueOf(version)));
                }
            }
            // With no items, the result holds an empty list, never null.
            return new ProfileVersionQueryResultIQ(list);
        }
    }

    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "urn:1and1:xmpp:profile#sync";

    private final List<JuidWithVersionTO> juidWithVersionList;

    public ProfileVersionQueryResultIQ(final List<JuidWithVersionTO> juidWithVersionList) {
        super(ELEMENT, NAMESPACE);
        this.juidWithVersionList = juidWithVersionList;
        setType(Type.result);
    }

    public List<JuidWithVersionTO> getJuidWithVersionList() {
        return juidWithVersionList;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(final IQChildElementXmlStringBuilder xml) {
        xml.setEmptyElement();
        return xml;
    }
}
