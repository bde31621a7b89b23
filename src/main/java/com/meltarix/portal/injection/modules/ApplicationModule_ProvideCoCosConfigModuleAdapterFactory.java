/*
 * Turns a Swipe2UpsellConfigBlock into a CoCosConfigModuleAdapter by passing the block to the
 * module's provideCoCosConfigModuleAdapter method. The block is fetched from its provider inside
 * get(), so the factory holds only the provider and the module, and creating the factory resolves
 * nothing.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter;
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory that wraps the swipe upsell config block into one adapter. It is unscoped, so every
 * get() builds a new adapter and resolves the block again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationModule_ProvideCoCosConfigModuleAdapterFactory implements Factory<CoCosConfigModuleAdapter> {
  private final ApplicationModule module;

  /**
   * Held as a Provider so the block is resolved on each get() call rather than once when the
   * factory is built.
   */
  private final Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider;

  private ApplicationModule_ProvideCoCosConfigModuleAdapterFactory(ApplicationModule module,
      Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider) {
    this.module = module;
    this.swipe2UpsellConfigBlockProvider = swipe2UpsellConfigBlockProvider;
  }

  @Override
  public CoCosConfigModuleAdapter get() {
    return provideCoCosConfigModuleAdapter(module, swipe2UpsellConfigBlockProvider.get());
  }

  public static ApplicationModule_ProvideCoCosConfigModuleAdapterFactory create(
      ApplicationModule module,
      Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider) {
    return new ApplicationModule_ProvideCoCosConfigModuleAdapterFactory(module, swipe2UpsellConfigBlockProvider);
  }

  /**
   * Usable without a factory instance when the block is already in hand; a null adapter from the
   * module is rejected with a NullPointerException.
   */
  public static CoCosConfigModuleAdapter provideCoCosConfigModuleAdapter(ApplicationModule instance,
      Swipe2UpsellConfigBlock swipe2UpsellConfigBlock) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoCosConfigModuleAdapter(swipe2UpsellConfigBlock));
  }
}
