/*
 * Uploads a chat message's attached files and then sends the message over the protocol, and also
 * downloads single files. uploadFiles checks the MIME type. If any file lacks an upload URL, it
 * first requests URLs from the protocol and blocks up to a timeout. It then picks one keyblock for
 * the message: a valid one already tied to uploaded files, or a new one sent to the user or group.
 * Files not yet uploaded are uploaded with it, and once all are accounted for the message is sent
 * on an IO thread. File state changes are persisted and the caller's callback gets the file list
 * or an error.
 */
package com.meltarix.portal.mobilemessenger;

import com.meltarix.portal.mobilemessenger.crypto.KeyblockManager;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.Keyblock;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.fileexchange.FileExchangeCallback;
import com.meltarix.portal.mobilemessenger.gateway.fileexchange.FileExchangeError;
import com.meltarix.portal.mobilemessenger.gateway.fileexchange.FileExchangeProvider;
import com.meltarix.portal.mobilemessenger.gateway.fileexchange.FileExchangeResponse;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.messaging.MessageSender;
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomsManager;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import rx.Completable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FileExchangeUseCase {

    private final static String LOG_TAG = "FileExchangeUseCase";

    final FileExchangeProvider fileExchangeProvider;
    final MessageDataManager messageDataManager;

    private final ChatDataManager chatDataManager;
    private final MimeTypeHandler mimeTypeHandler;

    /**
     * Seconds getUploadUrlsAndTriggerUpload waits for the protocol's upload-URL callback before
     * treating the request as timed out.
     */
    private static long REQUEST_UPLOAD_URL_TIMEOUT = 60;

    public FileExchangeUseCase(MessageDataManager messageDataManager, ChatDataManager chatDataManager, FileExchangeProvider fileExchangeProvider, MimeTypeHandler mimeTypeHandler) {
        this.messageDataManager = messageDataManager;
        this.chatDataManager = chatDataManager;
        this.fileExchangeProvider = fileExchangeProvider;
        this.mimeTypeHandler = mimeTypeHandler;
    }

    /**
     * Every failure, including the chat-lookup and JID exceptions thrown by the helpers called
     * synchronously here, reaches uploadAndSendCompletion.onError through the catch below instead
     * of propagating; success is reported only later, after the message send completes.
     */
    public void uploadFiles(@Nonnull Protocol protocol,
                            @Nonnull ChatMessage message,
                            @Nonnull Callback<List<XFile>, Throwable> uploadAndSendCompletion) {

        try {
            LogUtils.d(LOG_TAG, "Requested upload for " + message.getMimeType() + " message with id: " + message.getMessageId());
            if (message.getThumbnailFile() != null &&
                message.getOriginalFile() != null) {
                LogUtils.d(LOG_TAG, "files a:" + message.getThumbnailFile().getId()
                    + " and b: " + message.getOriginalFile().getId());
            }
            final String mediaType = message.getMimeType();
            // A null MIME type, or one the handler rejects, fails before any network call.
            if (mediaType == null || !mimeTypeHandler.canHandleThisMimeType(mediaType)) {
                throw new IllegalArgumentException("Message with id " + message.getMessageId() +
                        " has illegal media type: " + mediaType);
            }

            // When every file already carries an upload URL, the URL request round trip is
            // skipped.
            boolean isMissingAnyUploadUrl = isMissingAnyUploadUrl(message);
            if (isMissingAnyUploadUrl) {
                getUploadUrlsAndTriggerUpload(protocol, message, uploadAndSendCompletion);
            } else {
                uploadFilesAndSendXmppMessage(protocol, message, uploadAndSendCompletion);
            }

        } catch (Exception e) {
            LogUtils.e(LOG_TAG, "Unexpected error while uploading files",e);
            uploadAndSendCompletion.onError(e);
        }
    }



    /**
     * Returns true at the first file with a null or empty upload URL; an empty file list yields
     * false.
     */
    private boolean isMissingAnyUploadUrl(ChatMessage message) {
        for (XFile file : message.getFiles()) {
            if (file.getUploadUrl() == null || file.getUploadUrl().length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Blocks the calling thread on a latch until the protocol answers or the timeout passes.
     * Returned files replace the message's list, are persisted, and then go through the upload
     * step.
     */
    private void getUploadUrlsAndTriggerUpload(final @Nonnull Protocol protocol, final @Nonnull ChatMessage message, final @Nonnull Callback<List<XFile>, Throwable> uploadAndSendCompletion) {


        try {
            // One-element arrays serve as mutable holders the anonymous callback can write to,
            // since captured locals must be effectively final.
            final List<XFile>[] filesReceived = new List[] {null};
            final Throwable[] errorReceived = new Throwable[] {null};
            final CountDownLatch countDownLatch = new CountDownLatch(1);

            protocol.getUploadUrlsForFiles(message.getFiles(), message.getFrom(), new Callback<List<XFile>, Throwable>() {
                @Override
                public void onSuccess(List<XFile> receivedFiles) {
                    filesReceived[0] = receivedFiles;
                    countDownLatch.countDown();
                }

                @Override
                public void onError(Throwable throwable) {
                    errorReceived[0] = throwable;
                    countDownLatch.countDown();
                }
            });

            try {
                // The boolean returned by await is ignored; a timeout shows up below as both
                // holders still being null.
                countDownLatch.await(REQUEST_UPLOAD_URL_TIMEOUT, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                uploadAndSendCompletion.onError(e);
                LogUtils.w(LOG_TAG, "Waiting for upload URI interrupted", e);
                return;
            }

            List<XFile> receivedFiles = filesReceived[0];
            // An error takes precedence. If neither an error nor a list arrived (a timeout, or a
            // null list from the callback), a NoConnectionException is reported.
            if (errorReceived[0] != null) {
                LogUtils.d(LOG_TAG, "Got error: " + errorReceived[0].getMessage() + " files");
                uploadAndSendCompletion.onError(errorReceived[0]);
            } else if (receivedFiles != null) {
                // All received files share one storage timestamp.
                long dateStored = System.currentTimeMillis();

                for (XFile file : receivedFiles) {
                    file.setDateStored(dateStored);
                }

                // The message's list is replaced so the upload step works on the objects that
                // carry the new URLs.
                message.setFiles(receivedFiles);
                messageDataManager.updateFiles(receivedFiles);

                LogUtils.d(LOG_TAG, "Got Upload URLs for " + receivedFiles.size() + " files");
                uploadFilesAndSendXmppMessage(protocol, message, uploadAndSendCompletion);
            } else {
                LogUtils.d(LOG_TAG, "Timed out waiting for upload URLs");
                uploadAndSendCompletion.onError(new NoConnectionException("Passed timeout of getUploadUrlsForFiles"));
            }
        } catch (Exception e) {
            uploadAndSendCompletion.onError(e);
            LogUtils.e(LOG_TAG, "File upload failed", e);
        }
    }

    /**
     * Resolves the chat, validates its JID, and picks or creates the keyblock. It then walks the
     * files, collecting uploaded ones and uploading the rest one at a time. The message is sent
     * when the collected count equals the file count. For example, with two files where the first
     * was uploaded earlier, the first brings the count to 1 and the second's success callback
     * brings it to 2, which triggers the send. Chat and JID failures are thrown; keyblock failures
     * go to the callback.
     */
    void uploadFilesAndSendXmppMessage(Protocol protocol, final ChatMessage message, final Callback<List<XFile>, Throwable> uploadAndSendCompletion) {
        final List<XFile> uploadedFiles = new ArrayList<>();
        List<XFile> files = message.getFiles();


        Chat chat;
        // The chat id is the preferred lookup key, with the recipient as fallback.
        if (message.getChatId() != null) {
            chat = chatDataManager.loadChat(message.getChatId());
        } else {
            chat = chatDataManager.loadChat(message.getTo());
        }


        if (chat == null) {
            throw new RuntimeException("Chat unavailable: " + message.getTo());
        }

        String chatName = chat.getName();
        if (!StringUtils.isValidJid(chatName)) {
            throw new IllegalStateException("Invalid JID: " + chatName);
        }

        String type = chat.getType();

        KeyblockManager keyblockManager = getKeyblockManager(protocol);

        // Must run before the loop. It may reset files whose keyblock is missing, invalid or
        // different, which moves them into the upload branch below so all files end up on one
        // keyblock.
        @Nullable Keyblock kb = checkFilesForExistingKeyblock(files, keyblockManager);
        if (kb == null) {
            try {
                // Only "USER" and "GROUP" chat types are handled; for a group the room's current
                // member ids are passed along with the chat name.
                if ("USER".equals(type)) {
                    kb = keyblockManager.ensureKeyblockSent(chatName);
                } else if ("GROUP".equals(type)) {
                    RoomsManager roomsManager = protocol.getPlugin(RoomsManager.class);
                    List<String> roomMemberIds = roomsManager.getRoomMembers(chat.getName());
                    kb = keyblockManager.ensureKeyblockSentToGroup(chatName, roomMemberIds);
                } else {
                    throw new RuntimeException("Unexpected type: " + type);
                }
            } catch (IOException | GeneralSecurityException | RuntimeException e) {
                uploadAndSendCompletion.onError(e);
                return;
            }
        }
        // Copied into a final local so the upload callbacks can capture it.
        final Keyblock keyblock = kb;

        // Shared by all upload callbacks so the completion's onError fires at most once, even if
        // several files fail.
        final AtomicBoolean errorSent = new AtomicBoolean(false);
        for (final XFile file : files) {
            // A file with both reference id and store id set counts as uploaded and is not
            // uploaded again.
            if (file.getReferenceId() != null && file.getStoreId() != null) {

                LogUtils.d(LOG_TAG, "File already uploaded: " + file.getId() + " with KB " + StringUtils.toHexNullable(file.getKeyblockId()));

                uploadedFiles.add(file);
                if (uploadedFiles.size() == files.size()) {
                    sendXmppFileMessageAsync(protocol, message, uploadAndSendCompletion, uploadedFiles, type);
                }
            } else {
                LogUtils.d(LOG_TAG, "Starting upload of file " + file.getId() + " with KB " + StringUtils.toHexNullable(keyblock.getKeyblockId()));

                // The returned flag tells whether the upload succeeded; the callback receives the
                // uploaded file or the error.
                boolean uploadSucceeded = fileExchangeProvider.uploadFileSync(keyblockManager, keyblock, file, new FileExchangeCallback<XFile>() {
                    @Override
                    public void onSuccess(final FileExchangeResponse<XFile> fileExchangeResponse) {
                        final XFile uploadedFile = fileExchangeResponse.getResult();

                        LogUtils.d(LOG_TAG, "Uploaded file " + uploadedFile.getId() + " with KB " + StringUtils.toHexNullable(keyblock.getKeyblockId()));
                        if (uploadedFile.getKeyblockId() != null && !Arrays.equals(keyblock.getKeyblockId(), uploadedFile.getKeyblockId())) {
                            LogUtils.e(LOG_TAG, "File " + uploadedFile.getId() + " has KB " +
                                    StringUtils.toHexNullable(uploadedFile.getKeyblockId())
                                    + " after uploading it with KB " + StringUtils.toHexNullable(keyblock.getKeyblockId()));
                        }
                        // The keyblock used for this upload overrides whatever id the returned
                        // file carries; a mismatch is only logged.
                        uploadedFile.setKeyblockId(keyblock.getKeyblockId());
                        uploadedFiles.add(uploadedFile);

                        if (uploadedFiles.size() == files.size()) {
                            sendXmppFileMessageAsync(protocol, message, uploadAndSendCompletion, uploadedFiles, type);
                        }
                    }

                    @Override
                    public void onError(FileExchangeError fileExchangeError) {
                        LogUtils.d(LOG_TAG, "Upload failed for file " + file.getId());

                        // Clearing the URL and persisting it makes the next uploadFiles call see a
                        // missing URL and request a fresh one.
                        if (fileExchangeError.getKind() == FileExchangeError.Kind.EXPIRED_URL) {
                            file.setUploadUrl(null); //we flag the frontend file with no upload url, so we can call FES again
                            messageDataManager.updateFile(file);
                        }
                        if (errorSent.compareAndSet(false, true)) {
                            uploadAndSendCompletion.onError(fileExchangeError.getCause());
                        }
                    }

                });

                // A failed upload ends the loop, so later files are not attempted and the message
                // is not sent.
                if (!uploadSucceeded) {
                    LogUtils.d(LOG_TAG, "File upload: " +
                            file.getId() + " failed.");
                    return;
                }
                LogUtils.d(LOG_TAG, "File upload: " +
                        file.getId() + " succeeded.");
            }
        }
    }

    /**
     * Returns the first keyblock that loads and is marked sent to the peer, with key and MAC
     * present. Later files with a different keyblock id are reset so they will be uploaded again,
     * as are files whose keyblock is absent, invalid or fails to load. Files not yet uploaded are
     * ignored. Returns null when no uploaded file has a usable keyblock, including for an empty
     * list.
     */
    private @Nullable Keyblock checkFilesForExistingKeyblock(List<XFile> files, KeyblockManager keyblockManager) {
        Keyblock result = null;

        for (XFile file : files) {
            if (file.getReferenceId() != null && file.getStoreId() != null) {
                if (file.getKeyblockId() == null) {
                    //uploaded file without KB, reset it
                    resetFileForFreshUpload(file);
                    LogUtils.w(LOG_TAG, "Illegal state: File uploaded but no KB: " + file.getId());
                } else {
                    Keyblock keyblock = null;
                    try {
                        keyblock = keyblockManager.getKeyblockOrThrow(file.getKeyblockId());
                        // Once a keyblock is chosen, later files are compared by id only, without
                        // rechecking validity.
                        if (result != null) {
                            if (Arrays.equals(result.getKeyblockId(), keyblock.getKeyblockId())) {
                                LogUtils.d(LOG_TAG, "File's KB matched previous one");
                            } else {
                                LogUtils.w(LOG_TAG, "File's KB did not match previous one: " + file.getId());
                                resetFileForFreshUpload(file);
                            }
                        } else if (!Boolean.TRUE.equals(keyblock.getSentToPeer()) || keyblock.getKey() == null || keyblock.getMac() == null) {
                            resetFileForFreshUpload(file);
                            LogUtils.w(LOG_TAG, "File's KB is invalid: " + file.getId() + " / " + keyblock.getId());
                        } else {
                            LogUtils.d(LOG_TAG, "Found a valid existing KB for file " + file.getId());
                            result = keyblock;
                        }
                    } catch (IOException e) {
                        LogUtils.w(LOG_TAG, "Could not restore KB from file " + file.getId(), e);
                        resetFileForFreshUpload(file);
                    }
                }
            }
        }

         return result;
    }

    /**
     * Clears the reference and store ids and the encrypted upload data, deletes the encrypted temp
     * file when a path is set, and persists the file. The result of delete is ignored.
     */
    private void resetFileForFreshUpload(XFile file) {
        file.setReferenceId(null);
        file.setStoreId(null);
        if (file.getEncryptedUploadFile() != null) {
            new File(file.getEncryptedUploadFile()).delete();
        }
        file.clearEncryptedUploadData();
        messageDataManager.updateFile(file);
        LogUtils.d(LOG_TAG, "File was reset: " + file.getId());
    }

    private KeyblockManager getKeyblockManager(Protocol protocol) {
        return protocol.getPlugin(KeyblockManager.class);
    }

    /**
     * Sets the uploaded files on the message and sends it as a direct or group file message
     * according to the chat type. Any other type deletes the temp files and reports an
     * IllegalArgumentException without sending.
     */
    void sendXmppFileMessageAsync(Protocol protocol, final ChatMessage messageFile, final Callback<List<XFile>, Throwable> uploadAndSendCompletion, final List<XFile> uploadedFiles, String type) {
        MessageSender messageSender = protocol.getPlugin(MessageSender.class);

        Completable sendMessageAsync;
        if ("USER".equals(type)) {
            messageFile.setFiles(uploadedFiles);
            sendMessageAsync = messageSender.sendFileMessage(messageFile.getTo(), messageFile);
            addFileMessageSendingSubscription(messageFile, uploadAndSendCompletion, sendMessageAsync, uploadedFiles);
        } else if ("GROUP".equals(type)) {
            messageFile.setFiles(uploadedFiles);
            sendMessageAsync = messageSender.sendGroupFileMessage(messageFile.getTo(), messageFile);
            addFileMessageSendingSubscription(messageFile, uploadAndSendCompletion, sendMessageAsync, uploadedFiles);

            messageSender.sendGroupFileMessage(messageFile.getTo(), messageFile);
        } else {

            LogUtils.w(LOG_TAG, "unexpected message.getChatType(): " + messageFile.getChatType());

            deleteAndUpdateTmpFile(uploadedFiles);

            uploadAndSendCompletion.onError(new IllegalArgumentException("Unexpected message chat type" + messageFile.getChatType()));
        }
    }

    /**
     * Subscribes on the IO scheduler so the send runs off the caller's thread. Temp files are
     * deleted on both completion and error before the caller is notified. Success passes the
     * message's file list, which is the uploaded list set just before.
     */
    private void addFileMessageSendingSubscription(final ChatMessage messageFile, final Callback<List<XFile>, Throwable> uploadAndSendCompletion, Completable sendMessageAsync, final List<XFile> uploadedFiles) {
        sendMessageAsync
                .subscribeOn(Schedulers.io())
                .subscribe(new Action0() {
                    @Override
                    public void call() {
                        deleteAndUpdateTmpFile(uploadedFiles);
                        LogUtils.d(LOG_TAG, "Successfully sent " + messageFile);
                        uploadAndSendCompletion.onSuccess(messageFile.getFiles());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        deleteAndUpdateTmpFile(uploadedFiles);
                        LogUtils.d(LOG_TAG, "Error sending " + messageFile);
                        uploadAndSendCompletion.onError(throwable);
                    }
                });
    }

    /**
     * Skips null entries and null or empty paths. For the rest it deletes the encrypted file on
     * disk, clears its path and persists the change.
     */
    void deleteAndUpdateTmpFile(List<XFile> uploadedFiles) {
        for (XFile xFile : uploadedFiles) {
            if (xFile != null && xFile.getEncryptedUploadFile() != null && xFile.getEncryptedUploadFile().length() > 0) {
                new File(xFile.getEncryptedUploadFile()).delete();
                xFile.setEncryptedUploadFile(null);
                messageDataManager.updateFile(xFile);
            }
        }
    }

    /**
     * Asks the protocol for a download URL and throws IOException when none comes back. It then
     * downloads through the provider with the keyblock manager, stamps the storage time and
     * persists the result.
     */
    public XFile downloadFile(Protocol protocol, String origin, XFile fileToDownload) throws IOException {
        KeyblockManager keyblockManager = getKeyblockManager(protocol);
        XFile fileWithDownloadUrl = protocol.getDownloadUrlForFile(fileToDownload, origin);
        if (fileWithDownloadUrl.getDownloadUrl() == null) {
            throw new IOException("Could not get download url for : " + fileWithDownloadUrl.toString());
        }

        XFile downloadedFile = fileExchangeProvider.downloadFile(keyblockManager, fileToDownload);

        downloadedFile.setDateStored(System.currentTimeMillis());

        messageDataManager.updateFile(downloadedFile);
        return downloadedFile;
    }
}
