/*
 * Dagger factory for TokenizedAttachmentUriCreator, which takes a Context, the MailApplication and
 * Preferences through providers. get resolves all three on every call and passes them to
 * newInstance, so each call yields a new creator. The constructor is private, so create is the
 * only public way to obtain this factory.
 */
package com.meltarix.portal.ui.attachment;

import android.content.Context;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TokenizedAttachmentUriCreator_Factory implements Factory<TokenizedAttachmentUriCreator> {
  private final Provider<Context> contextProvider;

  private final Provider<MailApplication> applicationProvider;

  private final Provider<Preferences> preferencesProvider;

  private TokenizedAttachmentUriCreator_Factory(Provider<Context> contextProvider,
      Provider<MailApplication> applicationProvider, Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TokenizedAttachmentUriCreator get() {
    // Providers are queried in the order context, application, preferences, matching newInstance's
    // parameters.
    return newInstance(contextProvider.get(), applicationProvider.get(), preferencesProvider.get());
  }

  public static TokenizedAttachmentUriCreator_Factory create(Provider<Context> contextProvider,
      Provider<MailApplication> applicationProvider, Provider<Preferences> preferencesProvider) {
    return new TokenizedAttachmentUriCreator_Factory(contextProvider, applicationProvider, preferencesProvider);
  }

  /**
   * Usable without providers when the caller already holds the three values.
   */
  public static TokenizedAttachmentUriCreator newInstance(Context context,
      MailApplication application, Preferences preferences) {
    return new TokenizedAttachmentUriCreator(context, application, preferences);
  }
}
