/*
 * Builds SmAdi2Communicator objects for Dagger from seven providers held since construction. Each
 * get call takes current values from six of them. For the mail communicator provider it passes
 * newInstance a Lazy wrapper instead of a resolved value, so that dependency is resolved only when
 * the communicator first asks for it. The static create and newInstance methods offer the same two
 * steps without an existing instance: create only stores providers, and newInstance takes values
 * that are already resolved.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.ads.DeviceTargetingHelper;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmAdi2Communicator_Factory implements Factory<SmAdi2Communicator> {
  /**
   * Kept as a Provider rather than resolved, because get wraps it in a new Lazy on every call.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<DeviceTargetingHelper> deviceTargetingHelperProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider;

  public SmAdi2Communicator_Factory(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<DeviceTargetingHelper> deviceTargetingHelperProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<MailApplication> mailApplicationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.deviceTargetingHelperProvider = deviceTargetingHelperProvider;
    this.applicationHelperProvider = applicationHelperProvider;
    this.mailApplicationProvider = mailApplicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.advertisementConfigBlockProvider = advertisementConfigBlockProvider;
  }

  /**
   * Calls each of the six plain providers once per call, so unscoped bindings yield new objects
   * for every communicator built; the argument order must match the parameter list of newInstance.
   */
  @Override
  public SmAdi2Communicator get() {
    // DoubleCheck.lazy caches the first value the provider returns and hands it back on later get
    // calls, so each communicator keeps one MailCommunicatorProvider even when the binding is
    // unscoped.
    return newInstance(
        DoubleCheck.lazy(mailCommunicatorProvider),
        deviceTargetingHelperProvider.get(),
        applicationHelperProvider.get(),
        mailApplicationProvider.get(),
        preferencesProvider.get(),
        featureManagerProvider.get(),
        advertisementConfigBlockProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public static SmAdi2Communicator_Factory create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<DeviceTargetingHelper> deviceTargetingHelperProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<MailApplication> mailApplicationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider) {
    return new SmAdi2Communicator_Factory(
        mailCommunicatorProvider,
        deviceTargetingHelperProvider,
        applicationHelperProvider,
        mailApplicationProvider,
        preferencesProvider,
        featureManagerProvider,
        advertisementConfigBlockProvider);
  }

  /**
   * Passes its arguments to the SmAdi2Communicator constructor in the same order, with no null
   * checks.
   */
  public static SmAdi2Communicator newInstance(
      Lazy<MailCommunicatorProvider> mailCommunicatorProvider,
      DeviceTargetingHelper deviceTargetingHelper,
      ApplicationHelper applicationHelper,
      MailApplication mailApplication,
      Preferences preferences,
      FeatureManager featureManager,
      AdvertisementConfigBlock advertisementConfigBlock) {
    return new SmAdi2Communicator(
        mailCommunicatorProvider,
        deviceTargetingHelper,
        applicationHelper,
        mailApplication,
        preferences,
        featureManager,
        advertisementConfigBlock);
  }
}
