package com.meltarix.portal.mobilemessenger.gateway.outbox.component;

/**
 * A unit of outbox work that can be polled for pending items and asked to process them.
 */
public interface OutboxComponent {

    /**
     * Processes pending items in the outbox.
     */
    void processPending();

    /**
     * @return {@code true} if this component has pending items, {@code false} otherwise.
     */
    boolean hasPending();
}
