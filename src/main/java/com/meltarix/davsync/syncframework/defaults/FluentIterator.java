/*
 * An iterator that can be chained with filtered and mapped, each returning another chainable
 * iterator.
 */
package com.meltarix.davsync.syncframework.defaults;

import java.util.Iterator;

import org.dmfs.iterators.AbstractConvertedIterator;
import org.dmfs.iterators.AbstractFilteredIterator;

public interface FluentIterator<E> extends Iterator<E> {

	FluentIterator<E> filtered(AbstractFilteredIterator.IteratorFilter<E> filter);

	<T> FluentIterator<T> mapped(AbstractConvertedIterator.Converter<T, E> converter);
}
