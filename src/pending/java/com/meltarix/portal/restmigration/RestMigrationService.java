/*
 * Foreground service that runs one RestMigrationCommand per start and tears everything down
 * afterwards. onStartCommand shows an ongoing notification, posts a sticky started event, cancels
 * polling and launches the command under a DeadLockChecker watchdog. The command calls
 * commandIsStillRunning to push the watchdog deadline back and polls isCanceled. Whether the
 * command succeeds, fails, the watchdog fires or the service is destroyed, finishMigration
 * disposes the command, posts a sticky ended event, reschedules push and polling and stops the
 * service. The static isInMigration flag shows other code whether a migration is running.
 */
package com.meltarix.portal.restmigration;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.commands.migration.RestMigrationCommand;
import com.meltarix.portal.evernotejob.RestMigrationStarterJob;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.poll.PollJobScheduler;
import com.meltarix.portal.push.RestartPushJob;

import de.alritor.mobile.android.mail.R;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class RestMigrationService extends Service implements RestMigrationCommand.MigrationServiceLifecycleListener, DeadLockChecker.DeadLockListener {

    /**
     * Foreground notification id; startForeground needs a non-zero id.
     */
    private static final int FOREGROUND_ID  = -7554;

    private boolean shouldStop = false;
    private PollJobScheduler pollJobScheduler = new PollJobScheduler();
    /**
     * Static, so it is shared process-wide and can be read without a service instance.
     */
    private static boolean isInMigration = false;
    private DeadLockChecker antiDeadlockThread;
    private final RxCommandExecutor rxCommandExecutor = new RxCommandExecutor();
    private Disposable disposable;
    private Thread thread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(FOREGROUND_ID, buildNotification());
        EventBus.getDefault().postSticky(new RestMigrationEvent(RestMigrationEvent.MIGRATION_STARTED));
        pollJobScheduler.cancelPollJob();
        startRestMigration();
        // START_STICKY asks the system to recreate the service if it is killed, which runs a new
        // migration through onStartCommand.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finishMigration();
    }

    private void startRestMigration() {
        shouldStop = false;
        setIsInMigration(true);
        // The checker is reused across starts, but each start spawns a new watchdog thread.
        if (antiDeadlockThread == null) {
            antiDeadlockThread = new DeadLockChecker(this);
        }
        startAntiDeadlockThread();

        final RestMigrationCommand migrationCommand = new RestMigrationCommand(this);
        disposable = rxCommandExecutor.execute(migrationCommand,
                success -> {
                    Timber.d("migration done: " + String.valueOf(success));
                    onMigrationCommandEnded(success);
                },
                error -> {
                    Timber.d(error, "migration failed");
                    onMigrationCommandEnded(false);
                });
    }

    private Notification buildNotification() {
        // The PendingIntent to launch our activity if the user selects this notification
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                getPackageManager().getLaunchIntentForPackage(getPackageName()), 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "misc_channel");
        Resources resources = getResources();
        Bitmap largeIcon = BitmapFactory.decodeResource(resources,
                R.mipmap.ic_launcher);
        int smallIcon = R.drawable.ic_sync_on;
        builder.setLargeIcon(largeIcon);
        builder.setSmallIcon(smallIcon);
        builder.setContentIntent(contentIntent);
        builder.setContentTitle(getString(R.string.rest_migration_ongoing_notification_title));
        builder.setContentText(getString(R.string.rest_migration_ongoing_notification_text));
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        return builder.build();
    }

    private void onMigrationCommandEnded(boolean isMigrationSuccessful) {
        // Stopping and joining the watchdog first keeps it from calling stop() after the command
        // has already ended.
        stopAntiDeadlockThread();
        // Success clears the manager's check flag; failure schedules another attempt for the next
        // day.
        markJobAsFinished(isMigrationSuccessful);
        finishMigration();
    }

    /**
     * Runs on the watchdog thread when no progress was reported in time. It finishes the migration
     * without marking success or scheduling a retry.
     */
    @Override
    public void stop() {
        //if dead lock anti-thread wants to stop the process
        finishMigration();
    }

    @Override
    public void commandIsStillRunning() {
        antiDeadlockThread.notifyChanges();
    }

    @Override
    public boolean isCanceled() {
        return shouldStop;
    }

    private void finishMigration() {
        // Setting shouldStop first means a running command sees isCanceled() as true before its
        // subscription is disposed.
        shouldStop = true;
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        stopForeground(true);
        // The event is sticky, so RestMigrationActivity sees the ended state even if it registers
        // later.
        EventBus.getDefault().postSticky(new RestMigrationEvent(RestMigrationEvent.MIGRATION_ENDED));
        setIsInMigration(false);
        RestartPushJob.schedule(true);
        pollJobScheduler.requestReschedulePollJob();
        stopSelf();
    }

    private void markJobAsFinished(boolean isMigrationSuccessful) {
        if (isMigrationSuccessful) {
            ComponentProvider.getApplicationComponent().getRestMigrationManager().setMigrationFinished();
        } else {
            RestMigrationStarterJob.startRestMigrationNextDay();
        }
    }

    private void startAntiDeadlockThread() {
        thread = antiDeadlockThread.startCounting();
    }

    private void stopAntiDeadlockThread() {
        antiDeadlockThread.stopCounting();
        // thread is null only when no watchdog has been started.
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Timber.e(e, "Exception while stopping the Dead lock thread");
            }
        }
    }

    public static boolean isInMigration() {
        return isInMigration;
    }

    public static void setIsInMigration(boolean isInMigration) {
        RestMigrationService.isInMigration = isInMigration;
    }
}
