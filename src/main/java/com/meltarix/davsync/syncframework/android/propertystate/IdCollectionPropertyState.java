/*
 * Holds a set of ids as a property state and exposes it in two forms: toString joins each id's
 * hash id text with ':' separators, and iterator yields the hash ids by converting each stored id
 * as iteration reaches it. The constructor copies the input into a HashSet, so ids equal to each
 * other collapse into one, and the iteration order, and with it the joined string, follows hash
 * order rather than the caller's order.
 */
package com.meltarix.davsync.syncframework.android.propertystate;

import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.dmfs.iterators.AbstractConvertedIterator;
import org.dmfs.iterators.ConvertedIterator;

/**
 * A {@link PropertyState} backed by a {@link Collection} of {@link Id}s.
 * 
 */
public final class IdCollectionPropertyState implements PropertyState
{
    private final Collection<Id<?>> mIds;


    public IdCollectionPropertyState(Collection<Id<?>> ids)
    {
        // The copy keeps this state unaffected by later changes to the caller's collection.
        mIds = new HashSet<Id<?>>(ids);
    }


    @Override
    public String toString()
    {
        boolean first = true;
        StringBuilder builder = new StringBuilder(mIds.size() * 40);
        for (Id<?> id : mIds)
        {
            // The separator goes before every id except the first, so ids a and b give "a:b"; an
            // empty set gives "".
            if (first)
            {
                first = false;
            }
            else
            {
                builder.append(':');
            }
            builder.append(id.hashId().toString());
        }
        return builder.toString();
    }


    @Override
    public Iterator<HashId> iterator()
    {
        return new ConvertedIterator<HashId, Id<?>>(mIds.iterator(), new AbstractConvertedIterator.Converter<HashId, Id<?>>()
        {

            @Override
            public HashId convert(Id<?> input)
            {
                return input.hashId();
            }
        });
    }
}
