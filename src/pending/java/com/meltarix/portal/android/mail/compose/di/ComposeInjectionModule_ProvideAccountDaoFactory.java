/*
 * Exposes the AccountDao held by a ComposeInjectionModule to Dagger. The get method delegates to
 * the static proxy, which calls provideAccountDao on the stored module and rejects a null result.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.database.dao.AccountDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposeInjectionModule_ProvideAccountDaoFactory implements Factory<AccountDao> {
  private final ComposeInjectionModule module;

  public ComposeInjectionModule_ProvideAccountDaoFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public AccountDao get() {
    return proxyProvideAccountDao(module);
  }

  public static ComposeInjectionModule_ProvideAccountDaoFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideAccountDaoFactory(module);
  }

  /**
   * Throws NullPointerException with this message when provideAccountDao returns null, so a
   * missing DAO fails here and not later inside a consumer.
   */
  public static AccountDao proxyProvideAccountDao(ComposeInjectionModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAccountDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
