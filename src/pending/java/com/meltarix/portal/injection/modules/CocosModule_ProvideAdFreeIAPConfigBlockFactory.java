/*
 * Exposes an AdFreeIAPConfigBlock as a ConfigBlock<ConfigDocument> by passing the injected block
 * through CocosModule.provideAdFreeIAPConfigBlock. The binding type is the generic ConfigBlock, so
 * consumers see it only through that interface, and the concrete block comes from its own provider
 * each time get() runs.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.cocosconfig.ConfigBlock;
import com.meltarix.portal.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.manager.AdFreeIAPConfigBlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CocosModule_ProvideAdFreeIAPConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
    private final CocosModule module;

    private final Provider<AdFreeIAPConfigBlock> adFreeIAPConfigBlockProvider;

    public CocosModule_ProvideAdFreeIAPConfigBlockFactory(CocosModule module,
            Provider<AdFreeIAPConfigBlock> adFreeIAPConfigBlockProvider) {
        this.module = module;
        this.adFreeIAPConfigBlockProvider = adFreeIAPConfigBlockProvider;
    }

    @Override
    public ConfigBlock<ConfigDocument> get() {
        return provideAdFreeIAPConfigBlock(module, adFreeIAPConfigBlockProvider.get());
    }

    public static CocosModule_ProvideAdFreeIAPConfigBlockFactory create(CocosModule module,
            Provider<AdFreeIAPConfigBlock> adFreeIAPConfigBlockProvider) {
        return new CocosModule_ProvideAdFreeIAPConfigBlockFactory(module, adFreeIAPConfigBlockProvider);
    }

    public static ConfigBlock<ConfigDocument> provideAdFreeIAPConfigBlock(CocosModule instance,
            AdFreeIAPConfigBlock adFreeIAPConfigBlock) {
        // The module's result is checked for null only; a null result throws NullPointerException
        // and no fallback block is supplied.
        return Preconditions.checkNotNull(instance.provideAdFreeIAPConfigBlock(adFreeIAPConfigBlock), "Cannot return null from a non-@Nullable @Provides method");
    }
}
