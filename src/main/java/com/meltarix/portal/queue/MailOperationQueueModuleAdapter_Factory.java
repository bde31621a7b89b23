/*
 * Builds MailOperationQueueModuleAdapter objects around a single CrashManager. create stores its
 * provider, and get resolves it and passes it to newInstance, which calls the constructor. Every
 * get call produces a new adapter and asks the provider again.
 */
package com.meltarix.portal.queue;

import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MailOperationQueueModuleAdapter_Factory implements Factory<MailOperationQueueModuleAdapter> {
  private final Provider<CrashManager> crashManagerProvider;

  private MailOperationQueueModuleAdapter_Factory(Provider<CrashManager> crashManagerProvider) {
    this.crashManagerProvider = crashManagerProvider;
  }

  @Override
  public MailOperationQueueModuleAdapter get() {
    // The CrashManager is fetched here rather than when the factory is built, so a provider
    // failure surfaces on the first get call.
    return newInstance(crashManagerProvider.get());
  }

  public static MailOperationQueueModuleAdapter_Factory create(
      Provider<CrashManager> crashManagerProvider) {
    return new MailOperationQueueModuleAdapter_Factory(crashManagerProvider);
  }

  public static MailOperationQueueModuleAdapter newInstance(CrashManager crashManager) {
    return new MailOperationQueueModuleAdapter(crashManager);
  }
}
