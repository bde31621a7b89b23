/*
 * Supplies GetScreenDefinitionUseCase to Dagger from a single ScreenDefinitionRepositoryProvider
 * provider, which is passed through unchanged: get resolves it and delegates to newInstance, which
 * makes the only constructor call.
 */
package com.meltarix.portal.android.mail.welcometour.domain;

import com.meltarix.portal.android.mail.welcometour.data.definition.ScreenDefinitionRepositoryProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetScreenDefinitionUseCase_Factory
    implements Factory<GetScreenDefinitionUseCase> {
  private final Provider<ScreenDefinitionRepositoryProvider> screenDefinitionRepositoryProvider;

  private GetScreenDefinitionUseCase_Factory(
      Provider<ScreenDefinitionRepositoryProvider> screenDefinitionRepositoryProvider) {
    this.screenDefinitionRepositoryProvider = screenDefinitionRepositoryProvider;
  }

  @Override
  public GetScreenDefinitionUseCase get() {
    // The provider is read on each call rather than in the constructor, so the dependency is
    // looked up each time a use case is requested.
    return newInstance(screenDefinitionRepositoryProvider.get());
  }

  public static GetScreenDefinitionUseCase_Factory create(
      Provider<ScreenDefinitionRepositoryProvider> screenDefinitionRepositoryProvider) {
    return new GetScreenDefinitionUseCase_Factory(screenDefinitionRepositoryProvider);
  }

  public static GetScreenDefinitionUseCase newInstance(
      ScreenDefinitionRepositoryProvider screenDefinitionRepositoryProvider) {
    return new GetScreenDefinitionUseCase(screenDefinitionRepositoryProvider);
  }
}
