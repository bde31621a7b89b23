package com.meltarix.portal.android.onlinestorage.transfer.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import androidx.work.NetworkType;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.LinearBackoff;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.Status;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.SmartDriveNotifications;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.events.QuotaLimitReachedEvent;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;

import javax.net.ssl.SSLException;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The transfer loop of the upload and download workers: takes one queued item at a time on the
 * given executor, checks the transfer conditions, executes it and reschedules on failure; calls the
 * callback once the queue is empty, the worker stopped or an item is left for a retry.
 */
public abstract class TransfererBase {
    /**
     * Told when the loop ends; polled between items for a stopped worker.
     */
    public interface TransfererCallback {
        void onCompleted();

        boolean isInterrupted();
    }

    /**
     * Delay in milliseconds given to the starting worker on an ordinary network reschedule.
     */
    private static final int MIN_SCHEDULING_DELAY = 1;
    /**
     * Once an item's error counter goes past this value it is reset and marked failed with
     * UNKNOWN. Too-many-requests errors are exempt from this limit.
     */
    private static final int MAX_RETRIES_COUNT = 20;

    private PowerManager.WakeLock partialWakeLock;
    /**
     * Guards collectNextItem together with the PROCESSING status change, so two runnables from
     * repeated start commands never take the same item.
     */
    private final Object lock = new Object();

    final NetworkUtils networkUtils;
    final OnlineStorageAccountManager onlineStorageAccountManager;
    final FileNotificationManager channelManager;
    final AutoUploadManager autoUploadManager;

    private SmartDriveNotifications notifications;

    public abstract TransferItem collectNextItem();

    public abstract void pauseNotification(TransferItem itemToPause);

    public abstract void resumeNotification(TransferItem currentProcessedItem);

    public abstract int requiredConnectionTypeForRescheduling();

    public abstract int getForegroundNotificationId();

    public abstract String getNotificationText();

    public abstract String getNotificationTitle();

    public abstract Context getApplicationContext();

    public TransfererBase(NetworkUtils networkUtils, OnlineStorageAccountManager onlineStorageAccountManager,
                          FileNotificationManager channelManager, AutoUploadManager autoUploadManager) {
        this.networkUtils = networkUtils;
        this.onlineStorageAccountManager = onlineStorageAccountManager;
        this.channelManager = channelManager;
        this.autoUploadManager = autoUploadManager;
    }

    /**
     * Runs the loop on the executor; the callback is told when it ends.
     */
    public void execute(TransferServiceExecutor executor, TransfererCallback callback) {
        CrashInfo.addBreadcrumb(new GenericBreadcrumb("TransfererBase.execute()", "transfer"));
        Context context = getApplicationContext();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (partialWakeLock == null) {
            partialWakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "onlinestorage:TransferServiceLock");
        }
        executor.execute(new WorkerRunnable(callback));
    }

    /**
     * Returns true when the item will be retried later and the worker loop should stop. It returns
     * false when the loop should move on to the next item, which happens after a user cancel or an
     * error that cannot be recovered.
     */
    private boolean handleSmartDriveException(TransferItem item, SmartDriveException exception) {
        Timber.w(exception, "handleSmartDriveException called");
        boolean tryAgain = true;
        ErrorType errorType = exception.getType();
        // Reschedules first, then records a reason that depends on the current network, so the
        // user sees "waiting for Wi-Fi" instead of a generic error.
        if (exception.getType() == ErrorType.GENERAL_NETWORK_CONNECTION_ERROR) {
            rescheduleItem(item);
            errorType = determineHttpConnectionErrorReason(item, exception.getType());
        } else if (exception.getType() == ErrorType.NETWORK_RESPONSE_TOO_MANY_REQUESTS) {
            // Uses the account's hard backoff as the delay. When the account is not found, the
            // delay comes from LinearBackoff.DISABLED.
            rescheduleItem(item, getBackoff(item.getAccountId()).getHardBackoffMillis());
        } else if (exception.getType() == ErrorType.TRANSFER_CANCELED_BY_USER) {
            updateStatus(item, Status.CANCELLED);
            tryAgain = false;
        } else if (exception.getType() == ErrorType.TRANSFER_PAUSED_BY_USER) {
            // A paused item keeps tryAgain true, so the loop stops instead of picking up the next
            // item.
            updateStatus(item, Status.PAUSED);
        } else if (exception.getType().isRecoverableHttpException()
                || exception.getType() == ErrorType.GENERAL_BAD_CREDENTIALS) {
            // keep tryAgain == true
        } else {
            // Posted before the quota check, so subscribers receive every unrecoverable exception,
            // quota errors included.
            EventBus.getDefault().post(exception);
            if (exception.getType() == ErrorType.QUOTA_EXCEEDED_CONTENT_SIZE) {
                handleQuotaExceededException(item);
            } else {
                if (isExceptionInteresting(exception)) {
                    CrashInfo.submitHandledCrash(exception,
                            "handleSmartDriveException(). Unrecoverable Exception. ErrorType: " + exception.getType());
                }
                Timber.e(exception, "handleSmartDriveException called");
            }
            tryAgain = false;
        }
        // Only items still marked resumed count toward the retry limit. This also runs after the
        // CANCELLED and PAUSED branches, where isResumed decides whether it applies.
        if (item.isResumed()) {
            item.incrementErrorCounter();
            item.setStatusFailed(errorType);
            // For example, the 21st counted failure goes past 20. The counter then resets to zero
            // and the status becomes UNKNOWN.
            if (item.getErrorCounter() > MAX_RETRIES_COUNT
                    && exception.getType() != ErrorType.NETWORK_RESPONSE_TOO_MANY_REQUESTS) {
                item.resetErrorCounter();
                item.setStatusFailed(ErrorType.UNKNOWN);
                CrashInfo.addBreadcrumb(new GenericBreadcrumb("handleSmartDriveException(). Exceeded max retries count.",
                        "transfer", Collections.singletonMap("exception", exception.toString())));
                Timber.e(exception, "Reached maximum number of retries per file.");
            }
        }
        return tryAgain;
    }

    /**
     * Filters out expected failures, such as a missing file, an SSL error, a bad-credentials or
     * data-inconsistency IOException, or low disk space, so they are not submitted as handled
     * crashes.
     */
    private boolean isExceptionInteresting(SmartDriveException exception) {
        return !(exception.getCause() instanceof FileNotFoundException)
                && !(exception.getCause() instanceof IOException && ErrorType.GENERAL_BAD_CREDENTIALS == exception.getType())
                && !(exception.getCause() instanceof SSLException)
                && !(exception.getCause() instanceof IOException && ErrorType.GENERAL_DATA_INCONSISTENT == exception.getType())
                && exception.getType() != ErrorType.GENERAL_NOT_ENOUGH_DISK_SPACE;
    }

    private void handleQuotaExceededException(TransferItem item) {
        try {
            if (item.getAccount().getModuleAccountCapabilities().upsellEnabled()) {
                EventBus.getDefault().postSticky(new QuotaLimitReachedEvent(item.getAccount()));
            }
        } catch (SmartDriveException e) {
            Timber.e(e, "Was trying to post a QuotaLimitReachedEvent but there was no account. Strange...");
        }
    }

    private ErrorType determineHttpConnectionErrorReason(TransferItem item, ErrorType oldErrorType) {
        ErrorType errorType;
        if (hasRequiredNetwork(item)) {
            // we were running on the correct connection type but still failed -> keep the original error
            errorType = oldErrorType;
        } else {
            // we were not on the correct connection type -> wait for that
            if (item.requiredConnectionType() == 1) {
                errorType = ErrorType.TRANSFER_CONDITIONS_MISMATCH_WAITING_FOR_WIFI;
            } else {
                errorType = ErrorType.GENERAL_NETWORK_CONNECTION_ERROR;
            }
        }
        return errorType;
    }

    /**
     * The checks have a priority order: charging first, then roaming, then the connection.
     */
    ErrorType determineErrorType(TransferItem item) {
        // The rescheduling worker takes care of waiting for the required conditions. So we only have to set the
        // correct error message in order to notify the user.
        boolean roamingCapabilityViolated = (!item.isAllowedOnRoaming() && isRoaming());
        boolean chargingCapabilityViolated = (item.isChargingRequired() && !isCharging());
        // Despite its name, this is true when the connection is acceptable, meaning either the
        // required network or Wi-Fi is active. That is why the Wi-Fi branch below checks its
        // negation.
        boolean requiredConnectionViolated = hasRequiredNetwork(item) || networkUtils.hasActiveWifiConnection();
        if(chargingCapabilityViolated) {
            return ErrorType.TRANSFER_CONDITIONS_MISMATCH_CHARGING_REQUIRED;
        } else if (roamingCapabilityViolated) {
            return ErrorType.GENERAL_ROAMING_NOT_ALLOWED;
        } else if(!requiredConnectionViolated){
            return ErrorType.TRANSFER_CONDITIONS_MISMATCH_WAITING_FOR_WIFI;
        } else {
            return ErrorType.GENERAL_NETWORK_CONNECTION_ERROR;
        }
    }

    private void updateStatus(TransferItem item, Status status) {
        CrashInfo.addBreadcrumb(new GenericBreadcrumb("TransfererBase.updateStatus("
                + status + ")", "transfer"));
        item.setStatus(status);
        item.updateItemState();
    }

    private void waitForTrafficControlIfNeeded(AccountId accountId) {
        // The soft backoff is recalculated on every call. A value of zero or below means no wait.
        long millis = getBackoff(accountId).recalculateSoftBackoff();
        if (millis > 0) {
            try {
                CrashInfo.addBreadcrumb(new GenericBreadcrumb("TransfererBase.waitForTrafficControlIfNeeded() " + millis, "transfer"));
                Timber.i("Traffic control waiting: " + millis + " milliseconds");
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Timber.w(e, "Ignoring interrupted exception");
                // Restores the interrupt flag so later code on this thread can still see the
                // interruption.
                Thread.currentThread().interrupt();
            }
        }
    }

    private LinearBackoff getBackoff(AccountId accountId) {
        OnlineStorageAccount onlineStorageAccount = onlineStorageAccountManager.getAccount(accountId);
        if (onlineStorageAccount != null) {
            return onlineStorageAccount.getSmartDriveCommunicator().backoff;
        } else {
            return LinearBackoff.DISABLED;
        }
    }

    private void rescheduleItem(TransferItem item) {
        CrashInfo.addBreadcrumb(new GenericBreadcrumb("TransfererBase.rescheduleItem()", "transfer"));
        pauseNotification(item);
        rescheduleItem(item, MIN_SCHEDULING_DELAY);
    }

    private void rescheduleItem(TransferItem item, long delayMillis) {
        // A value of 1 from the subclass means the worker waits for an unmetered network. Any
        // other value means any connection is enough.
        final NetworkType requiredNetworkType = requiredConnectionTypeForRescheduling() == 1 ? NetworkType.UNMETERED : NetworkType.CONNECTED;
        switch (item.getWorkerTag()) {
            case "CLOUD_UPLOAD":
                new UploadWorker.RestrictedEnqueuer(getApplicationContext())
                        .enqueue(requiredNetworkType, item.isChargingRequired(), delayMillis);
                break;
            case "CLOUD_DOWNLOAD":
                new DownloadWorker.RestrictedEnqueuer(getApplicationContext())
                        .enqueue(requiredNetworkType, item.isChargingRequired(), delayMillis);
                break;
            default:
                // Only the two known worker tags can be rescheduled. Any other tag throws, and the
                // worker loop catches that as a generic Exception.
                throw new IllegalArgumentException("Provided worker tag does not seem to be one of Item Transfer Service starting worker.");
        }
    }

    boolean hasRequiredNetwork(TransferItem currentProcessedItem) {
        return networkUtils.hasActiveConnectionOfType(currentProcessedItem.requiredConnectionType());
    }

    boolean transferConditionsFulfilled(TransferItem currentProcessedItem) {
        boolean chargingCapabilityState = !(currentProcessedItem.isChargingRequired() && !this.isCharging());
        boolean allowedOnWiFiCapabilityState = !(this.isRoaming() && this.networkUtils.hasActiveWifiConnection());
        // Roaming blocks the item only if roaming is not allowed for it and Wi-Fi is not active.
        // When roaming while on Wi-Fi, this check passes.
        boolean allowedOnRoamingCapabilityState = !(!currentProcessedItem.isAllowedOnRoaming() && this.isRoaming()) || !allowedOnWiFiCapabilityState;
        return chargingCapabilityState && allowedOnRoamingCapabilityState && hasRequiredNetwork(currentProcessedItem) && !shouldPauseTransfer(currentProcessedItem);
    }

    boolean isCharging() {
        boolean isCharging = false;
        // Registering a null receiver reads the sticky battery intent once without subscribing. A
        // missing intent counts as not charging.
        Intent batteryStatus = getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus != null) {
            int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

            // AC, USB and wireless all count as charging. The default of -1 matches none of them.
            boolean isChargingOverBattery = chargePlug == BatteryManager.BATTERY_PLUGGED_AC
                    || chargePlug == BatteryManager.BATTERY_PLUGGED_USB;

            isCharging = isChargingOverBattery
                    || chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        }
        return isCharging;
    }

    boolean isRoaming() {
        TelephonyManager telMan = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telMan.isNetworkRoaming();
    }

    private boolean shouldPauseTransfer(TransferItem transfer) {
        return transfer.isAutomaticTransfer() && !autoUploadManager.isAutoUploadResumed();
    }

    private class WorkerRunnable implements Runnable {
        private final TransfererCallback callback;

        WorkerRunnable(TransfererCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            CrashInfo.addBreadcrumb(new GenericBreadcrumb("TransferService Worker runnable started in thread "
                    + Thread.currentThread().getName(), "transfer",
                    Collections.singletonMap("isLoopInterrupted", String.valueOf(callback.isInterrupted()))));

            TransferItem currentProcessedItem;
            // The next item and its PROCESSING status are set under the lock, so another runnable
            // cannot collect the same item in between.
            synchronized (lock) {
                currentProcessedItem = collectNextItem();
                if (currentProcessedItem != null) {
                    updateStatus(currentProcessedItem, Status.PROCESSING);
                }
            }

            String itemStatus = currentProcessedItem != null ? currentProcessedItem.getStatus().name() : "null";
            CrashInfo.addBreadcrumb(new GenericBreadcrumb("TransfererBase.run() item status: " + itemStatus, "transfer"));
            // Each pass handles one item. The loop ends when there are no items left, when the
            // service is destroyed, or when a break asks for a retry.
            while (currentProcessedItem != null && !callback.isInterrupted()) {
                try {
                    // The wake lock is held only while a single item is handled, and the finally
                    // block releases it.
                    partialWakeLock.acquire();
                    if (currentProcessedItem.isResumed()) {
                        Timber.d("Processing item " + currentProcessedItem.getClass().getSimpleName() + " in thread " + Thread.currentThread().getName());
                        // If conditions are not met, the item is either paused, for a paused
                        // automatic transfer, or marked failed and rescheduled. The loop then
                        // exits.
                        if (!transferConditionsFulfilled(currentProcessedItem)) {
                            if(shouldPauseTransfer(currentProcessedItem)) {
                                updateStatus(currentProcessedItem, Status.PAUSED);
                            } else {
                                currentProcessedItem.setStatusFailed(determineErrorType(currentProcessedItem));
                                rescheduleItem(currentProcessedItem);
                            }
                            break;
                        }
                        resumeNotification(currentProcessedItem);
                        currentProcessedItem.execute(getApplicationContext(), notifications);
                        updateStatus(currentProcessedItem, Status.FINISHED);
                    }
                    // Items that are not resumed skip the transfer but still go through the
                    // traffic-control wait.
                    waitForTrafficControlIfNeeded(currentProcessedItem.getAccountId());
                } catch (SmartDriveException e) {
                    CrashInfo.addBreadcrumb(new GenericBreadcrumb("WorkerRunnable.run() failed.", "transfer",
                            Collections.singletonMap("exception", e.toString())));
                    boolean tryAgain = handleSmartDriveException(currentProcessedItem, e);
                    // the item is retried later, so stop processing for now
                    if (tryAgain) {
                        break;
                    }
                } catch (Exception e) {
                    Timber.e(e, "item could not be processed due to Exception. flushing");
                    final ErrorType errorType = ErrorType.UNKNOWN;

                    CrashInfo.addBreadcrumb(new GenericBreadcrumb("WorkerRunnable.run() failed.", "transfer",
                            Collections.singletonMap("exceptionType", errorType.toString())));
                    CrashInfo.submitHandledCrash(e, "WorkerRunnable.run() failed with Exception. ErrorType: UNKNOWN");
                    currentProcessedItem.setStatusFailed(errorType);
                } finally {
                    if (partialWakeLock.isHeld()) {
                        partialWakeLock.release();
                    }
                    // Runs for every item, including those that fail or break out of the loop.
                    currentProcessedItem.unregisterCancellingObserver(getApplicationContext());
                }
                synchronized (lock) {
                    currentProcessedItem = collectNextItem();
                    if (currentProcessedItem != null) {
                        updateStatus(currentProcessedItem, Status.PROCESSING);
                    }
                }
            }

            callback.onCompleted();
        }
    }

    /**
     * Until this is called, the item's execute receives null notifications.
     */
    public void setNotifications(SmartDriveNotifications notifications) {
        this.notifications = notifications;
    }
}
