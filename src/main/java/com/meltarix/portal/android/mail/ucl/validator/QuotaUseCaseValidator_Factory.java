/*
 * Builds QuotaUseCaseValidator objects for Dagger, each wired to a QuotaProvider: create() stores
 * the QuotaProvider provider, and each get() pulls one QuotaProvider from it and hands it to
 * newInstance().
 */
package com.meltarix.portal.android.mail.ucl.validator;

import com.meltarix.portal.android.mail.ucl.quota.QuotaProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QuotaUseCaseValidator_Factory implements Factory<QuotaUseCaseValidator> {
  private final Provider<QuotaProvider> quotaProvider;

  private QuotaUseCaseValidator_Factory(Provider<QuotaProvider> quotaProvider) {
    this.quotaProvider = quotaProvider;
  }

  @Override
  public QuotaUseCaseValidator get() {
    return newInstance(quotaProvider.get());
  }

  public static QuotaUseCaseValidator_Factory create(Provider<QuotaProvider> quotaProvider) {
    return new QuotaUseCaseValidator_Factory(quotaProvider);
  }

  /**
   * Constructs directly without going through the provider, for callers that already hold a
   * QuotaProvider.
   */
  public static QuotaUseCaseValidator newInstance(QuotaProvider quotaProvider) {
    return new QuotaUseCaseValidator(quotaProvider);
  }
}
