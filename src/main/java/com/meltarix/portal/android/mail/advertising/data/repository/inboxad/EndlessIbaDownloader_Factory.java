/*
 * Dagger factory that builds an EndlessIbaDownloader from eight injected dependencies. The
 * component gets the factory through create(), passing one Provider for each constructor
 * parameter. Each get() then takes a value from every Provider and hands the values to
 * newInstance, which calls the constructor. The class has no scope, so nothing is cached here;
 * whether the dependencies themselves are shared depends on their own bindings.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.inboxad;

import com.meltarix.portal.ads.inboxad.TargetSectionProvider;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter;
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** Builds a new EndlessIbaDownloader from its providers on every get(). */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EndlessIbaDownloader_Factory implements Factory<EndlessIbaDownloader> {
  // One Provider for each constructor parameter, kept in the order the EndlessIbaDownloader
  // constructor expects; none of them is resolved until get() runs.
  private final Provider<AdDependencyProvider> adDependencyProviderProvider;
  private final Provider<SmAdi2Communicator> smAdi2CommunicatorProvider;
  private final Provider<TargetSectionProvider> targetSectionProviderProvider;
  private final Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider;
  private final Provider<InboxAdsRepository> inboxAdsRepositoryProvider;
  private final Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider;
  private final Provider<MailRepository> mailRepositoryProvider;
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  // Private, so create() is the only way to get a factory; the constructor only stores the
  // references and does not check them for null.
  private EndlessIbaDownloader_Factory(Provider<AdDependencyProvider> adDependencyProviderProvider, Provider<SmAdi2Communicator> smAdi2CommunicatorProvider, Provider<TargetSectionProvider> targetSectionProviderProvider, Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider, Provider<InboxAdsRepository> inboxAdsRepositoryProvider, Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider, Provider<MailRepository> mailRepositoryProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.adDependencyProviderProvider = adDependencyProviderProvider;
    this.smAdi2CommunicatorProvider = smAdi2CommunicatorProvider;
    this.targetSectionProviderProvider = targetSectionProviderProvider;
    this.inboxAdResponseConverterProvider = inboxAdResponseConverterProvider;
    this.inboxAdsRepositoryProvider = inboxAdsRepositoryProvider;
    this.inboxAdPositioningRepositoryProvider = inboxAdPositioningRepositoryProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public EndlessIbaDownloader get() {
    // Java evaluates the arguments left to right, so the providers are resolved in field order; if
    // one of them throws, the later providers are never called and no downloader is built.
    return newInstance(adDependencyProviderProvider.get(), smAdi2CommunicatorProvider.get(), targetSectionProviderProvider.get(), inboxAdResponseConverterProvider.get(), inboxAdsRepositoryProvider.get(), inboxAdPositioningRepositoryProvider.get(), mailRepositoryProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  // Wraps the providers without resolving any of them, so wiring this factory causes no dependency
  // to be created.
  public static EndlessIbaDownloader_Factory create(Provider<AdDependencyProvider> adDependencyProviderProvider, Provider<SmAdi2Communicator> smAdi2CommunicatorProvider, Provider<TargetSectionProvider> targetSectionProviderProvider, Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider, Provider<InboxAdsRepository> inboxAdsRepositoryProvider, Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider, Provider<MailRepository> mailRepositoryProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new EndlessIbaDownloader_Factory(adDependencyProviderProvider, smAdi2CommunicatorProvider, targetSectionProviderProvider, inboxAdResponseConverterProvider, inboxAdsRepositoryProvider, inboxAdPositioningRepositoryProvider, mailRepositoryProvider, remoteConfigsRepositoryProvider);
  }

  // Builds the downloader from instances the caller supplies, without touching any Provider; the
  // arguments must follow the constructor's parameter order exactly.
  public static EndlessIbaDownloader newInstance(AdDependencyProvider adDependencyProvider, SmAdi2Communicator smAdi2Communicator, TargetSectionProvider targetSectionProvider, InboxAdResponseConverter inboxAdResponseConverter, InboxAdsRepository inboxAdsRepository, InboxAdPositioningRepository inboxAdPositioningRepository, MailRepository mailRepository, RemoteConfigsRepository remoteConfigsRepository) {
    return new EndlessIbaDownloader(adDependencyProvider, smAdi2Communicator, targetSectionProvider, inboxAdResponseConverter, inboxAdsRepository, inboxAdPositioningRepository, mailRepository, remoteConfigsRepository);
  }
}
