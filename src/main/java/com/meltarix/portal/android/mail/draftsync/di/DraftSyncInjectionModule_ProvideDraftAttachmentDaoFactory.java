/*
 * Turns the module's DAO method into a Dagger Factory: get pulls the DraftDatabase from its
 * provider and asks the module for the attachment DAO on it, rejecting a null DAO with a
 * NullPointerException.
 */
package com.meltarix.portal.android.mail.draftsync.di;

import com.meltarix.portal.android.mail.draftsync.DraftDatabase;
import com.meltarix.portal.android.mail.draftsync.dao.DraftAttachmentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DraftSyncInjectionModule_ProvideDraftAttachmentDaoFactory implements Factory<DraftAttachmentDao> {
  private final DraftSyncInjectionModule module;

  private final Provider<DraftDatabase> dbProvider;

  private DraftSyncInjectionModule_ProvideDraftAttachmentDaoFactory(DraftSyncInjectionModule module,
      Provider<DraftDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DraftAttachmentDao get() {
    // The database provider decides sharing: if it caches, every DAO built here comes from one
    // database, and this class keeps nothing between calls.
    return provideDraftAttachmentDao(module, dbProvider.get());
  }

  public static DraftSyncInjectionModule_ProvideDraftAttachmentDaoFactory create(
      DraftSyncInjectionModule module, Provider<DraftDatabase> dbProvider) {
    return new DraftSyncInjectionModule_ProvideDraftAttachmentDaoFactory(module, dbProvider);
  }

  public static DraftAttachmentDao provideDraftAttachmentDao(DraftSyncInjectionModule instance,
      DraftDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideDraftAttachmentDao(db));
  }
}
