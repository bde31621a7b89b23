/*
 * Started service that registers MediaStore content observers according to the action carried by
 * each start intent. The static helpers send one of four actions, and onStartCommand dispatches on
 * it to register or unregister either the backup observer (images and video) or the advertising
 * observer (images only). Two flags record what is registered, so repeated starts never register
 * an observer twice. Stop actions unregister one observer and stop the service only when neither
 * remains registered. onCreate injects dependencies before it builds the MediaObserver that needs
 * them.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.provider.MediaStore;

import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.AutoBackupAdvertisingContentObserver;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaObserver;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaObserverExecutor;

import javax.inject.Inject;

import timber.log.Timber;

public class MediaBackupService extends Service {

    /**
     * Action strings only tag intents sent to this service; onStartCommand matches them with
     * equals, and any other action is just logged.
     */
    private static final String DO_BACKUP_ACTION = "intent.action.DO_BACKUP_ACTION";
    private static final String ADVERTISE_BACKUP_ACTION = "intent.action.ADVERTISE_BACKUP_ACTION";
    private static final String STOP_BACKUP_ACTION = "intent.action.STOP_BACKUP_ACTION";
    private static final String STOP_ADVERTISE_BACKUP_ACTION = "intent.action.STOP_ADVERTISE_BACKUP_ACTION";

    private ContentResolver contentResolver;
    /**
     * These flags guard against double registration; when both are false, a stop action ends the
     * service.
     */
    private boolean isAutoBackupObserverRegistered;
    private boolean isAutoBackupAdvertisingObserverRegistered;
    private MediaObserver mediaObserver;

    @Inject
    AutoBackupAdvertisingContentObserver autoBackupAdvertisingContentObserver;

    @Inject
    MediaObserverExecutor mediaObserverExecutor;

    @Inject
    BackupFolderHelperTools backupFolderHelperTools;

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection must come before the MediaObserver is built, because the constructor receives
        // the injected executor and folder helper.
        ComponentProvider.getApplicationComponent().inject(this);

        contentResolver = getContentResolver();
        mediaObserver = new MediaObserver(this, mediaObserverExecutor, backupFolderHelperTools);
    }

    public static void startServiceToDoBackup(Context context) {
        startService(context, DO_BACKUP_ACTION);
    }

    public static void startServiceToAdvertiseBackup(Context context) {
        startService(context, ADVERTISE_BACKUP_ACTION);
    }

    /**
     * Stopping goes through startService with a stop action rather than stopService, so the
     * running instance drops only one observer and keeps running if the other is still registered.
     */
    public static void stopServiceToDoBackup(Context context) {
        startService(context, STOP_BACKUP_ACTION);
    }

    public static void stopServiceToAdvertiseBackup(Context context) {
        startService(context, STOP_ADVERTISE_BACKUP_ACTION);
    }


    /**
     * Ends the service whatever is registered; onDestroy then unregisters the observers.
     */
    public static void stopService(Context context) {
        context.stopService(new Intent(context, MediaBackupService.class));
    }

    private static void startService(Context context, String action) {
        Intent intent = new Intent(context, MediaBackupService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // When the system restarts a sticky service it may deliver a null intent; the instance is
        // new and its flags are false, so in that case nothing gets registered.
        if (intent != null) {
            if (DO_BACKUP_ACTION.equals(intent.getAction())) {
                initializeAutoBackup();
            } else if (ADVERTISE_BACKUP_ACTION.equals(intent.getAction())) {
                initializeAutoBackupAdvertisement();
            } else if (STOP_BACKUP_ACTION.equals(intent.getAction())) {
                stopAutoBackup(true);
            } else if (STOP_ADVERTISE_BACKUP_ACTION.equals(intent.getAction())) {
                stopAutoBackupAdvertisement(true);
            } else {
                Timber.e("Started MediaBackupService with unknown Action: %s", intent.getAction());
            }
        }

        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    private void initializeAutoBackup() {
        if (!isAutoBackupObserverRegistered) {
            // Images and videos are observed with descendants (true). Changes notified on these
            // URIs or on any item below them trigger a backup check.
            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
            contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
            isAutoBackupObserverRegistered = true;
        }
    }

    private void initializeAutoBackupAdvertisement() {
        if (!isAutoBackupAdvertisingObserverRegistered) {
            // The advertising observer watches images only, not video.
            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, autoBackupAdvertisingContentObserver);
            isAutoBackupAdvertisingObserverRegistered = true;
        }
    }

    private void stopAutoBackupAdvertisement(boolean deactivateServiceIfNoAction) {
        if (isAutoBackupAdvertisingObserverRegistered) {
            contentResolver.unregisterContentObserver(autoBackupAdvertisingContentObserver);
            isAutoBackupAdvertisingObserverRegistered = false;
        }
        // Example: with both observers registered, STOP_ADVERTISE unregisters the advertising
        // observer, but the backup flag is still true, so the service keeps running; a later
        // STOP_BACKUP finds the advertising flag false and calls stopSelf.
        if (!isAutoBackupObserverRegistered && deactivateServiceIfNoAction) {
            stopSelf();
        }
    }

    private void stopAutoBackup(boolean deactivateServiceIfNoAction) {
        if (isAutoBackupObserverRegistered) {
            contentResolver.unregisterContentObserver(mediaObserver);
            isAutoBackupObserverRegistered = false;
        }
        if (!isAutoBackupAdvertisingObserverRegistered && deactivateServiceIfNoAction) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // Passing false keeps these cleanup calls from calling stopSelf while the service is
        // already being destroyed.
        stopAutoBackupAdvertisement(false);
        stopAutoBackup(false);
        contentResolver.unregisterContentObserver(mediaObserver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only by start intents.
        return null;
    }

}
