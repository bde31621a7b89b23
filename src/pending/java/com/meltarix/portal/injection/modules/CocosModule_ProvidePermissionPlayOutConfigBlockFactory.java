/*
 * Supplies a PermissionPlayOutConfigBlock as a ConfigBlock<ConfigDocument>. create records a
 * CocosModule and a provider, and each get asks the provider for a block and returns what
 * CocosModule.providePermissionPlayOutConfigBlock makes of it.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.PermissionPlayOutConfigBlock;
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
public final class CocosModule_ProvidePermissionPlayOutConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final CocosModule module;

  /**
   * Read on every get, so the provider passed to create decides which PermissionPlayOutConfigBlock
   * each call receives.
   */
  private final Provider<PermissionPlayOutConfigBlock> permissionPlayOutConfigBlockProvider;

  private CocosModule_ProvidePermissionPlayOutConfigBlockFactory(CocosModule module,
      Provider<PermissionPlayOutConfigBlock> permissionPlayOutConfigBlockProvider) {
    this.module = module;
    this.permissionPlayOutConfigBlockProvider = permissionPlayOutConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    return providePermissionPlayOutConfigBlock(module, permissionPlayOutConfigBlockProvider.get());
  }

  /**
   * The only public way to build the factory. The arguments are not null-checked, so a null module
   * shows up as a NullPointerException in get.
   */
  public static CocosModule_ProvidePermissionPlayOutConfigBlockFactory create(CocosModule module,
      Provider<PermissionPlayOutConfigBlock> permissionPlayOutConfigBlockProvider) {
    return new CocosModule_ProvidePermissionPlayOutConfigBlockFactory(module, permissionPlayOutConfigBlockProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws an exception.
   */
  public static ConfigBlock<ConfigDocument> providePermissionPlayOutConfigBlock(CocosModule instance,
      PermissionPlayOutConfigBlock permissionPlayOutConfigBlock) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionPlayOutConfigBlock(permissionPlayOutConfigBlock));
  }
}
