/*
 * Sets the vCard's BDAY from a birthday's day, month and optional year as a partial date,
 * replacing any birthday already there.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.procedures;

import com.meltarix.davsync.syncframework.contracts.contacts.Birthday;

import ezvcard.VCard;
import ezvcard.util.PartialDate;

import java.util.NoSuchElementException;

import org.dmfs.jems.procedure.Procedure;

import timber.log.Timber;

public final class PutBirthday implements Procedure<VCard> {
    public final Birthday birthday;

    public PutBirthday(Birthday birthday) {
        this.birthday = birthday;
    }

    @Override
    public void process(VCard vCard) {
        try {
            // A missing year becomes null, giving a date with no year, for example day 3 of month
            // 5 only.
            vCard.setBirthday(new ezvcard.property.Birthday(PartialDate.builder()
                    .date(birthday.day()).month(birthday.month())
                    .year(birthday.year().isPresent() ? birthday.year().value() : null).build()));
        } catch (NoSuchElementException e) {
            // The exception is raised before setBirthday runs, so the card keeps whatever BDAY it
            // had and the failure is only logged.
            Timber.i(e, "Unable to parse birthday");
        }
    }

}
