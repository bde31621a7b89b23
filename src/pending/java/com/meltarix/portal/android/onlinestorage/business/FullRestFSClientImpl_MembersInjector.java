/*
 * Dagger members injector that fills FullRestFSClientImpl's context, loadSaveManager and
 * directories fields. injectMembers pulls one value from each provider and assigns them in that
 * order. The static inject methods set a single field directly from a value already in hand. They
 * write package-visible fields, so this class must stay in FullRestFSClientImpl's package.
 */
package com.meltarix.portal.android.onlinestorage.business;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.onlinestorage.utils.FileLoadSaveManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullRestFSClientImpl_MembersInjector implements MembersInjector<FullRestFSClientImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FileLoadSaveManager> loadSaveManagerProvider;

  private final Provider<Directories> directoriesProvider;

  public FullRestFSClientImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<FileLoadSaveManager> loadSaveManagerProvider,
      Provider<Directories> directoriesProvider) {
    this.contextProvider = contextProvider;
    this.loadSaveManagerProvider = loadSaveManagerProvider;
    this.directoriesProvider = directoriesProvider;
  }

  public static MembersInjector<FullRestFSClientImpl> create(Provider<Context> contextProvider,
      Provider<FileLoadSaveManager> loadSaveManagerProvider,
      Provider<Directories> directoriesProvider) {
    return new FullRestFSClientImpl_MembersInjector(contextProvider, loadSaveManagerProvider, directoriesProvider);
  }

  @Override
  public void injectMembers(FullRestFSClientImpl instance) {
    // Each call to injectMembers calls get() on every provider again, so whether instances are
    // shared depends on how those providers are scoped.
    injectContext(instance, contextProvider.get());
    injectLoadSaveManager(instance, loadSaveManagerProvider.get());
    injectDirectories(instance, directoriesProvider.get());
  }

  /**
   * Writes the field directly, without going through any setter on the target.
   */
  public static void injectContext(FullRestFSClientImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectLoadSaveManager(FullRestFSClientImpl instance,
      FileLoadSaveManager loadSaveManager) {
    instance.loadSaveManager = loadSaveManager;
  }

  public static void injectDirectories(FullRestFSClientImpl instance, Directories directories) {
    instance.directories = directories;
  }
}
