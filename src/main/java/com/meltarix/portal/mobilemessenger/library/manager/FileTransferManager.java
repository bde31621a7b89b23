package com.meltarix.portal.mobilemessenger.library.manager;

import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.FileExchangeUseCase;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.messaging.MessageSender;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobManager;
import com.meltarix.portal.mobilemessenger.library.utils.FileHelper;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Named;

import rx.Completable;
import rx.Single;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.MultipleAssignmentSubscription;

/**
 * Handles downloading original files.
 * Handles uploading files and sending file messages.
 */
public class FileTransferManager {
    private static final String LOG_TAG = "FileTransferManager";

    /**
     * Ids of messages whose original file is being downloaded; used to reject a second concurrent
     * download of the same message. It is a synchronized set.
     */
    private final Set<Long> originalDownloadByMessageIds = Collections.synchronizedSet(new HashSet<>());

    @Named("FileThreadExecutor")
    private final ExecutorService filesExecutorService;
    private final MessageDataManager messageDataManager;
    private final FileExchangeUseCase fileExchangeUseCase;
    private final OutboxProcessorJobManager outboxProcessorJobManager;
    private final Protocol protocol;
    private final CompositeSubscription compositeSubscription;

    public FileTransferManager(
            @Named("FileThreadExecutor") ExecutorService filesExecutorService,
            MessageDataManager messageDataManager,
            FileExchangeUseCase fileExchangeUseCase,
            OutboxProcessorJobManager outboxProcessorJobManager,
            Protocol protocol
    ) {
        this.filesExecutorService = filesExecutorService;
        this.messageDataManager = messageDataManager;
        this.fileExchangeUseCase = fileExchangeUseCase;
        this.outboxProcessorJobManager = outboxProcessorJobManager;
        this.protocol = protocol;
        this.compositeSubscription = new CompositeSubscription();
    }

    /**
     * Emits an empty Optional when a download for this message is already running, and the
     * downloaded file otherwise.
     */
    public Single<Optional<XFile>> downloadOriginal(final ChatMessage chatMessage) {
        final long messageId = chatMessage.getId();

        if (originalDownloadByMessageIds.add(messageId)) {

            LogUtils.d(LOG_TAG, "Adding " + messageId);

            XFile fileOriginal;
            try {
                fileOriginal = FileHelper.findFile(chatMessage, XFile.FileType.ORIGINAL);
            } catch (IOException exception) {
                // The id is released before rethrowing so a later call can try again.
                LogUtils.d(LOG_TAG, "Removing " + messageId);
                originalDownloadByMessageIds.remove(messageId);
                throw Exceptions.propagate(exception);
            }

            return downloadFile(chatMessage.getFrom(), fileOriginal)
                    .map(Optional::of)
                    .doOnEach(notification -> {
                        originalDownloadByMessageIds.remove(messageId);
                        LogUtils.d(LOG_TAG, "Removing " + messageId);
                    })
                    // A subscriber that leaves before the result gets no notification, so the id
                    // is released on unsubscribe too.
                    .doOnUnsubscribe(() -> originalDownloadByMessageIds.remove(messageId));
        } else {
            return Single.just(Optional.empty());
        }
    }

    public boolean isOriginalDownloadInProgress(final long messageId) {
        return originalDownloadByMessageIds.contains(messageId);
    }

    /**
     * Loads the file messages waiting for upload from the database and sends them.
     */
    public void uploadPendingFileMessages() {
        List<ChatMessage> fileMessagesToUpload = messageDataManager.loadFileMessagesToUpload();

        LogUtils.d(LOG_TAG, "Pending file messages to upload: " + fileMessagesToUpload.size());

        sendFileMessages(fileMessagesToUpload);
    }

    /**
     * Marks each message as in progress and either sends it directly, if its files are already uploaded,
     * or schedules the upload of its files in the executor for file sending. Each message gets its own callback;
     * on error the message is set to RETRY and the outbox processor is scheduled.
     *
     * @param chatMessageList Iterable of ChatMessage objects that will be uploaded and sent via XMPP.
     */
    public void sendFileMessages(final Iterable<ChatMessage> chatMessageList) {
        // Both the id and the recipient are required; an invalid message throws and leaves later
        // messages in the list unprocessed, while earlier ones are already marked IN_PROGRESS.
        for (ChatMessage chatMessageFile : chatMessageList) {
            if (chatMessageFile.getId() == null) {
                throw new IllegalArgumentException("ChatMessage has no ID");
            }

            if (chatMessageFile.getTo() == null) {
                throw new IllegalArgumentException("ChatMessage has no recipient");
            }

            chatMessageFile.setState(ChatMessage.State.IN_PROGRESS);
            messageDataManager.updateMessage(chatMessageFile);

            LogUtils.d(LOG_TAG, "Adding message to upload queue: " + chatMessageFile.getId());
            // The empty success action leaves the message state to the upload or send path; on
            // error the message becomes RETRY and the outbox is scheduled.
            Callback<List<XFile>, Throwable> sendFileCallback = createSendFileCallback(chatMessageFile, true, () -> {
            });

            // Messages with uploaded files skip the upload and are only sent over XMPP.
            if (chatMessageFile.filesUploaded()) {
                LogUtils.d(LOG_TAG, "Files already uploaded for " + chatMessageFile.getId());
                sendXMPPFileMessageAsync(chatMessageFile, sendFileCallback);
            } else {
                LogUtils.d(LOG_TAG, "Posting upload to filesExecutorService: " + chatMessageFile.getId());
                filesExecutorService.submit(() -> this.fileExchangeUseCase.uploadFiles(this.protocol, chatMessageFile, sendFileCallback));
            }
        }
    }

    void sendXMPPFileMessageAsync(
            ChatMessage chatMessage,
            Callback<List<XFile>, Throwable> callback
    ) {
        MessageSender messageSender = protocol.getPlugin(MessageSender.class);

        // Only GROUP and USER chats are supported; any other type throws.
        if (chatMessage.getChatType() == ChatMessage.ChatType.GROUP) {
            Completable completable = messageSender.sendGroupFileMessage(chatMessage.getTo(), chatMessage);
            addFileMessageSendingSubscription(chatMessage, callback, completable);
        } else if (chatMessage.getChatType() == ChatMessage.ChatType.USER) {
            Completable completable = messageSender.sendFileMessage(chatMessage.getTo(), chatMessage);
            addFileMessageSendingSubscription(chatMessage, callback, completable);
        } else {
            throw new IllegalArgumentException("Unknown message ChatType: " + chatMessage.getChatType());
        }
    }

    private void addFileMessageSendingSubscription(
            ChatMessage chatMessage,
            Callback<List<XFile>, Throwable> callback,
            Completable completable
    ) {
        // Subscriptions are kept in the composite until they terminate; success reports the
        // message's current files to the callback.
        final MultipleAssignmentSubscription holder = new MultipleAssignmentSubscription();
        compositeSubscription.add(holder);
        holder.set(completable.subscribeOn(Schedulers.io())
                .doAfterTerminate(() -> compositeSubscription.remove(holder))
                .subscribe(
                        () -> callback.onSuccess(chatMessage.getFiles()),
                        error -> {
                            LogUtils.w(LOG_TAG, "Error sending file message: " + chatMessage, error);
                            callback.onError(error);
                        })
        );
    }

    /**
     * Uploads the files of a file message again. Without a protocol the callback receives a NoConnectionException.
     * Messages without an archive id get their recipient initialized from the chat first.
     *
     * @param chatMessage ChatMessage with attachments that is being retried.
     * @param onSuccessAction Action called after the files were uploaded successfully.
     */
    public Completable retrySendFileMessage(final ChatMessage chatMessage, final Action0 onSuccessAction) {
        // Runs on subscription. A failed retry marks the message RETRY but does not schedule the
        // outbox.
        return Completable.fromAction(() -> {
            Callback<List<XFile>, Throwable> callback = createSendFileCallback(chatMessage, false, onSuccessAction);

            // Without a protocol the error goes to the callback and the Completable itself
            // completes normally.
            if (this.protocol == null) {
                callback.onError(new NoConnectionException("connectionToken was null"));
            } else {
                if (chatMessage.getArchiveId() == null) {
                    LogUtils.d(LOG_TAG, "Resending file message: " + chatMessage.getId());
                    initializeMessageForResending(chatMessage);
                }
                fileExchangeUseCase.uploadFiles(this.protocol, chatMessage, callback);
            }
        });

    }

    private Callback<List<XFile>, Throwable> createSendFileCallback(final ChatMessage chatMessageFile, final boolean shouldScheduleOutbox, final Action0 onSuccessAction) {
        return new Callback<List<XFile>, Throwable>() {
            @Override
            public void onSuccess(List<XFile> object) {
                LogUtils.d(LOG_TAG, "File uploaded successfully: " + chatMessageFile.getId());

                // Called after a successful upload or send.
                onSuccessAction.call();
            }

            @Override
            public void onError(Throwable e) {
                chatMessageFile.setState(ChatMessage.State.RETRY);
                messageDataManager.updateMessage(chatMessageFile);
                if (shouldScheduleOutbox) {
                    outboxProcessorJobManager.checkAndSchedule();
                }
                LogUtils.w(LOG_TAG, "Sending file failed", e);
            }
        };
    }

    /**
     * Downloads the file inside a single emitter. The downloaded file or the IOException is emitted to the subscriber.
     *
     * @param from     Sender of the file message.
     * @param xFile The instance of the file message.
     * @return Single which emits the downloaded file.
     */
    public Single<XFile> downloadFile(final String from, final XFile xFile) {
        // Runs the download synchronously in the subscribing thread; only IOException is delivered
        // as an error.
        return Single.fromEmitter(emitter -> {
            LogUtils.d(LOG_TAG, "Downloading file " + xFile.getStoreId() + " / " + xFile.getFileId() + " " + xFile.getType().name() + " " + xFile.getMimeType());

            try {
                XFile downloadedXFile = fileExchangeUseCase.downloadFile(this.protocol, from, xFile);
                emitter.onSuccess(downloadedXFile);
            } catch (IOException e) {
                emitter.onError(e);
            }
        });
    }

    private void initializeMessageForResending(ChatMessage chatMessage) {
        // Messages without a chat id keep their current recipient.
        if (chatMessage.getChatId() != null) {
            messageDataManager.initRecipientFromChat(chatMessage);
        }
    }
}
