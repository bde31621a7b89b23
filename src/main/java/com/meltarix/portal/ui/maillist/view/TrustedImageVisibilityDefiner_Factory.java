/*
 * Supplies TrustedImageVisibilityDefiner objects to Dagger, built from a MailListModuleAdapter, a
 * TimeRetriever and a MailListRepository. create stores one provider for each; get reads all three
 * and passes them to newInstance, which calls the constructor in the same order.
 */
package com.meltarix.portal.ui.maillist.view;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.repository.MailListRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrustedImageVisibilityDefiner_Factory implements Factory<TrustedImageVisibilityDefiner> {
  private final Provider<MailListModuleAdapter> moduleAdapterProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<MailListRepository> mailListRepoProvider;

  private TrustedImageVisibilityDefiner_Factory(
      Provider<MailListModuleAdapter> moduleAdapterProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<MailListRepository> mailListRepoProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.mailListRepoProvider = mailListRepoProvider;
  }

  @Override
  public TrustedImageVisibilityDefiner get() {
    // Providers are resolved in constructor order (module adapter, time retriever, then
    // repository), and a new definer is built on every call, with no caching in this factory.
    return newInstance(moduleAdapterProvider.get(), timeRetrieverProvider.get(), mailListRepoProvider.get());
  }

  public static TrustedImageVisibilityDefiner_Factory create(
      Provider<MailListModuleAdapter> moduleAdapterProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<MailListRepository> mailListRepoProvider) {
    return new TrustedImageVisibilityDefiner_Factory(moduleAdapterProvider, timeRetrieverProvider, mailListRepoProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a definer without going through
   * providers.
   */
  public static TrustedImageVisibilityDefiner newInstance(MailListModuleAdapter moduleAdapter,
      TimeRetriever timeRetriever, MailListRepository mailListRepo) {
    return new TrustedImageVisibilityDefiner(moduleAdapter, timeRetriever, mailListRepo);
  }
}
