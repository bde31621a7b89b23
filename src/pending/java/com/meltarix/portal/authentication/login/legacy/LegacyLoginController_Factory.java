/*
 * Builds LegacyLoginController for Dagger from four providers: an Android Context, an
 * EncryptHelper, the use case that loads the personal agent context location, and the use case
 * that loads the legacy token. create stores the providers. Each get call pulls one value from
 * every provider and passes them, in constructor order, to newInstance. The ScopeMetadata names
 * AuthenticationScope, but the factory itself keeps no instance, so each get builds a new
 * controller.
 */
package com.meltarix.portal.authentication.login.legacy;

import android.content.Context;

import com.meltarix.portal.android.lib.authenticator.EncryptHelper;
import com.meltarix.portal.authentication.login.legacy.personalagentcontextlocation.LoadPersonalAgentContextLocationUseCase;
import com.meltarix.portal.authentication.login.legacy.token.LoadLegacyTokenUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.authentication.di.AuthenticationScope")
@QualifierMetadata
@DaggerGenerated
public final class LegacyLoginController_Factory implements Factory<LegacyLoginController> {
  private final Provider<Context> contextProvider;

  private final Provider<EncryptHelper> encryptHelperProvider;

  private final Provider<LoadPersonalAgentContextLocationUseCase> loadPersonalAgentContextLocationProvider;

  private final Provider<LoadLegacyTokenUseCase> loadLegacyTokenProvider;

  /**
   * Private, so instances come only from create. Because the fields are final, one factory keeps
   * the same four providers for its whole lifetime.
   */
  private LegacyLoginController_Factory(Provider<Context> contextProvider,
      Provider<EncryptHelper> encryptHelperProvider,
      Provider<LoadPersonalAgentContextLocationUseCase> loadPersonalAgentContextLocationProvider,
      Provider<LoadLegacyTokenUseCase> loadLegacyTokenProvider) {
    this.contextProvider = contextProvider;
    this.encryptHelperProvider = encryptHelperProvider;
    this.loadPersonalAgentContextLocationProvider = loadPersonalAgentContextLocationProvider;
    this.loadLegacyTokenProvider = loadLegacyTokenProvider;
  }

  @Override
  public LegacyLoginController get() {
    // Providers are read in the constructor's parameter order. A provider that returns a new
    // object on each call gives each controller its own dependency.
    return newInstance(contextProvider.get(), encryptHelperProvider.get(), loadPersonalAgentContextLocationProvider.get(), loadLegacyTokenProvider.get());
  }

  public static LegacyLoginController_Factory create(Provider<Context> contextProvider,
      Provider<EncryptHelper> encryptHelperProvider,
      Provider<LoadPersonalAgentContextLocationUseCase> loadPersonalAgentContextLocationProvider,
      Provider<LoadLegacyTokenUseCase> loadLegacyTokenProvider) {
    return new LegacyLoginController_Factory(contextProvider, encryptHelperProvider, loadPersonalAgentContextLocationProvider, loadLegacyTokenProvider);
  }

  public static LegacyLoginController newInstance(Context context, EncryptHelper encryptHelper,
      LoadPersonalAgentContextLocationUseCase loadPersonalAgentContextLocationUseCase,
      LoadLegacyTokenUseCase loadLegacyTokenUseCase) {
    return new LegacyLoginController(context, encryptHelper, loadPersonalAgentContextLocationUseCase, loadLegacyTokenUseCase);
  }
}
