/*
 * Builds a LogoutDataCleaner by handing LibModule.provideLogoutDataCleaner thirteen dependencies
 * taken from the providers stored at construction. Twelve of them are resolved eagerly on every
 * get(), one provider after another in argument order. The AppShortcutManager is instead wrapped
 * in a Lazy, so it is only resolved if the cleaner asks for it. The module's result is checked for
 * null before it is returned, and nothing here caches it, so every get() runs the module method
 * again.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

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
import com.meltarix.portal.mobilemessenger.library.logout.LogoutDataCleaner;
import com.meltarix.portal.mobilemessenger.library.manager.AppShortcutManager;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;
import com.meltarix.portal.mobilemessenger.library.service.AndroidJobManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LibModule_ProvideLogoutDataCleanerFactory implements Factory<LogoutDataCleaner> {
  /**
   * Module instance whose provideLogoutDataCleaner method does the actual construction; if it is
   * null, get() fails with a NullPointerException.
   */
  private final LibModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocalCacheManager> localCacheManagerProvider;

  /**
   * The full generic type, including CursorLoader and Cursor, is part of the Dagger binding key,
   * so only a binding for exactly this parameterisation satisfies it.
   */
  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider;

  private final Provider<TrackingInfo> trackingInfoProvider;

  private final Provider<BrainTrackerAdapter> brainTrackerAdapterProvider;

  private final Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AndroidJobManager> androidJobManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<FeedbackTracker> feedbackTrackerProvider;

  /**
   * Never called directly here: get() passes it through DoubleCheck.lazy, so the shortcut manager
   * is built at most once per Lazy, on that Lazy's first get(), and not at all if the cleaner
   * never asks for it.
   */
  private final Provider<AppShortcutManager> appShortcutManagerProvider;

  /**
   * Only stores the providers; none is called here, so building the factory resolves no dependency
   * and all resolution waits until get().
   */
  public LibModule_ProvideLogoutDataCleanerFactory(LibModule module,
      Provider<Context> contextProvider,
      Provider<LocalCacheManager> localCacheManagerProvider,
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider,
      Provider<TrackingInfo> trackingInfoProvider,
      Provider<BrainTrackerAdapter> brainTrackerAdapterProvider,
      Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AndroidJobManager> androidJobManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<FeedbackTracker> feedbackTrackerProvider,
      Provider<AppShortcutManager> appShortcutManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localCacheManagerProvider = localCacheManagerProvider;
    this.databaseConnectionProvider = databaseConnectionProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.privatePublicKeyEncryptionProvider = privatePublicKeyEncryptionProvider;
    this.trackingInfoProvider = trackingInfoProvider;
    this.brainTrackerAdapterProvider = brainTrackerAdapterProvider;
    this.pushRegistrationInfoHolderProvider = pushRegistrationInfoHolderProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.androidJobManagerProvider = androidJobManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.feedbackTrackerProvider = feedbackTrackerProvider;
    this.appShortcutManagerProvider = appShortcutManagerProvider;
  }

  @Override
  public LogoutDataCleaner get() {
    // Java evaluates arguments left to right, so the context is resolved first and the feedback
    // tracker last among the eager ones. A fresh Lazy is made per call, so two get() calls never
    // share a cached shortcut manager. If the module returns null, checkNotNull throws a
    // NullPointerException carrying the message below rather than passing null on to the injection
    // site.
    return Preconditions.checkNotNull(
        module.provideLogoutDataCleaner(
            contextProvider.get(), 
            localCacheManagerProvider.get(), 
            databaseConnectionProvider.get(), 
            messengerSettingsProvider.get(), 
            privatePublicKeyEncryptionProvider.get(), 
            trackingInfoProvider.get(), 
            brainTrackerAdapterProvider.get(), 
            pushRegistrationInfoHolderProvider.get(), 
            sharedPreferencesProvider.get(), 
            androidJobManagerProvider.get(), 
            okHttpClientProvider.get(), 
            feedbackTrackerProvider.get(), 
            DoubleCheck.lazy(appShortcutManagerProvider)), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface; it adds no checks and
   * no caching.
   */
  public static Factory<LogoutDataCleaner> create(LibModule module,
      Provider<Context> contextProvider,
      Provider<LocalCacheManager> localCacheManagerProvider,
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider,
      Provider<TrackingInfo> trackingInfoProvider,
      Provider<BrainTrackerAdapter> brainTrackerAdapterProvider,
      Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AndroidJobManager> androidJobManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<FeedbackTracker> feedbackTrackerProvider,
      Provider<AppShortcutManager> appShortcutManagerProvider) {
    return new LibModule_ProvideLogoutDataCleanerFactory(module, contextProvider, localCacheManagerProvider, databaseConnectionProvider, messengerSettingsProvider, privatePublicKeyEncryptionProvider, trackingInfoProvider, brainTrackerAdapterProvider, pushRegistrationInfoHolderProvider, sharedPreferencesProvider, androidJobManagerProvider, okHttpClientProvider, feedbackTrackerProvider, appShortcutManagerProvider);
  }
}
