/*
 * Supplies the DraftOperationEnqueuer from DraftSyncDaggerModule. The module method takes no
 * arguments, so get() just delegates through the static method.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DraftSyncDaggerModule_ProvideDraftSyncEnqueuerFactory implements Factory<DraftOperationEnqueuer> {
  private final DraftSyncDaggerModule module;

  private DraftSyncDaggerModule_ProvideDraftSyncEnqueuerFactory(DraftSyncDaggerModule module) {
    this.module = module;
  }

  @Override
  public DraftOperationEnqueuer get() {
    // Each call reaches the module again; this factory holds no instance.
    return provideDraftSyncEnqueuer(module);
  }

  public static DraftSyncDaggerModule_ProvideDraftSyncEnqueuerFactory create(
      DraftSyncDaggerModule module) {
    return new DraftSyncDaggerModule_ProvideDraftSyncEnqueuerFactory(module);
  }

  public static DraftOperationEnqueuer provideDraftSyncEnqueuer(DraftSyncDaggerModule instance) {
    // A null from the module becomes a NullPointerException rather than a null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftSyncEnqueuer());
  }
}
