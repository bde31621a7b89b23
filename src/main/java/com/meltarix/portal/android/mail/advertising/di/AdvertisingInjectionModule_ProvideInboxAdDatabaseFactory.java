package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the singleton-scoped room database. Scoping is applied by the component wrapping it
 * in DoubleCheck; this class alone returns the database the module holds on every get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AdvertisingInjectionModule_ProvideInboxAdDatabaseFactory implements Factory<InboxAdRoomDatabase> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_ProvideInboxAdDatabaseFactory(
      AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public InboxAdRoomDatabase get() {
    // The module hands out the database the host app passed in.
    return provideInboxAdDatabase(module);
  }

  public static AdvertisingInjectionModule_ProvideInboxAdDatabaseFactory create(
      AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_ProvideInboxAdDatabaseFactory(module);
  }

  public static InboxAdRoomDatabase provideInboxAdDatabase(AdvertisingInjectionModule instance) {
    // A null returned by the module method fails here with an exception rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdDatabase());
  }
}
