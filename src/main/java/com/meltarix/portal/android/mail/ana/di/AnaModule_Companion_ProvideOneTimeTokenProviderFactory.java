/*
 * Supplies the OneTimeTokenProvider by handing an OttClient to
 * AnaModule.Companion.provideOneTimeTokenProvider and rejecting a null result.
 */
package com.meltarix.portal.android.mail.ana.di;

import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.lib.ott.OttClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnaModule_Companion_ProvideOneTimeTokenProviderFactory implements Factory<OneTimeTokenProvider> {
  private final Provider<OttClient> ottClientProvider;

  private AnaModule_Companion_ProvideOneTimeTokenProviderFactory(
      Provider<OttClient> ottClientProvider) {
    this.ottClientProvider = ottClientProvider;
  }

  @Override
  public OneTimeTokenProvider get() {
    // The OttClient is fetched and the module method is called on every get(); nothing is cached
    // here.
    return provideOneTimeTokenProvider(ottClientProvider.get());
  }

  public static AnaModule_Companion_ProvideOneTimeTokenProviderFactory create(
      Provider<OttClient> ottClientProvider) {
    return new AnaModule_Companion_ProvideOneTimeTokenProviderFactory(ottClientProvider);
  }

  public static OneTimeTokenProvider provideOneTimeTokenProvider(OttClient ottClient) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // and otherwise passes its value through.
    return Preconditions.checkNotNullFromProvides(AnaModule.Companion.provideOneTimeTokenProvider(ottClient));
  }
}
