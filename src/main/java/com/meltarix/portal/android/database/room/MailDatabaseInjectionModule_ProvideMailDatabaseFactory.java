/*
 * Produces a MailDatabase by first fetching a Context from the stored provider and then handing it
 * to the module's provideMailDatabase.
 */
package com.meltarix.portal.android.database.room;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MailDatabaseInjectionModule_ProvideMailDatabaseFactory implements Factory<MailDatabase> {
  private final MailDatabaseInjectionModule module;

  private final Provider<Context> contextProvider;

  private MailDatabaseInjectionModule_ProvideMailDatabaseFactory(MailDatabaseInjectionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailDatabase get() {
    // The context is requested on every get, so a Context provider that does not cache would be
    // asked each time. The component supplies a SingleCheck-wrapped provider and wraps this
    // factory in DoubleCheck, so in that setup this body runs once.
    return provideMailDatabase(module, contextProvider.get());
  }

  public static MailDatabaseInjectionModule_ProvideMailDatabaseFactory create(
      MailDatabaseInjectionModule module, Provider<Context> contextProvider) {
    return new MailDatabaseInjectionModule_ProvideMailDatabaseFactory(module, contextProvider);
  }

  public static MailDatabase provideMailDatabase(MailDatabaseInjectionModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMailDatabase(context));
  }
}
