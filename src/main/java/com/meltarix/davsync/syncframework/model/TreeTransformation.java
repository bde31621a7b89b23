/*
 * Defines a lazily iterated sequence of tree operations, plus a nested implementation that
 * forwards hasNext and next to a wrapped iterator. The varargs constructor wraps its arguments in
 * a Seq and the single-operation constructor wraps its argument in a SingletonIterator, so all
 * three constructors end at the same delegate.
 */
package com.meltarix.davsync.syncframework.model;

import java.util.Iterator;

import org.dmfs.iterators.SingletonIterator;
import org.dmfs.jems.iterator.elementary.Seq;

/**
 * Transformations to apply to a Tree. This is an {@link Iterator}, so the {@link TreeOperation}s can be computed
 * lazily.
 */
@SuppressWarnings("WeakerAccess")
public interface TreeTransformation<T> extends Iterator<TreeOperation<T>>
{
    final class DelegatingTreeTransformation<T> implements TreeTransformation<T>
    {
        /**
         * The field is public, so a caller that advances this iterator directly also advances the
         * transformation.
         */
        public final Iterator<TreeOperation<T>> delegate;


        @SafeVarargs
        public DelegatingTreeTransformation(TreeOperation<T>... operations)
        {
            this(new Seq<>(operations));
        }


        public DelegatingTreeTransformation(TreeOperation<T> operation)
        {
            this(new SingletonIterator<>(operation));
        }


        public DelegatingTreeTransformation(Iterator<TreeOperation<T>> delegate)
        {
            this.delegate = delegate;
        }


        @Override
        public boolean hasNext()
        {
            return delegate.hasNext();
        }


        @Override
        public TreeOperation<T> next()
        {
            return delegate.next();
        }
    }
}
