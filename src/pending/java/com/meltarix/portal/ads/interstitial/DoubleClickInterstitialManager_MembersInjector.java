/*
 * Fills the four injectable fields of a DoubleClickInterstitialManager from Dagger providers. The
 * create factory keeps one provider per dependency. Later, injectMembers asks each provider for a
 * value and passes it to a static setter that assigns the matching field directly, so those fields
 * must be visible within this package. Each static setter can also be called on its own to set a
 * single field, for example with a test double.
 */
package com.meltarix.portal.ads.interstitial;

import android.content.Context;

import com.meltarix.portal.ads.AdManagerBuilderExtension;
import com.meltarix.portal.android.mail.advertising.ui.AdvertisementModule;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DoubleClickInterstitialManager_MembersInjector implements MembersInjector<DoubleClickInterstitialManager> {
  // Providers are held instead of values, so nothing is resolved until injectMembers runs, and
  // each call to it asks every provider again.
  private final Provider<Context> contextProvider;

  private final Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider;

  private final Provider<AdManagerBuilderExtension> adManagerBuilderExtensionProvider;

  private final Provider<AdvertisementModule> advertisementModuleProvider;

  // Private, so instances come only from create; it stores the providers and resolves none of them
  // yet.
  private DoubleClickInterstitialManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider,
      Provider<AdManagerBuilderExtension> adManagerBuilderExtensionProvider,
      Provider<AdvertisementModule> advertisementModuleProvider) {
    this.contextProvider = contextProvider;
    this.googlePersonalizedAdsStatusProvider = googlePersonalizedAdsStatusProvider;
    this.adManagerBuilderExtensionProvider = adManagerBuilderExtensionProvider;
    this.advertisementModuleProvider = advertisementModuleProvider;
  }

  // Builds a new injector each time it is called, wrapping the given providers unchanged.
  public static MembersInjector<DoubleClickInterstitialManager> create(
      Provider<Context> contextProvider,
      Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider,
      Provider<AdManagerBuilderExtension> adManagerBuilderExtensionProvider,
      Provider<AdvertisementModule> advertisementModuleProvider) {
    return new DoubleClickInterstitialManager_MembersInjector(contextProvider, googlePersonalizedAdsStatusProvider, adManagerBuilderExtensionProvider, advertisementModuleProvider);
  }

  // Resolves the providers in a fixed order: context, ads status provider, builder extension, then
  // advertisement module. Each result is assigned before the next provider is asked, so if a
  // provider throws, the fields after it stay unset on the instance.
  @Override
  public void injectMembers(DoubleClickInterstitialManager instance) {
    injectContext(instance, contextProvider.get());
    injectGooglePersonalizedAdsStatusProvider(instance, googlePersonalizedAdsStatusProvider.get());
    injectAdManagerBuilderExtension(instance, adManagerBuilderExtensionProvider.get());
    injectAdvertisementModule(instance, advertisementModuleProvider.get());
  }

  // Plain field assignment with no null check; the annotation records which field this setter
  // targets.
  @InjectedFieldSignature("com.meltarix.portal.ads.interstitial.DoubleClickInterstitialManager.context")
  public static void injectContext(DoubleClickInterstitialManager instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.meltarix.portal.ads.interstitial.DoubleClickInterstitialManager.googlePersonalizedAdsStatusProvider")
  public static void injectGooglePersonalizedAdsStatusProvider(
      DoubleClickInterstitialManager instance,
      GooglePersonalizedAdsStatusProvider googlePersonalizedAdsStatusProvider) {
    instance.googlePersonalizedAdsStatusProvider = googlePersonalizedAdsStatusProvider;
  }

  // Whatever value is passed, including null, replaces the field's current value.
  @InjectedFieldSignature("com.meltarix.portal.ads.interstitial.DoubleClickInterstitialManager.adManagerBuilderExtension")
  public static void injectAdManagerBuilderExtension(DoubleClickInterstitialManager instance,
      AdManagerBuilderExtension adManagerBuilderExtension) {
    instance.adManagerBuilderExtension = adManagerBuilderExtension;
  }

  @InjectedFieldSignature("com.meltarix.portal.ads.interstitial.DoubleClickInterstitialManager.advertisementModule")
  public static void injectAdvertisementModule(DoubleClickInterstitialManager instance,
      AdvertisementModule advertisementModule) {
    instance.advertisementModule = advertisementModule;
  }
}
