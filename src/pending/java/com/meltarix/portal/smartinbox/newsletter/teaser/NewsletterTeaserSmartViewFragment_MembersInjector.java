/*
 * Fills the injectable fields of a NewsletterTeaserSmartViewFragment from four providers kept
 * since creation. create builds the injector. Each injectMembers call asks every provider for a
 * value, passes tracker, counter and view model factory to the static setters of
 * SmartInboxHeaderFragment_MembersInjector, then sets preferences itself.
 */
package com.meltarix.portal.smartinbox.newsletter.teaser;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderFragment_MembersInjector;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderViewModelFactory;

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
public final class NewsletterTeaserSmartViewFragment_MembersInjector implements MembersInjector<NewsletterTeaserSmartViewFragment> {
  // Providers are kept unresolved and get() runs only inside injectMembers, so each injection
  // reads what the provider returns at that moment, not a value captured at construction.
  private final Provider<MailModuleTracker> trackerProvider;

  private final Provider<SmartInboxViewCounter> counterProvider;

  private final Provider<SmartInboxHeaderViewModelFactory> viewModelFactoryProvider;

  private final Provider<Preferences> preferencesProvider;

  // Private, so instances come only through create.
  private NewsletterTeaserSmartViewFragment_MembersInjector(
      Provider<MailModuleTracker> trackerProvider,
      Provider<SmartInboxViewCounter> counterProvider,
      Provider<SmartInboxHeaderViewModelFactory> viewModelFactoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.trackerProvider = trackerProvider;
    this.counterProvider = counterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<NewsletterTeaserSmartViewFragment> create(
      Provider<MailModuleTracker> trackerProvider, Provider<SmartInboxViewCounter> counterProvider,
      Provider<SmartInboxHeaderViewModelFactory> viewModelFactoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new NewsletterTeaserSmartViewFragment_MembersInjector(trackerProvider, counterProvider, viewModelFactoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(NewsletterTeaserSmartViewFragment instance) {
    // These three fields are set through the header fragment's injector, reusing its setters
    // rather than duplicating them here; this fragment's own field is set last.
    SmartInboxHeaderFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    SmartInboxHeaderFragment_MembersInjector.injectCounter(instance, counterProvider.get());
    SmartInboxHeaderFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  // Public and static so callers can set this one field without a full injection; the annotation
  // names the field it writes.
  @InjectedFieldSignature("com.meltarix.portal.smartinbox.newsletter.teaser.NewsletterTeaserSmartViewFragment.preferences")
  public static void injectPreferences(NewsletterTeaserSmartViewFragment instance,
      Preferences preferences) {
    // Plain field assignment, so the preferences field must not be private.
    instance.preferences = preferences;
  }
}
