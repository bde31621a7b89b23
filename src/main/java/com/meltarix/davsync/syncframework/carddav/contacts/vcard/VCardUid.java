/*
 * Wraps an ez-vcard UID property as a Uid, with its id taken from the Uid type.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import com.meltarix.davsync.syncframework.contracts.contacts.Uid;
import com.meltarix.davsync.syncframework.model.Id;

import java.util.UUID;

public final class VCardUid implements Uid
{

   public final ezvcard.property.Uid uid;


   public VCardUid(ezvcard.property.Uid uid)
   {
      this.uid = uid;
   }


   @Override
   public Id<Uid> id()
   {
      return TYPE.idOf(this);
   }


   @Override
   public String uid()
   {
      // Without a UID property, each call makes a new random UUID, so two calls on the same object
      // return different values.
      if (uid == null)
      {
         return UUID.randomUUID().toString();
      }
      else
      {
         return uid.getValue();
      }
   }
}
