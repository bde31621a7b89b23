/*
 * Builds IsSmartSearchAvailableUseCase for Dagger from three providers: remote configs, the
 * selected-state repository and the mail list module adapter. create holds the providers, and get
 * resolves all three eagerly, in constructor order, and hands them to newInstance. No Lazy
 * wrapping is used here, so every dependency is created or fetched when get runs, even if the use
 * case never reads it.
 */
package com.meltarix.portal.search.domain.usecase;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.repository.SelectedStateRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsSmartSearchAvailableUseCase_Factory implements Factory<IsSmartSearchAvailableUseCase> {
  private final Provider<RemoteConfigsRepository> remoteRepositoryProvider;

  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private IsSmartSearchAvailableUseCase_Factory(
      Provider<RemoteConfigsRepository> remoteRepositoryProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
  }

  @Override
  public IsSmartSearchAvailableUseCase get() {
    // Each get call returns a new use case; whether the three dependencies are shared is decided
    // by the providers passed to create, not here.
    return newInstance(remoteRepositoryProvider.get(), selectedStateRepositoryProvider.get(), mailListModuleAdapterProvider.get());
  }

  public static IsSmartSearchAvailableUseCase_Factory create(
      Provider<RemoteConfigsRepository> remoteRepositoryProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    return new IsSmartSearchAvailableUseCase_Factory(remoteRepositoryProvider, selectedStateRepositoryProvider, mailListModuleAdapterProvider);
  }

  /**
   * Argument order must match the constructor: remote configs, selected state, then module
   * adapter.
   */
  public static IsSmartSearchAvailableUseCase newInstance(
      RemoteConfigsRepository remoteRepository,
      SelectedStateRepository selectedStateRepository,
      MailListModuleAdapter mailListModuleAdapter) {
    return new IsSmartSearchAvailableUseCase(remoteRepository, selectedStateRepository, mailListModuleAdapter);
  }
}
