// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.TransactionContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** Predicates joined with an operator; none gives "1" (all rows). */
class Joined<T> implements Predicate<T>
{
    private final String mOperator;
    private final Iterable<? extends Predicate<? super T>> mPredicates;


    Joined(String operator, Predicate<? super T>[] predicates)
    {
        mOperator = operator;
        mPredicates = Arrays.asList(predicates);
    }


    @Override
    public final CharSequence selection(TransactionContext transactionContext)
    {
        StringBuilder s = new StringBuilder();
        for (Predicate<? super T> p : mPredicates)
        {
            s.append(s.length() == 0 ? "(" : mOperator + "(").append(p.selection(transactionContext)).append(")");
        }
        return s.length() == 0 ? "1" : s;
    }


    @Override
    public final Iterable<String> arguments(TransactionContext transactionContext)
    {
        List<String> args = new ArrayList<>();
        for (Predicate<? super T> p : mPredicates)
        {
            for (String a : p.arguments(transactionContext))
            {
                args.add(a);
            }
        }
        return args;
    }
}
