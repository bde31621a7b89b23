/*
 * Resends one pending file chat message. It asks the server communication binder for its file
 * transfer plugin and calls that plugin's retry with an empty callback.
 */
package com.meltarix.portal.mobilemessenger.library.outbox.processor;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.outbox.processor.OutboxItemProcessor;
import com.meltarix.portal.mobilemessenger.library.manager.FileTransferManager;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import rx.schedulers.Schedulers;

public class FileChatMessageOutboxItemProcessor implements OutboxItemProcessor<ChatMessage> {
    private static final String LOG_TAG = "FileChatMessageOutboxItemProcessor";

    private final RxServerCommunicationServiceBinder serviceBinder;

    public FileChatMessageOutboxItemProcessor(RxServerCommunicationServiceBinder serviceBinder) {
        this.serviceBinder = serviceBinder;
    }

    @Override
    public void process(ChatMessage pendingFileMessage) {
        // process only sets up the subscription and returns. The transfer runs on the io
        // scheduler, and any error goes to the warning log instead of being thrown, so a caller's
        // try/catch does not see failed transfers.
        serviceBinder.getServerCommunicationPlugin(FileTransferManager.class)
                .flatMapCompletable(fileTransferManager -> fileTransferManager.retrySendFileMessage(pendingFileMessage, () -> {
                }))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> LogUtils.v(LOG_TAG, "Resending file success"),
                        error -> LogUtils.w(LOG_TAG, "Resending file error", error));
    }
}
