/*
 * Builds an OutboxItemConverter from a TimeRetriever that is fetched again from its provider on
 * each get() call, so each converter gets whatever instance that provider hands out at that
 * moment.
 */
package com.meltarix.portal.mail.maillist.ui.converter;

import com.meltarix.portal.TimeRetriever;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OutboxItemConverter_Factory implements Factory<OutboxItemConverter> {
  private final Provider<TimeRetriever> timeRetrieverProvider;

  private OutboxItemConverter_Factory(Provider<TimeRetriever> timeRetrieverProvider) {
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public OutboxItemConverter get() {
    return newInstance(timeRetrieverProvider.get());
  }

  public static OutboxItemConverter_Factory create(Provider<TimeRetriever> timeRetrieverProvider) {
    return new OutboxItemConverter_Factory(timeRetrieverProvider);
  }

  // Static path for callers that already hold a TimeRetriever and want to bypass the provider.
  public static OutboxItemConverter newInstance(TimeRetriever timeRetriever) {
    return new OutboxItemConverter(timeRetriever);
  }
}
