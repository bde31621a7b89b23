/*
 * Builds UiVariantsGenerator objects from four providers. create stores the providers, and each
 * get call resolves all four at once, with no lazy wrapping, then passes them in order to
 * newInstance, which calls the constructor, so every get returns a new generator.
 */
package com.meltarix.portal.tracking;

import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UiVariantsGenerator_Factory implements Factory<UiVariantsGenerator> {
  private final Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider;

  private final Provider<AppWidgetDatabase> appWidgetDatabaseProvider;

  private final Provider<OneInboxSupportProvider> oneInboxSupportProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  /**
   * Private; outside code obtains the factory through create. Nothing is fetched here, only
   * references are saved.
   */
  private UiVariantsGenerator_Factory(
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider,
      Provider<AppWidgetDatabase> appWidgetDatabaseProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    this.dayAndNightModeHelperProvider = dayAndNightModeHelperProvider;
    this.appWidgetDatabaseProvider = appWidgetDatabaseProvider;
    this.oneInboxSupportProvider = oneInboxSupportProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
  }

  @Override
  public UiVariantsGenerator get() {
    // Calls the four providers left to right each time get runs, so a provider that builds a new
    // object yields a separate helper, database or feature for each generator. If any provider
    // throws, no generator is made.
    return newInstance(dayAndNightModeHelperProvider.get(), appWidgetDatabaseProvider.get(), oneInboxSupportProvider.get(), upsellFeatureProvider.get());
  }

  public static UiVariantsGenerator_Factory create(
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider,
      Provider<AppWidgetDatabase> appWidgetDatabaseProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    return new UiVariantsGenerator_Factory(dayAndNightModeHelperProvider, appWidgetDatabaseProvider, oneInboxSupportProvider, upsellFeatureProvider);
  }

  /**
   * Accepts resolved objects directly, skipping the providers entirely, and always returns a new
   * generator.
   */
  public static UiVariantsGenerator newInstance(DayAndNightModeHelper dayAndNightModeHelper,
      AppWidgetDatabase appWidgetDatabase, OneInboxSupportProvider oneInboxSupportProvider,
      UpsellFeature upsellFeature) {
    return new UiVariantsGenerator(dayAndNightModeHelper, appWidgetDatabase, oneInboxSupportProvider, upsellFeature);
  }
}
