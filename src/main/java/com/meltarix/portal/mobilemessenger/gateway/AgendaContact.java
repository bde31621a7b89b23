package com.meltarix.portal.mobilemessenger.gateway;

/**
 * A contact of the device's address book as the messenger matches it: phone, mail and chat address (JID).
 */
public interface AgendaContact {

    String getPhoneNumber();

    String getEMail();

    String getChatAddress();

    void setChatAddress(String jid);
}
