/*
 * Builds SelectCorrectFolderInDrawerUseCase objects from four providers: a MailListModuleAdapter,
 * a MailListRepository, a SelectedStateRepository and a Tracker. create stores the providers, and
 * each get() pulls one value from every provider and passes them to newInstance, which calls the
 * use case constructor. Each get() therefore returns a new use case, while whether its
 * dependencies are shared between use cases depends on how each provider is scoped.
 */
package com.meltarix.portal.mail.maillist.domain;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.repository.MailListRepository;
import com.meltarix.portal.repository.SelectedStateRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelectCorrectFolderInDrawerUseCase_Factory implements Factory<SelectCorrectFolderInDrawerUseCase> {
  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private final Provider<MailListRepository> mailListRepositoryProvider;

  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  private final Provider<Tracker> trackerHelperProvider;

  private SelectCorrectFolderInDrawerUseCase_Factory(
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<MailListRepository> mailListRepositoryProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<Tracker> trackerHelperProvider) {
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.trackerHelperProvider = trackerHelperProvider;
  }

  @Override
  public SelectCorrectFolderInDrawerUseCase get() {
    // Providers are asked in constructor-argument order: adapter, repository, selected state, then
    // tracker. If one throws, the call stops before the use case is built and the later providers
    // are not asked.
    return newInstance(mailListModuleAdapterProvider.get(), mailListRepositoryProvider.get(), selectedStateRepositoryProvider.get(), trackerHelperProvider.get());
  }

  /**
   * The providers are stored as given and not invoked here, so dependencies are resolved only
   * later, on each get().
   */
  public static SelectCorrectFolderInDrawerUseCase_Factory create(
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<MailListRepository> mailListRepositoryProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<Tracker> trackerHelperProvider) {
    return new SelectCorrectFolderInDrawerUseCase_Factory(mailListModuleAdapterProvider, mailListRepositoryProvider, selectedStateRepositoryProvider, trackerHelperProvider);
  }

  /**
   * Takes already-resolved dependencies, so the use case can be built directly from ready values
   * without Provider objects; the argument order must match the constructor.
   */
  public static SelectCorrectFolderInDrawerUseCase newInstance(
      MailListModuleAdapter mailListModuleAdapter, MailListRepository mailListRepository,
      SelectedStateRepository selectedStateRepository, Tracker trackerHelper) {
    return new SelectCorrectFolderInDrawerUseCase(mailListModuleAdapter, mailListRepository, selectedStateRepository, trackerHelper);
  }
}
