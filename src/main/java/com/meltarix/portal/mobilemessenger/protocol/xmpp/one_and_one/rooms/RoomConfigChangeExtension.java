/*
 * Describes a room configuration change: the JID of whoever made it and the new room name. toXML
 * writes an x element in the config_change namespace holding a jid child and a muc#owner query
 * that wraps a data form with a FORM_TYPE field and a roomname field. The nested Provider walks
 * parser events until the outer x end tag, taking the jid text and parsing the jabber:x:data form
 * to pick out the first roomname value. Both values stay null after parsing when their elements
 * are absent.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.rooms;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.jivesoftware.smackx.xdata.FormField;
import org.jivesoftware.smackx.xdata.packet.DataForm;
import org.jivesoftware.smackx.xdata.provider.DataFormProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RoomConfigChangeExtension implements ExtensionElement {

    public static final String ELEMENT = "x";
    public static final String NAMESPACE = "mongooseim:muc:light:config_change";
    public static final String ELEMENT_JID = "jid";

    public final String roomName;

    public final String changerJid;

    public RoomConfigChangeExtension(String changerJid, String roomName) {
        this.changerJid = changerJid;
        this.roomName = roomName;
    }

    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.rightAngleBracket();

        // The JID of whoever made the change is written as plain text inside the jid element.
        xml.openElement(ELEMENT_JID);
        xml.append(changerJid);
        xml.closeElement(ELEMENT_JID);

        xml.halfOpenElement("query");
        xml.xmlnsAttribute("http://jabber.org/protocol/muc#owner");
        xml.rightAngleBracket();
        // The data form is serialized by its own toXML, nested inside the query element.
        xml.element(createConfigForm());
        xml.closeElement("query");

        xml.closeElement(this);
        return xml.toString();
    }

    private DataForm createConfigForm() {
        DataForm form = new DataForm(DataForm.Type.form);

        // The FORM_TYPE field names the kind of form, here room configuration, so receivers can
        // tell how to read its other fields.
        FormField formType = new FormField(FormField.FORM_TYPE);
        formType.addValue("http://jabber.org/protocol/muc#roomconfig");
        form.addField(formType);

        FormField formName = new FormField("roomname");
        formName.addValue(roomName);
        form.addField(formName);

        return form;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    public static class Provider extends ExtensionElementProvider<RoomConfigChangeExtension> {

        @Override
        public RoomConfigChangeExtension parse(XmlPullParser parser, int initialDepth)
            throws XmlPullParserException, IOException, SmackException {

            // Parsing starts on the outer x start tag; its namespace is config_change, so
            // isStartOfForm is false for it.
            int eventType = parser.getEventType();
            String name = parser.getName();

            String changerJid = null;
            String roomName = null;

            // The data form is also an x element, but its end tag never reaches this check: the
            // form parser stops on that end tag and parser.next runs before the loop tests again.
            while (!isEndOfExtension(eventType, name)) {

                if (isStartOfJid(eventType, name)) {
                    // nextText returns the jid's text and leaves the parser on the jid end tag,
                    // which the following next call skips.
                    changerJid = parser.nextText();
                } else if (isStartOfForm(eventType, name, parser)) {
                    DataForm form;
                    try {
                        // Any failure is rethrown as XmlPullParserException, and only the message
                        // is carried over.
                        form = (new DataFormProvider()).parse(parser, parser.getDepth());
                    } catch (Exception e) {
                        throw new XmlPullParserException(e.getMessage());
                    }
                    // The form must hold a roomname field with at least one value; otherwise a
                    // NullPointerException or IndexOutOfBoundsException ends the parse.
                    FormField nameField = form.getField("roomname");
                    roomName = nameField.getValues().get(0);
                }

                eventType = parser.next();
                name = parser.getName();
            }
            // The constructor takes changerJid first, then roomName.
            return new RoomConfigChangeExtension(changerJid, roomName);
        }

        private boolean isEndOfExtension(int eventType, String name) {
            return eventType == XmlPullParser.END_TAG && ELEMENT.equals(name);
        }

        private boolean isStartOfJid(int eventType, String name) {
            return eventType == XmlPullParser.START_TAG && ELEMENT_JID.equals(name);
        }

        private boolean isStartOfForm(int eventType, String name, XmlPullParser parser) {
            return eventType == XmlPullParser.START_TAG && ELEMENT.equals(name)
                && "jabber:x:data".equals(parser.getNamespace());
        }
    }
}
