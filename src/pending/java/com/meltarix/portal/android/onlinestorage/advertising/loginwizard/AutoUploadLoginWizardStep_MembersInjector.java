/*
 * Fills the injectable fields of an AutoUploadLoginWizardStep that already exists, using seven
 * Dagger providers captured once when the injector is built. The create factory stores the
 * providers, and injectMembers later calls get on each one and passes the result to a static
 * per-field helper that writes it straight into the step's field. Each static helper can also be
 * called alone to set a single field, for example from a generated component. Because the fields
 * are assigned directly, the matching fields on the step must be non-private and reachable from
 * this package.
 */
package com.meltarix.portal.android.onlinestorage.advertising.loginwizard;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingFlavorRetriever;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListFinishedEventBus;
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AutoUploadLoginWizardStep_MembersInjector implements MembersInjector<AutoUploadLoginWizardStep> {
  // One provider per injected field; each is read once on every injectMembers call, so whether the
  // step receives a fresh or a shared object depends on how that binding is scoped.
  private final Provider<Context> contextProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<BackupFolderListFinishedEventBus> backupFolderListFinishedEventBusProvider;

  private final Provider<AutoUploadEnabler> autoUploadEnablerProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<OnboardingFlavorRetriever> onboardingFlavorRetrieverProvider;

  private final Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider;

  // Private, so instances only come from create; the constructor just keeps the providers and
  // calls none of them.
  private AutoUploadLoginWizardStep_MembersInjector(Provider<Context> contextProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<BackupFolderListFinishedEventBus> backupFolderListFinishedEventBusProvider,
      Provider<AutoUploadEnabler> autoUploadEnablerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<OnboardingFlavorRetriever> onboardingFlavorRetrieverProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider) {
    this.contextProvider = contextProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.backupFolderListFinishedEventBusProvider = backupFolderListFinishedEventBusProvider;
    this.autoUploadEnablerProvider = autoUploadEnablerProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.onboardingFlavorRetrieverProvider = onboardingFlavorRetrieverProvider;
    this.backupFolderHelperToolsProvider = backupFolderHelperToolsProvider;
  }

  // No provider is called or checked here, so a null provider goes unnoticed until injectMembers
  // dereferences it and throws a NullPointerException.
  public static MembersInjector<AutoUploadLoginWizardStep> create(
      Provider<Context> contextProvider, Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<BackupFolderListFinishedEventBus> backupFolderListFinishedEventBusProvider,
      Provider<AutoUploadEnabler> autoUploadEnablerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<OnboardingFlavorRetriever> onboardingFlavorRetrieverProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider) {
    return new AutoUploadLoginWizardStep_MembersInjector(contextProvider, androidPermissionsProvider, backupFolderListFinishedEventBusProvider, autoUploadEnablerProvider, autoUploadManagerProvider, onboardingFlavorRetrieverProvider, backupFolderHelperToolsProvider);
  }

  // Fields are set in a fixed order, starting with context, but no setter reads another field, so
  // the order matters only on failure: if a provider throws, the fields before it stay set and the
  // ones after it keep their old values.
  @Override
  public void injectMembers(AutoUploadLoginWizardStep instance) {
    // get runs on every injection, so injecting two step instances asks each provider twice.
    injectContext(instance, contextProvider.get());
    injectAndroidPermissions(instance, androidPermissionsProvider.get());
    injectBackupFolderListFinishedEventBus(instance, backupFolderListFinishedEventBusProvider.get());
    injectAutoUploadEnabler(instance, autoUploadEnablerProvider.get());
    injectAutoUploadManager(instance, autoUploadManagerProvider.get());
    injectOnboardingFlavorRetriever(instance, onboardingFlavorRetrieverProvider.get());
    injectBackupFolderHelperTools(instance, backupFolderHelperToolsProvider.get());
  }

  // The annotation records the fully qualified target field for Dagger's tooling, while the body
  // stores the argument as given, with no null check.
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.advertising.loginwizard.AutoUploadLoginWizardStep.androidPermissions")
  public static void injectAndroidPermissions(AutoUploadLoginWizardStep instance,
      AndroidPermissions androidPermissions) {
    instance.androidPermissions = androidPermissions;
  }

  // Stores the event bus instance as given; this helper does not subscribe the step or post
  // anything.
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.advertising.loginwizard.AutoUploadLoginWizardStep.backupFolderListFinishedEventBus")
  public static void injectBackupFolderListFinishedEventBus(AutoUploadLoginWizardStep instance,
      BackupFolderListFinishedEventBus backupFolderListFinishedEventBus) {
    instance.backupFolderListFinishedEventBus = backupFolderListFinishedEventBus;
  }

  // A plain field write, safe to call again later to swap in another enabler, for example a test
  // double.
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.advertising.loginwizard.AutoUploadLoginWizardStep.autoUploadEnabler")
  public static void injectAutoUploadEnabler(AutoUploadLoginWizardStep instance,
      AutoUploadEnabler autoUploadEnabler) {
    instance.autoUploadEnabler = autoUploadEnabler;
  }

  // Same pattern as the other helpers: assigns the manager as given and takes no other action.
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.advertising.loginwizard.AutoUploadLoginWizardStep.autoUploadManager")
  public static void injectAutoUploadManager(AutoUploadLoginWizardStep instance,
      AutoUploadManager autoUploadManager) {
    instance.autoUploadManager = autoUploadManager;
  }

  // Writes the retriever into the step as given; nothing on it is called during injection.
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.advertising.loginwizard.AutoUploadLoginWizardStep.onboardingFlavorRetriever")
  public static void injectOnboardingFlavorRetriever(AutoUploadLoginWizardStep instance,
      OnboardingFlavorRetriever onboardingFlavorRetriever) {
    instance.onboardingFlavorRetriever = onboardingFlavorRetriever;
  }

  // Assigns the helper tools as given; like every setter here it returns nothing and keeps no
  // reference.
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.advertising.loginwizard.AutoUploadLoginWizardStep.backupFolderHelperTools")
  public static void injectBackupFolderHelperTools(AutoUploadLoginWizardStep instance,
      BackupFolderHelperTools backupFolderHelperTools) {
    instance.backupFolderHelperTools = backupFolderHelperTools;
  }

  // Declared last but called first by injectMembers, so the context field is set before any other
  // field.
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.advertising.loginwizard.AutoUploadLoginWizardStep.context")
  public static void injectContext(AutoUploadLoginWizardStep instance, Context context) {
    instance.context = context;
  }
}
