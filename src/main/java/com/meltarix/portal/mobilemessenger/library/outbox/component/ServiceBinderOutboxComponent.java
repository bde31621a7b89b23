/*
 * Base for outbox components that need a server connection while they work. processPending gets a
 * binder tagged with the concrete subclass's name and opens the connection. It then runs the
 * subclass's work with that binder and unbinds afterwards.
 */
package com.meltarix.portal.mobilemessenger.library.outbox.component;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.outbox.component.TypedOutboxComponent;
import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder;

public abstract class ServiceBinderOutboxComponent implements TypedOutboxComponent<ChatMessage> {

    @Override
    public void processPending() {
        ServiceBinder serviceBinder = createServiceBinder();
        processPending(serviceBinder);
        serviceBinder.unbind();
    }

    protected abstract void processPending(ServiceBinder serviceBinder);

    ServiceBinder createServiceBinder() {
        // The tag is the concrete subclass's simple name, for example
        // FileMessageSendingOutboxComponent.
        final String tag = getClass().getSimpleName();
        ServiceBinder serviceBinder = ServiceBinder.getInstance(null, tag);
        serviceBinder.establishServerConnection();
        return serviceBinder;
    }
}
