package com.meltarix.portal.mobilemessenger.gateway.outbox.component;

/**
 * An outbox component that can also list the items it would process.
 */
public interface TypedOutboxComponent<T> extends OutboxComponent {

    /**
     * @return an {@code Iterable} of all items currently stored for processing.
     */
    Iterable<T> pending();
}
