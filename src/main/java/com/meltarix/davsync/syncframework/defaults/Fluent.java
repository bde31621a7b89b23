/*
 * Wraps an iterator so that filtering and mapping can be chained. filtered and mapped each return
 * a new Fluent around a decorator of the same underlying iterator. Advancing the original or any
 * derived iterator therefore consumes elements from that shared source.
 */
package com.meltarix.davsync.syncframework.defaults;

import java.util.Iterator;

import org.dmfs.iterators.AbstractBaseIterator;
import org.dmfs.iterators.AbstractConvertedIterator;
import org.dmfs.iterators.AbstractFilteredIterator;
import org.dmfs.iterators.ConvertedIterator;
import org.dmfs.iterators.FilteredIterator;

public final class Fluent<E> extends AbstractBaseIterator<E> implements FluentIterator<E> {

	private final Iterator<E> decorated;

	public Fluent(Iterator<E> decorated) {
		this.decorated = decorated;
	}

	@Override
	public FluentIterator<E> filtered(AbstractFilteredIterator.IteratorFilter<E> filter) {
		// The filter decorates this iterator's source directly, so this Fluent and the result
		// should not both be iterated.
		return new Fluent<>(new FilteredIterator<>(decorated, filter));
	}

	@Override
	public <T> FluentIterator<T> mapped(AbstractConvertedIterator.Converter<T, E> converter) {
		return new Fluent<>(new ConvertedIterator<>(decorated, converter));
	}

	@Override
	public boolean hasNext() {
		return decorated.hasNext();
	}

	@Override
	public E next() {
		return decorated.next();
	}
}
