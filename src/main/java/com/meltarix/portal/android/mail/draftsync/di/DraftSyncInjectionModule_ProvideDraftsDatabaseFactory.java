/*
 * Supplies the draft database for the draft-sync scope by passing a Context from its provider into
 * the module's provideDraftsDatabase method. Its result type is what the DAO factory's dbProvider
 * supplies.
 */
package com.meltarix.portal.android.mail.draftsync.di;

import android.content.Context;

import com.meltarix.portal.android.mail.draftsync.DraftDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.draftsync.di.DraftSyncScope")
public final class DraftSyncInjectionModule_ProvideDraftsDatabaseFactory implements Factory<DraftDatabase> {
  private final DraftSyncInjectionModule module;

  /**
   * Read lazily in get(), so no Context is needed until a database is first requested.
   */
  private final Provider<Context> contextProvider;

  private DraftSyncInjectionModule_ProvideDraftsDatabaseFactory(DraftSyncInjectionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DraftDatabase get() {
    // Each call asks the module again. This class keeps no earlier database, so reuse within the
    // scope is handled outside this class.
    return provideDraftsDatabase(module, contextProvider.get());
  }

  public static DraftSyncInjectionModule_ProvideDraftsDatabaseFactory create(
      DraftSyncInjectionModule module, Provider<Context> contextProvider) {
    return new DraftSyncInjectionModule_ProvideDraftsDatabaseFactory(module, contextProvider);
  }

  public static DraftDatabase provideDraftsDatabase(DraftSyncInjectionModule instance,
      Context context) {
    // Throws rather than returning a null database.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftsDatabase(context));
  }
}
