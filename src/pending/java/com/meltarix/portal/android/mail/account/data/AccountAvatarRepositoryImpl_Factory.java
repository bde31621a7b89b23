/*
 * Builds AccountAvatarRepositoryImpl objects for Dagger from a held Context provider, and
 * constructs a new repository on every get call.
 */
package com.meltarix.portal.android.mail.account.data;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountAvatarRepositoryImpl_Factory implements Factory<AccountAvatarRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private AccountAvatarRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountAvatarRepositoryImpl get() {
    // The Context is requested from the provider at call time, and nothing is cached here, so two
    // get calls give two separate repositories.
    return newInstance(contextProvider.get());
  }

  public static AccountAvatarRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new AccountAvatarRepositoryImpl_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context and do not need the provider.
   */
  public static AccountAvatarRepositoryImpl newInstance(Context context) {
    return new AccountAvatarRepositoryImpl(context);
  }
}
