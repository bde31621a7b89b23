/*
 * Populates six fields of an existing AdvertisementHelper: account preferences, the mail
 * application, the application helper, the consent status provider, the tracker and the feature
 * manager. The injector keeps one provider per field and reads nothing from them until
 * injectMembers runs. That method then asks each provider once and writes the value through a
 * matching static setter in a fixed order. Each setter can also be called on its own to replace a
 * single dependency.
 */
package com.meltarix.portal.helper;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.featuretoggle.FeatureManager;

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
public final class AdvertisementHelper_MembersInjector implements MembersInjector<AdvertisementHelper> {
  private final Provider<Preferences> accountPreferencesProvider;

  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  private final Provider<ConsentStatusProvider> consentStatusProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private AdvertisementHelper_MembersInjector(Provider<Preferences> accountPreferencesProvider,
      Provider<MailApplication> mailApplicationProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<ConsentStatusProvider> consentStatusProvider, Provider<Tracker> trackerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.mailApplicationProvider = mailApplicationProvider;
    this.applicationHelperProvider = applicationHelperProvider;
    this.consentStatusProvider = consentStatusProvider;
    this.trackerProvider = trackerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  // Each call returns a new injector bound to the given providers; callers that want one shared
  // injector must keep the returned object.
  public static MembersInjector<AdvertisementHelper> create(
      Provider<Preferences> accountPreferencesProvider,
      Provider<MailApplication> mailApplicationProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<ConsentStatusProvider> consentStatusProvider, Provider<Tracker> trackerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new AdvertisementHelper_MembersInjector(accountPreferencesProvider, mailApplicationProvider, applicationHelperProvider, consentStatusProvider, trackerProvider, featureManagerProvider);
  }

  // Each provider's get runs here, once per call, so injecting two helpers through an unscoped
  // provider gives each its own dependency instance, while a scoped provider gives both the same
  // object.
  @Override
  public void injectMembers(AdvertisementHelper instance) {
    injectAccountPreferences(instance, accountPreferencesProvider.get());
    injectMailApplication(instance, mailApplicationProvider.get());
    injectApplicationHelper(instance, applicationHelperProvider.get());
    // The consent status provider is assigned before the tracker and feature manager; if any
    // provider throws, the fields after it in this sequence stay unassigned.
    injectConsentStatusProvider(instance, consentStatusProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  // Assigns the field directly, so AdvertisementHelper must keep it non-private within this
  // package; the annotation names the field being written.
  @InjectedFieldSignature("com.meltarix.portal.helper.AdvertisementHelper.accountPreferences")
  public static void injectAccountPreferences(AdvertisementHelper instance,
      Preferences accountPreferences) {
    instance.accountPreferences = accountPreferences;
  }

  @InjectedFieldSignature("com.meltarix.portal.helper.AdvertisementHelper.mailApplication")
  public static void injectMailApplication(AdvertisementHelper instance,
      MailApplication mailApplication) {
    instance.mailApplication = mailApplication;
  }

  @InjectedFieldSignature("com.meltarix.portal.helper.AdvertisementHelper.applicationHelper")
  public static void injectApplicationHelper(AdvertisementHelper instance,
      ApplicationHelper applicationHelper) {
    instance.applicationHelper = applicationHelper;
  }

  @InjectedFieldSignature("com.meltarix.portal.helper.AdvertisementHelper.consentStatusProvider")
  public static void injectConsentStatusProvider(AdvertisementHelper instance,
      ConsentStatusProvider consentStatusProvider) {
    instance.consentStatusProvider = consentStatusProvider;
  }

  // Replaces the tracker with the given value without a null check, so a null argument is stored
  // as is.
  @InjectedFieldSignature("com.meltarix.portal.helper.AdvertisementHelper.tracker")
  public static void injectTracker(AdvertisementHelper instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  @InjectedFieldSignature("com.meltarix.portal.helper.AdvertisementHelper.featureManager")
  public static void injectFeatureManager(AdvertisementHelper instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
