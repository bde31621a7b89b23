/*
 * Builds a BreakingNewsEligible from three providers held by the factory. On each get the brand
 * and the Play Store helper are fetched at once. The news preference manager's provider is only
 * wrapped, so building the object does not create the manager. create is the way to obtain a
 * factory, since the constructor is private. newInstance takes already resolved values and a Lazy,
 * so it can also be called without providers.
 */
package com.meltarix.portal.welcometour.eligibility;

import com.meltarix.portal.android.lib.brand.AppBrand;
import com.meltarix.portal.news.preferences.NewsPreferenceManager;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BreakingNewsEligible_Factory implements Factory<BreakingNewsEligible> {
  private final Provider<AppBrand> appBrandProvider;

  private final Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

  // Never called directly by this factory; get hands it to DoubleCheck.lazy.
  private final Provider<NewsPreferenceManager> newsPreferenceManagerLazyProvider;

  private BreakingNewsEligible_Factory(Provider<AppBrand> appBrandProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<NewsPreferenceManager> newsPreferenceManagerLazyProvider) {
    this.appBrandProvider = appBrandProvider;
    this.playStoreAvailabilityHelperProvider = playStoreAvailabilityHelperProvider;
    this.newsPreferenceManagerLazyProvider = newsPreferenceManagerLazyProvider;
  }

  @Override
  public BreakingNewsEligible get() {
    // DoubleCheck.lazy wraps the provider so the manager is created only on first use. It is then
    // memoized for this one BreakingNewsEligible instance. A fresh Lazy is made on each get(), so
    // separate instances do not share the cached manager.
    return newInstance(appBrandProvider.get(), playStoreAvailabilityHelperProvider.get(), DoubleCheck.lazy(newsPreferenceManagerLazyProvider));
  }

  public static BreakingNewsEligible_Factory create(Provider<AppBrand> appBrandProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<NewsPreferenceManager> newsPreferenceManagerLazyProvider) {
    return new BreakingNewsEligible_Factory(appBrandProvider, playStoreAvailabilityHelperProvider, newsPreferenceManagerLazyProvider);
  }

  // The argument order follows the BreakingNewsEligible constructor that it calls.
  public static BreakingNewsEligible newInstance(AppBrand appBrand,
      PlayStoreAvailabilityHelper playStoreAvailabilityHelper,
      Lazy<NewsPreferenceManager> newsPreferenceManagerLazy) {
    return new BreakingNewsEligible(appBrand, playStoreAvailabilityHelper, newsPreferenceManagerLazy);
  }
}
