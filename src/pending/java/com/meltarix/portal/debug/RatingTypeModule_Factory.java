/*
 * Supplies a Dagger Factory that creates RatingTypeModule objects from a RatingTypeConfigBlock
 * provider, resolving the config block only when a module is requested.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.RatingTypeConfigBlock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingTypeModule_Factory implements Factory<RatingTypeModule> {
  private final Provider<RatingTypeConfigBlock> ratingTypeConfigBlockProvider;

  public RatingTypeModule_Factory(Provider<RatingTypeConfigBlock> ratingTypeConfigBlockProvider) {
    this.ratingTypeConfigBlockProvider = ratingTypeConfigBlockProvider;
  }

  @Override
  public RatingTypeModule get() {
    // Every get call fetches the config block from its provider and builds a new module.
    return newInstance(ratingTypeConfigBlockProvider.get());
  }

  public static RatingTypeModule_Factory create(
      Provider<RatingTypeConfigBlock> ratingTypeConfigBlockProvider) {
    return new RatingTypeModule_Factory(ratingTypeConfigBlockProvider);
  }

  public static RatingTypeModule newInstance(
      RatingTypeConfigBlock ratingTypeConfigBlock) {
    return new RatingTypeModule(ratingTypeConfigBlock);
  }
}
