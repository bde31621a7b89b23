/*
 * Turns an ez-vcard PHOTO property into image bytes, either fetched from its URL through the given
 * function or taken from the embedded data. imageData() builds on photoUri(), so a URL that fails
 * to parse leads to the embedded data being used.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import com.meltarix.davsync.syncframework.contracts.contacts.Photo;
import com.meltarix.davsync.syncframework.model.Id;

import java.net.URI;

import org.dmfs.jems.function.FragileFunction;

import timber.log.Timber;

public final class VCardPhoto implements Photo
{

   public final ezvcard.property.Photo photo;
   public final FragileFunction<URI, byte[], Exception> photoFunction;


   public VCardPhoto(FragileFunction<URI, byte[], Exception> photoFunction,
      ezvcard.property.Photo photo)
   {
      this.photo = photo;
      this.photoFunction = photoFunction;
   }


   @Override
   public Id<Photo> id()
   {
      return TYPE.idOf(this);
   }


   @Override
   public URI photoUri()
   {
      String url = photo.getUrl();
      if (url == null)
      {
         return null;
      }
      try
      {
         return URI.create(url);
      }
      catch (IllegalArgumentException e)
      {
         // A URL that is not a valid URI is logged and treated like no URL.
         Timber.e(e, "Invalid photo URL %s", url);
         return null;
      }
   }


   @Override
   public byte[] imageData()
   {
      URI photoUri = photoUri();
      // A parsable URL wins even when fetching it fails: the error is logged and null is returned,
      // with no fallback to the embedded data.
      if (photoUri != null)
      {
         try
         {
            // The fetched bytes are clipped to a square and fit within 720 by 720 before the
            // result is returned.
            return new PhotoEditor(photoFunction.value(photoUri))
               .clipToSquare().fit(720, 720)
               .getCroppedPhotoData(90);
         }

         catch (Exception e)
         {
            Timber.e(e, "Could not load photo from %s", photoUri());
            return null;
         }
      }
      else
      {
         return photo.getData();
      }
   }
}
