/*
 * Fills the injected fields of MediaBrowserActivity from nine providers. create stores the
 * providers, and injectMembers takes one value from each and hands it to a static setter. It
 * begins with the account manager field, set through AccountStateAwareActivity_MembersInjector,
 * then fills the eight fields that belong to this activity. The setters write the activity's
 * fields directly, so those fields must be visible within this package, and any setter can be
 * called alone with a ready value.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;
import com.meltarix.portal.android.onlinestorage.search.TimelineAlteredEventBus;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class MediaBrowserActivity_MembersInjector implements
    MembersInjector<MediaBrowserActivity> {
  /**
   * Feeds the account manager set through AccountStateAwareActivity_MembersInjector; it is kept
   * apart from onlineStorageAccountManagerProvider even though both give an
   * OnlineStorageAccountManager.
   */
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<DownloadUrlRepository> downloadUrlRepositoryProvider;

  private final Provider<ExceptionHelper> exceptionHelperProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider;

  private final Provider<OOVPreviewRepository> oovPreviewCommunicatorProvider;

  /**
   * A second provider of the same type; injectMembers calls get on each one separately, so whether
   * the two fields hold one object depends on how the binding is scoped.
   */
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<HostApi> hostApiProvider;

  /**
   * Supplies the coroutine context stored in the activity's ioDispatcher field, matching the IO
   * qualifier on injectIoDispatcher.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  /**
   * Private; instances are made only by create, which passes the providers through in this same
   * order.
   */
  private MediaBrowserActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<DownloadUrlRepository> downloadUrlRepositoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider,
      Provider<OOVPreviewRepository> oovPreviewCommunicatorProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.downloadUrlRepositoryProvider = downloadUrlRepositoryProvider;
    this.exceptionHelperProvider = exceptionHelperProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.timelineAlteredEventBusProvider = timelineAlteredEventBusProvider;
    this.oovPreviewCommunicatorProvider = oovPreviewCommunicatorProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.hostApiProvider = hostApiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static MembersInjector<MediaBrowserActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<DownloadUrlRepository> downloadUrlRepositoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider,
      Provider<OOVPreviewRepository> oovPreviewCommunicatorProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    // Argument order must match the constructor, especially for the two
    // OnlineStorageAccountManager providers, whose types alone cannot tell them apart.
    return new MediaBrowserActivity_MembersInjector(accountManagerProvider, downloadUrlRepositoryProvider, exceptionHelperProvider, resourceRepositoryProvider, timelineAlteredEventBusProvider, oovPreviewCommunicatorProvider, onlineStorageAccountManagerProvider, hostApiProvider, ioDispatcherProvider);
  }

  @Override
  public void injectMembers(MediaBrowserActivity instance) {
    // The inherited account manager field is written first, then the fields this activity
    // declares. Each get call happens right before its own setter, so if a provider throws, the
    // earlier fields stay set and the later ones stay untouched.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectDownloadUrlRepository(instance, downloadUrlRepositoryProvider.get());
    injectExceptionHelper(instance, exceptionHelperProvider.get());
    injectResourceRepository(instance, resourceRepositoryProvider.get());
    injectTimelineAlteredEventBus(instance, timelineAlteredEventBusProvider.get());
    injectOovPreviewCommunicator(instance, oovPreviewCommunicatorProvider.get());
    // This get call is separate from the one for the account manager, so an unscoped binding gives
    // this field a different instance.
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectHostApi(instance, hostApiProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  /**
   * Static so the field can be set without a provider; there is no null check, so a null argument
   * is stored as is.
   */
  public static void injectDownloadUrlRepository(MediaBrowserActivity instance,
      DownloadUrlRepository downloadUrlRepository) {
    instance.downloadUrlRepository = downloadUrlRepository;
  }

  public static void injectExceptionHelper(MediaBrowserActivity instance,
      ExceptionHelper exceptionHelper) {
    instance.exceptionHelper = exceptionHelper;
  }

  public static void injectResourceRepository(MediaBrowserActivity instance,
      ResourceRepository resourceRepository) {
    instance.resourceRepository = resourceRepository;
  }

  public static void injectTimelineAlteredEventBus(MediaBrowserActivity instance,
      TimelineAlteredEventBus timelineAlteredEventBus) {
    instance.timelineAlteredEventBus = timelineAlteredEventBus;
  }

  public static void injectOovPreviewCommunicator(MediaBrowserActivity instance,
      OOVPreviewRepository oovPreviewCommunicator) {
    instance.oovPreviewCommunicator = oovPreviewCommunicator;
  }

  public static void injectOnlineStorageAccountManager(MediaBrowserActivity instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectHostApi(MediaBrowserActivity instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  /**
   * The Dispatcher annotation with UipDispatchers.IO marks which qualified coroutine context this
   * setter expects.
   */
  @Dispatcher(
      uipDispatcher = UipDispatchers.IO
  )
  public static void injectIoDispatcher(MediaBrowserActivity instance,
      CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
