/*
 * Yields the authority of each registered sync adapter whose account type equals the one given.
 * Each iterator() call reads the current sync adapter types from ContentResolver. The matching
 * types are then filtered and mapped to their authority strings.
 */
package com.meltarix.davsync.syncservice.utils;

import android.content.ContentResolver;
import android.content.SyncAdapterType;

import java.util.Iterator;

import org.dmfs.iterators.AbstractConvertedIterator;
import org.dmfs.iterators.AbstractFilteredIterator;
import org.dmfs.iterators.ArrayIterator;
import org.dmfs.iterators.ConvertedIterator;
import org.dmfs.iterators.FilteredIterator;

/**
 * Iterates all sync adapter authorities for a given account type.
 *
 */
public final class AppAuthorities implements Iterable<String> {

	private final String accountType;

	public AppAuthorities(String accountType) {
		this.accountType = accountType;
	}

	@Override
	public Iterator<String> iterator() {
		return new ConvertedIterator<>(new FilteredIterator<>(new ArrayIterator<>(ContentResolver.getSyncAdapterTypes()), new AbstractFilteredIterator.IteratorFilter<SyncAdapterType>() {

			@Override
			public boolean iterate(SyncAdapterType object) {
				// equals is called on the stored account type, so it must not be null.
				return accountType.equals(object.accountType);
			}
		}), new AbstractConvertedIterator.Converter<String, SyncAdapterType>() {

			@Override
			public String convert(SyncAdapterType object) {
				return object.authority;
			}
		});
	}
}
