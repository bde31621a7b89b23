package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.repository.SelectedStateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ApplicationModule_ProvideSelectedStateRepositoryFactory
    implements Factory<SelectedStateRepository> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Source of the dispatcher handed to the repository; which dispatcher that is depends on the
   * binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private ApplicationModule_ProvideSelectedStateRepositoryFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SelectedStateRepository get() {
    // Providers are queried in parameter order, Context first and dispatcher last, on every call,
    // and the repository is not kept here. A null repository from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideSelectedStateRepository(
            contextProvider.get(),
            folderManagerProvider.get(),
            preferencesProvider.get(),
            coroutineDispatcherProvider.get()));  }

  public static ApplicationModule_ProvideSelectedStateRepositoryFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    // Passes the four providers in the constructor's parameter order; their distinct generic types
    // keep them from being swapped at compile time.
    return new ApplicationModule_ProvideSelectedStateRepositoryFactory(
        module,
        contextProvider,
        folderManagerProvider,
        preferencesProvider,
        coroutineDispatcherProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideSelectedStateRepository(Context, FolderManager,
   * Preferences, CoroutineDispatcher)}.
   */
  public static SelectedStateRepository provideSelectedStateRepository(
      ApplicationModule instance,
      Context context,
      FolderManager folderManager,
      Preferences preferences,
      CoroutineDispatcher coroutineDispatcher) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideSelectedStateRepository(
            context, folderManager, preferences, coroutineDispatcher));
  }
}
