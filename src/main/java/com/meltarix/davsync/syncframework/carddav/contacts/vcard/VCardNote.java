/*
 * Wraps an ez-vcard NOTE property as a Note: the note text is the property value, and the id comes
 * from the Note type.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import com.meltarix.davsync.syncframework.contracts.contacts.Note;
import com.meltarix.davsync.syncframework.model.Id;

public final class VCardNote implements Note
{

   public final ezvcard.property.Note note;


   public VCardNote(ezvcard.property.Note note)
   {
      this.note = note;
   }


   @Override
   public Id<Note> id()
   {
      return TYPE.idOf(this);
   }


   @Override
   public String note()
   {
      return note.getValue();
   }
}
