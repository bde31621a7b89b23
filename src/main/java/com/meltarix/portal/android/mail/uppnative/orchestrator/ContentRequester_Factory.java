/*
 * Supplies ContentRequester objects that depend on the account manager, UppNativeConfigManager and
 * UppNativeRepository. create() records one provider for each, and get() resolves them in that
 * order and hands them to newInstance(), which calls the constructor.
 */
package com.meltarix.portal.android.mail.uppnative.orchestrator;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.uppnative.data.repositories.UppNativeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContentRequester_Factory implements Factory<ContentRequester> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UppNativeConfigManager> uppNativeConfigManagerProvider;

  private final Provider<UppNativeRepository> uppNativeRepositoryProvider;

  private ContentRequester_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<UppNativeConfigManager> uppNativeConfigManagerProvider,
      Provider<UppNativeRepository> uppNativeRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.uppNativeConfigManagerProvider = uppNativeConfigManagerProvider;
    this.uppNativeRepositoryProvider = uppNativeRepositoryProvider;
  }

  /**
   * A new requester is built per call; a provider that throws stops the call before later
   * providers are asked, so the repository provider is reached only after the other two succeed.
   */
  @Override
  public ContentRequester get() {
    return newInstance(accountManagerProvider.get(), uppNativeConfigManagerProvider.get(), uppNativeRepositoryProvider.get());
  }

  public static ContentRequester_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<UppNativeConfigManager> uppNativeConfigManagerProvider,
      Provider<UppNativeRepository> uppNativeRepositoryProvider) {
    return new ContentRequester_Factory(accountManagerProvider, uppNativeConfigManagerProvider, uppNativeRepositoryProvider);
  }

  /**
   * Lets callers build a requester from objects they already hold, without any providers; the
   * parameter order matches the constructor exactly.
   */
  public static ContentRequester newInstance(AccountManager accountManager,
      UppNativeConfigManager uppNativeConfigManager, UppNativeRepository uppNativeRepository) {
    return new ContentRequester(accountManager, uppNativeConfigManager, uppNativeRepository);
  }
}
