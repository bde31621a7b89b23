/*
 * Exposes the module's MailDatabase through a Dagger Factory. get() hands the module captured in
 * create() to the static provideMailDatabase, which calls the module and throws on null.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvideMailDatabaseFactory implements Factory<MailDatabase> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideMailDatabaseFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public MailDatabase get() {
    return provideMailDatabase(module);
  }

  public static ComposeInjectionModule_ProvideMailDatabaseFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideMailDatabaseFactory(module);
  }

  public static MailDatabase provideMailDatabase(ComposeInjectionModule instance) {
    // checkNotNullFromProvides makes a null MailDatabase fail fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMailDatabase());
  }
}
