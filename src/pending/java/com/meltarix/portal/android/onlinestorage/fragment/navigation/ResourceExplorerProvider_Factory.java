/*
 * Dagger factory that builds a ResourceExplorerProvider around an ExperimentalFeaturesConfig. get
 * asks its provider for a config and passes it to newInstance, which returns a new
 * ResourceExplorerProvider on each call. Objects of this type are what
 * ResourceBrowserActivity_MembersInjector expects from its second provider.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation;

import com.meltarix.portal.android.onlinestorage.config.ExperimentalFeaturesConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceExplorerProvider_Factory implements Factory<ResourceExplorerProvider> {
  private final Provider<ExperimentalFeaturesConfig> experimentalFeaturesConfigProvider;

  public ResourceExplorerProvider_Factory(
      Provider<ExperimentalFeaturesConfig> experimentalFeaturesConfigProvider) {
    this.experimentalFeaturesConfigProvider = experimentalFeaturesConfigProvider;
  }

  @Override
  public ResourceExplorerProvider get() {
    return newInstance(experimentalFeaturesConfigProvider.get());
  }

  public static ResourceExplorerProvider_Factory create(
      Provider<ExperimentalFeaturesConfig> experimentalFeaturesConfigProvider) {
    return new ResourceExplorerProvider_Factory(experimentalFeaturesConfigProvider);
  }

  public static ResourceExplorerProvider newInstance(
      ExperimentalFeaturesConfig experimentalFeaturesConfig) {
    return new ResourceExplorerProvider(experimentalFeaturesConfig);
  }
}
