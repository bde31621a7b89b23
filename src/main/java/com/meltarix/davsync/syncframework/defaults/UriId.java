package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

import java.net.URI;

/**
 * A generic implementation of {@link Id} that uses URIs to identify entities.
 */
public final class UriId<T> implements Id<T>
{
    public final Type<T> type;
    public final URI uri;


    /**
     * Create a new {@link Id} that identifies entities using the given URI.
     */
    public UriId(Type<T> type, URI uri)
    {
        this.type = type;
        this.uri = uri;
    }


    @Override
    public Type<T> type()
    {
        return type;
    }


    @Override
    public HashId hashId()
    {
        // The ASCII form is hashed, so URIs that differ only in how non-ASCII characters are
        // encoded can share a hash.
        return new Sha1Id("UriId:", type, uri.toASCIIString());
    }


    @Override
    public int hashCode()
    {
        return 31 * uri.hashCode() + type.hashCode();
    }


    @Override
    public boolean equals(Object o)
    {
        // Equality compares URIs as java.net.URI does, so it follows URI rules rather than plain
        // string equality.
        return o instanceof UriId && uri.equals(((UriId) o).uri) && type.equals(((UriId) o).type);
    }


    @Override
    public String toString()
    {
        return uri.toASCIIString();
    }
}
