/*
 * Dagger factory that builds a ComposeIdentityLoader from a MailIdentitiesDao and an
 * Rfc822TokenWrapper.
 */
package com.meltarix.portal.android.mail.compose;

import com.meltarix.portal.android.database.dao.MailIdentitiesDao;
import com.meltarix.portal.android.mail.compose.wrapper.Rfc822TokenWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposeIdentityLoader_Factory implements Factory<ComposeIdentityLoader> {
  private final Provider<MailIdentitiesDao> identitiesDaoProvider;

  private final Provider<Rfc822TokenWrapper> rfc822TokenWrapperProvider;

  public ComposeIdentityLoader_Factory(Provider<MailIdentitiesDao> identitiesDaoProvider,
      Provider<Rfc822TokenWrapper> rfc822TokenWrapperProvider) {
    this.identitiesDaoProvider = identitiesDaoProvider;
    this.rfc822TokenWrapperProvider = rfc822TokenWrapperProvider;
  }

  @Override
  public ComposeIdentityLoader get() {
    return newComposeIdentityLoader(identitiesDaoProvider.get(), rfc822TokenWrapperProvider.get());
  }

  public static ComposeIdentityLoader_Factory create(
      Provider<MailIdentitiesDao> identitiesDaoProvider,
      Provider<Rfc822TokenWrapper> rfc822TokenWrapperProvider) {
    return new ComposeIdentityLoader_Factory(identitiesDaoProvider, rfc822TokenWrapperProvider);
  }

  /**
   * Static path that builds the loader directly from ready dependencies, without providers.
   */
  public static ComposeIdentityLoader newComposeIdentityLoader(MailIdentitiesDao identitiesDao,
      Rfc822TokenWrapper rfc822TokenWrapper) {
    return new ComposeIdentityLoader(identitiesDao, rfc822TokenWrapper);
  }
}
