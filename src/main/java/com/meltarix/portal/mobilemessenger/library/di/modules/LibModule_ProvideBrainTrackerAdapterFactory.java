/*
 * Supplies a BrainTrackerAdapter by passing three values to LibModule.provideBrainTrackerAdapter:
 * an Android Context, the messenger settings and a TrackingInfo. Each comes from its provider on
 * every get() call.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.analytics.BrainTrackerAdapter;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideBrainTrackerAdapterFactory
    implements Factory<BrainTrackerAdapter> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<TrackingInfo> trackingInfoProvider;

  public LibModule_ProvideBrainTrackerAdapterFactory(
      final LibModule module,
      final Provider<Context> contextProvider,
      final Provider<MessengerSettings> messengerSettingsProvider,
      final Provider<TrackingInfo> trackingInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.trackingInfoProvider = trackingInfoProvider;
  }

  /**
   * Calls the three providers in parameter order, with the context first, and caches nothing. A
   * null adapter from the module throws NullPointerException with the message below instead of
   * being returned.
   */
  @Override
  public BrainTrackerAdapter get() {
    return Preconditions.checkNotNull(
        module.provideBrainTrackerAdapter(
            contextProvider.get(), messengerSettingsProvider.get(), trackingInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut to the constructor that keeps the same argument order and adds no checks.
   */
  public static Factory<BrainTrackerAdapter> create(
      final LibModule module,
      final Provider<Context> contextProvider,
      final Provider<MessengerSettings> messengerSettingsProvider,
      final Provider<TrackingInfo> trackingInfoProvider) {
    return new LibModule_ProvideBrainTrackerAdapterFactory(
        module, contextProvider, messengerSettingsProvider, trackingInfoProvider);
  }
}
