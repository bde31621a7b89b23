/*
 * Runs queued storage operations one at a time on the IntentService worker thread. onHandleIntent
 * reads either a RestFS operation or a compound operation from the intent and passes it to the
 * matching onOperation overload. Each overload looks up the operation's account, checks the
 * network when the operation needs it, and runs the request under a partial wake lock. It reports
 * the result on the default EventBus: an OperationFinishedEvent on success, or the
 * SmartDriveException on failure.
 */
package com.meltarix.portal.android.onlinestorage.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.OperationFinishedEvent;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractOptimisticOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CompoundOperation;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Executes RestFS and compound operations on a worker thread.
 */
public class QueueWorkerService extends IntentService {

    /**
     * When an intent carrying this extra reaches onHandleIntent, the service stops itself.
     */
    private static final String KEY_STOP = "key_stop";

    @Inject
    NetworkUtils networkUtils;

    @Inject
    OnlineStorageAccountManager onlineStorageAccountManager;

    public QueueWorkerService() {
        super("QueueWorkerService");
        // The fields are injected in the constructor, before any intent is handled, so
        // networkUtils and onlineStorageAccountManager are set by the time onHandleIntent runs.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * If the account is unknown, the operation is dropped and no event is posted.
     */
    public void onOperation(AbstractRestFSOperation operation) {
        OnlineStorageAccount account = onlineStorageAccountManager.getAccount(operation.accountId);
        if (account != null) {
            SmartDriveCommunicator communicator = account.getRestFsClient().getSmartDriveCommunicator();
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    //noinspection SpellCheckingInspection
                    "onlinestorage:QueueWorkerServiceLock");
            // The network check comes before the wake lock is acquired, so an early return leaves
            // nothing to release. Listeners get a general network error instead of a finished
            // event.
            if (operation.requiresNetwork() && !networkUtils.hasActiveNetworkConnection()) {
                SmartDriveException sde = new SmartDriveException(ErrorType.GENERAL_NETWORK_CONNECTION_ERROR);
                EventBus.getDefault().post(sde);
                return;
            }

            try {
                // The 10-minute timeout (600,000 ms) makes the lock release itself if the request
                // hangs.
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                // Optimistic operations go through a separate communicator method. All other
                // operations use performOperation.
                if (operation instanceof AbstractOptimisticOperation) {
                    communicator.performOptimisticOperationRequest((AbstractOptimisticOperation) operation);
                } else {
                    communicator.performOperation(operation);
                }

                // The success event is posted only when the request returned without throwing.
                EventBus.getDefault().post(OperationFinishedEvent.createSuccess(operation));
            } catch (SmartDriveException e) {
                Timber.w(e, "Could not perform operation %s", operation);
                EventBus.getDefault().post(e);
            } finally {
                // The timed lock may already have expired. Releasing a wake lock that is not held
                // throws, so release() is called only when isHeld() is true.
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    }

    /**
     * Follows the same flow as the RestFS overload, but the compound operation runs its own
     * requests through the communicator.
     */
    public void onOperation(CompoundOperation operation) {
        OnlineStorageAccount account = onlineStorageAccountManager.getAccount(operation.getAccountId());
        if (account != null) {

            SmartDriveCommunicator communicator = account.getRestFsClient().getSmartDriveCommunicator();
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    //noinspection SpellCheckingInspection
                    "onlinestorage:QueueWorkerServiceLock");

            if (operation.requiresNetwork() && !networkUtils.hasActiveNetworkConnection()) {
                SmartDriveException sde = new SmartDriveException(ErrorType.GENERAL_NETWORK_CONNECTION_ERROR);
                EventBus.getDefault().post(sde);
                return;
            }

            try {
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                operation.performRequest(communicator);
                EventBus.getDefault().post(OperationFinishedEvent.createSuccess(operation));
            } catch (SmartDriveException e) {
                Timber.w(e, "Could not perform operation %s", operation);
                EventBus.getDefault().post(e);
            } finally {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    }

    /**
     * Extras are checked in order: RestFS operation, then compound operation, then stop. An intent
     * with none of them does nothing.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            Timber.e("handled intent is NULL");
            return;
        }

        if (intent.hasExtra("com.meltarix.portal.android.onlinestorage.KEY_RESTFS_OPERATION")) {
            onOperation((AbstractRestFSOperation)
                    intent.getParcelableExtra("com.meltarix.portal.android.onlinestorage.KEY_RESTFS_OPERATION"));
        } else if (intent.hasExtra("com.meltarix.portal.android.onlinestorage.KEY_COMPOUND_OPERATION")) {
            onOperation((CompoundOperation) intent.getParcelableExtra("com.meltarix.portal.android.onlinestorage.KEY_COMPOUND_OPERATION"));
        } else if (intent.hasExtra(KEY_STOP)) {
            stopSelf();
        }
    }

    /**
     * Context.stopService stops the service through its component and does not deliver this intent
     * to onHandleIntent. The KEY_STOP extra only has an effect when such an intent is sent with
     * startService.
     */
    public static void stopService(Context context) {
        Intent intent = new Intent(context, QueueWorkerService.class);
        intent.putExtra(KEY_STOP, true);
        context.stopService(intent);
    }
}
