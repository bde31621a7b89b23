/*
 * Hands out a FolderDao by asking the injection module each time get() runs; the factory keeps no
 * cached DAO and records no scope for it.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.database.room.dao.FolderDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideFolderDaoFactory implements Factory<FolderDao> {
  private final MailListInjectionModule module;

  /**
   * Private, so instances come only from create().
   */
  private MailListInjectionModule_ProvideFolderDaoFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public FolderDao get() {
    return provideFolderDao(module);
  }

  public static MailListInjectionModule_ProvideFolderDaoFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideFolderDaoFactory(module);
  }

  public static FolderDao provideFolderDao(MailListInjectionModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideFolderDao());
  }
}
