/*
 * Supplies OnboardingFlavorRetriever objects for Dagger injection: get() asks the stored provider
 * for a SessionController and hands it to newInstance, which calls the constructor.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding;

import com.meltarix.portal.android.onlinestorage.network.SessionController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingFlavorRetriever_Factory implements Factory<OnboardingFlavorRetriever> {
  private final Provider<SessionController> sessionControllerProvider;

  private OnboardingFlavorRetriever_Factory(Provider<SessionController> sessionControllerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
  }

  @Override
  public OnboardingFlavorRetriever get() {
    // The provider is queried on every call, so each new retriever receives whatever controller
    // the provider yields at that moment.
    return newInstance(sessionControllerProvider.get());
  }

  // Sole way to obtain this factory, since the constructor is private.
  public static OnboardingFlavorRetriever_Factory create(
      Provider<SessionController> sessionControllerProvider) {
    return new OnboardingFlavorRetriever_Factory(sessionControllerProvider);
  }

  // Lets callers build a retriever from an already-resolved controller without going through a
  // provider.
  public static OnboardingFlavorRetriever newInstance(SessionController sessionController) {
    return new OnboardingFlavorRetriever(sessionController);
  }
}
