/*
 * Creates a ConfigBlock<ConfigDocument> from a TrafficControlConfigBlock on each request. get()
 * fetches the block from the stored provider, and the static provide method passes it to
 * CocosModule.provideTrafficControlConfigBlock. That method's result is then null-checked with
 * Dagger's Preconditions. The static method can also be used directly when a block is already at
 * hand, skipping the provider.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.TrafficControlConfigBlock;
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
public final class CocosModule_ProvideTrafficControlConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  /**
   * This provider is consulted anew each time get() runs.
   */
  private final Provider<TrafficControlConfigBlock> trafficControlConfigBlockProvider;

  private CocosModule_ProvideTrafficControlConfigBlockFactory(CocosModule module,
      Provider<TrafficControlConfigBlock> trafficControlConfigBlockProvider) {
    this.module = module;
    this.trafficControlConfigBlockProvider = trafficControlConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The factory keeps no reference to earlier results, so every call builds through the module
    // again.
    return provideTrafficControlConfigBlock(module, trafficControlConfigBlockProvider.get());
  }

  public static CocosModule_ProvideTrafficControlConfigBlockFactory create(CocosModule module,
      Provider<TrafficControlConfigBlock> trafficControlConfigBlockProvider) {
    // The module and provider are stored unchanged, with no check at construction.
    return new CocosModule_ProvideTrafficControlConfigBlockFactory(module, trafficControlConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideTrafficControlConfigBlock(CocosModule instance,
      TrafficControlConfigBlock trafficControlConfigBlock) {
    // A null result from the module becomes a NullPointerException here, rather than a null handed
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTrafficControlConfigBlock(trafficControlConfigBlock));
  }
}
