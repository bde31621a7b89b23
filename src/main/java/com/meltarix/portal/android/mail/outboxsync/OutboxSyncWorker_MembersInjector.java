/*
 * Fills the dependency fields of an OutboxSyncWorker that already exists. create captures six
 * providers; injectMembers then asks each provider for one value and writes it into the matching
 * worker field through a static setter. The setters are public and static, so other code can
 * inject a single field without building an injector, and they assign fields directly rather than
 * going through a constructor, which is what lets this work on an existing worker.
 */
package com.meltarix.portal.android.mail.outboxsync;

import com.meltarix.portal.android.lib.appmon.Monitoring;
import com.meltarix.portal.android.mail.outboxsync.notification.MailErrorsNotificationHelper;
import com.meltarix.portal.android.mail.outboxsync.operation.OutboxSyncOperation;
import com.meltarix.portal.android.mail.outboxsync.tracking.NetworkStateTrackingHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OutboxSyncWorker_MembersInjector implements MembersInjector<OutboxSyncWorker> {
  /**
   * Each field holds a provider, not a value, so the dependency is resolved only when
   * injectMembers runs, not when the injector is built.
   */
  private final Provider<OutboxSyncOperation> outboxSyncOperationProvider;

  private final Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider;

  private final Provider<OutboxRepo> outboxRepoProvider;

  private final Provider<Monitoring> monitoringProvider;

  private final Provider<NetworkStateTrackingHelper> networkStateTrackingHelperProvider;

  private final Provider<MailErrorsNotificationHelper> mailsErrorsNotificationHelperProvider;

  private OutboxSyncWorker_MembersInjector(
      Provider<OutboxSyncOperation> outboxSyncOperationProvider,
      Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider,
      Provider<OutboxRepo> outboxRepoProvider, Provider<Monitoring> monitoringProvider,
      Provider<NetworkStateTrackingHelper> networkStateTrackingHelperProvider,
      Provider<MailErrorsNotificationHelper> mailsErrorsNotificationHelperProvider) {
    this.outboxSyncOperationProvider = outboxSyncOperationProvider;
    this.outboxSyncModuleAdapterProvider = outboxSyncModuleAdapterProvider;
    this.outboxRepoProvider = outboxRepoProvider;
    this.monitoringProvider = monitoringProvider;
    this.networkStateTrackingHelperProvider = networkStateTrackingHelperProvider;
    this.mailsErrorsNotificationHelperProvider = mailsErrorsNotificationHelperProvider;
  }

  @Override
  public void injectMembers(OutboxSyncWorker instance) {
    injectOutboxSyncOperation(instance, outboxSyncOperationProvider.get());
    injectOutboxSyncModuleAdapter(instance, outboxSyncModuleAdapterProvider.get());
    injectOutboxRepo(instance, outboxRepoProvider.get());
    injectMonitoring(instance, monitoringProvider.get());
    injectNetworkStateTrackingHelper(instance, networkStateTrackingHelperProvider.get());
    injectMailsErrorsNotificationHelper(instance, mailsErrorsNotificationHelperProvider.get());
  }

  /**
   * Returns the MembersInjector interface rather than this class, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<OutboxSyncWorker> create(
      Provider<OutboxSyncOperation> outboxSyncOperationProvider,
      Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider,
      Provider<OutboxRepo> outboxRepoProvider, Provider<Monitoring> monitoringProvider,
      Provider<NetworkStateTrackingHelper> networkStateTrackingHelperProvider,
      Provider<MailErrorsNotificationHelper> mailsErrorsNotificationHelperProvider) {
    return new OutboxSyncWorker_MembersInjector(outboxSyncOperationProvider,
        outboxSyncModuleAdapterProvider, outboxRepoProvider, monitoringProvider,
        networkStateTrackingHelperProvider, mailsErrorsNotificationHelperProvider);
  }

  /**
   * Writes the field directly, so OutboxSyncWorker.outboxSyncOperation cannot be private; the same
   * holds for each field set below. No null check is made, so a null argument leaves the field
   * null.
   */
  public static void injectOutboxSyncOperation(OutboxSyncWorker instance,
      OutboxSyncOperation outboxSyncOperation) {
    instance.outboxSyncOperation = outboxSyncOperation;
  }

  public static void injectOutboxSyncModuleAdapter(OutboxSyncWorker instance,
      OutboxSyncModuleAdapter outboxSyncModuleAdapter) {
    instance.outboxSyncModuleAdapter = outboxSyncModuleAdapter;
  }

  public static void injectOutboxRepo(OutboxSyncWorker instance, OutboxRepo outboxRepo) {
    instance.outboxRepo = outboxRepo;
  }

  public static void injectMonitoring(OutboxSyncWorker instance, Monitoring monitoring) {
    instance.monitoring = monitoring;
  }

  public static void injectNetworkStateTrackingHelper(OutboxSyncWorker instance,
      NetworkStateTrackingHelper networkStateTrackingHelper) {
    instance.networkStateTrackingHelper = networkStateTrackingHelper;
  }

  /**
   * Like the other setters, it overwrites any value already in the field.
   */
  public static void injectMailsErrorsNotificationHelper(OutboxSyncWorker instance,
      MailErrorsNotificationHelper mailsErrorsNotificationHelper) {
    instance.mailsErrorsNotificationHelper = mailsErrorsNotificationHelper;
  }
}
