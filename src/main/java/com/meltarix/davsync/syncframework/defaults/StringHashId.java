package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.model.HashId;


/**
 * A {@link HashId} given by its string form, e.g. as stored in a sync column. Equal to any HashId with the same string.
 */
public final class StringHashId implements HashId
{
    public final String hash;


    public StringHashId(CharSequence hash)
    {
        this.hash = hash.toString();
    }


    public StringHashId(HashId hashId)
    {
        this(hashId.toString());
    }


    @Override
    public int hashCode()
    {
        return hash.hashCode();
    }


    @Override
    public boolean equals(Object o)
    {
        return o instanceof HashId && hash.equals(o.toString());
    }


    @Override
    public String toString()
    {
        return hash;
    }
}
