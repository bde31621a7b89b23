package com.meltarix.portal.mobilemessenger.library.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.events.FilePrepForUploadDoneEvent;
import com.meltarix.portal.mobilemessenger.library.events.FilePrepForUploadFailureEvent;
import com.meltarix.portal.mobilemessenger.library.files.FileInfoExtractor;
import com.meltarix.portal.mobilemessenger.library.files.VideoInfoExtractor;
import com.meltarix.portal.mobilemessenger.library.manager.FileTransferManager;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;
import com.meltarix.portal.mobilemessenger.library.utils.VideoTranscoder;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

/**
 * This service receives external files in {@link #onHandleIntent(Intent)} and stores the data that must be synchronised
 * in to the database.
 * If this service is restarted without an intent extra, then all not yet uploaded files that are stored in the database
 * are scheduled for upload via the {@link FileTransferManager}.
 *
 * The actual upload to the server is implemented in {@link FileTransferManager}.
 *
 */
public class UploadService extends IntentService {
    private static final String LOGTAG = "Uploader";

    private static final String EXTRA_MEDIA_URI = "MEDIA_URI";
    private static final String ANALYTICS_TAG_GIF_MESSAGE = "4";
    private static final String EXTRA_MIME_TYPE = "MIME_TYPE";
    private static final String EXTRA_CHAT_NAME = "CHAT_NAME";
    private static final String EXTRA_CHAT_TYPE = "CHAT_TYPE";

    private static final String EXTRA_DELETE_ORIGINAL = "DELETE_ORIGINAL";

    @Inject
    EventBus eventBus;

    @Inject
    Map<String, FileInfoExtractor> extractorMap;

    @Inject
    MimeTypeHandler mimeTypeHandler;

    @Inject
    MessageDataManager messageDataManager;

    @Inject
    MessengerSettings messengerSettings;

    @Inject
    RxServerCommunicationServiceBinder serviceBinder;

    @Inject
    AndroidClock clock;

    /**
     * Starts the upload of all files that are currently stored in the database by starting this service
     * without any extras. That means all pending uploads will be restarted.
     */
    private static void scheduleUploadOfPendingFiles(Context context) {
        // An intent without EXTRA_MEDIA_URI makes onHandleIntent resume all pending uploads
        // instead of preparing a new file.
        context.startService(new Intent(context, UploadService.class));
    }

    /**
     * This method enqueues a file that will be prepared for upload and ultimately uploaded.
     *
     * @param context      context used to start this service
     */
    public static void enqueueForUpload(Context context, Uri sourceFile, String mimeType, String chatName,
                                        String chatType, boolean deleteOriginal) {
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(EXTRA_MEDIA_URI, sourceFile);
        intent.putExtra(EXTRA_MIME_TYPE, mimeType);
        intent.putExtra(EXTRA_CHAT_NAME, chatName);
        intent.putExtra(EXTRA_CHAT_TYPE, chatType);
        intent.putExtra(EXTRA_DELETE_ORIGINAL, deleteOriginal);
        context.startService(intent);
    }

    public UploadService() {
        super(LOGTAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        // If the process dies while an intent is being handled, the system restarts the service
        // and delivers that intent again. This means preparing a file can run twice for the same
        // intent.
        setIntentRedelivery(true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Each new file is stored first. The service then restarts itself without extras so that
        // every pending file, including this one, goes to FileTransferManager.
        if (intent.hasExtra(EXTRA_MEDIA_URI)) {
            if (prepareAndStoreNewFile(intent)) {
                scheduleUploadOfPendingFiles(this);
            }
        } else {
            LogUtils.d(LOGTAG, "Checking for pending files to upload");
            // This will continue all pending uploads from when we restart this service.
            serviceBinder.getServerCommunicationPlugin(FileTransferManager.class)
                    .doOnSuccess(fileTransferManager -> {
                        LogUtils.d(LOGTAG, "upload pending files");
                        fileTransferManager.uploadPendingFileMessages();
                    }).subscribeOn(Schedulers.io())
                    .subscribe(fileTransferManager -> {
                        LogUtils.d(LOGTAG, "upload pending files success");
                    }, throwable -> {
                        LogUtils.d(LOGTAG, "upload pending files error", throwable);
                    });
        }
    }

    /**
     * Prepares an uploadable file, adding extra info and storing it in the database.
     *
     * @param intent intent where file info is stored.
     */
    private boolean prepareAndStoreNewFile(Intent intent) {
        Uri sourceFile = intent.getParcelableExtra(EXTRA_MEDIA_URI);
        LogUtils.d(LOGTAG, "Enqueuing new file: " + sourceFile);

        String mimeType = intent.getStringExtra(EXTRA_MIME_TYPE);
        String chatName = intent.getStringExtra(EXTRA_CHAT_NAME);
        String chatType = intent.getStringExtra(EXTRA_CHAT_TYPE);

        boolean deleteOriginal = intent.getBooleanExtra(EXTRA_DELETE_ORIGINAL, false);

        // This stays null if extraction throws, so the cleanup in finally only deletes files that
        // were actually produced.
        List<XFile> filesToSend = null;
        boolean success = false;
        try {
            filesToSend = getMediaFilesToSend(sourceFile, mimeType);
            ChatMessage storedMessage = storeFilesToUpload(filesToSend, chatName, mimeType,
                    ChatMessage.ChatType.fromString(chatType));
            // Set only after the message is stored. If storing throws, the prepared local files
            // are deleted in finally.
            success = true;

            eventBus.postSticky(new FilePrepForUploadDoneEvent(storedMessage, sourceFile));
            LogUtils.d(LOGTAG, "Stored new file");

            if ("image/gif".equals(mimeType)) {
                trackMessageSent(ANALYTICS_TAG_GIF_MESSAGE);
            } else {
                trackMessageSent("1");
            }
        } catch (VideoTranscoder.TranscodingCanceledException | VideoInfoExtractor.EncryptionCanceledException e) {
            // The true flag marks a cancellation, as opposed to a failure from the next catch.
            // Unchecked exceptions are not caught here and still run the finally block.
            eventBus.postSticky(new FilePrepForUploadFailureEvent(true, e, 0, sourceFile));
        } catch (GeneralSecurityException | IOException e) {
            LogUtils.d(LOGTAG, "Could not get files to send", e);
            eventBus.postSticky(new FilePrepForUploadFailureEvent(false, e, 0, sourceFile));
        } finally {
            // Prepared copies that never made it into the database are removed, because nothing
            // else would reference them.
            if (filesToSend != null && !success) {
                LogUtils.w(LOGTAG, "Could not store files info for upload, this data is lost now");
                for (XFile xFile : filesToSend) {
                    File localFile = xFile.getLocalFileIfExists();
                    if (localFile != null) {
                        boolean deleted = localFile.delete();
                        LogUtils.w(LOGTAG, "Clean up after failure. Deleted " + localFile.getName() + ": " + deleted);
                    }
                }
            }
            // The original is deleted whether or not preparation succeeded.
            if (deleteOriginal) {
                Utils.deleteFile(sourceFile);
            }
        }

        return success;
    }

    private void trackMessageSent(String value) {
        AnalyticsTrackerInstance.trackEvent(
                "event",
                "message",
                "label",
                "sent",
                "value",
                value);
    }

    /**
     * Stores the raw info of files that should be uploaded in the database, adding the necessary metadata for
     * further processing and reporting that is based on locally stored objects.
     *
     * @param filesToSend xFiles that will be uploaded once they can be sent
     * @param chatName    the name of the chat that receives the files
     * @param mimeType    mimetype of sent file
     * @param chatType    the type of chat
     * @return the generated chat message in local representation
     */
    private ChatMessage storeFilesToUpload(List<XFile> filesToSend, String chatName,
                                           String mimeType, ChatMessage.ChatType chatType) {

        // Each file gets a fresh id before storing, so the full file and its thumbnail have
        // distinct ids.
        for (XFile file : filesToSend) {
            file.setFileId(StringUtils.createUuid());
        }
        // The message starts in UPLOADING state and is timestamped with the injected clock.
        ChatMessage message = new ChatMessage(StringUtils.createUuid(), messengerSettings.getUserId(), chatName, "FILE_MESSAGE_BODY",
                ChatMessage.State.UPLOADING, ChatMessage.Type.FILE, chatType);
        message.setTime(clock.currentTimeMillis());
        message.setFileMediaType(mimeTypeHandler.getChatMessageMediaType(mimeType));
        message.setMimeType(mimeType);
        message.setFiles(filesToSend);

        // Only USER and GROUP chats can be stored. Any other type, including null, throws, which
        // skips the success flag and leads to file cleanup.
        if (ChatMessage.ChatType.USER == chatType) {
            messageDataManager.storeMessage(chatName, message);
        } else if (ChatMessage.ChatType.GROUP == chatType) {
            messageDataManager.storeGroupMessage(chatName, message);
        } else {
            throw new IllegalArgumentException("Unexpected chat type " + chatType);
        }

        return message;
    }

    /**
     * Prepares the full file and its thumbnail by using the {@link FileInfoExtractor} registered for the mime type.
     */
    private List<XFile> getMediaFilesToSend(Uri sourceFile, String mimeType)
            throws GeneralSecurityException, IOException {
        List<XFile> xFileList = new ArrayList<>();
        // There is no fallback for unregistered mime types. If the map has no entry, the extractor
        // is null and the next line throws a NullPointerException.
        FileInfoExtractor extractor = extractorMap.get(mimeType);
        // The list always holds two entries in this order: the full file first, then its
        // thumbnail.
        xFileList.add(extractor.getFullFile(sourceFile));
        xFileList.add(extractor.getThumbnail(sourceFile));
        return xFileList;
    }
}
