/*
 * Creates LoadedPibaProvider objects for Dagger, each built around a TimeRetriever taken from the
 * provider that create stores. get forwards that value to newInstance, which runs the constructor,
 * so every get returns a new instance.
 */
package com.meltarix.portal.android.mail.commons.ads;

import com.meltarix.portal.TimeRetriever;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoadedPibaProvider_Factory implements Factory<LoadedPibaProvider> {
  private final Provider<TimeRetriever> timeRetrieverProvider;

  private LoadedPibaProvider_Factory(Provider<TimeRetriever> timeRetrieverProvider) {
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public LoadedPibaProvider get() {
    // The TimeRetriever is looked up on each call; the factory does not hold one itself.
    return newInstance(timeRetrieverProvider.get());
  }

  public static LoadedPibaProvider_Factory create(
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new LoadedPibaProvider_Factory(timeRetrieverProvider);
  }

  public static LoadedPibaProvider newInstance(TimeRetriever timeRetriever) {
    return new LoadedPibaProvider(timeRetriever);
  }
}
