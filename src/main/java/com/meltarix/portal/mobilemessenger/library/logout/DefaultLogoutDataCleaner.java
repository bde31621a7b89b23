/*
 * Wipes the messenger's local user state at logout. The cleaner holds one reference per store it
 * must reset, all received through its injected constructor, and clearData calls them in a fixed
 * sequence: files, database, HTTP cache, settings, key pair, tracking and feedback data, push
 * registration, default preferences, the outbox job, the module flag, and finally chat shortcuts.
 * LibLogoutManager reaches it only through the LogoutDataCleaner interface.
 */
package com.meltarix.portal.mobilemessenger.library.logout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.library.analytics.BrainTrackerAdapter;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.manager.AppShortcutManager;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;
import com.meltarix.portal.mobilemessenger.library.service.AndroidJobManager;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJob;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * The class keeps no state beyond these references, so one scoped instance can serve every caller.
 */
@Singleton
public class DefaultLogoutDataCleaner implements LogoutDataCleaner {

    private final Context context;
    private final LocalCacheManager localCacheManager;
    private final DatabaseConnection<CursorLoader, Cursor> databaseConnection;
    private final MessengerSettings messengerSettings;
    private final PrivatePublicKeyEncryption privatePublicKeyEncryption;
    private final TrackingInfo trackingInfo;
    private final BrainTrackerAdapter brainTrackerAdapter;
    private final PushRegistrationInfoHolder pushRegistrationInfoHolder;
    private final SharedPreferences defaultSharedPreferences;
    private final AndroidJobManager androidJobManager;
    private final OkHttpClient okHttpClient;
    private final FeedbackTracker feedbackTracker;
    /**
     * Held as Lazy so the shortcut manager is obtained only when clearData reaches its last step,
     * not when the cleaner is built.
     */
    private final Lazy<AppShortcutManager> appShortcutManager;

    @Inject
    public DefaultLogoutDataCleaner(Context context, LocalCacheManager localCacheManager, DatabaseConnection<CursorLoader, Cursor> databaseConnection, MessengerSettings messengerSettings, PrivatePublicKeyEncryption privatePublicKeyEncryption, TrackingInfo trackingInfo, BrainTrackerAdapter brainTrackerAdapter, PushRegistrationInfoHolder pushRegistrationInfoHolder, SharedPreferences defaultSharedPreferences, AndroidJobManager androidJobManager, OkHttpClient okHttpClient, FeedbackTracker feedbackTracker, Lazy<AppShortcutManager> appShortcutManager) {
        this.context = context;
        this.localCacheManager = localCacheManager;
        this.databaseConnection = databaseConnection;
        this.messengerSettings = messengerSettings;
        this.privatePublicKeyEncryption = privatePublicKeyEncryption;
        this.trackingInfo = trackingInfo;
        this.brainTrackerAdapter = brainTrackerAdapter;
        this.pushRegistrationInfoHolder = pushRegistrationInfoHolder;
        this.defaultSharedPreferences = defaultSharedPreferences;
        this.androidJobManager = androidJobManager;
        this.okHttpClient = okHttpClient;
        this.feedbackTracker = feedbackTracker;
        this.appShortcutManager = appShortcutManager;
    }

    /**
     * Runs every step on the calling thread with no surrounding try. An exception from any step
     * other than the cache eviction ends the sequence and leaves the later stores untouched. The
     * lint suppressions cover the commit() call below.
     */
    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    public void clearData() {
        localCacheManager.deleteAllFiles();
        databaseConnection.dropAllData();
        clearNetworkCache();
        messengerSettings.clearAll();
        privatePublicKeyEncryption.deletePrivatePublicKeyPair();
        trackingInfo.clear();
        brainTrackerAdapter.clear();
        feedbackTracker.clear();
        pushRegistrationInfoHolder.clearData();
        // commit() writes synchronously, unlike apply(), so the default preferences are already
        // empty on disk when the next step runs.
        defaultSharedPreferences.edit().clear().commit();
        OutboxProcessorJob.cancelTask(androidJobManager);
        disableModule();
        // This is the only get() on the Lazy, so the shortcut manager is resolved here, after
        // every other store is cleared.
        appShortcutManager.get().clearChatShortcuts();
    }

    /**
     * Package-private, so code in this package can switch the module off without the full wipe. It
     * sets the flag on the shared MessengerModule.INSTANCE to false.
     */
    void disableModule() {
        MessengerModule.INSTANCE.setModuleEnabled(context, false);
    }

    /**
     * evictAll() declares IOException. Swallowing it keeps a failed eviction from stopping
     * clearData, which goes on to the settings step.
     */
    void clearNetworkCache() {
        try {
            okHttpClient.cache().evictAll();
        } catch (IOException ignored) {
        }
    }
}
