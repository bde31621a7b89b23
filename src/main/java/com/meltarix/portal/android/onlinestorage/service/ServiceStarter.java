package com.meltarix.portal.android.onlinestorage.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * Helper class to start services either as normal or as foreground services.
 *
 * <p>Services started while the app is in background are started with
 * {@link android.content.Context#startForegroundService(Intent)}.</p>
 */
public class ServiceStarter {

    /**
     * Only static helpers, so no instances.
     */
    private ServiceStarter() {
    }

    /**
     * Starts a service. If the app is in background it is started as foreground service, so the service has to
     * handle background and foreground possibilities.
     *
     * @param context Current context.
     * @param intent  Service which will be started.
     */
    public static void startService(final Context context, final Intent intent) {
        startService(context, intent, false);
    }

    /**
     * Starts a service always as foreground service.
     *
     * @param context Current context.
     * @param intent  Service which will be started.
     */
    public static void startServiceAsForeground(final Context context, final Intent intent) {
        startService(context, intent, true);
    }

    private static void startService(final Context context,
                                     final Intent intent,
                                     final boolean shouldAlwaysStartAsForeground) {
        if (shouldAlwaysStartAsForeground) {
            intent.putExtra(IS_IN_BACKGROUND_EXTRA, true);
            context.startForegroundService(intent);
        } else {
            // The visibility check and the start both happen asynchronously, so the service is not
            // yet requested when startService returns.
            new AndroidOServiceStarter(intent, context).execute();
        }
    }

    public static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        int importance = appProcessInfo.importance;
        // Only foreground and visible importance count as in foreground; any lower importance,
        // such as a service, falls back to a foreground start.
        return importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    /**
     * Simple static class to check asynchronously whether the app is in foreground and start the service accordingly.
     */
    private static class AndroidOServiceStarter extends AsyncTask<Void, Void, Boolean> {
        @SuppressLint("StaticFieldLeak")
        private final Context context;
        private final Intent intent;

        AndroidOServiceStarter(final Intent intent, final Context context) {
            this.intent = intent;
            // The application context is kept so the task holds no activity while it runs; this is
            // also why the lint warning is suppressed.
            this.context = context.getApplicationContext();
        }

        @Override
        protected Boolean doInBackground(final Void... voids) {
            return ServiceStarter.isAppInForeground();
        }

        @Override
        protected void onPostExecute(final Boolean isAppVisible) {
            if (isAppVisible) {
                // The extra is written on every path so the service can read it without a default,
                // and a reused intent never carries a stale value.
                intent.putExtra(IS_IN_BACKGROUND_EXTRA, false);
                context.startService(intent);
            } else {
                intent.putExtra(IS_IN_BACKGROUND_EXTRA, true);
                // Started while not visible, so this must be a foreground service; the service
                // must then call startForeground within the system's time limit or the app is
                // stopped.
                context.startForegroundService(intent);
            }
        }
    }

    /**
     * Tells the service is started in background as foreground.
     */
    public static final String IS_IN_BACKGROUND_EXTRA = "IS_BACKGROUND";
}
