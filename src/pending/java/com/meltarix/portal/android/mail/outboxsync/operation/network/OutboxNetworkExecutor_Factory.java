package com.meltarix.portal.android.mail.outboxsync.operation.network;

import com.meltarix.portal.android.lib.appmon.Monitoring;
import com.meltarix.portal.android.mail.commons.util.AtomQuoter;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter;
import com.meltarix.portal.android.mail.outboxsync.helper.AddressParser;
import com.meltarix.portal.android.mail.outboxsync.tracking.NetworkStateTrackingHelper;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped binding, so every get() call builds a fresh OutboxNetworkExecutor; nothing here caches
 * the instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OutboxNetworkExecutor_Factory implements Factory<OutboxNetworkExecutor> {
  /**
   * Providers are held, not resolved values, so each dependency is looked up again on every get()
   * and follows its own scope.
   */
  private final Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider;

  private final Provider<Monitoring> monitoringProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<AddressParser> addressParserProvider;

  private final Provider<AtomQuoter> atomQuoterProvider;

  private final Provider<NetworkStateTrackingHelper> networkStateTrackingHelperProvider;

  private OutboxNetworkExecutor_Factory(
      Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider,
      Provider<Monitoring> monitoringProvider,
      Provider<Tracker> trackerProvider,
      Provider<AddressParser> addressParserProvider,
      Provider<AtomQuoter> atomQuoterProvider,
      Provider<NetworkStateTrackingHelper> networkStateTrackingHelperProvider) {
    this.outboxSyncModuleAdapterProvider = outboxSyncModuleAdapterProvider;
    this.monitoringProvider = monitoringProvider;
    this.trackerProvider = trackerProvider;
    this.addressParserProvider = addressParserProvider;
    this.atomQuoterProvider = atomQuoterProvider;
    this.networkStateTrackingHelperProvider = networkStateTrackingHelperProvider;
  }

  @Override
  public OutboxNetworkExecutor get() {
    // Argument order must match the OutboxNetworkExecutor constructor exactly; several parameters
    // could be reordered without a type error only if their types coincided, so keep newInstance
    // and get() in step.
    return newInstance(
        outboxSyncModuleAdapterProvider.get(),
        monitoringProvider.get(),
        trackerProvider.get(),
        addressParserProvider.get(),
        atomQuoterProvider.get(),
        networkStateTrackingHelperProvider.get());
  }

  /**
   * Static entry point the component uses to wire this factory; the private constructor forces all
   * creation through here.
   */
  public static OutboxNetworkExecutor_Factory create(
      Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider,
      Provider<Monitoring> monitoringProvider,
      Provider<Tracker> trackerProvider,
      Provider<AddressParser> addressParserProvider,
      Provider<AtomQuoter> atomQuoterProvider,
      Provider<NetworkStateTrackingHelper> networkStateTrackingHelperProvider) {
    return new OutboxNetworkExecutor_Factory(
        outboxSyncModuleAdapterProvider,
        monitoringProvider,
        trackerProvider,
        addressParserProvider,
        atomQuoterProvider,
        networkStateTrackingHelperProvider);
  }

  /**
   * Builds the executor from already-resolved values, bypassing providers, so callers choose every
   * dependency directly.
   */
  public static OutboxNetworkExecutor newInstance(
      OutboxSyncModuleAdapter outboxSyncModuleAdapter,
      Monitoring monitoring,
      Tracker tracker,
      AddressParser addressParser,
      AtomQuoter atomQuoter,
      NetworkStateTrackingHelper networkStateTrackingHelper) {
    return new OutboxNetworkExecutor(
        outboxSyncModuleAdapter,
        monitoring,
        tracker,
        addressParser,
        atomQuoter,
        networkStateTrackingHelper);
  }
}
