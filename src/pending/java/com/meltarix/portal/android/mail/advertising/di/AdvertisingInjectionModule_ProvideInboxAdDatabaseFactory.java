package com.meltarix.portal.android.mail.advertising.di;

import android.content.Context;

import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the singleton-scoped room database. Scoping is applied by the component wrapping it
 * in DoubleCheck; this class alone builds a new database on every get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AdvertisingInjectionModule_ProvideInboxAdDatabaseFactory implements Factory<InboxAdRoomDatabase> {
  private final AdvertisingInjectionModule module;

  private final Provider<Context> contextProvider;

  private AdvertisingInjectionModule_ProvideInboxAdDatabaseFactory(
      AdvertisingInjectionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InboxAdRoomDatabase get() {
    // The context is fetched from its provider at call time, so each call may create another
    // database instance unless the caller caches it.
    return provideInboxAdDatabase(module, contextProvider.get());
  }

  public static AdvertisingInjectionModule_ProvideInboxAdDatabaseFactory create(
      AdvertisingInjectionModule module, Provider<Context> contextProvider) {
    return new AdvertisingInjectionModule_ProvideInboxAdDatabaseFactory(module, contextProvider);
  }

  public static InboxAdRoomDatabase provideInboxAdDatabase(AdvertisingInjectionModule instance,
      Context context) {
    // A null returned by the module method fails here with an exception rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdDatabase(context));
  }
}
