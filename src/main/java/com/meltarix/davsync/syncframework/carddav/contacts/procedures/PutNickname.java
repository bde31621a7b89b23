/*
 * Replaces the vCard's NICKNAME with the nickname's value; setting it again overwrites it rather
 * than adding another.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.procedures;

import com.meltarix.davsync.syncframework.contracts.contacts.Nickname;

import ezvcard.VCard;

import org.dmfs.jems.procedure.Procedure;

public final class PutNickname implements Procedure<VCard> {
    public final Nickname nickname;

    public PutNickname(Nickname nickname) {
        this.nickname = nickname;
    }

    @Override
    public void process(VCard vCard) {
        vCard.setNickname(nickname.nickname());
    }
}
