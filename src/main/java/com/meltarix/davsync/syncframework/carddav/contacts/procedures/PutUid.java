/*
 * Sets the vCard's UID from the Uid entity's value, replacing any UID the card already had.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.procedures;

import com.meltarix.davsync.syncframework.contracts.contacts.Uid;

import ezvcard.VCard;

import org.dmfs.jems.procedure.Procedure;

public final class PutUid implements Procedure<VCard> {
    public final Uid uid;

    public PutUid(Uid uid) {
        this.uid = uid;
    }

    @Override
    public void process(VCard vCard) {
        vCard.setUid(new ezvcard.property.Uid(uid.uid()));
    }
}
