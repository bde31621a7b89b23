/*
 * Fills the three dependency fields of an AttachmentGalleryActivity. create wraps three providers,
 * and injectMembers asks each provider for a value and hands it to the matching static inject
 * method, which writes the activity's field directly. The static methods can also be called on
 * their own to set one field without building an injector.
 */
package com.meltarix.portal.ui.attachment.preview;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.cloud.CloudPlugin;
import com.meltarix.portal.ui.attachment.AttachmentViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AttachmentGalleryActivity_MembersInjector
        implements MembersInjector<AttachmentGalleryActivity> {
  private final Provider<AttachmentViewModelFactory> viewModelFactoryProvider;

  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<CloudPlugin> cloudPluginProvider;

  private AttachmentGalleryActivity_MembersInjector(
      Provider<AttachmentViewModelFactory> viewModelFactoryProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<CloudPlugin> cloudPluginProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.cloudPluginProvider = cloudPluginProvider;
  }

  @Override
  public void injectMembers(AttachmentGalleryActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectCloudPlugin(instance, cloudPluginProvider.get());
  }

  public static MembersInjector<AttachmentGalleryActivity> create(
      Provider<AttachmentViewModelFactory> viewModelFactoryProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<CloudPlugin> cloudPluginProvider) {
    return new AttachmentGalleryActivity_MembersInjector(viewModelFactoryProvider, trackerHelperProvider, cloudPluginProvider);
  }

  public static void injectViewModelFactory(AttachmentGalleryActivity instance,
      AttachmentViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTrackerHelper(AttachmentGalleryActivity instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectCloudPlugin(AttachmentGalleryActivity instance, CloudPlugin cloudPlugin) {
    instance.cloudPlugin = cloudPlugin;
  }
}
