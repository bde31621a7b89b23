/*
 * Supplies the draft DAO by taking a DraftDatabase from its provider and asking the module to
 * derive the DAO from it. Building a DAO therefore first requires a database to be obtained.
 */
package com.meltarix.portal.android.mail.draftsync.di;

import com.meltarix.portal.android.mail.draftsync.DraftDatabase;
import com.meltarix.portal.android.mail.draftsync.dao.DraftDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.draftsync.di.DraftSyncScope")
public final class DraftSyncInjectionModule_ProvideDraftsDaoFactory implements Factory<DraftDao> {
  private final DraftSyncInjectionModule module;

  /**
   * Source of the database handed to the module. It is resolved inside get() and not at
   * construction, so creating the factory does not build a database.
   */
  private final Provider<DraftDatabase> dbProvider;

  private DraftSyncInjectionModule_ProvideDraftsDaoFactory(DraftSyncInjectionModule module,
      Provider<DraftDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DraftDao get() {
    return provideDraftsDao(module, dbProvider.get());
  }

  public static DraftSyncInjectionModule_ProvideDraftsDaoFactory create(
      DraftSyncInjectionModule module, Provider<DraftDatabase> dbProvider) {
    return new DraftSyncInjectionModule_ProvideDraftsDaoFactory(module, dbProvider);
  }

  public static DraftDao provideDraftsDao(DraftSyncInjectionModule instance, DraftDatabase db) {
    // The module's result is checked for null before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftsDao(db));
  }
}
