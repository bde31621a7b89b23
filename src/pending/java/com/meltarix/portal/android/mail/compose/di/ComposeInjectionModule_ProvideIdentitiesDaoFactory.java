/*
 * Exposes the MailIdentitiesDao held by a ComposeInjectionModule to Dagger. The get method
 * forwards to the static proxy, which calls provideIdentitiesDao on the module stored at
 * construction and refuses a null value.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.database.dao.MailIdentitiesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposeInjectionModule_ProvideIdentitiesDaoFactory
    implements Factory<MailIdentitiesDao> {
  private final ComposeInjectionModule module;

  public ComposeInjectionModule_ProvideIdentitiesDaoFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public MailIdentitiesDao get() {
    return proxyProvideIdentitiesDao(module);
  }

  public static ComposeInjectionModule_ProvideIdentitiesDaoFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideIdentitiesDaoFactory(module);
  }

  /**
   * A null result from provideIdentitiesDao raises NullPointerException with this message, so a
   * missing DAO fails at the point of injection rather than in a consumer.
   */
  public static MailIdentitiesDao proxyProvideIdentitiesDao(ComposeInjectionModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIdentitiesDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
