/*
 * Creates MailErrorsNotificationHelper objects from an Android Context and the
 * OutboxSyncModuleAdapter. create() stores both providers, get() resolves them in that order on
 * each call, and newInstance() passes them to the helper constructor. newInstance() can also be
 * called directly to build a helper from ready instances without the factory.
 */
package com.meltarix.portal.android.mail.outboxsync.notification;

import android.content.Context;

import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class MailErrorsNotificationHelper_Factory implements Factory<MailErrorsNotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider;

  private MailErrorsNotificationHelper_Factory(Provider<Context> contextProvider,
      Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider) {
    this.contextProvider = contextProvider;
    this.outboxSyncModuleAdapterProvider = outboxSyncModuleAdapterProvider;
  }

  @Override
  public MailErrorsNotificationHelper get() {
    // No helper is cached here despite the dagger.Reusable metadata above; any reuse depends on
    // how this factory is held, so every direct get() returns a new helper built from freshly
    // resolved providers.
    return newInstance(contextProvider.get(), outboxSyncModuleAdapterProvider.get());
  }

  public static MailErrorsNotificationHelper_Factory create(Provider<Context> contextProvider,
      Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider) {
    return new MailErrorsNotificationHelper_Factory(contextProvider, outboxSyncModuleAdapterProvider);
  }

  public static MailErrorsNotificationHelper newInstance(Context context,
      OutboxSyncModuleAdapter outboxSyncModuleAdapter) {
    return new MailErrorsNotificationHelper(context, outboxSyncModuleAdapter);
  }
}
