/*
 * Wraps a value that may be absent, with a null field standing for empty. Instances come only from
 * the static factories: of rejects null, and ofNullable maps null to the empty form. getValue,
 * isPresent, ifPresent and ifPresentOrElse all branch on that same null check.
 */
package com.meltarix.portal.android.lib.util;

import java.util.NoSuchElementException;

public class Optional<T> {

	private T value;

	private Optional() {
		this.value = null;
	}

	private Optional(T value) {
		this.value = Optional.requireNonNull(value);
	}

	public static <T> Optional<T> empty() {
		return new Optional<>();
	}

	public static <T> Optional<T> of(T value) {
		return new Optional<>(value);
	}

	public static <T> Optional<T> ofNullable(T value) {
		return value == null ? empty() : of(value);
	}

	private static <T> T requireNonNull(T value) {
		if (value == null) {
			// This runs for of(null) and ties of to non-null input, so empty wrappers come only
			// from empty or ofNullable.
			throw new IllegalArgumentException("You need to pass a non null value");
		}
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Optional)) {
			return false;
		}
		Optional<?> optional = (Optional<?>) o;
		// Two empty wrappers compare equal because null == null is true. Otherwise the held
		// values' own equals decides.
		return value == optional.value || (value != null && value.equals(optional.value));
	}

	public T getValue() {
		if (value == null) {
			throw new NoSuchElementException("No value present");
		}
		return value;
	}

	@Override
	public int hashCode() {
		// An empty wrapper hashes to 0, which matches equals treating all empties as equal.
		return value != null ? value.hashCode() : 0;
	}

	public void ifPresent(Action<T> action) {
		if (value != null) {
			action.apply(value);
		}
	}

	public void ifPresentOrElse(Action<T> action, Runnable emptyAction) {
		if (value != null) {
			action.apply(value);
		} else {
			emptyAction.run();
		}
	}

	public boolean isPresent() {
		return value != null;
	}

	@Override
	public String toString() {
		return "Optional{value=" + value + "}";
	}

	public interface Action<T> {
		void apply(T value);
	}
}
