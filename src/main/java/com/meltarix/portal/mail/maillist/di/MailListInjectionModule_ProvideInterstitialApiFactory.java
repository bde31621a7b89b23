/*
 * Supplies InterstitialApi to Dagger: get() resolves the interstitial use case and passes it to
 * the module, which builds the API around it. Only a non-null result of the module method is
 * returned.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialApi;
import com.meltarix.portal.android.mail.advertising.domain.usecase.interstitial.InterstitialUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideInterstitialApiFactory implements Factory<InterstitialApi> {
  private final MailListInjectionModule module;

  /**
   * Read on every get(); whether each call sees the same use case depends on that use case's own
   * binding.
   */
  private final Provider<InterstitialUseCase> interstitialUseCaseProvider;

  private MailListInjectionModule_ProvideInterstitialApiFactory(MailListInjectionModule module,
      Provider<InterstitialUseCase> interstitialUseCaseProvider) {
    this.module = module;
    this.interstitialUseCaseProvider = interstitialUseCaseProvider;
  }

  @Override
  public InterstitialApi get() {
    // The use case is resolved before the module method runs, so an error while building it
    // surfaces from this call.
    return provideInterstitialApi(module, interstitialUseCaseProvider.get());
  }

  public static MailListInjectionModule_ProvideInterstitialApiFactory create(MailListInjectionModule module,
      Provider<InterstitialUseCase> interstitialUseCaseProvider) {
    return new MailListInjectionModule_ProvideInterstitialApiFactory(module, interstitialUseCaseProvider);
  }

  public static InterstitialApi provideInterstitialApi(MailListInjectionModule instance,
      InterstitialUseCase interstitialUseCase) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInterstitialApi(interstitialUseCase));
  }
}
