/*
 * Fills the four dependency fields of an already constructed HelpAndFeedbackFragment. create
 * stores one Provider per dependency. Each injectMembers call then asks every provider for a value
 * and hands it to the matching static inject method, which writes it straight into the fragment's
 * field. The static methods can also be called on their own to set a single field without
 * providers. The fragment must exist before injection, and its fields hold nothing from here until
 * injectMembers has run.
 */
package com.meltarix.portal.android.onlinestorage.preferences.help;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.preferences.feedback.FeedbackMailComposer;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class HelpAndFeedbackFragment_MembersInjector implements
        MembersInjector<HelpAndFeedbackFragment> {
  private final Provider<FaqConfig> faqConfigProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<FeedbackMailComposer> feedbackMailComposerProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  /**
   * Private, so create is the only way to build the injector; the providers are only stored here
   * and are not queried until injectMembers runs.
   */
  private HelpAndFeedbackFragment_MembersInjector(Provider<FaqConfig> faqConfigProvider,
      Provider<HostApi> hostApiProvider,
      Provider<FeedbackMailComposer> feedbackMailComposerProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    this.faqConfigProvider = faqConfigProvider;
    this.hostApiProvider = hostApiProvider;
    this.feedbackMailComposerProvider = feedbackMailComposerProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
  }

  @Override
  public void injectMembers(HelpAndFeedbackFragment instance) {
    // Each call queries every provider again rather than reusing earlier results. The fields are
    // set in this fixed order, and whatever a provider returns, null included, is stored
    // unchecked.
    injectFaqConfig(instance, faqConfigProvider.get());
    injectHostApi(instance, hostApiProvider.get());
    injectFeedbackMailComposer(instance, feedbackMailComposerProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
  }

  public static MembersInjector<HelpAndFeedbackFragment> create(Provider<FaqConfig> faqConfigProvider,
      Provider<HostApi> hostApiProvider,
      Provider<FeedbackMailComposer> feedbackMailComposerProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    return new HelpAndFeedbackFragment_MembersInjector(faqConfigProvider, hostApiProvider, feedbackMailComposerProvider, customTabsLauncherProvider);
  }

  public static void injectFaqConfig(HelpAndFeedbackFragment instance, FaqConfig faqConfig) {
    // Assigns the field directly, so that field must not be private and must be reachable from
    // this package.
    instance.faqConfig = faqConfig;
  }

  public static void injectHostApi(HelpAndFeedbackFragment instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  public static void injectFeedbackMailComposer(HelpAndFeedbackFragment instance,
      FeedbackMailComposer feedbackMailComposer) {
    instance.feedbackMailComposer = feedbackMailComposer;
  }

  public static void injectCustomTabsLauncher(HelpAndFeedbackFragment instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }
}
