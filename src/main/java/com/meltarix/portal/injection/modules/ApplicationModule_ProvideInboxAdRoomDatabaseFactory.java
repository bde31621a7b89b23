/*
 * Supplies the InboxAdRoomDatabase through Dagger's Factory interface by passing each get() call
 * on to the ApplicationModule given at create(). The factory keeps no instance of its own, so
 * whether callers share one database depends on what the module method returns.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideInboxAdRoomDatabaseFactory implements Factory<InboxAdRoomDatabase> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideInboxAdRoomDatabaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public InboxAdRoomDatabase get() {
    return provideInboxAdRoomDatabase(module);
  }

  public static ApplicationModule_ProvideInboxAdRoomDatabaseFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideInboxAdRoomDatabaseFactory(module);
  }

  public static InboxAdRoomDatabase provideInboxAdRoomDatabase(ApplicationModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands out a null database.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdRoomDatabase());
  }
}
