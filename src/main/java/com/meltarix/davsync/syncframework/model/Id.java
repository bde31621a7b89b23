package com.meltarix.davsync.syncframework.model;

/**
 * The identifier of {@link Entity}s and {@link Directory}s. Ids must have a valid equals implementation.
 */
public interface Id<T>
{
    /**
     * Return the hash code of this id, uniquely containing all necessary information to tell two Ids apart.
     */
    HashId hashId();

    /**
     * Return the {@link Type} of this id, i.e. the Type of the elements it references.
     */
    Type<T> type();
}
