/*
 * Dagger factory for ResourceOpener, whose only dependency is a CloudSnackbar. Each get() asks the
 * stored provider for a snackbar and builds a new opener through newInstance().
 */
package com.meltarix.portal.android.onlinestorage.explorer.resourceopener;

import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so this binding is unscoped.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResourceOpener_Factory implements Factory<ResourceOpener> {
  private final Provider<CloudSnackbar> cloudSnackBarProvider;

  private ResourceOpener_Factory(Provider<CloudSnackbar> cloudSnackBarProvider) {
    this.cloudSnackBarProvider = cloudSnackBarProvider;
  }

  @Override
  public ResourceOpener get() {
    // The provider is asked again on every call.
    return newInstance(cloudSnackBarProvider.get());
  }

  public static ResourceOpener_Factory create(Provider<CloudSnackbar> cloudSnackBarProvider) {
    return new ResourceOpener_Factory(cloudSnackBarProvider);
  }

  public static ResourceOpener newInstance(CloudSnackbar cloudSnackBar) {
    return new ResourceOpener(cloudSnackBar);
  }
}
