/*
 * Adapts a Tracking2ConfigBlock into a ConfigBlock<ConfigDocument> by delegating to
 * CocosModule.provideTracking2ConfigBlock. On each get(), it pulls the input block from its
 * provider, calls the module, and checks that the result is not null before returning it. Apart
 * from that check, the factory adds no logic of its own.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.Tracking2ConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CocosModule_ProvideTracking2ConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  /**
   * This provider is queried on every get(), never once ahead of time.
   */
  private final Provider<Tracking2ConfigBlock> tracking2ConfigBlockProvider;

  private CocosModule_ProvideTracking2ConfigBlockFactory(CocosModule module,
      Provider<Tracking2ConfigBlock> tracking2ConfigBlockProvider) {
    this.module = module;
    this.tracking2ConfigBlockProvider = tracking2ConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // No instance is retained, so each call repeats both the provider lookup and the module call.
    return provideTracking2ConfigBlock(module, tracking2ConfigBlockProvider.get());
  }

  public static CocosModule_ProvideTracking2ConfigBlockFactory create(CocosModule module,
      Provider<Tracking2ConfigBlock> tracking2ConfigBlockProvider) {
    // The private constructor can only be reached through this method.
    return new CocosModule_ProvideTracking2ConfigBlockFactory(module, tracking2ConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideTracking2ConfigBlock(CocosModule instance,
      Tracking2ConfigBlock tracking2ConfigBlock) {
    // The module's return value passes through a null check, which throws a NullPointerException
    // on null.
    return Preconditions.checkNotNullFromProvides(instance.provideTracking2ConfigBlock(tracking2ConfigBlock));
  }
}
