/*
 * Sets the login module adapter and background coroutine context on a CardDavWizardStep object
 * that already exists. create is the only route to an injector and stores both providers in final
 * fields. Each injectMembers call reads both providers exactly once and passes the values to two
 * static setters that write the fields directly. The setters can also be used on their own.
 * Because another class in the package assigns these fields, they must be visible at least within
 * the package.
 */
package com.meltarix.portal.android.mail.login.onboarding.steps;

import com.meltarix.portal.android.mail.login.LoginModuleAdapter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import kotlin.coroutines.CoroutineContext;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardDavWizardStep_MembersInjector implements MembersInjector<CardDavWizardStep> {
  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<CoroutineContext> backgroundDispatcherProvider;

  private CardDavWizardStep_MembersInjector(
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
    // Order is fixed: the adapter field is filled first, then the dispatcher, and values are
    // stored as returned, including null.
    injectLoginModuleAdapter(instance, loginModuleAdapterProvider.get());
    injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.onboarding.steps.CardDavWizardStep.loginModuleAdapter")
  public static void injectLoginModuleAdapter(CardDavWizardStep instance,
      LoginModuleAdapter loginModuleAdapter) {
    instance.loginModuleAdapter = loginModuleAdapter;
  }

  // The annotation names the exact field written below.
  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.onboarding.steps.CardDavWizardStep.backgroundDispatcher")
  public static void injectBackgroundDispatcher(CardDavWizardStep instance,
      CoroutineContext backgroundDispatcher) {
    instance.backgroundDispatcher = backgroundDispatcher;
  }
}
