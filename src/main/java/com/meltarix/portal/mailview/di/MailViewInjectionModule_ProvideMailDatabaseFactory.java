/*
 * Supplies the MailDatabase to the mail view dependency graph by asking
 * MailViewInjectionModule.INSTANCE for it, passing a MailViewModuleAdapter. Each get() call pulls
 * an adapter from the stored provider and hands it to the static provideMailDatabase, so this
 * class keeps no database of its own. Any reuse of one instance depends on how the caller scopes
 * the factory.
 */
package com.meltarix.portal.mailview.di;

import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.mailview.MailViewModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MailViewInjectionModule_ProvideMailDatabaseFactory implements Factory<MailDatabase> {
  private final Provider<MailViewModuleAdapter> moduleAdapterProvider;

  private MailViewInjectionModule_ProvideMailDatabaseFactory(
      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public MailDatabase get() {
    return provideMailDatabase(moduleAdapterProvider.get());
  }

  public static MailViewInjectionModule_ProvideMailDatabaseFactory create(
      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
    return new MailViewInjectionModule_ProvideMailDatabaseFactory(moduleAdapterProvider);
  }

  public static MailDatabase provideMailDatabase(MailViewModuleAdapter moduleAdapter) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // database fails here and not later at a point of use.
    return Preconditions.checkNotNullFromProvides(MailViewInjectionModule.INSTANCE.provideMailDatabase(moduleAdapter));
  }
}
