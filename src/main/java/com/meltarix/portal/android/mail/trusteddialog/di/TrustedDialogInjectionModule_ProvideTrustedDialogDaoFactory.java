/*
 * Supplies the TrustedDialogDao from TrustedDialogInjectionModule.provideTrustedDialogDao on each
 * get. The component wraps it in DoubleCheck, so the config block and the repo share one DAO.
 */
package com.meltarix.portal.android.mail.trusteddialog.di;

import com.meltarix.portal.android.mail.trusteddialog.database.dao.TrustedDialogDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrustedDialogInjectionModule_ProvideTrustedDialogDaoFactory implements Factory<TrustedDialogDao> {
  private final TrustedDialogInjectionModule module;

  public TrustedDialogInjectionModule_ProvideTrustedDialogDaoFactory(
      TrustedDialogInjectionModule module) {
    this.module = module;
  }

  @Override
  public TrustedDialogDao get() {
    return provideTrustedDialogDao(module);
  }

  public static TrustedDialogInjectionModule_ProvideTrustedDialogDaoFactory create(
      TrustedDialogInjectionModule module) {
    return new TrustedDialogInjectionModule_ProvideTrustedDialogDaoFactory(module);
  }

  public static TrustedDialogDao provideTrustedDialogDao(TrustedDialogInjectionModule instance) {
    // A null DAO from the module throws NullPointerException here, before any dependent such as
    // the config block is built.
    return Preconditions.checkNotNull(instance.provideTrustedDialogDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
