/*
 * Supplies LoadPersonalAgentContextLocationUseCase objects to Dagger. create() wraps an
 * OkHttpClient provider and a PersonalAgentContextLocationRequestBuilder provider in a factory,
 * since the constructor is private. Its get() resolves both providers and hands the results to
 * newInstance, which calls the use case constructor. The factory keeps only the providers and no
 * instance, so each get() yields a new use case.
 */
package com.meltarix.portal.authentication.login.legacy.personalagentcontextlocation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata("com.meltarix.portal.android.lib.network.NoRedirectHttpClient")
@ScopeMetadata
public final class LoadPersonalAgentContextLocationUseCase_Factory implements Factory<LoadPersonalAgentContextLocationUseCase> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<PersonalAgentContextLocationRequestBuilder> requestBuilderProvider;

  private LoadPersonalAgentContextLocationUseCase_Factory(Provider<OkHttpClient> clientProvider,
      Provider<PersonalAgentContextLocationRequestBuilder> requestBuilderProvider) {
    this.clientProvider = clientProvider;
    this.requestBuilderProvider = requestBuilderProvider;
  }

  @Override
  public LoadPersonalAgentContextLocationUseCase get() {
    // Both providers are queried again on every call, client first and builder second, matching
    // the constructor's parameter order. Whether the same client or builder comes back each time
    // depends on their own bindings.
    return newInstance(clientProvider.get(), requestBuilderProvider.get());
  }

  public static LoadPersonalAgentContextLocationUseCase_Factory create(
      Provider<OkHttpClient> clientProvider,
      Provider<PersonalAgentContextLocationRequestBuilder> requestBuilderProvider) {
    return new LoadPersonalAgentContextLocationUseCase_Factory(clientProvider, requestBuilderProvider);
  }

  /**
   * Calls the constructor directly, so it can be used without any providers.
   */
  public static LoadPersonalAgentContextLocationUseCase newInstance(OkHttpClient client,
      PersonalAgentContextLocationRequestBuilder requestBuilder) {
    return new LoadPersonalAgentContextLocationUseCase(client, requestBuilder);
  }
}
