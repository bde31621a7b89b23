/*
 * Sets the preview activity's view-model factory field. Each injectMembers call takes one
 * CloudFilePreviewViewModelFactory from the stored Provider and hands it to a static setter. The
 * constructor is private, so instances come only through create. The setter can also be called
 * directly when a factory instance is already in hand.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CloudFilePreviewActivity_MembersInjector implements MembersInjector<CloudFilePreviewActivity> {
  private final Provider<CloudFilePreviewViewModelFactory> factoryCloudFilePreviewProvider;

  private CloudFilePreviewActivity_MembersInjector(
      Provider<CloudFilePreviewViewModelFactory> factoryCloudFilePreviewProvider) {
    this.factoryCloudFilePreviewProvider = factoryCloudFilePreviewProvider;
  }

  public static MembersInjector<CloudFilePreviewActivity> create(
      Provider<CloudFilePreviewViewModelFactory> factoryCloudFilePreviewProvider) {
    return new CloudFilePreviewActivity_MembersInjector(factoryCloudFilePreviewProvider);
  }

  @Override
  public void injectMembers(CloudFilePreviewActivity instance) {
    injectFactoryCloudFilePreview(instance, factoryCloudFilePreviewProvider.get());
  }

  public static void injectFactoryCloudFilePreview(CloudFilePreviewActivity instance,
      CloudFilePreviewViewModelFactory factoryCloudFilePreview) {
    instance.factoryCloudFilePreview = factoryCloudFilePreview;
  }
}
