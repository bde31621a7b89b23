/*
 * Keeps the system transfer notifications for manual uploads, automatic uploads and downloads in
 * step with the transfer queue tables. Content observers on the two queue URIs, along with
 * progress, pause and explicit check calls, turn events into NotificationMessage objects. These
 * are offered to one PublishProcessor for uploads and one for downloads, and a subscription made
 * at registration moves them onto a single scheduler thread, filters them and dispatches them.
 * There, counts read through TransferQueueHelper are kept per notification id in notificationDatas
 * and compared with the last counts, and TransferNotificationBuilder shows, hides or replaces
 * notifications. Each register call must later be matched by its unregister call, which ends the
 * oldest subscription of that direction.
 */
package com.meltarix.portal.android.onlinestorage.transfer.notification;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;

import timber.log.Timber;

@SuppressWarnings("PMD.TooManyMethods")
public class TransferNotificationManager {

    /**
     * A compile-time false, so log never writes anything. Set it to true to trace each message
     * through the pipeline.
     */
    private final static boolean DEBUG_LOGS = false;

    private final Context context;

    private final TransferQueueHelper transferQueueHelper;

    private final TransferNotificationBuilder transferNotificationBuilder;

    /**
     * Holds one entry per notification id, seeded in the constructor, and every lookup assumes the
     * id is one of those three. After construction it is read and replaced only in the subscriber
     * and its filter, which both run after observeOn on Schedulers.single(), so the plain HashMap
     * is only touched from that thread.
     */
    private final HashMap<Integer, NotificationData> notificationDatas = new HashMap<>(3);

    private final Uri uploadQueueUri;
    private final Uri downloadQueueUri;

    /**
     * Uploads of both kinds (the UPLOAD and AUTOUPLOAD ids) share the upload stream. Only the
     * download id uses the download stream.
     */
    private final PublishProcessor<NotificationMessage> uploadNotificationEvents = PublishProcessor.create();
    private final PublishProcessor<NotificationMessage> downloadNotificationEvents = PublishProcessor.create();

    /**
     * Holds one subscription per register call, and the matching Hide message removes and disposes
     * the oldest one. Adding happens on the calling thread and removal on the scheduler thread,
     * which a ConcurrentLinkedDeque allows without locking.
     */
    private final Queue<Disposable> uploadDisposable = new ConcurrentLinkedDeque<>();
    private final Queue<Disposable> downloadDisposable = new ConcurrentLinkedDeque<>();

    public TransferNotificationManager(Context context,
                                       TransferQueueHelper transferQueueHelper,
                                       TransferNotificationBuilder transferNotificationBuilder) {
        this.context = context;

        this.transferQueueHelper = transferQueueHelper;
        this.transferNotificationBuilder = transferNotificationBuilder;

        // Seeds an entry for each id so the handler lookups find one and the first table check has
        // an entry to compare against.
        notificationDatas.put(FileNotificationManager.UPLOAD_NOTIFICATION_ID, new NotificationData());
        notificationDatas.put(FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID, new NotificationData());
        notificationDatas.put(FileNotificationManager.DOWNLOAD_NOTIFICATION_ID, new NotificationData());

        downloadQueueUri = transferQueueHelper.getDownloadQueueUri();
        uploadQueueUri = transferQueueHelper.getUploadQueueUri();
    }

    public void registerDownloadQueueObserver() {
        // Registers the observer and starts a new subscription. Calling this twice without an
        // unregister in between leaves two subscriptions queued, and each of them receives every
        // download message.
        downloadDisposable.add(registerTransferQueueObserver(
                downloadNotificationEvents, downloadQueueUri, downloadQueueContentObserver));
    }

    public void registerUploadQueueObserver() {

        uploadDisposable.add(registerTransferQueueObserver(
                uploadNotificationEvents, uploadQueueUri, uploadQueueContentObserver));
    }

    private Disposable registerTransferQueueObserver(PublishProcessor<NotificationMessage> notificationEvents, Uri transferQueueUri, ContentObserver transferQueueObserver) {

        // The true flag also reports changes to URIs below the queue URI.
        context.getContentResolver().registerContentObserver(transferQueueUri, true, transferQueueObserver);

        return subscribeToNotificationEvents(notificationEvents);
    }

    public void unregisterDownloadQueueObserver() {
        // Stops new queue checks first, then queues a hide message. The subscriber handles it on
        // the scheduler thread and disposes the subscription there, so messages offered before it
        // are still handled in order.
        context.getContentResolver().unregisterContentObserver(downloadQueueContentObserver);
        // offer returns false when a subscriber has not requested more items, as when the
        // observeOn buffer is full. That case is reported rather than retried, so the hide then
        // does not happen and the subscription is not disposed.
        if (!downloadNotificationEvents.offer(NotificationMessage.HideDownloadInfo.INSTANCE)) {
            CrashInfo.submitHandledCrash(new RuntimeException("downloadNotificationEvents.offer(HideDownloadInfo) has failed"));
        }
    }

    public void unregisterUploadQueueObserver() {
        context.getContentResolver().unregisterContentObserver(uploadQueueContentObserver);
        if (!uploadNotificationEvents.offer(NotificationMessage.HideUploadInfo.INSTANCE)) {
            CrashInfo.submitHandledCrash(new RuntimeException("uploadNotificationEvents.offer(HideUploadInfo) has failed"));
        }
    }

    public void checkUploadQueueNow() {
        // Forces a check of both upload tables without waiting for a content change. The handler
        // does not read the message's string.
        uploadNotificationEvents.offer(new NotificationMessage.CheckUploadQueue(""));
    }

    public void checkDownloadQueueNow() {
        downloadNotificationEvents.offer(new NotificationMessage.CheckDownloadQueue(""));
    }

    /**
     * Any type other than the download id goes to the upload stream, so autoupload progress
     * travels with manual upload progress.
     */
    public void progressChanged(int type, int progress, String fileName) {
        log("progressChanged onChange: %s", progress);

        if (type == FileNotificationManager.DOWNLOAD_NOTIFICATION_ID) {
            downloadNotificationEvents.offer(new NotificationMessage.Progress(type, progress, fileName));
        } else {
            uploadNotificationEvents.offer(new NotificationMessage.Progress(type, progress, fileName));
        }
    }

    /**
     * Routed like progressChanged. The pause state itself is only changed later, on the scheduler
     * thread.
     */
    public void markNotificationAsPaused(int type, boolean isPaused) {
        log("markNotificationAsPaused isPaused: %s", isPaused);

        if (type == FileNotificationManager.DOWNLOAD_NOTIFICATION_ID) {
            downloadNotificationEvents.offer(new NotificationMessage.Paused(type, isPaused));
        } else {
            uploadNotificationEvents.offer(new NotificationMessage.Paused(type, isPaused));
        }
    }

    @SuppressWarnings({"PMD.NPathComplexity"})
    private Disposable subscribeToNotificationEvents(PublishProcessor<NotificationMessage> notificationEvents) {
        // observeOn moves every later step, including the filter that reads notificationDatas,
        // onto the one shared single scheduler, so messages from both streams are handled one at a
        // time and in order. An exception thrown in any branch goes to the error handler and ends
        // that subscription.
        return notificationEvents
            .doOnNext(notificationMessage -> log("doOnNext: %s", notificationMessage))
            .observeOn(Schedulers.single())
            .filter(this::isTransferringSingleItem)
            .doOnNext(notificationMessage -> log("doOnNextFilter: %s", notificationMessage))
            .subscribe(notification -> {
                log("Subscriber Notification: %s", notification);
                if (notification instanceof NotificationMessage.CheckUploadQueue) {
                    // Manual uploads are checked before automatic ones, and each check compares
                    // and updates only its own entry.
                    checkUploadQueueTable(FileNotificationManager.UPLOAD_NOTIFICATION_ID, false);
                    checkUploadQueueTable(FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID, true);
                } else if (notification instanceof NotificationMessage.CheckDownloadQueue) {
                    checkDownloadQueueTable();
                } else if (notification instanceof NotificationMessage.HideUploadInfo) {
                    transferNotificationBuilder.hideProgressNotification(FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID);
                    transferNotificationBuilder.hideProgressNotification(FileNotificationManager.UPLOAD_NOTIFICATION_ID);
                    // Disposes the oldest queued upload subscription, which is this one when only
                    // one is registered. Later upload messages are then not handled until the next
                    // register.
                    uploadDisposable.remove().dispose();
                } else if (notification instanceof NotificationMessage.HideDownloadInfo) {
                    transferNotificationBuilder.hideProgressNotification(FileNotificationManager.DOWNLOAD_NOTIFICATION_ID);
                    downloadDisposable.remove().dispose();
                } else if (notification instanceof NotificationMessage.Progress) {
                    NotificationMessage.Progress progress = (NotificationMessage.Progress) notification;
                    handleSingleFileProgressMessage(progress.getType(), progress.getProgress(), progress.getName());
                } else if (notification instanceof NotificationMessage.Paused) {
                    NotificationMessage.Paused paused = (NotificationMessage.Paused) notification;
                    handlePausingMessage(paused.getType(), paused.isPaused());
                } else {
                    // Reached only for a message class not listed above. It is reported rather
                    // than thrown, so the subscription stays alive.
                    CrashInfo.submitHandledCrash(new IllegalArgumentException("Unexpected " + notification));
                }
            }, CrashInfo::submitHandledCrash);
    }

    /**
     * Acts only when the pause flag actually changes, so repeated pause events for one id do
     * nothing. Pausing autoupload hides its progress without any paused notification, while other
     * ids swap progress for a paused notification. In both directions the notification is then
     * rebuilt if the entry has counted items; on unpausing, only that rebuild's single or multiple
     * item branches hide the paused notification.
     */
    private void handlePausingMessage(int type, boolean isPaused) {
        NotificationData notificationData = notificationDatas.get(type);

        if (notificationData.isPaused() != isPaused) {
            notificationData.setPaused(isPaused);

            if (isPaused) {
                if (type == FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID) {
                    transferNotificationBuilder.hideProgressNotification(FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID);
                } else {
                    transferNotificationBuilder.hideProgressNotification(type);
                    transferNotificationBuilder.showPausedNotification(type);
                }
            }

            if (notificationData.getTotalCount() > 0) {
                updateNotification(type, notificationData);
            }
        }
    }

    /**
     * Drops progress messages unless the entry for their id reports isTransferringSingleItem.
     * Every other message passes.
     */
    private boolean isTransferringSingleItem(NotificationMessage notificationMessage) {

        return !(notificationMessage instanceof NotificationMessage.Progress) ||
                notificationDatas.get(((NotificationMessage.Progress) notificationMessage).getType())
                        .isTransferringSingleItem();
    }

    /**
     * Replaces any paused notification with a detailed one carrying the per-file percentage and
     * name. Transfers of several items show counts instead, through updateNotification.
     */
    private void handleSingleFileProgressMessage(int type, int progress, String name) {
        NotificationData notificationData = notificationDatas.get(type);

        if (notificationData.isTransferringSingleItem()) {
            transferNotificationBuilder.hidePausedNotification(type);
            transferNotificationBuilder.showDetailedNotification(type, progress, name);
        }
    }

    /**
     * Picks one case in order. If everything is done, it shows the final counts and then the
     * summary via notifyFinished. Otherwise an idle autoupload hides its progress, and a single
     * item or several items each clear the upload-failed and paused notifications before showing
     * progress. If none of these matches, nothing changes.
     */
    private void updateNotification(int type, NotificationData notificationData) {
        if (notificationData.isNothingLeftToTransfer()) {
            transferNotificationBuilder.showProgressNotification(type, notificationData);
            notifyFinished(type, notificationData);
        } else {
            if (isAutoUploadIdle(type, notificationData)) {
                transferNotificationBuilder.hideProgressNotification(FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID);
            } else if (notificationData.isTransferringSingleItem()) {
                transferNotificationBuilder.dismissUploadFailedNotification();
                transferNotificationBuilder.hidePausedNotification(type);
                transferNotificationBuilder.showSingleItemNotification(type);
            } else if (notificationData.isTransferringMultipleItems()) {
                transferNotificationBuilder.dismissUploadFailedNotification();
                transferNotificationBuilder.hidePausedNotification(type);
                transferNotificationBuilder.showProgressNotification(type, notificationData);
            }
        }
    }

    /**
     * True only for the autoupload id when its entry reports nothing to transfer at the moment, so
     * the other ids never take this branch.
     */
    private boolean isAutoUploadIdle(int type, NotificationData notificationData) {
        return type == FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID &&
                notificationData.currentlyNothingToTransfer();
    }

    /**
     * This method shows a summary one, when the state changes to finished successfully or finished with errors.
     */
    private void notifyFinished(int type, NotificationData notificationData) {
        // The finished rows are removed and the stored entry is replaced before anything is shown,
        // but the caller's notificationData still holds the old counts used below. Example: 3
        // succeeded and 0 failed shows a success notice for 3 with the destination; 2 succeeded
        // and 1 failed shows only a failure notice for 1; 0 and 0 only hides the progress.
        resetType(type);

        transferNotificationBuilder.hideProgressNotification(type);

        if (notificationData.getSuccessfullyFinishedCount() > 0 &&
                notificationData.getPermanentlyFailedCount() == 0) {
            transferNotificationBuilder.showSuccessfulNotification(type,
                    notificationData.getSuccessfullyFinishedCount(),
                    notificationData.getDestination());
        }

        if (notificationData.getPermanentlyFailedCount() > 0) {
            transferNotificationBuilder.showFailedNotification(type, notificationData.getPermanentlyFailedCount());
        }
    }

    public void attemptTrackInitialAutoUploadFinishedAndShowNotification() {
        // Queries the automatic upload table directly on the caller's thread instead of going
        // through the streams. The notice is shown only when at least one item finished and none
        // failed permanently.
        int numberOfPermanentlyFailedUploadItems = transferQueueHelper.getNumberOfPermanentlyFailedUploadItems(true);
        int numberOfFinishedUploadItems = transferQueueHelper.getNumberOfFinishedUploadItems(true);

        if (numberOfFinishedUploadItems >= 1 && numberOfPermanentlyFailedUploadItems == 0) {
            transferNotificationBuilder.showInitialAutoUploadFinishedNotification();
        }
    }

    private void resetType(int type) {
        // Removes the finished rows from the matching table. An unknown type is only logged, but
        // its entry is still replaced below.
        switch (type) {
            case FileNotificationManager.DOWNLOAD_NOTIFICATION_ID:
                transferQueueHelper.removeFinishedDownloadItems();
                break;
            case FileNotificationManager.UPLOAD_NOTIFICATION_ID:
                transferQueueHelper.removeFinishedUploadItems(false);
                break;
            case FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID:
                transferQueueHelper.removeFinishedUploadItems(true);
                break;
            default:
                Timber.e("Called method with not supported type: %s", type);
        }
        notificationDatas.put(type, new NotificationData());
    }

    private void checkUploadQueueTable(int type, boolean isAutomatic) {
        // Builds a new snapshot of the table's counts and stores and shows it only if it differs
        // from the stored one, so content changes that leave the counts the same cause no
        // notification update. The pause flag is copied from the old entry, so a check never
        // clears it.
        NotificationData notificationData = notificationDatas.get(type);

        String destination;

        int queueCount = transferQueueHelper.getNumberOfUploadItems(isAutomatic);
        int finishedCount = 0;
        int waitingCount = 0;
        int failedCount = 0;

        // An empty queue skips the other queries, leaving zero counts and a null destination.
        // waitingCount holds the permanently failed count and failedCount the temporarily failed
        // count; they fill the fourth and fifth constructor arguments, which the download check
        // fills with permanent failures and zero.
        if (queueCount != 0) {
            waitingCount = transferQueueHelper.getNumberOfPermanentlyFailedUploadItems(isAutomatic);
            finishedCount = transferQueueHelper.getNumberOfFinishedUploadItems(isAutomatic);
            failedCount = transferQueueHelper.getNumberOfTemporarilyFailedUploadItems(isAutomatic);
            destination = transferQueueHelper.getLastUploadedItemParentId(isAutomatic);
        } else {
            destination = null;
        }

        NotificationData newNotificationData = new NotificationData(destination, queueCount, finishedCount, waitingCount, failedCount, notificationData.isPaused());
        if (!newNotificationData.equals(notificationData)) {
            notificationDatas.put(type, newNotificationData);
            updateNotification(type, newNotificationData);
        }
    }

    private void checkDownloadQueueTable() {
        NotificationData notificationData = notificationDatas.get(FileNotificationManager.DOWNLOAD_NOTIFICATION_ID);

        // The other counts are only queried when the queue isn't empty.
        int queueCount = transferQueueHelper.getNumberOfDownloadItems();
        int permanentFailedCount = queueCount == 0 ? 0 : transferQueueHelper.getNumberOfPermanentlyFailedDownloadItems();
        int finishedCount = queueCount == 0 ? 0 : transferQueueHelper.getNumberOfFinishedDownloadItems();

        // Downloads have no destination and no temporary failure count, so null and zero fill
        // those slots. As with uploads, only a changed snapshot is stored and shown.
        NotificationData newNotificationData = new NotificationData(null, queueCount, finishedCount, permanentFailedCount, 0, notificationData.isPaused());
        if (!newNotificationData.equals(notificationData)) {
            notificationDatas.put(FileNotificationManager.DOWNLOAD_NOTIFICATION_ID, newNotificationData);
            updateNotification(FileNotificationManager.DOWNLOAD_NOTIFICATION_ID, newNotificationData);
        }
    }

    /**
     * A content change only becomes a check message here, and all table queries happen later on
     * the scheduler thread. The uri string is carried in the message but is not used by the
     * handler.
     */
    StringUriContentObserver uploadQueueContentObserver = new StringUriContentObserver(null) {
        @Override
        public void onChange(String uriString) {
            log("onChange: %s", uriString);

            uploadNotificationEvents.offer(new NotificationMessage.CheckUploadQueue(uriString));
        }
    };

    /**
     * Same as the upload observer, but feeding the download stream.
     */
    StringUriContentObserver downloadQueueContentObserver = new StringUriContentObserver(null) {
        @Override
        public void onChange(String uriString) {
            log("onChange: %s", uriString);
            downloadNotificationEvents.offer(new NotificationMessage.CheckDownloadQueue(uriString));
        }
    };

    private static void log(String text, Object... args) {
        if (DEBUG_LOGS) {
            Timber.d(text, args);
        }
    }
}
