/*
 * Supplies NewsletterWebViewAdapterImpl objects for Dagger from twelve dependencies, ranging from
 * mail composing, mail storage and search to crash reporting, tracking and day-night handling for
 * web views. The constructor keeps a provider for each one, get resolves all twelve at call time
 * and forwards them to newInstance, and newInstance calls the adapter's constructor with the same
 * arguments in the same order. Because nothing is resolved until get, building the factory itself
 * creates none of these dependencies.
 */
package com.meltarix.portal.ui.newsletter;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.search.SearchRepo;
import com.meltarix.portal.ui.utils.WebviewDayNightHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsletterWebViewAdapterImpl_Factory implements Factory<NewsletterWebViewAdapterImpl> {
  /**
   * Each field holds a provider, not the dependency itself, and is read only inside get.
   */
  private final Provider<MailComposeStarter> mailComposeStarterProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * The dependency type here is itself named MailCommunicatorProvider, so this field is a provider
   * of that provider; calling get on it yields the object the adapter receives.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<SearchRepo> searchRepoProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<TrackingModulePlugin> trackingModulePluginProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<WebviewDayNightHandler> webViewDayNightHandlerProvider;

  /**
   * Takes the providers in the same order as the adapter's constructor parameters; the assignments
   * only store them.
   */
  public NewsletterWebViewAdapterImpl_Factory(Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<MailRepository> mailRepositoryProvider, Provider<SearchRepo> searchRepoProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<TrackingModulePlugin> trackingModulePluginProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<WebviewDayNightHandler> webViewDayNightHandlerProvider) {
    this.mailComposeStarterProvider = mailComposeStarterProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.searchRepoProvider = searchRepoProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.trackingModulePluginProvider = trackingModulePluginProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.applicationHelperProvider = applicationHelperProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.webViewDayNightHandlerProvider = webViewDayNightHandlerProvider;
  }

  @Override
  public NewsletterWebViewAdapterImpl get() {
    // Java evaluates arguments left to right, so the twelve providers are queried in declaration
    // order, and an exception from one stops the later ones from being asked; every call produces
    // a new adapter, while the dependencies inside may be shared or fresh depending on each
    // provider's binding.
    return newInstance(mailComposeStarterProvider.get(), preferencesProvider.get(), mailCommunicatorProvider.get(), mailRepositoryProvider.get(), searchRepoProvider.get(), crashManagerProvider.get(), trackingModulePluginProvider.get(), payMailManagerProvider.get(), applicationHelperProvider.get(), mailListModuleAdapterProvider.get(), virtualFolderRepositoryProvider.get(), webViewDayNightHandlerProvider.get());
  }

  /**
   * Static entry point for obtaining the factory; it resolves nothing and only forwards the twelve
   * providers to the constructor.
   */
  public static NewsletterWebViewAdapterImpl_Factory create(
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<MailRepository> mailRepositoryProvider, Provider<SearchRepo> searchRepoProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<TrackingModulePlugin> trackingModulePluginProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<WebviewDayNightHandler> webViewDayNightHandlerProvider) {
    return new NewsletterWebViewAdapterImpl_Factory(mailComposeStarterProvider, preferencesProvider, mailCommunicatorProvider, mailRepositoryProvider, searchRepoProvider, crashManagerProvider, trackingModulePluginProvider, payMailManagerProvider, applicationHelperProvider, mailListModuleAdapterProvider, virtualFolderRepositoryProvider, webViewDayNightHandlerProvider);
  }

  /**
   * Builds an adapter from dependencies already in hand, bypassing the providers; arguments are
   * matched by position, so changing the adapter's constructor order means changing this call and
   * the call in get together.
   */
  public static NewsletterWebViewAdapterImpl newInstance(MailComposeStarter mailComposeStarter,
      Preferences preferences, MailCommunicatorProvider mailCommunicatorProvider,
      MailRepository mailRepository, SearchRepo searchRepo, CrashManager crashManager,
      TrackingModulePlugin trackingModulePlugin, PayMailManager payMailManager,
      ApplicationHelper applicationHelper, MailListModuleAdapter mailListModuleAdapter,
      VirtualFolderRepository virtualFolderRepository, WebviewDayNightHandler webViewDayNightHandler) {
    // No argument is checked here; a null returned by any provider reaches the adapter's
    // constructor unchanged.
    return new NewsletterWebViewAdapterImpl(mailComposeStarter, preferences, mailCommunicatorProvider, mailRepository, searchRepo, crashManager, trackingModulePlugin, payMailManager, applicationHelper, mailListModuleAdapter, virtualFolderRepository, webViewDayNightHandler);
  }
}
