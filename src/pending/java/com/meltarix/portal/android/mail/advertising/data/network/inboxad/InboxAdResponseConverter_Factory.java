package com.meltarix.portal.android.mail.advertising.data.network.inboxad;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped factory, so every get() builds a new InboxAdResponseConverter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxAdResponseConverter_Factory implements Factory<InboxAdResponseConverter> {
  private final Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private InboxAdResponseConverter_Factory(
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.advertisementConfigBlockProvider = advertisementConfigBlockProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public InboxAdResponseConverter get() {
    // The config block and time source are resolved on each call. If AdvertisementConfigBlock is
    // reusable-scoped, the same block may or may not be shared between converters.
    return newInstance(advertisementConfigBlockProvider.get(), timeRetrieverProvider.get());
  }

  // Only stores providers, so no dependency is created until get() runs.
  public static InboxAdResponseConverter_Factory create(
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new InboxAdResponseConverter_Factory(advertisementConfigBlockProvider, timeRetrieverProvider);
  }

  // Argument order must match the InboxAdResponseConverter constructor, config block first and
  // time retriever second.
  public static InboxAdResponseConverter newInstance(
      AdvertisementConfigBlock advertisementConfigBlock, TimeRetriever timeRetriever) {
    return new InboxAdResponseConverter(advertisementConfigBlock, timeRetriever);
  }
}
