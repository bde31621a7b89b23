/*
 * Wraps an ez-vcard URL property as a Url and reports the same fixed type, 7, for every instance.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import com.meltarix.davsync.syncframework.contracts.contacts.Url;
import com.meltarix.davsync.syncframework.model.Id;

import java.net.URI;

public final class VCardUrl implements Url
{

   public final ezvcard.property.Url url;


   public VCardUrl(ezvcard.property.Url url)
   {
      this.url = url;
   }


   @Override
   public URI uri()
   {
      // A value that URI.create rejects, such as one containing a space, comes back as null
      // instead of throwing.
      try
      {
         return URI.create(url.getValue());
      }
      catch (IllegalArgumentException e)
      {
         return null;
      }
   }


   @Override
   public Id<Url> id()
   {
      return TYPE.idOf(this);
   }


   @Override
   public int getType()
   {
      return 7;
   }
}
