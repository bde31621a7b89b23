/*
 * Carries a room's member list as an x element in the MUC light namespace, with one empty item
 * child per member holding its affiliation and JID. The constructor copies the list and the getter
 * hands out a read-only view, so the held list cannot be changed through the extension. The nested
 * Provider walks parser events from the x start tag to its end tag, collecting affiliation and JID
 * at each item start tag and adding a MUCItem at each item end tag.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.rooms;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.jivesoftware.smackx.muc.MUCAffiliation;
import org.jivesoftware.smackx.muc.packet.MUCItem;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomAffiliationsExtension implements ExtensionElement {
    public static final String ELEMENT = "x";
    public static final String NAMESPACE = "mongooseim:muc:light";
    public static final String ELEMENT_ITEM = "item";
    public static final String ATTR_AFFILIATION = "affiliation";
    public static final String ATTR_JID = "jid";

    private final List<MUCItem> affiliates;

    public RoomAffiliationsExtension(List<MUCItem> itemList) {
        // Copying keeps later changes to the caller's list from altering this extension; a null
        // list makes the ArrayList constructor throw NullPointerException.
        this.affiliates = new ArrayList<>(itemList);
    }

    public List<MUCItem> getAffiliates() {
        return Collections.unmodifiableList(affiliates);
    }

    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.rightAngleBracket();

        for (MUCItem item : affiliates) {
            xml.halfOpenElement(ELEMENT_ITEM);
            // Each item must have a non-null affiliation, since toString is called on it directly.
            xml.attribute(ATTR_AFFILIATION, item.getAffiliation().toString());
            xml.attribute(ATTR_JID, item.getJid());
            xml.closeEmptyElement();
        }

        xml.closeElement(this);
        return xml.toString();
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    public static class Provider extends ExtensionElementProvider<RoomAffiliationsExtension> {

        @Override
        public RoomAffiliationsExtension parse(XmlPullParser parser, int initialDepth)
            throws XmlPullParserException, IOException, SmackException {

            List<MUCItem> affiliates = new ArrayList<MUCItem>();
            // Parsing begins at the parser's current event, the x start tag, so the first loop
            // check sees START_TAG and continues.
            int eventType = parser.getEventType();
            String name = parser.getName();
            MUCAffiliation affiliation = null;
            Jid jid = null;

            // The loop ends at the first end tag named x, matched by name only; initialDepth is
            // not used.
            while (!isEndOfExtension(eventType, name)) {

                if (isStartOfItem(eventType, name)) {
                    // Values are only held here; the item is added when its end tag arrives.
                    // Example: an empty item with affiliation "owner" and jid "a@b" yields a
                    // START_TAG then an END_TAG event, giving exactly one MUCItem.
                    affiliation = MUCAffiliation.fromString(parser.getAttributeValue(null, ATTR_AFFILIATION));
                    jid = JidCreate.from(parser.getAttributeValue(null, ATTR_JID));
                } else if (isEndOfItem(eventType, name)) {
                    // Uses the affiliation and JID from the most recent item start tag.
                    affiliates.add(new MUCItem(affiliation, jid));
                }

                eventType = parser.next();
                // getName is null on text events; the helper checks call equals on the constant,
                // so a null name simply matches nothing.
                name = parser.getName();
            }
            return new RoomAffiliationsExtension(affiliates);
        }

        private boolean isEndOfExtension(int eventType, String name) {
            return eventType == XmlPullParser.END_TAG && ELEMENT.equals(name);
        }

        private boolean isStartOfItem(int eventType, String name) {
            return eventType == XmlPullParser.START_TAG && ELEMENT_ITEM.equals(name);
        }

        private boolean isEndOfItem(int eventType, String name) {
            return eventType == XmlPullParser.END_TAG && ELEMENT_ITEM.equals(name);
        }
    }
}
