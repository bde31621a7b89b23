/*
 * Supplies MailListInboxAdItemConverterFactory objects for Dagger from three providers: an inbox
 * ad DAO, a Google inbox ad loader and a feature manager. Each get call fetches one value from
 * every provider and hands them, in that order, to newInstance, which calls the constructor.
 * create only stores the providers, so nothing is resolved until get runs.
 */
package com.meltarix.portal.ui.maillist.viewmodel.converter;

import com.meltarix.portal.ads.inboxad.GoogleInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.featuretoggle.FeatureManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailListInboxAdItemConverterFactory_Factory implements Factory<MailListInboxAdItemConverterFactory> {
  private final Provider<InboxAdDao> inboxAdDaoProvider;

  private final Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public MailListInboxAdItemConverterFactory_Factory(Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.inboxAdDaoProvider = inboxAdDaoProvider;
    this.googleInboxAdLoaderProvider = googleInboxAdLoaderProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public MailListInboxAdItemConverterFactory get() {
    // The providers are called left to right, so any work or failure in the DAO provider happens
    // before the loader and feature manager are requested.
    return newInstance(inboxAdDaoProvider.get(), googleInboxAdLoaderProvider.get(), featureManagerProvider.get());
  }

  public static MailListInboxAdItemConverterFactory_Factory create(
      Provider<InboxAdDao> inboxAdDaoProvider, Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new MailListInboxAdItemConverterFactory_Factory(inboxAdDaoProvider, googleInboxAdLoaderProvider, featureManagerProvider);
  }

  public static MailListInboxAdItemConverterFactory newInstance(InboxAdDao inboxAdDao,
      GoogleInboxAdLoader googleInboxAdLoader, FeatureManager featureManager) {
    return new MailListInboxAdItemConverterFactory(inboxAdDao, googleInboxAdLoader, featureManager);
  }
}
