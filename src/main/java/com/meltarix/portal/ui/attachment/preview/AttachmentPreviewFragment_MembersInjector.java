/*
 * Fills six dependency fields of an AttachmentPreviewFragment from six providers held by the
 * injector. create is the only way to build one, since the constructor is private. injectMembers
 * then pulls one value from each provider and routes it through the static inject method of the
 * same name, which assigns the fragment's field directly. Nothing is checked or transformed on the
 * way, so whatever a provider returns, null included, lands in the field.
 */
package com.meltarix.portal.ui.attachment.preview;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.attachment.AttachmentViewModelFactory;
import com.meltarix.portal.ui.maildetails.FolderManagerOpener;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AttachmentPreviewFragment_MembersInjector
        implements MembersInjector<AttachmentPreviewFragment> {
  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<AttachmentViewModelFactory> viewModelFactoryProvider;

  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<FolderManagerOpener> folderManagerOpenerProvider;

  /**
   * The six parameters have distinct type arguments, so create cannot pass a provider into the
   * wrong slot without a compile error.
   */
  private AttachmentPreviewFragment_MembersInjector(
      Provider<CommandFactory> commandFactoryProvider,
      Provider<AttachmentViewModelFactory> viewModelFactoryProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<CrashManager> crashManagerProvider,
      Provider<FolderManagerOpener> folderManagerOpenerProvider) {
    this.commandFactoryProvider = commandFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.folderManagerOpenerProvider = folderManagerOpenerProvider;
  }

  @Override
  public void injectMembers(AttachmentPreviewFragment instance) {
    injectCommandFactory(instance, commandFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
    injectFolderManagerOpener(instance, folderManagerOpenerProvider.get());
  }

  public static MembersInjector<AttachmentPreviewFragment> create(
      Provider<CommandFactory> commandFactoryProvider,
      Provider<AttachmentViewModelFactory> viewModelFactoryProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<CrashManager> crashManagerProvider,
      Provider<FolderManagerOpener> folderManagerOpenerProvider) {
    return new AttachmentPreviewFragment_MembersInjector(commandFactoryProvider, viewModelFactoryProvider, trackerHelperProvider, featureManagerProvider, crashManagerProvider, folderManagerOpenerProvider);
  }

  /**
   * Public and static so a single field can be set from a ready value without an injector
   * instance; the five methods below work the same way.
   */
  public static void injectCommandFactory(AttachmentPreviewFragment instance,
      CommandFactory commandFactory) {
    instance.commandFactory = commandFactory;
  }

  public static void injectViewModelFactory(AttachmentPreviewFragment instance,
      AttachmentViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTrackerHelper(AttachmentPreviewFragment instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectFeatureManager(AttachmentPreviewFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectCrashManager(AttachmentPreviewFragment instance,
      CrashManager crashManager) {
    instance.crashManager = crashManager;
  }

  public static void injectFolderManagerOpener(AttachmentPreviewFragment instance,
      FolderManagerOpener folderManagerOpener) {
    instance.folderManagerOpener = folderManagerOpener;
  }
}
