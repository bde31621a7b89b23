package com.meltarix.portal.featuretoggle.features;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.featuretoggle.Feature;
import com.meltarix.portal.featuretoggle.FeatureEnum;
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig;
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig;
import com.meltarix.portal.manager.FeaturesConfigBlock;
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

/**
 * Dagger factory for FeatureProvider; arguments follow its constructor.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureProvider_Factory implements Factory<FeatureProvider> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<FeaturesConfigBlock> featuresConfigBlockProvider;

  private final Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider;

  private final Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider;

  private final Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider;

  private final Provider<MailCategoryNotificationConfig> mailCategoryFeatureConfigProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Map<FeatureEnum, Feature>> featuresFromConfigProvider;

  private FeatureProvider_Factory(Provider<Context> applicationContextProvider, Provider<FeaturesConfigBlock> featuresConfigBlockProvider, Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider, Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider, Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider, Provider<MailCategoryNotificationConfig> mailCategoryFeatureConfigProvider, Provider<Preferences> preferencesProvider, Provider<Map<FeatureEnum, Feature>> featuresFromConfigProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.featuresConfigBlockProvider = featuresConfigBlockProvider;
    this.swipe2UpsellConfigBlockProvider = swipe2UpsellConfigBlockProvider;
    this.swipe2UpsellDebugPreferencesProvider = swipe2UpsellDebugPreferencesProvider;
    this.helpAndFeedbackConfigProvider = helpAndFeedbackConfigProvider;
    this.mailCategoryFeatureConfigProvider = mailCategoryFeatureConfigProvider;
    this.preferencesProvider = preferencesProvider;
    this.featuresFromConfigProvider = featuresFromConfigProvider;
  }

  @Override
  public FeatureProvider get() {
    return newInstance(applicationContextProvider.get(), featuresConfigBlockProvider.get(), swipe2UpsellConfigBlockProvider.get(), swipe2UpsellDebugPreferencesProvider.get(), helpAndFeedbackConfigProvider.get(), mailCategoryFeatureConfigProvider.get(), preferencesProvider.get(), featuresFromConfigProvider.get());
  }

  public static FeatureProvider_Factory create(Provider<Context> applicationContextProvider, Provider<FeaturesConfigBlock> featuresConfigBlockProvider, Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider, Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider, Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider, Provider<MailCategoryNotificationConfig> mailCategoryFeatureConfigProvider, Provider<Preferences> preferencesProvider, Provider<Map<FeatureEnum, Feature>> featuresFromConfigProvider) {
    return new FeatureProvider_Factory(applicationContextProvider, featuresConfigBlockProvider, swipe2UpsellConfigBlockProvider, swipe2UpsellDebugPreferencesProvider, helpAndFeedbackConfigProvider, mailCategoryFeatureConfigProvider, preferencesProvider, featuresFromConfigProvider);
  }

  public static FeatureProvider newInstance(Context applicationContext, FeaturesConfigBlock featuresConfigBlock, Swipe2UpsellConfigBlock swipe2UpsellConfigBlock, Swipe2UpsellDebugPreferences swipe2UpsellDebugPreferences, HelpAndFeedbackConfig helpAndFeedbackConfig, MailCategoryNotificationConfig mailCategoryFeatureConfig, Preferences preferences, Map<FeatureEnum, Feature> featuresFromConfig) {
    return new FeatureProvider(applicationContext, featuresConfigBlock, swipe2UpsellConfigBlock, swipe2UpsellDebugPreferences, helpAndFeedbackConfig, mailCategoryFeatureConfig, preferences, featuresFromConfig);
  }
}
