/*
 * Timing-out outbox processor whose wrapped processor also accepts a service binder. Attach and
 * detach calls are forwarded straight to the wrapped processor, and timeout handling is left to
 * the superclass and the given timeout manager.
 */
package com.meltarix.portal.mobilemessenger.library.outbox.processor;

import com.meltarix.portal.mobilemessenger.gateway.outbox.processor.TimeoutManager;
import com.meltarix.portal.mobilemessenger.gateway.outbox.processor.TimingOutOutboxItemProcessor;
import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder;

public class ServiceBinderTimingOutOutboxItemProcessor<T> extends TimingOutOutboxItemProcessor<T> implements ServiceBinderOutboxItemProcessor<T> {

    public ServiceBinderTimingOutOutboxItemProcessor(ServiceBinderOutboxItemProcessor<T> serviceBinderOutboxItemProcessor, TimeoutManager<T> timeoutManager) {
        super(serviceBinderOutboxItemProcessor, timeoutManager);
    }

    @Override
    public void attachBinder(ServiceBinder serviceBinder) {
        getOutboxItemProcessor().attachBinder(serviceBinder);
    }

    @Override
    public void detachBinder() {
        getOutboxItemProcessor().detachBinder();
    }

    @Override
    public ServiceBinderOutboxItemProcessor<T> getOutboxItemProcessor() {
        // The constructor only accepts a ServiceBinderOutboxItemProcessor, and this cast narrows
        // the stored processor back to that type so the forwarding methods can call it.
        return (ServiceBinderOutboxItemProcessor<T>) super.getOutboxItemProcessor();
    }
}
