/*
 * Builds OutboxNetworkExecutor instances for Dagger. create wraps four providers, and each get()
 * call pulls one value from every provider and passes them to newInstance, which calls the
 * constructor. Nothing is cached here, so each get() yields a new executor and calls every
 * provider again.
 */
package com.meltarix.portal.android.mail.outboxsync.operation.network;

import com.meltarix.portal.android.lib.appmon.Monitoring;
import com.meltarix.portal.android.mail.commons.util.AtomQuoter;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter;
import com.meltarix.portal.android.mail.outboxsync.helper.AddressParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Both metadata annotations are empty: the executor binding carries no scope, and none of its four
 * dependencies is qualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OutboxNetworkExecutor_Factory implements Factory<OutboxNetworkExecutor> {
  private final Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider;

  private final Provider<Monitoring> monitoringProvider;

  private final Provider<AddressParser> addressParserProvider;

  private final Provider<AtomQuoter> atomQuoterProvider;

  /**
   * Private so that instances come only from create; the providers are stored as given, with no
   * null checks.
   */
  private OutboxNetworkExecutor_Factory(
      Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider,
      Provider<Monitoring> monitoringProvider,
      Provider<AddressParser> addressParserProvider,
      Provider<AtomQuoter> atomQuoterProvider) {
    this.outboxSyncModuleAdapterProvider = outboxSyncModuleAdapterProvider;
    this.monitoringProvider = monitoringProvider;
    this.addressParserProvider = addressParserProvider;
    this.atomQuoterProvider = atomQuoterProvider;
  }

  @Override
  public OutboxNetworkExecutor get() {
    // Java evaluates the four provider calls from left to right, so the adapter is resolved first
    // and the quoter last, before the constructor runs.
    return newInstance(
        outboxSyncModuleAdapterProvider.get(),
        monitoringProvider.get(),
        addressParserProvider.get(),
        atomQuoterProvider.get());
  }

  public static OutboxNetworkExecutor_Factory create(
      Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider,
      Provider<Monitoring> monitoringProvider,
      Provider<AddressParser> addressParserProvider,
      Provider<AtomQuoter> atomQuoterProvider) {
    return new OutboxNetworkExecutor_Factory(
        outboxSyncModuleAdapterProvider,
        monitoringProvider,
        addressParserProvider,
        atomQuoterProvider);
  }

  /**
   * Lets callers build the executor from values they already hold, skipping the providers; get()
   * also goes through it.
   */
  public static OutboxNetworkExecutor newInstance(
      OutboxSyncModuleAdapter outboxSyncModuleAdapter,
      Monitoring monitoring,
      AddressParser addressParser,
      AtomQuoter atomQuoter) {
    return new OutboxNetworkExecutor(
        outboxSyncModuleAdapter,
        monitoring,
        addressParser,
        atomQuoter);
  }
}
