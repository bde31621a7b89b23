/*
 * Exposes the module's provideContext as a factory, turning a null result into a
 * NullPointerException through checkNotNullFromProvides.
 */
package com.meltarix.portal.android.database.room;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailDatabaseInjectionModule_ProvideContextFactory implements Factory<Context> {
  private final MailDatabaseInjectionModule module;

  private MailDatabaseInjectionModule_ProvideContextFactory(MailDatabaseInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Unscoped: every call asks the module again, and the component adds caching by wrapping this
    // factory in SingleCheck.
    return provideContext(module);
  }

  public static MailDatabaseInjectionModule_ProvideContextFactory create(
      MailDatabaseInjectionModule module) {
    return new MailDatabaseInjectionModule_ProvideContextFactory(module);
  }

  public static Context provideContext(MailDatabaseInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
