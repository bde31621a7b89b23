/*
 * Gives a CardDavWizardStep its login module adapter and background coroutine context once the
 * step has been constructed. Both values come from providers read in injectMembers, adapter first,
 * and each is stored by a static setter that assigns the step's field, which therefore must be
 * accessible from this package.
 */
package com.meltarix.portal.android.mail.login.view.wizard;

import com.meltarix.portal.android.mail.login.LoginModuleAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class CardDavWizardStep_MembersInjector implements MembersInjector<CardDavWizardStep> {
  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  /**
   * Declared as a CoroutineContext, so whatever context the graph binds here is stored, whether or
   * not it is a dispatcher.
   */
  private final Provider<CoroutineContext> backgroundDispatcherProvider;

  public CardDavWizardStep_MembersInjector(
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  public static MembersInjector<CardDavWizardStep> create(
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    return new CardDavWizardStep_MembersInjector(loginModuleAdapterProvider, backgroundDispatcherProvider);
  }

  @Override
  public void injectMembers(CardDavWizardStep instance) {
    injectLoginModuleAdapter(instance, loginModuleAdapterProvider.get());
    injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
  }

  public static void injectLoginModuleAdapter(CardDavWizardStep instance,
      LoginModuleAdapter loginModuleAdapter) {
    instance.loginModuleAdapter = loginModuleAdapter;
  }

  /**
   * Overwrites any context already on the step; calling it again simply replaces the value.
   */
  public static void injectBackgroundDispatcher(CardDavWizardStep instance,
      CoroutineContext backgroundDispatcher) {
    instance.backgroundDispatcher = backgroundDispatcher;
  }
}
