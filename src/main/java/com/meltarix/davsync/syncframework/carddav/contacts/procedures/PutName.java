/*
 * Replaces the vCard's N property with one built from a Name, and sets FN to the name's display
 * form.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.procedures;

import com.meltarix.davsync.syncframework.contracts.contacts.Name;

import ezvcard.VCard;
import ezvcard.property.StructuredName;

import org.dmfs.jems.procedure.Procedure;

public final class PutName implements Procedure<VCard> {
    public final Name name;

    public PutName(Name name) {
        this.name = name;
    }

    @Override
    public void process(VCard vCard) {
        StructuredName nameProperty = new StructuredName();
        // Prefix, middle name and suffix each become the single entry of their list in the N
        // property.
        nameProperty.getPrefixes().add(name.prefix());
        nameProperty.setGiven(name.firstName());
        nameProperty.getAdditionalNames().add(name.middleName());
        nameProperty.setFamily(name.lastName());
        nameProperty.getSuffixes().add(name.suffix());
        vCard.setStructuredName(nameProperty);
        // FN comes from displayName on its own, not from the N parts above, and replaces any
        // earlier FN.
        vCard.setFormattedName(name.displayName());
    }
}
