/*
 * Dagger factory for MailSignatureUpdater. It holds providers for the account preferences, an
 * Android Context and the identity repository. get resolves all three and builds a new updater
 * through newInstance.
 */
package com.meltarix.portal.helper;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailSignatureUpdater_Factory implements Factory<MailSignatureUpdater> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IdentityRepo> identityRepoProvider;

  /**
   * The constructor is private; callers obtain factories from create, passing the providers in
   * this same order.
   */
  private MailSignatureUpdater_Factory(Provider<Preferences> preferencesProvider,
      Provider<Context> contextProvider, Provider<IdentityRepo> identityRepoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.identityRepoProvider = identityRepoProvider;
  }

  @Override
  public MailSignatureUpdater get() {
    // The providers are resolved on every call, so each call builds a new updater, which shares
    // dependencies with other updaters only if the bindings are scoped.
    return newInstance(preferencesProvider.get(), contextProvider.get(), identityRepoProvider.get());
  }

  public static MailSignatureUpdater_Factory create(Provider<Preferences> preferencesProvider,
      Provider<Context> contextProvider, Provider<IdentityRepo> identityRepoProvider) {
    return new MailSignatureUpdater_Factory(preferencesProvider, contextProvider, identityRepoProvider);
  }

  /**
   * get uses this direct construction path, and it passes the arguments in the constructor's
   * order: preferences, then context, then identity repository.
   */
  public static MailSignatureUpdater newInstance(Preferences preferences, Context context,
      IdentityRepo identityRepo) {
    return new MailSignatureUpdater(preferences, context, identityRepo);
  }
}
