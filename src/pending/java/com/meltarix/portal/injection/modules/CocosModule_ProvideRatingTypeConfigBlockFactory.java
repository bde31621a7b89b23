/*
 * Provides a RatingTypeConfigBlock in its ConfigBlock<ConfigDocument> form, letting
 * CocosModule.provideRatingTypeConfigBlock choose the returned object. create stores the module
 * and provider, and get links them on each call.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.RatingTypeConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CocosModule_ProvideRatingTypeConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  /**
   * Target of every provision call. If it is null, get fails with a NullPointerException at the
   * module call.
   */
  private final CocosModule module;

  private final Provider<RatingTypeConfigBlock> ratingTypeConfigBlockProvider;

  private CocosModule_ProvideRatingTypeConfigBlockFactory(CocosModule module,
      Provider<RatingTypeConfigBlock> ratingTypeConfigBlockProvider) {
    this.module = module;
    this.ratingTypeConfigBlockProvider = ratingTypeConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // No caching: the provider is queried and the module consulted again on each call.
    return provideRatingTypeConfigBlock(module, ratingTypeConfigBlockProvider.get());
  }

  public static CocosModule_ProvideRatingTypeConfigBlockFactory create(CocosModule module,
      Provider<RatingTypeConfigBlock> ratingTypeConfigBlockProvider) {
    return new CocosModule_ProvideRatingTypeConfigBlockFactory(module, ratingTypeConfigBlockProvider);
  }

  /**
   * Passes the module's result through checkNotNullFromProvides, which throws on null instead of
   * returning it.
   */
  public static ConfigBlock<ConfigDocument> provideRatingTypeConfigBlock(CocosModule instance,
      RatingTypeConfigBlock ratingTypeConfigBlock) {
    return Preconditions.checkNotNullFromProvides(instance.provideRatingTypeConfigBlock(ratingTypeConfigBlock));
  }
}
