/*
 * Assigns the context, tracker and config handler fields of an InterstitialFactory from Dagger
 * providers. create stores one provider per field. injectMembers then asks each provider for a
 * value and passes it to a static setter that writes the field directly.
 */
package com.meltarix.portal.ads.interstitial;

import android.content.Context;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.manager.ConfigHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InterstitialFactory_MembersInjector implements MembersInjector<InterstitialFactory> {
  // Only providers are held, so each injectMembers call asks them again for their values.
  private final Provider<Context> contextProvider;

  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<ConfigHandler> configHandlerProvider;

  // Private, so instances come only from create; it only stores the three providers.
  private InterstitialFactory_MembersInjector(Provider<Context> contextProvider,
      Provider<Tracker> trackerHelperProvider, Provider<ConfigHandler> configHandlerProvider) {
    this.contextProvider = contextProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.configHandlerProvider = configHandlerProvider;
  }

  public static MembersInjector<InterstitialFactory> create(
      Provider<Context> contextProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<ConfigHandler> configHandlerProvider) {
    return new InterstitialFactory_MembersInjector(contextProvider, trackerHelperProvider, configHandlerProvider);
  }

  // The order is context, tracker, then config handler; if a provider throws, the later fields
  // stay unset.
  @Override
  public void injectMembers(InterstitialFactory instance) {
    injectContext(instance, contextProvider.get());
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectConfigHandler(instance, configHandlerProvider.get());
  }

  // Direct field write with no null check; the annotation names the field this setter fills.
  @InjectedFieldSignature("com.meltarix.portal.ads.interstitial.InterstitialFactory.context")
  public static void injectContext(InterstitialFactory instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.meltarix.portal.ads.interstitial.InterstitialFactory.trackerHelper")
  public static void injectTrackerHelper(InterstitialFactory instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  // Sets the handler that isInterstitialAllowed and isCappingPeriodOver read.
  @InjectedFieldSignature("com.meltarix.portal.ads.interstitial.InterstitialFactory.configHandler")
  public static void injectConfigHandler(InterstitialFactory instance, ConfigHandler configHandler) {
    instance.configHandler = configHandler;
  }
}
