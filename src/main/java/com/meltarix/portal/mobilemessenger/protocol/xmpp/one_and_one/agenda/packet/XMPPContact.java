/*
 * Wraps a Contact's address and type and renders them as a contact element for AddContacts. The
 * inner element is named after the type's description.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.agenda.packet;

import com.meltarix.portal.mobilemessenger.protocol.Contact;
import com.meltarix.portal.mobilemessenger.protocol.ContactType;

import org.jivesoftware.smack.util.XmlStringBuilder;

@SuppressWarnings("unused")
public class XMPPContact extends Contact {

    public static final String ELEMENT = "contact";

    public XMPPContact(String address, ContactType contactType) {
        super(address, contactType);
    }

    public XMPPContact(Contact contact) {
        super(contact.getAddress(), contact.getContactType());
    }

    public CharSequence toXML() {
        XmlStringBuilder buf = new XmlStringBuilder();
        buf.openElement(ELEMENT);
        buf.openElement(getContactType().getDescription());
        // The address is escaped, so characters such as ampersands become entities. A phone
        // contact gives a contact element holding one element named
        // ContactType.PHONE.getDescription() with the address as its text.
        buf.escape(getAddress());
        buf.closeElement(getContactType().getDescription());
        buf.closeElement(ELEMENT);
        return buf;
    }
}
