/*
 * Supplies the OneTimeTokenProvider to the mail view graph by passing an OttClient to
 * MailViewInjectionModule.INSTANCE. Each get() pulls an OttClient from the stored provider and
 * calls the static provideOneTimeTokenProvider. create() only stores the provider, so no client is
 * resolved until the first get().
 */
package com.meltarix.portal.mailview.di;

import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.lib.ott.OttClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MailViewInjectionModule_ProvideOneTimeTokenProviderFactory implements Factory<OneTimeTokenProvider> {
  private final Provider<OttClient> ottClientProvider;

  private MailViewInjectionModule_ProvideOneTimeTokenProviderFactory(
      Provider<OttClient> ottClientProvider) {
    this.ottClientProvider = ottClientProvider;
  }

  @Override
  public OneTimeTokenProvider get() {
    return provideOneTimeTokenProvider(ottClientProvider.get());
  }

  public static MailViewInjectionModule_ProvideOneTimeTokenProviderFactory create(
      Provider<OttClient> ottClientProvider) {
    return new MailViewInjectionModule_ProvideOneTimeTokenProviderFactory(ottClientProvider);
  }

  /**
   * Static so that callers holding an OttClient can build the token provider without a factory; a
   * null module result throws a NullPointerException.
   */
  public static OneTimeTokenProvider provideOneTimeTokenProvider(OttClient ottClient) {
    return Preconditions.checkNotNullFromProvides(MailViewInjectionModule.INSTANCE.provideOneTimeTokenProvider(ottClient));
  }
}
