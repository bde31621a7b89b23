/*
 * Implements an Id that stands for a whole Type. Two TypeIds are equal when their types are equal,
 * and its hash and string forms come from the type alone, so every element of such a type shares
 * the same id.
 */
package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * The one {@link Id} of a type that has at most one element per parent.
 */
public final class TypeId<T> implements Id<T>
{
    public final Type<T> type;


    public TypeId(Type<T> type)
    {
        this.type = type;
    }


    @Override
    public HashId hashId()
    {
        // A new Sha1Id is made on each call, from only the fixed "TypeId:" prefix and the type.
        return new Sha1Id("TypeId:", type);
    }


    @Override
    public Type<T> type()
    {
        return type;
    }


    @Override
    public int hashCode()
    {
        // Hash and equality both rest on the type, which keeps them consistent. Two TypeIds built
        // separately for one type are equal.
        return type.hashCode();
    }


    @Override
    public boolean equals(Object o)
    {
        return o instanceof TypeId && type.equals(((TypeId<?>) o).type);
    }


    @Override
    public String toString()
    {
        return type.toString();
    }
}
