/*
 * Models a contact photo that holds raw image bytes and a URI. All photos share one ID, and value
 * equality looks only at the URI, so a change to the image bytes alone does not count as a changed
 * value.
 */
package com.meltarix.davsync.syncframework.contracts.contacts;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

import java.net.URI;

public interface Photo extends Entity<Photo>
{

    Type<Photo> TYPE = new Type<Photo>()
    {

        @Override
        public boolean valuesEqual(Photo a, Photo b)
        {
            URI aUri = a.photoUri();
            URI bUri = b.photoUri();
            // && binds tighter than ||, so the values are equal when aUri is non-null and equals
            // bUri, or when both URIs are null.
            return aUri != null && aUri.equals(bUri) || aUri == null && bUri == null;
        }


        @Override
        public Id<Photo> idOf(Photo detail)
        {
            return ID;
        }


        @Override
        public String toString()
        {
            return "Photo:";
        }
    };

    Id<Photo> ID = new TypeId<>(TYPE);


    byte[] imageData();

    URI photoUri();

}
