/*
 * Fills a NewsPushWizardStep object's login module adapter and background dispatcher fields after
 * the object has been created. create wraps the two providers in a new injector. injectMembers
 * reads each provider once, adapter first, and routes the values through static setters that
 * assign the fields with no further logic. Those setters work alone as well, for callers that hold
 * the values already. Since the assignments come from this separate class, the two fields must not
 * be private.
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
public final class NewsPushWizardStep_MembersInjector implements MembersInjector<NewsPushWizardStep> {
  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<CoroutineContext> backgroundDispatcherProvider;

  private NewsPushWizardStep_MembersInjector(
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  public static MembersInjector<NewsPushWizardStep> create(
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    return new NewsPushWizardStep_MembersInjector(loginModuleAdapterProvider, backgroundDispatcherProvider);
  }

  @Override
  public void injectMembers(NewsPushWizardStep instance) {
    // Each injectMembers call reads both providers again, so repeated calls can overwrite the
    // fields with newer values.
    injectLoginModuleAdapter(instance, loginModuleAdapterProvider.get());
    injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.onboarding.steps.NewsPushWizardStep.loginModuleAdapter")
  public static void injectLoginModuleAdapter(NewsPushWizardStep instance,
      LoginModuleAdapter loginModuleAdapter) {
    instance.loginModuleAdapter = loginModuleAdapter;
  }

  // The annotation string holds the qualified name of the field this setter assigns.
  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.onboarding.steps.NewsPushWizardStep.backgroundDispatcher")
  public static void injectBackgroundDispatcher(NewsPushWizardStep instance,
      CoroutineContext backgroundDispatcher) {
    instance.backgroundDispatcher = backgroundDispatcher;
  }
}
