/*
 * Sets the login module adapter and a background coroutine context on a CalDavWizardStep after it
 * exists. injectMembers reads the two providers in that order and hands each value to a static
 * setter that writes the field directly.
 */
package com.meltarix.portal.android.mail.login.view.wizard;

import com.meltarix.portal.android.mail.login.LoginModuleAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class CalDavWizardStep_MembersInjector implements MembersInjector<CalDavWizardStep> {
  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  /**
   * Typed as CoroutineContext rather than a dispatcher class, so any context bound for this slot
   * is accepted even though the field is named as a dispatcher.
   */
  private final Provider<CoroutineContext> backgroundDispatcherProvider;

  public CalDavWizardStep_MembersInjector(
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  public static MembersInjector<CalDavWizardStep> create(
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    return new CalDavWizardStep_MembersInjector(loginModuleAdapterProvider, backgroundDispatcherProvider);
  }

  @Override
  public void injectMembers(CalDavWizardStep instance) {
    injectLoginModuleAdapter(instance, loginModuleAdapterProvider.get());
    // Runs after the adapter is set; a throwing provider here leaves the adapter injected but the
    // context not.
    injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
  }

  public static void injectLoginModuleAdapter(CalDavWizardStep instance,
      LoginModuleAdapter loginModuleAdapter) {
    instance.loginModuleAdapter = loginModuleAdapter;
  }

  public static void injectBackgroundDispatcher(CalDavWizardStep instance,
      CoroutineContext backgroundDispatcher) {
    instance.backgroundDispatcher = backgroundDispatcher;
  }
}
