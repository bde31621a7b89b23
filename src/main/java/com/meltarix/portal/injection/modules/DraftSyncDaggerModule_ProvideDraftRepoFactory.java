/*
 * Supplies a DraftRepo from DraftSyncDaggerModule, with no further dependencies. get() calls the
 * module through the static method.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.draftsync.DraftRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DraftSyncDaggerModule_ProvideDraftRepoFactory implements Factory<DraftRepo> {
  private final DraftSyncDaggerModule module;

  private DraftSyncDaggerModule_ProvideDraftRepoFactory(DraftSyncDaggerModule module) {
    this.module = module;
  }

  @Override
  public DraftRepo get() {
    // Nothing is cached here; each call reaches the module.
    return provideDraftRepo(module);
  }

  public static DraftSyncDaggerModule_ProvideDraftRepoFactory create(DraftSyncDaggerModule module) {
    return new DraftSyncDaggerModule_ProvideDraftRepoFactory(module);
  }

  public static DraftRepo provideDraftRepo(DraftSyncDaggerModule instance) {
    // A null result throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftRepo());
  }
}
