/*
 * Builds CoCosConfigModuleAdapterImpl objects for Dagger from a single Swipe2UpsellConfigBlock
 * dependency. create wraps the provider in a factory. Each get() resolves the provider at that
 * moment and passes the result to newInstance, which calls the constructor.
 */
package com.meltarix.portal.ui.maillist;

import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoCosConfigModuleAdapterImpl_Factory implements Factory<CoCosConfigModuleAdapterImpl> {
  private final Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider;

  private CoCosConfigModuleAdapterImpl_Factory(
      Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider) {
    this.swipe2UpsellConfigBlockProvider = swipe2UpsellConfigBlockProvider;
  }

  @Override
  public CoCosConfigModuleAdapterImpl get() {
    // The block is fetched on every call, so whether adapters share one block depends on the
    // provider's own scoping, not on this factory.
    return newInstance(swipe2UpsellConfigBlockProvider.get());
  }

  public static CoCosConfigModuleAdapterImpl_Factory create(
      Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider) {
    return new CoCosConfigModuleAdapterImpl_Factory(swipe2UpsellConfigBlockProvider);
  }

  public static CoCosConfigModuleAdapterImpl newInstance(
      Swipe2UpsellConfigBlock swipe2UpsellConfigBlock) {
    return new CoCosConfigModuleAdapterImpl(swipe2UpsellConfigBlock);
  }
}
