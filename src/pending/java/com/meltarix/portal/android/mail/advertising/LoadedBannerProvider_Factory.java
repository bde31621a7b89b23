/*
 * Supplies LoadedBannerProvider objects, which need no dependencies, so the factory holds no
 * providers and create() hands out one shared factory instance.
 */
package com.meltarix.portal.android.mail.advertising;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoadedBannerProvider_Factory implements Factory<LoadedBannerProvider> {
  @Override
  public LoadedBannerProvider get() {
    return newInstance();
  }

  public static LoadedBannerProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadedBannerProvider newInstance() {
    return new LoadedBannerProvider();
  }

  // The holder class defers creating the shared factory until create() first touches INSTANCE, and
  // JVM class initialization makes that creation happen once even under concurrent calls.
  private static final class InstanceHolder {
    static final LoadedBannerProvider_Factory INSTANCE = new LoadedBannerProvider_Factory();
  }
}
