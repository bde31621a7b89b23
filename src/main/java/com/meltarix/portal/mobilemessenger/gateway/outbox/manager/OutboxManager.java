package com.meltarix.portal.mobilemessenger.gateway.outbox.manager;

import com.meltarix.portal.mobilemessenger.gateway.outbox.component.OutboxComponent;

/**
 * A component that groups other components and acts as one.
 */
public interface OutboxManager extends OutboxComponent {

    /**
     * Allows to register processing outbox components that might process different types of chat items.
     */
    void registerComponents(OutboxComponent ... components);
}
