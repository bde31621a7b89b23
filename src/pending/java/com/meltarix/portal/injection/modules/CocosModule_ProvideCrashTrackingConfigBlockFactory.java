/*
 * Exposes CrashTrackingConfigBlock to the injection graph as a generic
 * ConfigBlock<ConfigDocument>. Resolution runs the provider, then the module method, then a null
 * check, and it happens again on each get() call.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.trackingcrashes.CrashTrackingConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class CocosModule_ProvideCrashTrackingConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  /**
   * Supplies the concrete crash-tracking block; its own scoping decides whether get() sees one
   * instance or a new one each time.
   */
  private final Provider<CrashTrackingConfigBlock> crashTrackingConfigBlockProvider;

  private CocosModule_ProvideCrashTrackingConfigBlockFactory(CocosModule module,
      Provider<CrashTrackingConfigBlock> crashTrackingConfigBlockProvider) {
    this.module = module;
    this.crashTrackingConfigBlockProvider = crashTrackingConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    return provideCrashTrackingConfigBlock(module, crashTrackingConfigBlockProvider.get());
  }

  public static CocosModule_ProvideCrashTrackingConfigBlockFactory create(CocosModule module,
      Provider<CrashTrackingConfigBlock> crashTrackingConfigBlockProvider) {
    // Stores both arguments as given, so a null module or provider only shows up later, when get()
    // runs.
    return new CocosModule_ProvideCrashTrackingConfigBlockFactory(module, crashTrackingConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideCrashTrackingConfigBlock(CocosModule instance,
      CrashTrackingConfigBlock crashTrackingConfigBlock) {
    // The module's result is returned as ConfigBlock<ConfigDocument>, the type every consumer of
    // this factory sees.
    return Preconditions.checkNotNullFromProvides(instance.provideCrashTrackingConfigBlock(crashTrackingConfigBlock));
  }
}
