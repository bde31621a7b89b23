/*
 * Builds ScreenEligibilityProviderImpl for Dagger from a PageEligibilityManager provider. create
 * stores the provider, get resolves it, and newInstance passes it to the constructor, which needs
 * nothing else.
 */
package com.meltarix.portal.android.mail.welcometour.ports.eligibility;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenEligibilityProviderImpl_Factory
    implements Factory<ScreenEligibilityProviderImpl> {
  private final Provider<PageEligibilityManager> pageEligibilityManagerProvider;

  private ScreenEligibilityProviderImpl_Factory(
      Provider<PageEligibilityManager> pageEligibilityManagerProvider) {
    this.pageEligibilityManagerProvider = pageEligibilityManagerProvider;
  }

  @Override
  public ScreenEligibilityProviderImpl get() {
    // The manager is resolved on each call, so every new instance gets whatever the
    // PageEligibilityManager binding supplies at that moment.
    return newInstance(pageEligibilityManagerProvider.get());
  }

  public static ScreenEligibilityProviderImpl_Factory create(
      Provider<PageEligibilityManager> pageEligibilityManagerProvider) {
    return new ScreenEligibilityProviderImpl_Factory(pageEligibilityManagerProvider);
  }

  public static ScreenEligibilityProviderImpl newInstance(
      PageEligibilityManager pageEligibilityManager) {
    return new ScreenEligibilityProviderImpl(pageEligibilityManager);
  }
}
