/*
 * Dagger members injector for ChangeOAuthPasswordActivity. It holds one provider for each injected
 * field. injectMembers takes a value from each provider and writes it into the activity's
 * package-visible fields. The static inject methods each set a single field, which is why those
 * fields are not private.
 */
package com.meltarix.portal.ui.login;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeOAuthPasswordActivity_MembersInjector implements MembersInjector<ChangeOAuthPasswordActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  public ChangeOAuthPasswordActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
  }

  public static MembersInjector<ChangeOAuthPasswordActivity> create(
      Provider<Preferences> preferencesProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider) {
    return new ChangeOAuthPasswordActivity_MembersInjector(preferencesProvider, rxCommandExecutorProvider);
  }

  @Override
  public void injectMembers(ChangeOAuthPasswordActivity instance) {
    // Preferences is set before the executor. Each call asks both providers again, so whether
    // instances are shared depends on how the providers are scoped.
    injectPreferences(instance, preferencesProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
  }

  public static void injectPreferences(ChangeOAuthPasswordActivity instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectRxCommandExecutor(ChangeOAuthPasswordActivity instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }
}
