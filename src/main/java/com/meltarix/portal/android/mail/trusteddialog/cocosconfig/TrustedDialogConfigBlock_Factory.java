/*
 * Builds a TrustedDialogConfigBlock for injection; each get() resolves a TrustedDialogDao from its
 * provider and passes it to a new block.
 */
package com.meltarix.portal.android.mail.trusteddialog.cocosconfig;

import com.meltarix.portal.android.mail.trusteddialog.database.dao.TrustedDialogDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrustedDialogConfigBlock_Factory implements Factory<TrustedDialogConfigBlock> {
  private final Provider<TrustedDialogDao> trustedDialogDaoProvider;

  public TrustedDialogConfigBlock_Factory(Provider<TrustedDialogDao> trustedDialogDaoProvider) {
    this.trustedDialogDaoProvider = trustedDialogDaoProvider;
  }

  @Override
  public TrustedDialogConfigBlock get() {
    // The DAO is requested per call, so the factory itself holds no DAO.
    return new TrustedDialogConfigBlock(trustedDialogDaoProvider.get());
  }

  public static TrustedDialogConfigBlock_Factory create(Provider<TrustedDialogDao> trustedDialogDaoProvider) {
    return new TrustedDialogConfigBlock_Factory(trustedDialogDaoProvider);
  }
}
