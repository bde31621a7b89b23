package com.meltarix.davsync.syncframework.model;

/**
 * Types of elements of a certain kind of backend.
 */
public interface Type<T>
{
    /**
     * Return the Id of an element. This is a pure mapping function, no remote calls.
     *
     * @param element
     *         The element we want get the {@link Id} of.
     * @return The {@link Id} of <code>element</code>.
     */
    Id<T> idOf(T element);


    /**
     * Tell whether two elements are equals. This operation can be used to detect whether an element has really changed
     * or only the version has changed.
     *
     * @return <code>true</code> if <code>one</code> and <code>other</code> are equal, <code>false</code> otherwise.
     */
    boolean valuesEqual(T one, T other);
}
