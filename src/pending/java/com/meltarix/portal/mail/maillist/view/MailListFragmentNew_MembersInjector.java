/*
 * Fills the injectable fields of an already created MailListFragmentNew from six providers.
 * injectMembers pulls one value from each provider and hands it to the matching static inject
 * method, which writes the fragment field directly. Those static methods can also be called alone
 * to set a single field without the others. Because the fields are written from this package, they
 * must stay visible to it and keep their names, or this class no longer compiles.
 */
package com.meltarix.portal.mail.maillist.view;

import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.view.ads.Swipe2UpsellDebugPreferences;
import com.meltarix.portal.ui.utils.MailTimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailListFragmentNew_MembersInjector implements MembersInjector<MailListFragmentNew> {
  /**
   * Each field holds a provider, not a value, so nothing is resolved until injectMembers runs.
   */
  private final Provider<ContactBadgeHelper> contactBadgeHelperProvider;

  private final Provider<MailTimeFormatter> mailTimeFormatterProvider;

  private final Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferencesProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider;

  /**
   * Stores the six providers in the given order and calls none of them, so building the injector
   * touches no fragment.
   */
  public MailListFragmentNew_MembersInjector(Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<MailTimeFormatter> mailTimeFormatterProvider,
      Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferencesProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider) {
    this.contactBadgeHelperProvider = contactBadgeHelperProvider;
    this.mailTimeFormatterProvider = mailTimeFormatterProvider;
    this.attachmentsPreviewMailListPreferencesProvider = attachmentsPreviewMailListPreferencesProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.swipe2UpsellDebugPreferencesProvider = swipe2UpsellDebugPreferencesProvider;
  }

  /**
   * Forwards the providers unchanged to the constructor and returns the result typed as
   * MembersInjector.
   */
  public static MembersInjector<MailListFragmentNew> create(
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<MailTimeFormatter> mailTimeFormatterProvider,
      Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferencesProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider) {
    return new MailListFragmentNew_MembersInjector(contactBadgeHelperProvider, mailTimeFormatterProvider, attachmentsPreviewMailListPreferencesProvider, mailListModuleAdapterProvider, trackerHelperProvider, swipe2UpsellDebugPreferencesProvider);
  }

  /**
   * Runs the six writes in a fixed order and calls get() again on every call, so injecting twice
   * may assign fresh objects, depending on how each provider is bound; if one get() throws, the
   * fields before it are already set and the later ones are not.
   */
  @Override
  public void injectMembers(MailListFragmentNew instance) {
    injectContactBadgeHelper(instance, contactBadgeHelperProvider.get());
    injectMailTimeFormatter(instance, mailTimeFormatterProvider.get());
    injectAttachmentsPreviewMailListPreferences(instance, attachmentsPreviewMailListPreferencesProvider.get());
    injectMailListModuleAdapter(instance, mailListModuleAdapterProvider.get());
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectSwipe2UpsellDebugPreferences(instance, swipe2UpsellDebugPreferencesProvider.get());
  }

  /**
   * Each static inject method is a plain field assignment with no null check, so passing null sets
   * that field to null.
   */
  public static void injectContactBadgeHelper(MailListFragmentNew instance,
      ContactBadgeHelper contactBadgeHelper) {
    instance.contactBadgeHelper = contactBadgeHelper;
  }

  public static void injectMailTimeFormatter(MailListFragmentNew instance,
      MailTimeFormatter mailTimeFormatter) {
    instance.mailTimeFormatter = mailTimeFormatter;
  }

  public static void injectAttachmentsPreviewMailListPreferences(MailListFragmentNew instance,
      AttachmentsPreviewMailListPreferences attachmentsPreviewMailListPreferences) {
    instance.attachmentsPreviewMailListPreferences = attachmentsPreviewMailListPreferences;
  }

  public static void injectMailListModuleAdapter(MailListFragmentNew instance,
      MailListModuleAdapter mailListModuleAdapter) {
    instance.mailListModuleAdapter = mailListModuleAdapter;
  }

  /**
   * The Tracker value goes into the field named trackerHelper, so the provider, parameter and
   * field names differ from the type name.
   */
  public static void injectTrackerHelper(MailListFragmentNew instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectSwipe2UpsellDebugPreferences(MailListFragmentNew instance,
      Swipe2UpsellDebugPreferences swipe2UpsellDebugPreferences) {
    instance.swipe2UpsellDebugPreferences = swipe2UpsellDebugPreferences;
  }
}
