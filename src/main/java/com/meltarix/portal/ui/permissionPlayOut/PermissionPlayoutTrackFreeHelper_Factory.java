/*
 * Builds PermissionPlayoutTrackFreeHelper from an IapWrapper, a Play Store availability helper and
 * an upsell feature. create keeps one Provider for each; get resolves the three in constructor
 * order and passes them to newInstance. PermissionPlayOutHelper_Factory takes this type as one of
 * its own dependencies.
 */
package com.meltarix.portal.ui.permissionPlayOut;

import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class PermissionPlayoutTrackFreeHelper_Factory
    implements Factory<PermissionPlayoutTrackFreeHelper> {
  private final Provider<IapWrapper> iapWrapperProvider;

  private final Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  private PermissionPlayoutTrackFreeHelper_Factory(
      Provider<IapWrapper> iapWrapperProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    this.iapWrapperProvider = iapWrapperProvider;
    this.playStoreAvailabilityHelperProvider = playStoreAvailabilityHelperProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
  }

  /**
   * A new helper results from each call. The three values are fetched in the order IapWrapper,
   * Play Store helper, upsell feature.
   */
  @Override
  public PermissionPlayoutTrackFreeHelper get() {
    return newInstance(
        iapWrapperProvider.get(),
        playStoreAvailabilityHelperProvider.get(),
        upsellFeatureProvider.get());
  }

  public static PermissionPlayoutTrackFreeHelper_Factory create(
      Provider<IapWrapper> iapWrapperProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    return new PermissionPlayoutTrackFreeHelper_Factory(
        iapWrapperProvider, playStoreAvailabilityHelperProvider, upsellFeatureProvider);
  }

  /**
   * Direct constructor call with positional arguments whose order must follow the constructor of
   * PermissionPlayoutTrackFreeHelper.
   */
  public static PermissionPlayoutTrackFreeHelper newInstance(
      IapWrapper iapWrapper,
      PlayStoreAvailabilityHelper playStoreAvailabilityHelper,
      UpsellFeature upsellFeature) {
    return new PermissionPlayoutTrackFreeHelper(
        iapWrapper, playStoreAvailabilityHelper, upsellFeature);
  }
}
