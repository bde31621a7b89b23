package com.meltarix.portal.mobilemessenger.gateway.outbox.processor;

/**
 * Handles a single outbox item.
 */
public interface OutboxItemProcessor<T> {

    /**
     * Handles the given item.
     */
    void process(T item) throws Exception;
}
