/*
 * Builds DefaultLogoutDataCleaner instances for the dependency graph. The factory stores one
 * Provider per constructor argument. Each call to get() asks every provider for a value and passes
 * the results in the exact order the cleaner's constructor declares. Only the shortcut-manager
 * provider is wrapped in a Lazy instead of being resolved. create() is a static alternative to the
 * constructor that returns the same object typed as Factory. Nothing is cached here, so each get()
 * makes a new cleaner.
 */
package com.meltarix.portal.mobilemessenger.library.logout;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.library.analytics.BrainTrackerAdapter;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.manager.AppShortcutManager;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;
import com.meltarix.portal.mobilemessenger.library.service.AndroidJobManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger's Factory extends javax.inject.Provider, so this object can be used wherever a Provider
 * of the cleaner is expected.
 */
public final class DefaultLogoutDataCleaner_Factory implements Factory<DefaultLogoutDataCleaner> {
  /**
   * There are thirteen providers, one per parameter of the cleaner. None is queried until get()
   * runs, so storing them builds nothing.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LocalCacheManager> localCacheManagerProvider;

  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider;

  private final Provider<TrackingInfo> trackingInfoProvider;

  private final Provider<BrainTrackerAdapter> brainTrackerAdapterProvider;

  private final Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider;

  private final Provider<SharedPreferences> defaultSharedPreferencesProvider;

  private final Provider<AndroidJobManager> androidJobManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<FeedbackTracker> feedbackTrackerProvider;

  /**
   * Kept as a plain Provider. get() wraps it in a Lazy instead of calling it, to match the
   * cleaner's Lazy parameter.
   */
  private final Provider<AppShortcutManager> appShortcutManagerProvider;

  /**
   * Stores the providers only. The argument order mirrors the cleaner's constructor and create().
   */
  public DefaultLogoutDataCleaner_Factory(
      Provider<Context> contextProvider,
      Provider<LocalCacheManager> localCacheManagerProvider,
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider,
      Provider<TrackingInfo> trackingInfoProvider,
      Provider<BrainTrackerAdapter> brainTrackerAdapterProvider,
      Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider,
      Provider<SharedPreferences> defaultSharedPreferencesProvider,
      Provider<AndroidJobManager> androidJobManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<FeedbackTracker> feedbackTrackerProvider,
      Provider<AppShortcutManager> appShortcutManagerProvider) {
    this.contextProvider = contextProvider;
    this.localCacheManagerProvider = localCacheManagerProvider;
    this.databaseConnectionProvider = databaseConnectionProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.privatePublicKeyEncryptionProvider = privatePublicKeyEncryptionProvider;
    this.trackingInfoProvider = trackingInfoProvider;
    this.brainTrackerAdapterProvider = brainTrackerAdapterProvider;
    this.pushRegistrationInfoHolderProvider = pushRegistrationInfoHolderProvider;
    this.defaultSharedPreferencesProvider = defaultSharedPreferencesProvider;
    this.androidJobManagerProvider = androidJobManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.feedbackTrackerProvider = feedbackTrackerProvider;
    this.appShortcutManagerProvider = appShortcutManagerProvider;
  }

  @Override
  public DefaultLogoutDataCleaner get() {
    // Each call resolves twelve providers afresh and constructs a new cleaner, so a caller that
    // needs one shared instance must keep the result. DoubleCheck.lazy returns a Lazy that calls
    // the shortcut provider on its first get() and returns that same value afterwards, so the
    // shortcut manager is built at most once per cleaner. The arguments are positional, but all
    // thirteen parameter types differ, so a wrong order fails to compile instead of mixing up
    // dependencies.
    return new DefaultLogoutDataCleaner(
        contextProvider.get(),
        localCacheManagerProvider.get(),
        databaseConnectionProvider.get(),
        messengerSettingsProvider.get(),
        privatePublicKeyEncryptionProvider.get(),
        trackingInfoProvider.get(),
        brainTrackerAdapterProvider.get(),
        pushRegistrationInfoHolderProvider.get(),
        defaultSharedPreferencesProvider.get(),
        androidJobManagerProvider.get(),
        okHttpClientProvider.get(),
        feedbackTrackerProvider.get(),
        DoubleCheck.lazy(appShortcutManagerProvider));
  }

  /**
   * Forwards all thirteen providers to the constructor. The declared return type exposes only the
   * Factory interface, not the concrete class.
   */
  public static Factory<DefaultLogoutDataCleaner> create(
      Provider<Context> contextProvider,
      Provider<LocalCacheManager> localCacheManagerProvider,
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider,
      Provider<TrackingInfo> trackingInfoProvider,
      Provider<BrainTrackerAdapter> brainTrackerAdapterProvider,
      Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider,
      Provider<SharedPreferences> defaultSharedPreferencesProvider,
      Provider<AndroidJobManager> androidJobManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<FeedbackTracker> feedbackTrackerProvider,
      Provider<AppShortcutManager> appShortcutManagerProvider) {
    return new DefaultLogoutDataCleaner_Factory(
        contextProvider,
        localCacheManagerProvider,
        databaseConnectionProvider,
        messengerSettingsProvider,
        privatePublicKeyEncryptionProvider,
        trackingInfoProvider,
        brainTrackerAdapterProvider,
        pushRegistrationInfoHolderProvider,
        defaultSharedPreferencesProvider,
        androidJobManagerProvider,
        okHttpClientProvider,
        feedbackTrackerProvider,
        appShortcutManagerProvider);
  }
}
