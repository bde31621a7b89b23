/*
 * Builds a TrustedDialogRepo for injection by combining a TrustedDialogConfigHandler, a
 * TrustedDialogDao and a TrustedDialogCocosRequestExecutor, each drawn from its own provider. A
 * new repository is made on every get(), and create() is the static entry point that wires the
 * three providers in.
 */
package com.meltarix.portal.android.mail.trusteddialog;

import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigHandler;
import com.meltarix.portal.android.mail.trusteddialog.database.dao.TrustedDialogDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrustedDialogRepo_Factory implements Factory<TrustedDialogRepo> {
  private final Provider<TrustedDialogConfigHandler> trustedDialogConfigHandlerProvider;

  private final Provider<TrustedDialogDao> trustedDialogDaoProvider;

  /**
   * Supplies a TrustedDialogCocosRequestExecutor, the type that the executor factory in this
   * package constructs.
   */
  private final Provider<TrustedDialogCocosRequestExecutor> trustedDialogRequestExecutorProvider;

  public TrustedDialogRepo_Factory(Provider<TrustedDialogConfigHandler> trustedDialogConfigHandlerProvider,
      Provider<TrustedDialogDao> trustedDialogDaoProvider,
      Provider<TrustedDialogCocosRequestExecutor> trustedDialogRequestExecutorProvider) {
    this.trustedDialogConfigHandlerProvider = trustedDialogConfigHandlerProvider;
    this.trustedDialogDaoProvider = trustedDialogDaoProvider;
    this.trustedDialogRequestExecutorProvider = trustedDialogRequestExecutorProvider;
  }

  @Override
  public TrustedDialogRepo get() {
    // All three dependencies are resolved at the moment of each get(), in constructor order.
    return new TrustedDialogRepo(trustedDialogConfigHandlerProvider.get(), trustedDialogDaoProvider.get(), trustedDialogRequestExecutorProvider.get());
  }

  public static TrustedDialogRepo_Factory create(Provider<TrustedDialogConfigHandler> trustedDialogConfigHandlerProvider,
      Provider<TrustedDialogDao> trustedDialogDaoProvider,
      Provider<TrustedDialogCocosRequestExecutor> trustedDialogRequestExecutorProvider) {
    return new TrustedDialogRepo_Factory(trustedDialogConfigHandlerProvider, trustedDialogDaoProvider, trustedDialogRequestExecutorProvider);
  }
}
