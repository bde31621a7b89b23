/*
 * Exposes the MailDao held by a ComposeInjectionModule to Dagger. The get method forwards to the
 * static proxy, which calls provideMailDao on the stored module and refuses null.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.database.dao.MailDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposeInjectionModule_ProvideMailDaoFactory implements Factory<MailDao> {
  private final ComposeInjectionModule module;

  public ComposeInjectionModule_ProvideMailDaoFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public MailDao get() {
    return proxyProvideMailDao(module);
  }

  public static ComposeInjectionModule_ProvideMailDaoFactory create(ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideMailDaoFactory(module);
  }

  /**
   * Throws NullPointerException with this message if provideMailDao returns null, so consumers
   * never receive a null MailDao from this path.
   */
  public static MailDao proxyProvideMailDao(ComposeInjectionModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMailDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
