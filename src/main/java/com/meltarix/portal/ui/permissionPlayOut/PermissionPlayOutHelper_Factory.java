/*
 * Assembles PermissionPlayOutHelper from eleven dependencies, among them the Android Context,
 * timing, consent, tracking, preferences and remote configuration. create stores one Provider per
 * dependency without resolving any. Each get then resolves all eleven in constructor order and
 * forwards them to newInstance, which calls the constructor. Two of those dependencies,
 * PermissionPlayoutTrackFreeHelper and PermissionPlayOutFixedConfigProvider, have factories of
 * their own in this package. The dialog fragment injector, the progress fragment injector and the
 * view-model factory all take a Provider of this helper.
 */
package com.meltarix.portal.ui.permissionPlayOut;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.util.TimeTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class PermissionPlayOutHelper_Factory implements Factory<PermissionPlayOutHelper> {
  /**
   * Note the naming: mailCommunicatorProvider here is a Provider of MailCommunicatorProvider, and
   * its get returns that object, which is what the helper's constructor receives.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<MailAppMonProxy> mailAppMonProxyProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<TimeTracker> timeTrackerProvider;

  private final Provider<PermissionPlayoutTrackFreeHelper> trackFreeHelperProvider;

  private final Provider<ConsentStatusProvider> consentStatusProvider;

  /**
   * Named for an adapter but typed as TrackingModulePlugin; the value lands in the constructor's
   * trackingModuleAdapter parameter.
   */
  private final Provider<TrackingModulePlugin> trackingModuleAdapterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Typed Provider of PermissionPlayOutFixedConfigProvider; the doubled "Provider" in the name
   * means get returns the config provider object itself.
   */
  private final Provider<PermissionPlayOutFixedConfigProvider>
      permissionPlayOutFixedConfigProvider;

  private PermissionPlayOutHelper_Factory(
      Provider<Context> contextProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<TimeTracker> timeTrackerProvider,
      Provider<PermissionPlayoutTrackFreeHelper> trackFreeHelperProvider,
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<TrackingModulePlugin> trackingModuleAdapterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<PermissionPlayOutFixedConfigProvider> permissionPlayOutFixedConfigProvider) {
    this.contextProvider = contextProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.mailAppMonProxyProvider = mailAppMonProxyProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.timeTrackerProvider = timeTrackerProvider;
    this.trackFreeHelperProvider = trackFreeHelperProvider;
    this.consentStatusProvider = consentStatusProvider;
    this.trackingModuleAdapterProvider = trackingModuleAdapterProvider;
    this.preferencesProvider = preferencesProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.permissionPlayOutFixedConfigProvider = permissionPlayOutFixedConfigProvider;
  }

  /**
   * Each call resolves all eleven providers before constructing anything. If one of them throws,
   * no helper is built and the remaining providers are not asked. Whether two calls share
   * dependency instances depends on how each provider was bound, not on this factory.
   */
  @Override
  public PermissionPlayOutHelper get() {
    return newInstance(
        contextProvider.get(),
        mailCommunicatorProvider.get(),
        mailAppMonProxyProvider.get(),
        timeRetrieverProvider.get(),
        timeTrackerProvider.get(),
        trackFreeHelperProvider.get(),
        consentStatusProvider.get(),
        trackingModuleAdapterProvider.get(),
        preferencesProvider.get(),
        remoteConfigsRepositoryProvider.get(),
        permissionPlayOutFixedConfigProvider.get());
  }

  /**
   * Nothing is resolved here, so building the factory cannot fail on a dependency value; such
   * failures surface at the first get.
   */
  public static PermissionPlayOutHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<TimeTracker> timeTrackerProvider,
      Provider<PermissionPlayoutTrackFreeHelper> trackFreeHelperProvider,
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<TrackingModulePlugin> trackingModuleAdapterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<PermissionPlayOutFixedConfigProvider> permissionPlayOutFixedConfigProvider) {
    return new PermissionPlayOutHelper_Factory(
        contextProvider,
        mailCommunicatorProvider,
        mailAppMonProxyProvider,
        timeRetrieverProvider,
        timeTrackerProvider,
        trackFreeHelperProvider,
        consentStatusProvider,
        trackingModuleAdapterProvider,
        preferencesProvider,
        remoteConfigsRepositoryProvider,
        permissionPlayOutFixedConfigProvider);
  }

  /**
   * Eleven positional arguments of distinct types. A change to the PermissionPlayOutHelper
   * constructor's parameters must be mirrored here, in get and in create.
   */
  public static PermissionPlayOutHelper newInstance(
      Context context,
      MailCommunicatorProvider mailCommunicatorProvider,
      MailAppMonProxy mailAppMonProxy,
      TimeRetriever timeRetriever,
      TimeTracker timeTracker,
      PermissionPlayoutTrackFreeHelper trackFreeHelper,
      ConsentStatusProvider consentStatusProvider,
      TrackingModulePlugin trackingModuleAdapter,
      Preferences preferences,
      RemoteConfigsRepository remoteConfigsRepository,
      PermissionPlayOutFixedConfigProvider permissionPlayOutFixedConfigProvider) {
    return new PermissionPlayOutHelper(
        context,
        mailCommunicatorProvider,
        mailAppMonProxy,
        timeRetriever,
        timeTracker,
        trackFreeHelper,
        consentStatusProvider,
        trackingModuleAdapter,
        preferences,
        remoteConfigsRepository,
        permissionPlayOutFixedConfigProvider);
  }
}
