/*
 * Builds TnTSmartViewFragmentViewModelFactory for Dagger from eight providers. create only stores
 * the providers. Each get() call takes one value from every provider and passes the values, in
 * constructor order, to newInstance, which calls the constructor. Whether repeated get() calls
 * share instances depends on what each provider returns.
 */
package com.meltarix.portal.trackandtrace.ui;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.helper.NetworkWatcherWrapper;
import com.meltarix.portal.trackandtrace.OrderConverter;
import com.meltarix.portal.tracking.TrackAndTraceTrackingHelper;
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TnTSmartViewFragmentViewModelFactory_Factory implements Factory<TnTSmartViewFragmentViewModelFactory> {
  /**
   * One provider per constructor argument of the view model factory, kept unresolved until get()
   * is called.
   */
  private final Provider<NetworkWatcherWrapper> networkWatcherWrapperProvider;

  private final Provider<TrackAndTraceTrackingHelper> trackAndTraceTrackingHelperProvider;

  private final Provider<MailModuleTracker> mailModuleTrackerProvider;

  private final Provider<TrackAndTraceRepo> trackAndTraceRepoProvider;

  private final Provider<OrderConverter> orderConverterProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<VirtualFolderProvider> virtualFolderProvider;

  /**
   * Private, so instances come only from create.
   */
  private TnTSmartViewFragmentViewModelFactory_Factory(
      Provider<NetworkWatcherWrapper> networkWatcherWrapperProvider,
      Provider<TrackAndTraceTrackingHelper> trackAndTraceTrackingHelperProvider,
      Provider<MailModuleTracker> mailModuleTrackerProvider,
      Provider<TrackAndTraceRepo> trackAndTraceRepoProvider,
      Provider<OrderConverter> orderConverterProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VirtualFolderProvider> virtualFolderProvider) {
    this.networkWatcherWrapperProvider = networkWatcherWrapperProvider;
    this.trackAndTraceTrackingHelperProvider = trackAndTraceTrackingHelperProvider;
    this.mailModuleTrackerProvider = mailModuleTrackerProvider;
    this.trackAndTraceRepoProvider = trackAndTraceRepoProvider;
    this.orderConverterProvider = orderConverterProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.virtualFolderProvider = virtualFolderProvider;
  }

  @Override
  public TnTSmartViewFragmentViewModelFactory get() {
    // Resolves every provider at each call, in the order of the factory constructor's parameters.
    // Reordering these arguments would pass values of the wrong type, which would not compile.
    return newInstance(networkWatcherWrapperProvider.get(), trackAndTraceTrackingHelperProvider.get(), mailModuleTrackerProvider.get(), trackAndTraceRepoProvider.get(), orderConverterProvider.get(), smartInboxPermissionStoreProvider.get(), preferencesProvider.get(), virtualFolderProvider.get());
  }

  public static TnTSmartViewFragmentViewModelFactory_Factory create(
      Provider<NetworkWatcherWrapper> networkWatcherWrapperProvider,
      Provider<TrackAndTraceTrackingHelper> trackAndTraceTrackingHelperProvider,
      Provider<MailModuleTracker> mailModuleTrackerProvider,
      Provider<TrackAndTraceRepo> trackAndTraceRepoProvider,
      Provider<OrderConverter> orderConverterProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VirtualFolderProvider> virtualFolderProvider) {
    return new TnTSmartViewFragmentViewModelFactory_Factory(networkWatcherWrapperProvider, trackAndTraceTrackingHelperProvider, mailModuleTrackerProvider, trackAndTraceRepoProvider, orderConverterProvider, smartInboxPermissionStoreProvider, preferencesProvider, virtualFolderProvider);
  }

  /**
   * Static, so the factory can also be built directly from ready values without any providers.
   */
  public static TnTSmartViewFragmentViewModelFactory newInstance(
      NetworkWatcherWrapper networkWatcherWrapper,
      TrackAndTraceTrackingHelper trackAndTraceTrackingHelper,
      MailModuleTracker mailModuleTracker, TrackAndTraceRepo trackAndTraceRepo,
      OrderConverter orderConverter, SmartInboxPermissionStore smartInboxPermissionStore,
      Preferences preferences, VirtualFolderProvider virtualFolderProvider) {
    return new TnTSmartViewFragmentViewModelFactory(networkWatcherWrapper, trackAndTraceTrackingHelper, mailModuleTracker, trackAndTraceRepo, orderConverter, smartInboxPermissionStore, preferences, virtualFolderProvider);
  }
}
