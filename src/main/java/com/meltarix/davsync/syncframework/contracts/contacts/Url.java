/*
 * Models a contact URL with a numeric type. Identity comes from the URI, while value equality
 * compares only the URI and ignores the type.
 */
package com.meltarix.davsync.syncframework.contracts.contacts;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.defaults.UriId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

import java.net.URI;

public interface Url extends Entity<Url>
{
    Type<Url> TYPE = new Type<Url>()
    {
        @Override
        public boolean valuesEqual(Url a, Url b)
        {
            URI aUri = a.uri();
            URI bUri = b.uri();
            return aUri != null && aUri.equals(bUri) || aUri == null && bUri == null;
        }


        @Override
        public Id<Url> idOf(Url detail)
        {
            URI uri = detail.uri();
            // A null URI falls back to the type-wide id, so every URL without a URI shares one
            // identity.
            if (uri == null)
            {
                return new TypeId<>(this);
            }
            return new UriId<Url>(TYPE, uri);
        }


        @Override
        public String toString()
        {
            return "Url:";
        }
    };


    URI uri();

    int getType();
}
