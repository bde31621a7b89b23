/*
 * Supplies LoadedBannerProvider instances to dependency injection. The class takes no
 * dependencies, so create() needs no providers. Each get() calls newInstance(), which builds a new
 * object every time.
 */
package com.meltarix.portal.android.mail.advertising.presentation.banner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** Builds a new LoadedBannerProvider from its providers on every get(). */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoadedBannerProvider_Factory implements Factory<LoadedBannerProvider> {
  private LoadedBannerProvider_Factory() {
  }

  @Override
  public LoadedBannerProvider get() {
    return newInstance();
  }

  public static LoadedBannerProvider_Factory create() {
    return new LoadedBannerProvider_Factory();
  }

  // Static, so an instance can be built without a factory object.
  public static LoadedBannerProvider newInstance() {
    return new LoadedBannerProvider();
  }
}
