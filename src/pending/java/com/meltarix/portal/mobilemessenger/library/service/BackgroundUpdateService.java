/*
 * Processes a push payload in the background while holding a partial wake lock, and stops itself
 * once processing finishes or times out. onCreate takes the wake lock and registers as completion
 * listener on the injected PushProcessorFacade. Each onStartCommand restarts a timeout timer and
 * hands the intent extras to the facade. stopService is the common exit for completion, timeout
 * and a null intent: it unregisters, cancels the timer, drops the wake lock and calls stopSelf.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.push.PushProcessorFacade;
import com.meltarix.portal.mobilemessenger.library.ui.misc.CancellableTimer;
import com.meltarix.portal.mobilemessenger.library.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Action0;

public class BackgroundUpdateService extends Service implements PushProcessorFacade.OnAllPushProcessingComplete {
    /**
     * 90 seconds in milliseconds, that is 90000.
     */
    public static final int DEFAULT_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(90L);
    public static final String TAG = "BackgroundUpdate";

    private final int timeout;

    @Inject PushProcessorFacade pushProcessorFacade;
    private PowerManager.WakeLock wakeLock;
    private CancellableTimer timeoutTimer;

    public BackgroundUpdateService() {
        this(DEFAULT_TIMEOUT);
    }

    BackgroundUpdateService(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtils.d(TAG, "Service created");

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        // Without reference counting, the single release in releaseWakeLock frees the lock however
        // often it was acquired.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

        MessengerModule.INSTANCE.getLibComponent().inject(this);
        pushProcessorFacade.addOnPushProcessingCompleteListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "Service started");

        // A sticky service restarted by the system receives a null intent with no payload, so
        // pending processing is terminated instead.
        if (intent == null) {
            LogUtils.w(TAG, "Intent is null, terminating the service");
            pushProcessorFacade.terminate();
            stopService();
            return START_NOT_STICKY;
        }

        // Releases any wake lock a WakefulBroadcastReceiver took for this intent; the lock taken
        // in onCreate keeps the device awake from here on.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);

        // Each new push restarts the countdown, so the timeout runs from the latest start, e.g.
        // 90000 ms after the last push.
        if (timeoutTimer != null) timeoutTimer.cancel();
        timeoutTimer =
                CancellableTimer.start(timeout, new Action0() {
                    @Override
                    public void call() {
                        terminatePushProcessing();
                    }
                });

        Bundle pushPayload = intent.getExtras();
        pushProcessorFacade.processPush(pushPayload);

        return START_STICKY;
    }

    public void stopService() {
        pushProcessorFacade.removeOnPushProcessingCompleteListener(this);

        if (timeoutTimer != null) timeoutTimer.cancel();

        releaseWakeLock();
        stopSelf();
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "Service destroyed");
        super.onDestroy();
    }

    @Override
    public void onAllPushProcessingComplete() {
        stopService();
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    void terminatePushProcessing() {
        LogUtils.w(TAG, "Sync in background timed out");
        pushProcessorFacade.terminate();

        stopService();
    }

}
