package com.meltarix.davsync.syncframework.defaults;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

import java.util.Arrays;

/**
 * A generic implementation of {@link Id} that uses an array of strings to identify entities.
 *
 * @param <T>
 *         The type of the entity ids this {@link Id} is referencing.
 */
public final class StringId<T> implements Id<T>
{
    public final Type<T> type;
    public final String[] strings;


    /**
     * Create a new {@link Id} that identifies entities using the given array of strings.
     */
    public StringId(Type<T> type, String... strings)
    {
        this.type = type;
        // Cloned so later changes to the caller's array do not alter this id's equality or hash.
        this.strings = strings.clone();
    }


    @Override
    public Type<T> type()
    {
        return type;
    }


    @Override
    public HashId hashId()
    {
        // The prefix keeps these hashes apart from UriId hashes built from the same strings.
        return new Sha1Id("StringId:", type, strings);
    }


    @Override
    public int hashCode()
    {
        // Combines element-wise array hash with type, matching equals.
        return 31 * Arrays.hashCode(strings) + type.hashCode();
    }


    @Override
    public boolean equals(Object o)
    {
        return o instanceof StringId && type.equals(((StringId<?>) o).type()) && Arrays.equals(strings, ((StringId<?>) o).strings);
    }


    @Override
    public String toString()
    {
        // Joining with "-" is for display only; for example "a-b" and "a","b" both render as a-b,
        // while equals still tells them apart.
        return TextUtils.join("-", strings);
    }

}
