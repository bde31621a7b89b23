/*
 * Produces the KnownReceiversDatabase by handing the module a Context taken from contextProvider
 * when get runs. Nothing in this factory caches. The component wraps it in DoubleCheck so the
 * database is made once. Each direct call to the static helper calls the module again.
 */
package com.meltarix.portal.android.mail.knownreceivers.di;

import android.content.Context;

import com.meltarix.portal.android.mail.knownreceivers.room.KnownReceiversDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KnownReceiversInjectionModule_ProvideKnownReceiversDatabaseFactory implements Factory<KnownReceiversDatabase> {
  private final KnownReceiversInjectionModule module;

  private final Provider<Context> contextProvider;

  public KnownReceiversInjectionModule_ProvideKnownReceiversDatabaseFactory(
      KnownReceiversInjectionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KnownReceiversDatabase get() {
    // The Context is resolved first, so a failing Context provider stops the call before the
    // module is reached.
    return provideKnownReceiversDatabase(module, contextProvider.get());
  }

  public static KnownReceiversInjectionModule_ProvideKnownReceiversDatabaseFactory create(
      KnownReceiversInjectionModule module, Provider<Context> contextProvider) {
    return new KnownReceiversInjectionModule_ProvideKnownReceiversDatabaseFactory(module, contextProvider);
  }

  /**
   * A null database from the module raises NullPointerException with the shown message instead of
   * reaching the DAO factory.
   */
  public static KnownReceiversDatabase provideKnownReceiversDatabase(
      KnownReceiversInjectionModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideKnownReceiversDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
