/*
 * Dagger members injector that sets the analytics field of MediaPreviewBaseFragment. injectMembers
 * takes a value from the provider on each call and hands it to the static injectAnalytics, which
 * other generated code can also call directly.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser;

import com.meltarix.portal.apps.android.core.analytics.Analytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaPreviewBaseFragment_MembersInjector implements MembersInjector<MediaPreviewBaseFragment> {
  private final Provider<Analytics> analyticsProvider;

  // Private; instances come from create.
  private MediaPreviewBaseFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MediaPreviewBaseFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static MembersInjector<MediaPreviewBaseFragment> create(
      Provider<Analytics> analyticsProvider) {
    return new MediaPreviewBaseFragment_MembersInjector(analyticsProvider);
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.mediabrowser.MediaPreviewBaseFragment.analytics")
  public static void injectAnalytics(MediaPreviewBaseFragment instance, Analytics analytics) {
    // Direct field write, so the field must be visible from this package.
    instance.analytics = analytics;
  }
}
