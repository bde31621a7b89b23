/*
 * Builds a set-type IQ in the agenda namespace that sends a batch of contacts. The constructor
 * converts each Contact into an XMPPContact once. Serialization wraps all of their XML in a single
 * contacts element inside the add child.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.agenda.packet;

import com.meltarix.portal.mobilemessenger.protocol.Contact;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;

@SuppressWarnings("ALL")
public class AddContacts extends IQ {

    public static final String ELEMENT = "add";

    public static final String NAMESPACE = "urn:1and1:xmpp:agenda";

    public static final String CONTACTS_ELEMENT = "contacts";

    private List<XMPPContact> contacts;

    public AddContacts(List<Contact> contacts) {
        super(ELEMENT, NAMESPACE);
        setType(Type.set);
        // The list passed in must be non-null, since the loop iterates it. An empty list
        // serializes as an empty contacts element.
        this.contacts = new ArrayList<>();
        for (Contact contact : contacts) {
            this.contacts.add(new XMPPContact(contact));
        }
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder buf) {
        buf.rightAngleBracket();
        buf.openElement(CONTACTS_ELEMENT);
        for (XMPPContact contact : contacts) {
            buf.append(contact.toXML().toString());
        }
        buf.closeElement(CONTACTS_ELEMENT);
        return buf;
    }
}
