/*
 * Fans outbox processing out to the registered components in the order they were registered.
 */
package com.meltarix.portal.mobilemessenger.gateway.outbox.manager;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.outbox.component.OutboxComponent;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DefaultOutboxManager implements OutboxManager {

    private static final String LOG_TAG = DefaultOutboxManager.class.getSimpleName();

    /**
     * Keeps registration order; a component registered twice is processed twice.
     */
    private final List<OutboxComponent> outboxComponents = new LinkedList<>();

    @Override
    public void registerComponents(OutboxComponent... components) {
        Collections.addAll(this.outboxComponents, components);
    }

    @Override
    public void processPending() {
        LogUtils.d(LOG_TAG, "Starting to process outbox");
        for (OutboxComponent component : outboxComponents) {
            LogUtils.d(LOG_TAG, "Processing " + component);
            // An exception from one component propagates out, and the components after it are not
            // processed in this pass.
            component.processPending();
            LogUtils.d(LOG_TAG, "Finished processing " + component);
        }
        LogUtils.d(LOG_TAG, "Finished processing outbox");
    }

    @Override
    public boolean hasPending() {
        // Stops at the first component that reports pending items; with no components registered
        // it returns false.
        for (OutboxComponent c : outboxComponents) {
            if (c.hasPending()) {
                return true;
            }
        }
        return false;
    }
}
