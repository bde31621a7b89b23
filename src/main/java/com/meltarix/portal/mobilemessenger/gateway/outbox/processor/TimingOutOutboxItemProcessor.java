/*
 * Wraps another item processor so that stale items are discarded through the timeout manager
 * instead of being processed.
 */
package com.meltarix.portal.mobilemessenger.gateway.outbox.processor;

public class TimingOutOutboxItemProcessor<T> implements OutboxItemProcessor<T> {

    private final OutboxItemProcessor<T> outboxItemProcessor;

    private final TimeoutManager<T> timeoutManager;

    public TimingOutOutboxItemProcessor(OutboxItemProcessor<T> outboxItemProcessor, TimeoutManager<T> timeoutManager) {
        this.outboxItemProcessor = outboxItemProcessor;
        this.timeoutManager = timeoutManager;
    }

    @Override
    public void process(T chatMessage) throws Exception {
        // Checked on every call, so an item that ages past its limit between passes is discarded
        // on the next pass rather than sent.
        if (!timeoutManager.isTimedOut(chatMessage)) {
            outboxItemProcessor.process(chatMessage);
        } else {
            timeoutManager.discard(chatMessage);
        }
    }

    public OutboxItemProcessor<T> getOutboxItemProcessor() {
        return outboxItemProcessor;
    }
}
