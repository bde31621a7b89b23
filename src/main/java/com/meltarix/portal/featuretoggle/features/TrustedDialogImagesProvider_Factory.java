/*
 * Dagger factory that builds a TrustedDialogImagesProvider from a TrustedDialogConfigBlock. create
 * wraps the injected Provider, get pulls a config block from it and passes it to newInstance, and
 * newInstance calls the constructor directly, so callers that already hold a config block can skip
 * the Provider.
 */
package com.meltarix.portal.featuretoggle.features;

import com.meltarix.portal.manager.TrustedDialogConfigBlock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrustedDialogImagesProvider_Factory
        implements Factory<TrustedDialogImagesProvider> {
  private final Provider<TrustedDialogConfigBlock> trustedDialogConfigBlockProvider;

  public TrustedDialogImagesProvider_Factory(
      Provider<TrustedDialogConfigBlock> trustedDialogConfigBlockProvider) {
    this.trustedDialogConfigBlockProvider = trustedDialogConfigBlockProvider;
  }

  @Override
  public TrustedDialogImagesProvider get() {
    // The Provider is queried on every get, and each call constructs a new
    // TrustedDialogImagesProvider; whether the config block is shared between them depends on how
    // that Provider is scoped.
    return newInstance(trustedDialogConfigBlockProvider.get());
  }

  public static TrustedDialogImagesProvider_Factory create(
      Provider<TrustedDialogConfigBlock> trustedDialogConfigBlockProvider) {
    return new TrustedDialogImagesProvider_Factory(trustedDialogConfigBlockProvider);
  }

  public static TrustedDialogImagesProvider newInstance(
      TrustedDialogConfigBlock trustedDialogConfigBlock) {
    return new TrustedDialogImagesProvider(trustedDialogConfigBlock);
  }
}
