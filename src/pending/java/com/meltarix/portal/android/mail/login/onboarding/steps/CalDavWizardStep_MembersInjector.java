/*
 * Fills the two injected fields of a CalDavWizardStep object that was constructed elsewhere. An
 * injector is made only through create, which keeps the two providers. injectMembers then reads
 * each provider once and hands the value to a static setter that assigns the field directly. The
 * static setters can also be called alone with values already in hand. Because they assign from
 * another class, both target fields on CalDavWizardStep cannot be private.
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
public final class CalDavWizardStep_MembersInjector implements MembersInjector<CalDavWizardStep> {
  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<CoroutineContext> backgroundDispatcherProvider;

  private CalDavWizardStep_MembersInjector(Provider<LoginModuleAdapter> loginModuleAdapterProvider,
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
    // The adapter is read and set before the dispatcher, and whatever a provider returns, null
    // included, is stored unchecked.
    injectLoginModuleAdapter(instance, loginModuleAdapterProvider.get());
    injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.onboarding.steps.CalDavWizardStep.loginModuleAdapter")
  public static void injectLoginModuleAdapter(CalDavWizardStep instance,
      LoginModuleAdapter loginModuleAdapter) {
    instance.loginModuleAdapter = loginModuleAdapter;
  }

  // The annotation string records the fully qualified field this method assigns.
  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.onboarding.steps.CalDavWizardStep.backgroundDispatcher")
  public static void injectBackgroundDispatcher(CalDavWizardStep instance,
      CoroutineContext backgroundDispatcher) {
    instance.backgroundDispatcher = backgroundDispatcher;
  }
}
