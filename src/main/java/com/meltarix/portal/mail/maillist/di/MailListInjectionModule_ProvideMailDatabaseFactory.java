/*
 * Supplies the MailDatabase binding by calling the injection module's provider method on every
 * get(); no scope is recorded and this class caches no database.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideMailDatabaseFactory implements Factory<MailDatabase> {
  private final MailListInjectionModule module;

  /**
   * Reached only through create().
   */
  private MailListInjectionModule_ProvideMailDatabaseFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public MailDatabase get() {
    return provideMailDatabase(module);
  }

  public static MailListInjectionModule_ProvideMailDatabaseFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideMailDatabaseFactory(module);
  }

  public static MailDatabase provideMailDatabase(MailListInjectionModule instance) {
    // If the module returns null, a NullPointerException is thrown here, so injection fails at
    // once.
    return Preconditions.checkNotNullFromProvides(instance.provideMailDatabase());
  }
}
