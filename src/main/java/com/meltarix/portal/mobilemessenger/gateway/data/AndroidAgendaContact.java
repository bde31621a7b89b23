/*
 * Wraps one contact row read from a database cursor and exposes its phone number, email and chat
 * address through AgendaContact. Only the chat address can be changed after construction.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import android.database.Cursor;

import com.meltarix.portal.mobilemessenger.gateway.AgendaContact;

public class AndroidAgendaContact implements AgendaContact {

    private String phoneNumber;
    private String email;
    private String jid;

    /**
     * Reads the PHONE_NUMBER, MAIL_ADDRESS and JID columns from the cursor's current row, so the
     * cursor must already be positioned on a row.
     */
    public AndroidAgendaContact(Cursor personCursor) {
        phoneNumber = personCursor.getString(personCursor.getColumnIndex("PHONE_NUMBER"));
        email = personCursor.getString(personCursor.getColumnIndex("MAIL_ADDRESS"));
        jid = personCursor.getString(personCursor.getColumnIndex("JID"));
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getEMail() {
        return email;
    }

    @Override
    public String getChatAddress() {
        return jid;
    }

    @Override
    public void setChatAddress(String jid) {
        this.jid = jid;
    }
}
