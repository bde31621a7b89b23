/*
 * Contract for deciding when an item is stale and disposing of it.
 */
package com.meltarix.portal.mobilemessenger.gateway.outbox.processor;

public interface TimeoutManager<T> {

    boolean isTimedOut(T item);

    void discard(T item);
}
