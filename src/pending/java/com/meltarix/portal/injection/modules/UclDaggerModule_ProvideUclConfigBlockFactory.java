/*
 * Supplies a ConfigBlock<ConfigDocument> by handing a UclConfigBlock, resolved from its own
 * provider, to UclDaggerModule's provideUclConfigBlock. That method returns the block under the
 * generic ConfigBlock<ConfigDocument> type. get() resolves the dependency first, then the static
 * helper calls the module and refuses a null result. The factory keeps only the module and the
 * provider, with no state of its own.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.UclConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UclDaggerModule_ProvideUclConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final UclDaggerModule module;

  // This provider is consulted on each get() instead of once at construction. Any sharing of the
  // UclConfigBlock therefore depends on how that provider is bound.
  private final Provider<UclConfigBlock> uclConfigBlockProvider;

  private UclDaggerModule_ProvideUclConfigBlockFactory(UclDaggerModule module,
      Provider<UclConfigBlock> uclConfigBlockProvider) {
    this.module = module;
    this.uclConfigBlockProvider = uclConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The UclConfigBlock must be fetched before the module call, because provideUclConfigBlock
    // takes it as its argument.
    return provideUclConfigBlock(module, uclConfigBlockProvider.get());
  }

  public static UclDaggerModule_ProvideUclConfigBlockFactory create(UclDaggerModule module,
      Provider<UclConfigBlock> uclConfigBlockProvider) {
    return new UclDaggerModule_ProvideUclConfigBlockFactory(module, uclConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideUclConfigBlock(UclDaggerModule instance,
      UclConfigBlock uclConfigBlock) {
    // Static, so the same module call can be made with a UclConfigBlock the caller already has. A
    // null from the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideUclConfigBlock(uclConfigBlock));
  }
}
