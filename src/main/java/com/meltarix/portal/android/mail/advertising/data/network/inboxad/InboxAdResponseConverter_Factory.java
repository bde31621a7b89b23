/*
 * Produces InboxAdResponseConverter instances from a remote configs repository and a time source.
 * create() and the private constructor only store the two providers, and get() is the only place
 * that calls them before handing the results to newInstance(). A provider that fails to build its
 * value therefore surfaces when get() runs, not when the factory is made.
 */
package com.meltarix.portal.android.mail.advertising.data.network.inboxad;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.TimeRetriever;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxAdResponseConverter_Factory implements Factory<InboxAdResponseConverter> {
  // Source of the repository, which is always passed first to the converter constructor.
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private InboxAdResponseConverter_Factory(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public InboxAdResponseConverter get() {
    // The remote configs and time source are resolved on each call. If RemoteConfigsRepository is
    // reusable-scoped, the same repository may or may not be shared between converters.
    return newInstance(remoteConfigsRepositoryProvider.get(), timeRetrieverProvider.get());
  }

  public static InboxAdResponseConverter_Factory create(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new InboxAdResponseConverter_Factory(remoteConfigsRepositoryProvider, timeRetrieverProvider);
  }

  // Passes its arguments straight to the constructor with no null checks here, so a null
  // repository or time source reaches the converter unchanged.
  public static InboxAdResponseConverter newInstance(
      RemoteConfigsRepository remoteConfigsRepository, TimeRetriever timeRetriever) {
    return new InboxAdResponseConverter(remoteConfigsRepository, timeRetriever);
  }
}
