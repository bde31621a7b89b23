/*
 * Supplies the draft-sync module adapter by calling the module's no-argument
 * provideDraftSyncModulesAdapter method; no other dependencies are involved.
 */
package com.meltarix.portal.android.mail.draftsync.di;

import com.meltarix.portal.android.mail.draftsync.DraftSyncModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class DraftSyncInjectionModule_ProvideDraftSyncModulesAdapterFactory implements Factory<DraftSyncModuleAdapter> {
  private final DraftSyncInjectionModule module;

  private DraftSyncInjectionModule_ProvideDraftSyncModulesAdapterFactory(
      DraftSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public DraftSyncModuleAdapter get() {
    // Each get() calls the module again and keeps no reference to an earlier result, even though
    // the recorded scope is Reusable.
    return provideDraftSyncModulesAdapter(module);
  }

  public static DraftSyncInjectionModule_ProvideDraftSyncModulesAdapterFactory create(
      DraftSyncInjectionModule module) {
    return new DraftSyncInjectionModule_ProvideDraftSyncModulesAdapterFactory(module);
  }

  public static DraftSyncModuleAdapter provideDraftSyncModulesAdapter(
      DraftSyncInjectionModule instance) {
    // A null adapter from the module ends in an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftSyncModulesAdapter());
  }
}
