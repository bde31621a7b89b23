/*
 * Appends one EMAIL property to a vCard from an Email, typed from its type code.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.procedures;

import com.meltarix.davsync.syncframework.contracts.contacts.Email;

import ezvcard.VCard;
import ezvcard.parameter.EmailType;

import org.dmfs.jems.procedure.Procedure;

public final class AddEmail implements Procedure<VCard> {
    public final Email email;

    public AddEmail(Email email) {
        this.email = email;
    }

    @Override
    public void process(VCard vCard) {
        vCard.addEmail(email.address(), emailType(email));
    }

    /**
     * Code 1 gives HOME and 2 gives WORK. Any other code gives an empty array, so the EMAIL gets
     * no TYPE parameter. A fresh array is built on each call.
     */
    public static EmailType[] emailType(Email email) {
        switch (email.getType()) {
            case 1:
                return new EmailType[]{EmailType.HOME};
            case 2:
                return new EmailType[]{EmailType.WORK};
            default:
                return new EmailType[0];
        }
    }
}
