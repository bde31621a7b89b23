/*
 * Lets Dagger build LegacyTokenRequestBuilder instances from a StringResourceProvider and an
 * AuthenticationModuleAdapter. create() stores the two providers in a new factory. Its get() asks
 * each provider for a value and passes both to newInstance, which runs the builder's constructor.
 * The factory keeps only the providers, so each get() builds a new builder.
 */
package com.meltarix.portal.authentication.login.legacy.token;

import com.meltarix.portal.authentication.AuthenticationModuleAdapter;
import com.meltarix.portal.authentication.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LegacyTokenRequestBuilder_Factory implements Factory<LegacyTokenRequestBuilder> {
  /**
   * Despite the name, this holds the provider that wraps a StringResourceProvider. get() unwraps
   * it on every call rather than caching the result.
   */
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<AuthenticationModuleAdapter> moduleAdapterProvider;

  private LegacyTokenRequestBuilder_Factory(
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider) {
    this.stringResourceProvider = stringResourceProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public LegacyTokenRequestBuilder get() {
    // String resources go first and the module adapter second, as the constructor expects.
    return newInstance(stringResourceProvider.get(), moduleAdapterProvider.get());
  }

  public static LegacyTokenRequestBuilder_Factory create(
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider) {
    return new LegacyTokenRequestBuilder_Factory(stringResourceProvider, moduleAdapterProvider);
  }

  /**
   * Bypasses the providers entirely, so callers must supply both objects themselves.
   */
  public static LegacyTokenRequestBuilder newInstance(StringResourceProvider stringResourceProvider,
      AuthenticationModuleAdapter moduleAdapter) {
    return new LegacyTokenRequestBuilder(stringResourceProvider, moduleAdapter);
  }
}
