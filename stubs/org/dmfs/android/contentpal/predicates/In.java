// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.TransactionContext;

import java.util.ArrayList;
import java.util.List;


/** The column has one of the given values; no values match no rows. */
public final class In<T> implements Predicate<T>
{
    private final String mColumn;
    private final Iterable<?> mValues;


    @SafeVarargs
    public <V> In(String column, V... values)
    {
        this(column, java.util.Arrays.asList(values));
    }


    public In(String column, Iterable<?> values)
    {
        mColumn = column;
        mValues = values;
    }


    @Override
    public CharSequence selection(TransactionContext transactionContext)
    {
        StringBuilder s = new StringBuilder();
        for (Object ignored : mValues)
        {
            s.append(s.length() == 0 ? "?" : ",?");
        }
        return s.length() == 0 ? "0" : mColumn + " in (" + s + ")";
    }


    @Override
    public Iterable<String> arguments(TransactionContext transactionContext)
    {
        List<String> args = new ArrayList<>();
        for (Object value : mValues)
        {
            args.add(String.valueOf(value));
        }
        return args;
    }
}
