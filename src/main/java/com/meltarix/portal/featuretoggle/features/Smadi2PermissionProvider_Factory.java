/*
 * Creates Smadi2PermissionProvider objects for Dagger by taking a Smadi2ConfigBlock from the
 * stored provider and handing it to the constructor through newInstance.
 */
package com.meltarix.portal.featuretoggle.features;

import com.meltarix.portal.manager.Smadi2ConfigBlock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Smadi2PermissionProvider_Factory implements Factory<Smadi2PermissionProvider> {
  private final Provider<Smadi2ConfigBlock> smadi2ConfigBlockProvider;

  public Smadi2PermissionProvider_Factory(
      Provider<Smadi2ConfigBlock> smadi2ConfigBlockProvider) {
    this.smadi2ConfigBlockProvider = smadi2ConfigBlockProvider;
  }

  @Override
  public Smadi2PermissionProvider get() {
    // Resolves the config block anew on each get call, so every returned permission provider gets
    // what the provider yields at that time; this factory keeps no instance.
    return newInstance(smadi2ConfigBlockProvider.get());
  }

  public static Smadi2PermissionProvider_Factory create(
      Provider<Smadi2ConfigBlock> smadi2ConfigBlockProvider) {
    return new Smadi2PermissionProvider_Factory(smadi2ConfigBlockProvider);
  }

  public static Smadi2PermissionProvider newInstance(Smadi2ConfigBlock smadi2ConfigBlock) {
    return new Smadi2PermissionProvider(smadi2ConfigBlock);
  }
}
