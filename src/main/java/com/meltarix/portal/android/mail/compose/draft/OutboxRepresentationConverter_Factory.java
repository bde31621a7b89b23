/*
 * Creates OutboxRepresentationConverter objects from an AddressParser and a TimeRetriever. create
 * records the two providers, and get resolves them in declaration order on every call and hands
 * them to newInstance, which calls the constructor. newInstance can also be used directly with
 * existing objects.
 */
package com.meltarix.portal.android.mail.compose.draft;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so this factory returns a new converter from every get call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class OutboxRepresentationConverter_Factory implements Factory<OutboxRepresentationConverter> {
  private final Provider<AddressParser> addressParserProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private OutboxRepresentationConverter_Factory(Provider<AddressParser> addressParserProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.addressParserProvider = addressParserProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public OutboxRepresentationConverter get() {
    // If either provider throws, the exception passes straight out of get and no converter is
    // built.
    return newInstance(addressParserProvider.get(), timeRetrieverProvider.get());
  }

  public static OutboxRepresentationConverter_Factory create(
      Provider<AddressParser> addressParserProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new OutboxRepresentationConverter_Factory(addressParserProvider, timeRetrieverProvider);
  }

  public static OutboxRepresentationConverter newInstance(AddressParser addressParser,
      TimeRetriever timeRetriever) {
    return new OutboxRepresentationConverter(addressParser, timeRetriever);
  }
}
