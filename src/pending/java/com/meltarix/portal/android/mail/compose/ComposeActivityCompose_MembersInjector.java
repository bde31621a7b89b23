/*
 * Injects eight collaborators into a `ComposeActivityCompose` instance after it has been
 * constructed. These cover domain lookup, address parsing, attachment intents, a compose module
 * plugin, delete-draft dialog preferences, tracking, Android permissions and the outbox sync
 * adapter. The stored providers are read only when `injectMembers` runs. It calls `get()` on each
 * provider and assigns the result through one static setter per field, in a fixed order. Until
 * that call the activity's fields hold null, so the activity must be injected before any code
 * reads them.
 */
package com.meltarix.portal.android.mail.compose;

import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper;
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences;
import com.meltarix.portal.android.mail.compose.util.ComposeAndroidPermissions;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.android.mail.emig.DomainRepo;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ComposeActivityCompose_MembersInjector implements MembersInjector<ComposeActivityCompose> {
  /**
   * One provider is held per activity field. The declaration order here is the order used by the
   * constructor, `create` and `injectMembers`, and it must match across all three.
   */
  private final Provider<DomainRepo> domainRepoProvider;

  private final Provider<AddressParser> addressParserProvider;

  private final Provider<AttachmentIntentHelper> attachmentIntentHelperProvider;

  /**
   * Typed with the nested `ComposeModule.ComposeModulePlugin`, so the binding comes from that
   * nested type and not from a top-level class.
   */
  private final Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider;

  private final Provider<DeleteDraftDialogPreferences> deleteDraftDialogPreferencesProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ComposeAndroidPermissions> composePermissionsProvider;

  private final Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider;

  public ComposeActivityCompose_MembersInjector(Provider<DomainRepo> domainRepoProvider,
      Provider<AddressParser> addressParserProvider,
      Provider<AttachmentIntentHelper> attachmentIntentHelperProvider,
      Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider,
      Provider<DeleteDraftDialogPreferences> deleteDraftDialogPreferencesProvider,
      Provider<Tracker> trackerProvider,
      Provider<ComposeAndroidPermissions> composePermissionsProvider,
      Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider) {
    this.domainRepoProvider = domainRepoProvider;
    this.addressParserProvider = addressParserProvider;
    this.attachmentIntentHelperProvider = attachmentIntentHelperProvider;
    this.composeModulePluginProvider = composeModulePluginProvider;
    this.deleteDraftDialogPreferencesProvider = deleteDraftDialogPreferencesProvider;
    this.trackerProvider = trackerProvider;
    this.composePermissionsProvider = composePermissionsProvider;
    this.outboxSyncModuleAdapterProvider = outboxSyncModuleAdapterProvider;
  }

  /**
   * Static entry that returns the injector as the generic `MembersInjector` type; it builds the
   * same object the constructor does.
   */
  public static MembersInjector<ComposeActivityCompose> create(
      Provider<DomainRepo> domainRepoProvider, Provider<AddressParser> addressParserProvider,
      Provider<AttachmentIntentHelper> attachmentIntentHelperProvider,
      Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider,
      Provider<DeleteDraftDialogPreferences> deleteDraftDialogPreferencesProvider,
      Provider<Tracker> trackerProvider,
      Provider<ComposeAndroidPermissions> composePermissionsProvider,
      Provider<OutboxSyncModuleAdapter> outboxSyncModuleAdapterProvider) {
    return new ComposeActivityCompose_MembersInjector(domainRepoProvider, addressParserProvider, attachmentIntentHelperProvider, composeModulePluginProvider, deleteDraftDialogPreferencesProvider, trackerProvider, composePermissionsProvider, outboxSyncModuleAdapterProvider);
  }

  /**
   * Every call fetches fresh values from all eight providers and overwrites the fields. Calling it
   * twice can replace objects the activity already holds, unless the providers are scoped. If a
   * provider throws partway through, only the fields before it are set.
   */
  @Override
  public void injectMembers(ComposeActivityCompose instance) {
    // The domain repository is injected first and the outbox sync adapter last. None of the
    // setters depend on one another, so this order only matters for which fields end up set if a
    // provider throws.
    injectDomainRepo(instance, domainRepoProvider.get());
    injectAddressParser(instance, addressParserProvider.get());
    injectAttachmentIntentHelper(instance, attachmentIntentHelperProvider.get());
    injectComposeModulePlugin(instance, composeModulePluginProvider.get());
    injectDeleteDraftDialogPreferences(instance, deleteDraftDialogPreferencesProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectComposePermissions(instance, composePermissionsProvider.get());
    injectOutboxSyncModuleAdapter(instance, outboxSyncModuleAdapterProvider.get());
  }

  /**
   * Each setter assigns straight to a field of the activity with no null check. The field must
   * therefore stay non-private and reachable from this package, and the signature string must
   * follow any rename.
   */
  @InjectedFieldSignature("com.meltarix.portal.android.mail.compose.ComposeActivityCompose.domainRepo")
  public static void injectDomainRepo(ComposeActivityCompose instance, DomainRepo domainRepo) {
    instance.domainRepo = domainRepo;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.compose.ComposeActivityCompose.addressParser")
  public static void injectAddressParser(ComposeActivityCompose instance,
      AddressParser addressParser) {
    instance.addressParser = addressParser;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.compose.ComposeActivityCompose.attachmentIntentHelper")
  public static void injectAttachmentIntentHelper(ComposeActivityCompose instance,
      AttachmentIntentHelper attachmentIntentHelper) {
    instance.attachmentIntentHelper = attachmentIntentHelper;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.compose.ComposeActivityCompose.composeModulePlugin")
  public static void injectComposeModulePlugin(ComposeActivityCompose instance,
      ComposeModule.ComposeModulePlugin composeModulePlugin) {
    instance.composeModulePlugin = composeModulePlugin;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.compose.ComposeActivityCompose.deleteDraftDialogPreferences")
  public static void injectDeleteDraftDialogPreferences(ComposeActivityCompose instance,
      DeleteDraftDialogPreferences deleteDraftDialogPreferences) {
    instance.deleteDraftDialogPreferences = deleteDraftDialogPreferences;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.compose.ComposeActivityCompose.tracker")
  public static void injectTracker(ComposeActivityCompose instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * The permissions helper arrives the same way as the others. It is just an object reference, and
   * granting Android permissions still happens at runtime elsewhere.
   */
  @InjectedFieldSignature("com.meltarix.portal.android.mail.compose.ComposeActivityCompose.composePermissions")
  public static void injectComposePermissions(ComposeActivityCompose instance,
      ComposeAndroidPermissions composePermissions) {
    instance.composePermissions = composePermissions;
  }

  /**
   * This is the last field written by `injectMembers`. After this line returns, all eight fields
   * hold the values their providers gave.
   */
  @InjectedFieldSignature("com.meltarix.portal.android.mail.compose.ComposeActivityCompose.outboxSyncModuleAdapter")
  public static void injectOutboxSyncModuleAdapter(ComposeActivityCompose instance,
      OutboxSyncModuleAdapter outboxSyncModuleAdapter) {
    instance.outboxSyncModuleAdapter = outboxSyncModuleAdapter;
  }
}
