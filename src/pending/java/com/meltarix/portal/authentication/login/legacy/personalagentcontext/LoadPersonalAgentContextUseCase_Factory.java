/*
 * Builds LoadPersonalAgentContextUseCase for Dagger from three providers: an OkHttpClient, a
 * PersonalAgentContextRequestBuilder and a PersonalAgentContextResponseParser. create wraps the
 * providers in a factory. get asks each provider for a value and hands the values to newInstance,
 * which calls the constructor directly. The QualifierMetadata names NoRedirectHttpClient, so the
 * client dependency is that qualified binding rather than a plain OkHttpClient.
 */
package com.meltarix.portal.authentication.login.legacy.personalagentcontext;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata("com.meltarix.portal.android.lib.network.NoRedirectHttpClient")
@DaggerGenerated
public final class LoadPersonalAgentContextUseCase_Factory implements Factory<LoadPersonalAgentContextUseCase> {
  /**
   * Read again on every get call; this factory holds no client of its own.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<PersonalAgentContextRequestBuilder> requestBuilderProvider;

  private final Provider<PersonalAgentContextResponseParser> responseParserProvider;

  private LoadPersonalAgentContextUseCase_Factory(Provider<OkHttpClient> clientProvider,
      Provider<PersonalAgentContextRequestBuilder> requestBuilderProvider,
      Provider<PersonalAgentContextResponseParser> responseParserProvider) {
    this.clientProvider = clientProvider;
    this.requestBuilderProvider = requestBuilderProvider;
    this.responseParserProvider = responseParserProvider;
  }

  @Override
  public LoadPersonalAgentContextUseCase get() {
    return newInstance(clientProvider.get(), requestBuilderProvider.get(), responseParserProvider.get());
  }

  public static LoadPersonalAgentContextUseCase_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<PersonalAgentContextRequestBuilder> requestBuilderProvider,
      Provider<PersonalAgentContextResponseParser> responseParserProvider) {
    return new LoadPersonalAgentContextUseCase_Factory(clientProvider, requestBuilderProvider, responseParserProvider);
  }

  /**
   * Static, so callers that already hold the three values can build the use case without going
   * through the providers.
   */
  public static LoadPersonalAgentContextUseCase newInstance(OkHttpClient client,
      PersonalAgentContextRequestBuilder requestBuilder,
      PersonalAgentContextResponseParser responseParser) {
    return new LoadPersonalAgentContextUseCase(client, requestBuilder, responseParser);
  }
}
