package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRoomMailDatabaseFactory
    implements Factory<MailDatabase> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideRoomMailDatabaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MailDatabase get() {
    // Each get() calls the module anew and keeps nothing; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideRoomMailDatabase());  }

  public static ApplicationModule_ProvideRoomMailDatabaseFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRoomMailDatabaseFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideRoomMailDatabase()}. */
  public static MailDatabase provideRoomMailDatabase(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRoomMailDatabase());
  }
}
