/*
 * Supplies AdRequestBuilder objects to the Dagger graph from two providers, one for the ad manager
 * builder extension and one for the personalized ads bundle. create wraps the providers, and it is
 * the only way to get the factory because the constructor is private. Each get resolves both
 * providers in constructor order and passes the values to newInstance, which calls the
 * constructor.
 */
package com.meltarix.portal.android.mail.advertising.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdRequestBuilder_Factory implements Factory<AdRequestBuilder> {
  private final Provider<AdManagerBuilderExtension> adManagerBuilderExtensionProvider;

  private final Provider<PersonalizedAdsBundleProvider> personalizedAdsBundleProvider;

  private AdRequestBuilder_Factory(
      Provider<AdManagerBuilderExtension> adManagerBuilderExtensionProvider,
      Provider<PersonalizedAdsBundleProvider> personalizedAdsBundleProvider) {
    this.adManagerBuilderExtensionProvider = adManagerBuilderExtensionProvider;
    this.personalizedAdsBundleProvider = personalizedAdsBundleProvider;
  }

  @Override
  public AdRequestBuilder get() {
    // Both providers are queried on every call and nothing is cached, so each get returns a newly
    // constructed AdRequestBuilder.
    return newInstance(adManagerBuilderExtensionProvider.get(), personalizedAdsBundleProvider.get());
  }

  public static AdRequestBuilder_Factory create(
      Provider<AdManagerBuilderExtension> adManagerBuilderExtensionProvider,
      Provider<PersonalizedAdsBundleProvider> personalizedAdsBundleProvider) {
    return new AdRequestBuilder_Factory(adManagerBuilderExtensionProvider, personalizedAdsBundleProvider);
  }

  // newInstance takes resolved values rather than providers, so code that already holds them can
  // build an AdRequestBuilder without calling get.
  public static AdRequestBuilder newInstance(AdManagerBuilderExtension adManagerBuilderExtension,
      PersonalizedAdsBundleProvider personalizedAdsBundleProvider) {
    return new AdRequestBuilder(adManagerBuilderExtension, personalizedAdsBundleProvider);
  }
}
