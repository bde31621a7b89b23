package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import com.meltarix.davsync.syncframework.contracts.contacts.Email;
import com.meltarix.davsync.syncframework.model.Id;

import ezvcard.parameter.EmailType;

import java.util.Locale;

/**
 * A simple {@link Email} implementation that holds a reference to the corresponding {@link ezvcard.property.Email} v-card object.
 * <p>
 *
 *
 */
public final class VCardEmail implements Email {

    public final ezvcard.property.Email email;


    /**
     * Create a new {@link VCardEmail} instance.
     *
     * @param email
     *         An {@link ezvcard.property.Email} v-card property to represent.
     */
    public VCardEmail(ezvcard.property.Email email) {
        super();
        this.email = email;
    }


    @Override
    public String address() {
        return email.getValue();
    }


    @Override
    public int getType() {
        // The first HOME, WORK or MOBILE type wins, compared case-insensitively; anything else
        // gives 3.
        for (EmailType type : email.getTypes()) {
            switch (type.getValue().toUpperCase(Locale.ENGLISH)) {
                case "HOME":
                    return 1;
                case "WORK":
                    return 2;
                case "MOBILE":
                    return 4;
                default:
                    // look at the next type
                    continue;
            }
        }
        return 3;
    }


    @Override
    public Id<Email> id() {
        return Email.TYPE.idOf(this);
    }
}
