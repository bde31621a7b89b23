/*
 * Supplies SmartCategoriesForInboxAdProvider objects built from an AdvertisementConfigBlock and an
 * Android Context: create stores one provider for each, and get pulls a value from both and passes
 * them to newInstance, which runs the constructor.
 */
package com.meltarix.portal.featuretoggle.features;

import android.content.Context;

import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartCategoriesForInboxAdProvider_Factory implements Factory<SmartCategoriesForInboxAdProvider> {
  private final Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider;

  private final Provider<Context> contextProvider;

  private SmartCategoriesForInboxAdProvider_Factory(
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider,
      Provider<Context> contextProvider) {
    this.advertisementConfigBlockProvider = advertisementConfigBlockProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SmartCategoriesForInboxAdProvider get() {
    // Both providers are asked again on every call, config block first and context second,
    // matching the constructor's parameter order; no result is cached.
    return newInstance(advertisementConfigBlockProvider.get(), contextProvider.get());
  }

  public static SmartCategoriesForInboxAdProvider_Factory create(
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider,
      Provider<Context> contextProvider) {
    return new SmartCategoriesForInboxAdProvider_Factory(advertisementConfigBlockProvider, contextProvider);
  }

  /**
   * Static path for callers that already hold both values; the argument order must stay config
   * block first, then context.
   */
  public static SmartCategoriesForInboxAdProvider newInstance(
      AdvertisementConfigBlock advertisementConfigBlock, Context context) {
    return new SmartCategoriesForInboxAdProvider(advertisementConfigBlock, context);
  }
}
