/*
 * Supplies the UppNativeUriEnrichers object that groups a tracking enricher with the content
 * params, success URI and shared login enrichers. create() stores one provider per enricher, and
 * get() resolves all four and passes them to newInstance(), which calls the constructor.
 */
package com.meltarix.portal.android.mail.uppnative.enrichers;

import com.meltarix.portal.android.mail.tracking.enrichers.TrackingEnricher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UppNativeUriEnrichers_Factory implements Factory<UppNativeUriEnrichers> {
  private final Provider<TrackingEnricher> trackingEnricherProvider;

  private final Provider<ContentParamsEnricher> contentParamsEnricherProvider;

  private final Provider<SuccessUriEnricher> successUriEnricherProvider;

  private final Provider<SharedLoginEnricher> sharedLoginEnricherProvider;

  private UppNativeUriEnrichers_Factory(Provider<TrackingEnricher> trackingEnricherProvider,
      Provider<ContentParamsEnricher> contentParamsEnricherProvider,
      Provider<SuccessUriEnricher> successUriEnricherProvider,
      Provider<SharedLoginEnricher> sharedLoginEnricherProvider) {
    this.trackingEnricherProvider = trackingEnricherProvider;
    this.contentParamsEnricherProvider = contentParamsEnricherProvider;
    this.successUriEnricherProvider = successUriEnricherProvider;
    this.sharedLoginEnricherProvider = sharedLoginEnricherProvider;
  }

  /**
   * The four providers are asked once per call in the order tracking, content params, success URI,
   * shared login, and a new grouping object is returned each time; whether the enrichers inside it
   * are new depends on what those providers return.
   */
  @Override
  public UppNativeUriEnrichers get() {
    return newInstance(trackingEnricherProvider.get(), contentParamsEnricherProvider.get(), successUriEnricherProvider.get(), sharedLoginEnricherProvider.get());
  }

  public static UppNativeUriEnrichers_Factory create(
      Provider<TrackingEnricher> trackingEnricherProvider,
      Provider<ContentParamsEnricher> contentParamsEnricherProvider,
      Provider<SuccessUriEnricher> successUriEnricherProvider,
      Provider<SharedLoginEnricher> sharedLoginEnricherProvider) {
    return new UppNativeUriEnrichers_Factory(trackingEnricherProvider, contentParamsEnricherProvider, successUriEnricherProvider, sharedLoginEnricherProvider);
  }

  /**
   * Arguments are positional and must follow the constructor's order; since the four parameter
   * types all differ, passing them in the wrong order fails to compile.
   */
  public static UppNativeUriEnrichers newInstance(TrackingEnricher trackingEnricher,
      ContentParamsEnricher contentParamsEnricher, SuccessUriEnricher successUriEnricher,
      SharedLoginEnricher sharedLoginEnricher) {
    return new UppNativeUriEnrichers(trackingEnricher, contentParamsEnricher, successUriEnricher, sharedLoginEnricher);
  }
}
