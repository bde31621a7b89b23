/*
 * Obtains the InboxAdDao from an InboxAdRoomDatabase: get() asks inboxAdRoomDatabaseProvider for
 * the database on each call and passes it to the module method through the static
 * provideInboxAdDao. No scope is recorded, so neither the database request nor the module call is
 * skipped on later get() calls.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideInboxAdDaoFactory
    implements Factory<InboxAdDao> {
  private final ApplicationModule module;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private ApplicationModule_ProvideInboxAdDaoFactory(
      ApplicationModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public InboxAdDao get() {
    // The database provider is asked first; if it throws, the module is not called and no DAO is
    // built.
    return provideInboxAdDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static ApplicationModule_ProvideInboxAdDaoFactory create(
      ApplicationModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new ApplicationModule_ProvideInboxAdDaoFactory(
        module, inboxAdRoomDatabaseProvider);
  }

  /** Proxies {@link ApplicationModule#provideInboxAdDao(InboxAdRoomDatabase)}. */
  public static InboxAdDao provideInboxAdDao(
      ApplicationModule instance, InboxAdRoomDatabase inboxAdRoomDatabase) {
    // Returns the module's DAO unchanged once it is known to be non-null; a null DAO raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdDao(inboxAdRoomDatabase));
  }
}
