/*
 * Dagger factory that builds MailSyncExceptionHandler from a CrashManager provider. create wraps
 * the provider, and newInstance calls the public constructor directly. The Reusable scope named in
 * the annotation is only recorded, not applied by this class.
 */
package com.meltarix.portal.core.restmail.sync;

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
    "rawtypes"
})
public final class MailSyncExceptionHandler_Factory implements Factory<MailSyncExceptionHandler> {
  private final Provider<CrashManager> crashManagerProvider;

  private MailSyncExceptionHandler_Factory(Provider<CrashManager> crashManagerProvider) {
    this.crashManagerProvider = crashManagerProvider;
  }

  @Override
  public MailSyncExceptionHandler get() {
    // No caching here: every call resolves a CrashManager and constructs a new handler.
    return newInstance(crashManagerProvider.get());
  }

  public static MailSyncExceptionHandler_Factory create(
      Provider<CrashManager> crashManagerProvider) {
    return new MailSyncExceptionHandler_Factory(crashManagerProvider);
  }

  public static MailSyncExceptionHandler newInstance(CrashManager crashManager) {
    return new MailSyncExceptionHandler(crashManager);
  }
}
