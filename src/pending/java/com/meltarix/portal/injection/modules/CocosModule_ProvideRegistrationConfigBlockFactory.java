/*
 * Supplies a ConfigBlock<ConfigDocument> on demand. Each get() asks the held provider for a
 * RegistrationConfigBlock, passes it to CocosModule.provideRegistrationConfigBlock, and
 * null-checks the result before returning it. Instances come only from create, because the
 * constructor is private.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.RegistrationConfigBlock;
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
public final class CocosModule_ProvideRegistrationConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  /**
   * The module instance whose provide method turns the registration block into the general block
   * type; every get() reuses it.
   */
  private final CocosModule module;

  private final Provider<RegistrationConfigBlock> registrationConfigBlockProvider;

  private CocosModule_ProvideRegistrationConfigBlockFactory(CocosModule module,
      Provider<RegistrationConfigBlock> registrationConfigBlockProvider) {
    this.module = module;
    this.registrationConfigBlockProvider = registrationConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // The provider is asked again on every call, and nothing is cached here, so each call may
    // produce a different block.
    return provideRegistrationConfigBlock(module, registrationConfigBlockProvider.get());
  }

  public static CocosModule_ProvideRegistrationConfigBlockFactory create(CocosModule module,
      Provider<RegistrationConfigBlock> registrationConfigBlockProvider) {
    // This is the only way to build the factory. Both arguments are stored as given, with no
    // check.
    return new CocosModule_ProvideRegistrationConfigBlockFactory(module, registrationConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideRegistrationConfigBlock(CocosModule instance,
      RegistrationConfigBlock registrationConfigBlock) {
    // If the module method returns null, this fails with a NullPointerException instead of passing
    // null on to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideRegistrationConfigBlock(registrationConfigBlock));
  }
}
