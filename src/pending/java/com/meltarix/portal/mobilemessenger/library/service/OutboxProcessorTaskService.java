/*
 * Runs as a network-gated task that binds a ServiceBinder and waits until the outbox drains, then
 * reports success, reschedule or failure to GcmNetworkManager. schedule replaces queued tasks with
 * one due 3 to 60 seconds later. onRunTask checks the settings, waits for binding, polls
 * isOutboxEmpty until it is empty or time runs out, and unbinds in finally. The timeout and
 * polling interval are set in onCreate, and tests can change them through the package-private
 * setters and createBinder.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.Task;
import com.google.android.gms.gcm.TaskParams;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.utils.LogUtils;

import java.util.concurrent.TimeUnit;

public class OutboxProcessorTaskService extends GcmTaskService {

    static final String TAG = "OutboxProcessorTaskService";
    private static final long TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(2);
    /**
     * toSeconds leaves the value in seconds, that is 3, which is the unit setExecutionWindow
     * expects.
     */
    private static final long EXECUTION_WINDOW_DELAY_START = TimeUnit.SECONDS.toSeconds(3);
    private static final long EXECUTION_WINDOW_DELAY_END = TimeUnit.SECONDS.toSeconds(60);
    private static final long POLLING_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(5);

    private long timeout;
    private long pollingInterval;

    @Override
    public void onCreate() {
        super.onCreate();

        this.timeout = TIMEOUT_MILLIS;
        this.pollingInterval = POLLING_INTERVAL_MILLIS;
    }

    @Override
    public int onRunTask(TaskParams params) {
        LogUtils.d(TAG, "Waking up!");

        MessengerSettings messengerSettings = getMessengerSettings();
        // Without configured settings the task fails rather than reschedules, so it is dropped
        // instead of retried.
        if (!messengerSettings.isConfigured()) {
            return GcmNetworkManager.RESULT_FAILURE;
        }

        // Reschedule is the default result. It is kept when binding times out, when polling times
        // out or when the thread is interrupted.
        int result = GcmNetworkManager.RESULT_RESCHEDULE;

        ServiceBinder binder = null;
        try {
            binder = createBinder();
            LogUtils.d(TAG, "created the ServiceBinder");

            // Binding and polling each get the full timeout, so one run can take about twice
            // TIMEOUT_MILLIS, roughly four minutes.
            if (!binder.waitToBeBound((int) timeout)) {
                return result;
            }

            boolean queueEmptied = waitUntilOutboxIsEmpty(binder);
            if (queueEmptied) {
                result = GcmNetworkManager.RESULT_SUCCESS;
            }
        } catch (InterruptedException ignore) {
        } finally {
            if (binder != null) {
                binder.unbind(this);
            }
        }

        return result;
    }

    MessengerSettings getMessengerSettings() {
        return MessengerModule.INSTANCE.getLibComponent().getMessengerSettings();

    }

    /**
     * With a 120000 ms timeout and a 5000 ms interval, an outbox that never empties is checked
     * about 25 times. The loop condition uses the result from before the last sleep. If time runs
     * out during that sleep, the method returns false without checking again.
     */
    private boolean waitUntilOutboxIsEmpty(ServiceBinder binder) throws InterruptedException {
        // Polls the outbox until it is empty or the timeout has elapsed

        long tsBeforePolling = System.currentTimeMillis();
        boolean queueNotEmpty;
        do {
            queueNotEmpty = !binder.isOutboxEmpty();
            if (queueNotEmpty) {
                Thread.sleep(pollingInterval);
            }
        } while (System.currentTimeMillis() - tsBeforePolling < timeout && queueNotEmpty);

        return !queueNotEmpty;
    }

    public static void schedule(GcmNetworkManager gcmNetworkManager) {
        // Cancels every queued task of this service before scheduling, and updateCurrent replaces
        // a pending task with the same tag.
        gcmNetworkManager.cancelAllTasks(OutboxProcessorTaskService.class);
        final OneoffTask task =
                new OneoffTask.Builder().setService(OutboxProcessorTaskService.class)
                .setTag(TAG)
                .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
                .setExecutionWindow(EXECUTION_WINDOW_DELAY_START, EXECUTION_WINDOW_DELAY_END)
                .setUpdateCurrent(true).build();
        gcmNetworkManager.schedule(task);
    }

    public static void cancel(GcmNetworkManager gcmNetworkManager) {
        gcmNetworkManager.cancelAllTasks(OutboxProcessorTaskService.class);
    }

    void setTimeout(long timeoutMillis) {
        timeout = timeoutMillis;
    }

    void setPollingInterval(long interval) {
        pollingInterval = interval;
    }

    ServiceBinder createBinder() {
        return new ServiceBinder(this, new ServerCommunication.SimpleServerListener(), TAG);
    }

}
