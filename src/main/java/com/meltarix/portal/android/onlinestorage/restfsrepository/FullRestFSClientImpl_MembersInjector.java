/*
 * Injects a Context, the host's Directories and a ResourceHelper into an existing
 * FullRestFSClientImpl through its fields, not its constructor. injectMembers resolves the three
 * providers on each call and overwrites all three fields. injectContext, injectDirectories and
 * injectResourceHelper each assign one field from a value the caller already has.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FullRestFSClientImpl_MembersInjector implements MembersInjector<FullRestFSClientImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Directories> directoriesProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private FullRestFSClientImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<Directories> directoriesProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.contextProvider = contextProvider;
    this.directoriesProvider = directoriesProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public void injectMembers(FullRestFSClientImpl instance) {
    // Assignment order is context, directories, resource helper. A provider that throws leaves the
    // fields after it unset, while the earlier ones are already written.
    instance.context = contextProvider.get();
    instance.directories = directoriesProvider.get();
    instance.resourceHelper = resourceHelperProvider.get();
  }

  public static MembersInjector<FullRestFSClientImpl> create(Provider<Context> contextProvider,
      Provider<Directories> directoriesProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    return new FullRestFSClientImpl_MembersInjector(contextProvider, directoriesProvider, resourceHelperProvider);
  }

  /**
   * Overwrites any value already in the field; no check is made for null.
   */
  public static void injectContext(FullRestFSClientImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectDirectories(FullRestFSClientImpl instance, Directories directories) {
    instance.directories = directories;
  }

  public static void injectResourceHelper(FullRestFSClientImpl instance,
      ResourceHelper resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }
}
