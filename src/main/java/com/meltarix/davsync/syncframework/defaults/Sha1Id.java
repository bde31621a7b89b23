package com.meltarix.davsync.syncframework.defaults;


import android.util.Base64;

import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Type;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.dmfs.jems.iterable.elementary.Seq;

/**
 * A generic implementation of {@link HashId} that uses the SHA digest algorithm to compute hash codes.
 */
public final class Sha1Id implements HashId
{

    public final String idName;
    public final Type<?> type;
    public final Iterable<String> idStrings;


    public Sha1Id(String idName, Type<?> type, String... idStrings)
    {
        this(idName, type, new Seq<>(idStrings));
    }


    public Sha1Id(String idName, Type<?> type, Iterable<String> idStrings)
    {
        this.idName = idName;
        this.type = type;
        this.idStrings = idStrings;
    }


    @Override
    public int hashCode()
    {
        // Derived from the hash string so that hashCode stays consistent with equals.
        return toString().hashCode();
    }


    @Override
    public boolean equals(Object o)
    {
        // Any HashId with the same string form compares equal, regardless of its concrete class.
        return o instanceof HashId && toString().equals(o.toString());
    }


    @Override
    public String toString()
    {
        // The digest is recomputed on every call, including each hashCode and equals.
        try
        {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");

            // The default platform charset is used for all string bytes.
            digest.update(idName.getBytes());
            digest.update(type.toString().getBytes());
            for (String id : idStrings)
            {
                // we don't want to just concatenate the strings because we want to differentiate all possible lists of
                // strings. If we just concatenated the strings, these lists
                // "a", "b" and "ab" would all generate the same hash
                if (id == null)
                {
                    // Null and empty strings get distinct single-byte markers so they hash
                    // differently from each other and from absent elements.
                    digest.update((byte) -1);
                }
                else if (id.isEmpty())
                {
                    digest.update((byte) -2);
                }
                else
                {
                    digest.update(id.getBytes());
                }
            }
            // NO_WRAP keeps the Base64 output on one line, so the string can be compared and used
            // as an id directly.
            return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
        }
        catch (NoSuchAlgorithmException e)
        {
            // standard compliant runtimes always support SHA-1
            throw new RuntimeException("Yikes!!! This runtime doesn't support sha-1 :-o");
        }
    }
}
