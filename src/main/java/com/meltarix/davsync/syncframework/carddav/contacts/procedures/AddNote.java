/*
 * Appends the note's text as a NOTE property; each call adds another NOTE rather than replacing
 * earlier ones.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.procedures;

import com.meltarix.davsync.syncframework.contracts.contacts.Note;

import ezvcard.VCard;

import org.dmfs.jems.procedure.Procedure;

public final class AddNote implements Procedure<VCard> {
    public final Note note;

    public AddNote(Note note) {
        this.note = note;
    }

    @Override
    public void process(VCard vCard) {
        vCard.addNote(note.note());
    }
}
