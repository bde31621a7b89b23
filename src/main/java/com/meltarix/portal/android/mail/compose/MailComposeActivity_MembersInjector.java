/*
 * Fills the dependency fields of a MailComposeActivity from eleven providers. create stores the
 * providers in a new injector through the private constructor. injectMembers later asks each
 * provider for a value and passes it to the matching static inject method, which writes it
 * straight into the activity's field. Values are fetched only when injectMembers runs, not when
 * the injector is built. One injector can therefore fill several activities, and each activity
 * gets whatever the providers return at that moment.
 */
package com.meltarix.portal.android.mail.compose;

import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper;
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences;
import com.meltarix.portal.android.mail.compose.util.ComposeAndroidPermissions;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.android.mail.emig.DomainRepo;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds no state besides the final provider fields and keeps no reference to the activities it
 * fills, so one injector can serve any number of activities.
 */
public final class MailComposeActivity_MembersInjector implements MembersInjector<MailComposeActivity> {
  private final Provider<DomainRepo> domainRepoProvider;

  private final Provider<AddressParser> addressParserProvider;

  private final Provider<AttachmentIntentHelper> attachmentIntentHelperProvider;

  private final Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider;

  private final Provider<DeleteDraftDialogPreferences> deleteDraftDialogPreferencesProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ComposeAndroidPermissions> composePermissionsProvider;

  private final Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider;

  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  private final Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider;

  /**
   * Stores the providers without checking them, so a null provider goes unnoticed here and only
   * fails with a NullPointerException when injectMembers calls its get().
   */
  private MailComposeActivity_MembersInjector(
      Provider<DomainRepo> domainRepoProvider,
      Provider<AddressParser> addressParserProvider,
      Provider<AttachmentIntentHelper> attachmentIntentHelperProvider,
      Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider,
      Provider<DeleteDraftDialogPreferences> deleteDraftDialogPreferencesProvider,
      Provider<Tracker> trackerProvider,
      Provider<ComposeAndroidPermissions> composePermissionsProvider,
      Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider) {
    this.domainRepoProvider = domainRepoProvider;
    this.addressParserProvider = addressParserProvider;
    this.attachmentIntentHelperProvider = attachmentIntentHelperProvider;
    this.composeModulePluginProvider = composeModulePluginProvider;
    this.deleteDraftDialogPreferencesProvider = deleteDraftDialogPreferencesProvider;
    this.trackerProvider = trackerProvider;
    this.composePermissionsProvider = composePermissionsProvider;
    this.outboxSyncModuleAdapterProvider = outboxSyncModuleAdapterProvider;
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
    this.navigationFactoryProvider = navigationFactoryProvider;
  }

  /**
   * Overwrites every field each time it runs, so injecting the same activity twice replaces all
   * eleven dependencies with fresh results from the providers.
   */
  @Override
  public void injectMembers(MailComposeActivity instance) {
    // The get() calls run in this order, one per field per injection, and if one throws, the
    // fields after it stay unset. Whether two activities share the same object depends only on the
    // provider: one that builds anew on each call gives every activity its own DomainRepo.
    injectDomainRepo(instance, domainRepoProvider.get());
    injectAddressParser(instance, addressParserProvider.get());
    injectAttachmentIntentHelper(instance, attachmentIntentHelperProvider.get());
    injectComposeModulePlugin(instance, composeModulePluginProvider.get());
    injectDeleteDraftDialogPreferences(instance, deleteDraftDialogPreferencesProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectComposePermissions(instance, composePermissionsProvider.get());
    injectOutboxSyncModuleAdapter(instance, outboxSyncModuleAdapterProvider.get());
    injectExternalUrlLauncher(instance, externalUrlLauncherProvider.get());
    injectAnaDispatcher(instance, anaDispatcherProvider.get());
    injectNavigationFactory(instance, navigationFactoryProvider.get());
  }

  /**
   * The only way to build the injector from outside, since the constructor is private. Arguments
   * are matched by position, and each has a different type argument, so swapping two of them fails
   * to compile rather than wiring a wrong field.
   */
  public static MembersInjector<MailComposeActivity> create(
      Provider<DomainRepo> domainRepoProvider,
      Provider<AddressParser> addressParserProvider,
      Provider<AttachmentIntentHelper> attachmentIntentHelperProvider,
      Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider,
      Provider<DeleteDraftDialogPreferences> deleteDraftDialogPreferencesProvider,
      Provider<Tracker> trackerProvider,
      Provider<ComposeAndroidPermissions> composePermissionsProvider,
      Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider) {
    return new MailComposeActivity_MembersInjector(
        domainRepoProvider,
        addressParserProvider,
        attachmentIntentHelperProvider,
        composeModulePluginProvider,
        deleteDraftDialogPreferencesProvider,
        trackerProvider,
        composePermissionsProvider,
        outboxSyncModuleAdapterProvider,
        externalUrlLauncherProvider,
        anaDispatcherProvider,
        navigationFactoryProvider);
  }

  /**
   * Writes one field directly with no null check, so the target field on MailComposeActivity
   * cannot be private. It can be called on its own to set or replace just this dependency, and the
   * same holds for each inject method below.
   */
  public static void injectDomainRepo(MailComposeActivity instance, DomainRepo domainRepo) {
    instance.domainRepo = domainRepo;
  }

  public static void injectAddressParser(MailComposeActivity instance, AddressParser addressParser) {
    instance.addressParser = addressParser;
  }

  public static void injectAttachmentIntentHelper(MailComposeActivity instance,
      AttachmentIntentHelper attachmentIntentHelper) {
    instance.attachmentIntentHelper = attachmentIntentHelper;
  }

  public static void injectComposeModulePlugin(MailComposeActivity instance,
      ComposeModule.ComposeModulePlugin composeModulePlugin) {
    instance.composeModulePlugin = composeModulePlugin;
  }

  public static void injectDeleteDraftDialogPreferences(MailComposeActivity instance,
      DeleteDraftDialogPreferences deleteDraftDialogPreferences) {
    instance.deleteDraftDialogPreferences = deleteDraftDialogPreferences;
  }

  public static void injectTracker(MailComposeActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectComposePermissions(MailComposeActivity instance,
      ComposeAndroidPermissions composePermissions) {
    instance.composePermissions = composePermissions;
  }

  public static void injectOutboxSyncModuleAdapter(MailComposeActivity instance,
      OutboxSyncModuleAdapter outboxSyncModuleAdapter) {
    instance.outboxSyncModuleAdapter = outboxSyncModuleAdapter;
  }

  public static void injectExternalUrlLauncher(MailComposeActivity instance,
      ExternalUrlLauncher externalUrlLauncher) {
    instance.externalUrlLauncher = externalUrlLauncher;
  }

  public static void injectAnaDispatcher(MailComposeActivity instance,
      AnaDispatcher anaDispatcher) {
    instance.anaDispatcher = anaDispatcher;
  }

  /**
   * Last field set by injectMembers. Like the others, it replaces any value the field already
   * held.
   */
  public static void injectNavigationFactory(MailComposeActivity instance,
      PremiumProvisionNavigationFactory navigationFactory) {
    instance.navigationFactory = navigationFactory;
  }
}
