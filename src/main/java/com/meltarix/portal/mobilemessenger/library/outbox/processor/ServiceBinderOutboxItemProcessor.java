/*
 * Outbox item processor that can be given a service binder to use and can later have it removed.
 */
package com.meltarix.portal.mobilemessenger.library.outbox.processor;

import com.meltarix.portal.mobilemessenger.gateway.outbox.processor.OutboxItemProcessor;
import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder;

public interface ServiceBinderOutboxItemProcessor<T> extends OutboxItemProcessor<T> {

    void attachBinder(ServiceBinder serviceBinder);

    void detachBinder();
}
