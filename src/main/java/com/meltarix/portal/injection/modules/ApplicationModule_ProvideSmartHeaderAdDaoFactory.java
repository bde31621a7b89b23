/*
 * Supplies a SmartHeaderAdDao by resolving the InboxAdRoomDatabase provider on each get() and
 * passing the database to ApplicationModule.provideSmartHeaderAdDao, whose result must be non-null
 * or a NullPointerException is thrown.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideSmartHeaderAdDaoFactory implements Factory<SmartHeaderAdDao> {
  private final ApplicationModule module;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private ApplicationModule_ProvideSmartHeaderAdDaoFactory(ApplicationModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    this.module = module;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
  }

  @Override
  public SmartHeaderAdDao get() {
    // The database is requested from its provider before the module runs, on every call; the
    // factory stores no DAO, so repeated get() calls return whatever the module returns for that
    // database.
    return provideSmartHeaderAdDao(module, inboxAdRoomDatabaseProvider.get());
  }

  public static ApplicationModule_ProvideSmartHeaderAdDaoFactory create(ApplicationModule module,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider) {
    return new ApplicationModule_ProvideSmartHeaderAdDaoFactory(module, inboxAdRoomDatabaseProvider);
  }

  public static SmartHeaderAdDao provideSmartHeaderAdDao(ApplicationModule instance,
      InboxAdRoomDatabase inboxAdRoomDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSmartHeaderAdDao(inboxAdRoomDatabase));
  }
}
