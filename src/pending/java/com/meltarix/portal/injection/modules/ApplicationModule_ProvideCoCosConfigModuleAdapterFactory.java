package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OneInboxTextConfigBlock;
import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter;
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory that combines three config blocks into one adapter. It is unscoped, so every get()
 * builds a new adapter and resolves all three blocks again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationModule_ProvideCoCosConfigModuleAdapterFactory implements Factory<CoCosConfigModuleAdapter> {
  private final ApplicationModule module;

  /**
   * The three provider fields must stay in the same order as the constructor and create()
   * parameters. They share no type, so swapping them would not compile, but reordering also
   * changes the order in which they are resolved.
   */
  private final Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider;

  private final Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider;

  private final Provider<OneInboxTextConfigBlock> oneInboxTextConfigBlockProvider;

  private ApplicationModule_ProvideCoCosConfigModuleAdapterFactory(ApplicationModule module,
      Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider,
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider,
      Provider<OneInboxTextConfigBlock> oneInboxTextConfigBlockProvider) {
    this.module = module;
    this.swipe2UpsellConfigBlockProvider = swipe2UpsellConfigBlockProvider;
    this.advertisementConfigBlockProvider = advertisementConfigBlockProvider;
    this.oneInboxTextConfigBlockProvider = oneInboxTextConfigBlockProvider;
  }

  @Override
  public CoCosConfigModuleAdapter get() {
    // The blocks are resolved left to right, swipe upsell then advertisement then one-inbox text.
    // Any side effects in their providers happen in that order.
    return provideCoCosConfigModuleAdapter(module, swipe2UpsellConfigBlockProvider.get(), advertisementConfigBlockProvider.get(), oneInboxTextConfigBlockProvider.get());
  }

  public static ApplicationModule_ProvideCoCosConfigModuleAdapterFactory create(
      ApplicationModule module,
      Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider,
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider,
      Provider<OneInboxTextConfigBlock> oneInboxTextConfigBlockProvider) {
    return new ApplicationModule_ProvideCoCosConfigModuleAdapterFactory(module, swipe2UpsellConfigBlockProvider, advertisementConfigBlockProvider, oneInboxTextConfigBlockProvider);
  }

  /**
   * Static form for callers that already hold the blocks. The module result is null-checked, and a
   * null adapter throws instead of being returned.
   */
  public static CoCosConfigModuleAdapter provideCoCosConfigModuleAdapter(ApplicationModule instance,
      Swipe2UpsellConfigBlock swipe2UpsellConfigBlock,
      AdvertisementConfigBlock advertisementConfigBlock,
      OneInboxTextConfigBlock oneInboxTextConfigBlock) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoCosConfigModuleAdapter(swipe2UpsellConfigBlock, advertisementConfigBlock, oneInboxTextConfigBlock));
  }
}
