/*
 * Turns a KnownReceiversDatabase into its KnownReceiversDao through the module's provider method.
 * The database is taken from dbProvider only when get runs, so the database is not opened until a
 * DAO is first needed.
 */
package com.meltarix.portal.android.mail.knownreceivers.di;

import com.meltarix.portal.android.mail.knownreceivers.room.KnownReceiversDao;
import com.meltarix.portal.android.mail.knownreceivers.room.KnownReceiversDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KnownReceiversInjectionModule_ProvideKnownReceiversDaoFactory implements Factory<KnownReceiversDao> {
  private final KnownReceiversInjectionModule module;

  private final Provider<KnownReceiversDatabase> dbProvider;

  public KnownReceiversInjectionModule_ProvideKnownReceiversDaoFactory(
      KnownReceiversInjectionModule module, Provider<KnownReceiversDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public KnownReceiversDao get() {
    // Nothing is cached here. In the component, this factory sits inside DoubleCheck, and that
    // wrapper is what makes the DAO a single instance. Called on its own, this factory asks the
    // module again each time.
    return provideKnownReceiversDao(module, dbProvider.get());
  }

  public static KnownReceiversInjectionModule_ProvideKnownReceiversDaoFactory create(
      KnownReceiversInjectionModule module, Provider<KnownReceiversDatabase> dbProvider) {
    return new KnownReceiversInjectionModule_ProvideKnownReceiversDaoFactory(module, dbProvider);
  }

  /**
   * A null DAO from the module fails here with NullPointerException, so a null is never passed on
   * to the repo.
   */
  public static KnownReceiversDao provideKnownReceiversDao(KnownReceiversInjectionModule instance,
      KnownReceiversDatabase db) {
    return Preconditions.checkNotNull(instance.provideKnownReceiversDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
