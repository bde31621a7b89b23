/*
 * Supplies DraftOperationFactory objects that receive the draft repository lazily instead of as a
 * ready instance.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue;

import com.meltarix.portal.android.mail.draftsync.DraftRepo;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DraftOperationFactory_Factory implements Factory<DraftOperationFactory> {
  private final Provider<DraftRepo> draftRepoProvider;

  private DraftOperationFactory_Factory(Provider<DraftRepo> draftRepoProvider) {
    this.draftRepoProvider = draftRepoProvider;
  }

  @Override
  public DraftOperationFactory get() {
    // DoubleCheck.lazy wraps the provider so no DraftRepo is fetched until the Lazy's get() is
    // first called; that value is then cached for later calls, and each new DraftOperationFactory
    // gets its own Lazy.
    return newInstance(DoubleCheck.lazy(draftRepoProvider));
  }

  public static DraftOperationFactory_Factory create(
      Provider<DraftRepo> draftRepoProvider) {
    return new DraftOperationFactory_Factory(draftRepoProvider);
  }

  public static DraftOperationFactory newInstance(Lazy<DraftRepo> draftRepo) {
    return new DraftOperationFactory(draftRepo);
  }
}
