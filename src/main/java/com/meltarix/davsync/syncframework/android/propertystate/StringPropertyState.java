/*
 * Wraps a ':'-separated string as a property state. toString returns the string unchanged, and
 * iterator splits it on ':' with a CsvIterable and wraps each piece in a StringHashId. This is the
 * same ':'-joined layout that IdCollectionPropertyState.toString produces.
 */
package com.meltarix.davsync.syncframework.android.propertystate;

import com.meltarix.davsync.syncframework.defaults.StringHashId;
import com.meltarix.davsync.syncframework.model.HashId;

import java.util.Iterator;

import org.dmfs.iterables.CsvIterable;
import org.dmfs.iterators.AbstractConvertedIterator;
import org.dmfs.iterators.ConvertedIterator;

/**
 * A {@link PropertyState} backed by a String.
 * 
 * 
 */
public final class StringPropertyState implements PropertyState
{
    private final String indexString;
    private final Iterable<String> indexStringIterable;


    public StringPropertyState(String indexString)
    {
        this.indexString = indexString;
        // The splitting iterable is built once, and each iterator() call asks it for a new pass
        // over the pieces.
        indexStringIterable = new CsvIterable(indexString, ':');
    }


    @Override
    public String toString()
    {
        return indexString;
    }


    @Override
    public Iterator<HashId> iterator()
    {
        return new ConvertedIterator<HashId, String>(indexStringIterable.iterator(), new AbstractConvertedIterator.Converter<HashId, String>()
        {

            @Override
            public HashId convert(String input)
            {
                // A new StringHashId is created for every piece, each time iteration reaches it.
                return new StringHashId(input);
            }
        });
    }
}
