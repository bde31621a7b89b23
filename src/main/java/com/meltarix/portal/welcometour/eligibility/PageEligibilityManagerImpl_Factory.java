/*
 * Builds a PageEligibilityManagerImpl from a map with ScreenId keys and ScreenEligible values. The
 * map comes from the stored provider, which get asks anew on every call before passing the map to
 * newInstance. create wraps a provider in a new factory, and newInstance can take a map built by
 * hand.
 */
package com.meltarix.portal.welcometour.eligibility;

import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId;
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligible;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PageEligibilityManagerImpl_Factory implements Factory<PageEligibilityManagerImpl> {
  // Asked on each get; the factory never keeps the map it returns.
  private final Provider<Map<ScreenId, ScreenEligible>> screenEligibleMapProvider;

  private PageEligibilityManagerImpl_Factory(
      Provider<Map<ScreenId, ScreenEligible>> screenEligibleMapProvider) {
    this.screenEligibleMapProvider = screenEligibleMapProvider;
  }

  @Override
  public PageEligibilityManagerImpl get() {
    return newInstance(screenEligibleMapProvider.get());
  }

  public static PageEligibilityManagerImpl_Factory create(
      Provider<Map<ScreenId, ScreenEligible>> screenEligibleMapProvider) {
    return new PageEligibilityManagerImpl_Factory(screenEligibleMapProvider);
  }

  public static PageEligibilityManagerImpl newInstance(
      Map<ScreenId, ScreenEligible> screenEligibleMap) {
    return new PageEligibilityManagerImpl(screenEligibleMap);
  }
}
