/*
 * Supplies the TimeRetriever for the draft-sync scope by calling the module's no-argument
 * provideTimeRetriever method.
 */
package com.meltarix.portal.android.mail.draftsync.di;

import com.meltarix.portal.TimeRetriever;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.draftsync.di.DraftSyncScope")
public final class DraftSyncInjectionModule_ProvideTimeRetrieverFactory implements Factory<TimeRetriever> {
  private final DraftSyncInjectionModule module;

  private DraftSyncInjectionModule_ProvideTimeRetrieverFactory(DraftSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public TimeRetriever get() {
    // Every get() makes a fresh module call; this factory holds only the module and no earlier
    // result.
    return provideTimeRetriever(module);
  }

  public static DraftSyncInjectionModule_ProvideTimeRetrieverFactory create(
      DraftSyncInjectionModule module) {
    return new DraftSyncInjectionModule_ProvideTimeRetrieverFactory(module);
  }

  public static TimeRetriever provideTimeRetriever(DraftSyncInjectionModule instance) {
    // checkNotNullFromProvides turns a null TimeRetriever from the module into an exception, so
    // callers never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeRetriever());
  }
}
