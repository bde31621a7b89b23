package com.meltarix.portal.mobilemessenger.library.di.components;

import android.content.Context;
import android.database.Cursor;
import androidx.core.app.NotificationManagerCompat;
import androidx.loader.content.CursorLoader;
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInPreferences;
import com.meltarix.portal.mobilemessenger.library.crashtracker.OptInCallbackListener;
import com.meltarix.portal.mobilemessenger.library.di.modules.FileInfoExtractorModule_ProvideGifImageInfoExtractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FileInfoExtractorModule_ProvideImageInfoExtractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FileInfoExtractorModule_ProvidePngInfoExtractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FileInfoExtractorModule_ProvideVideoInfoExtractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule;
import com.meltarix.portal.mobilemessenger.library.files.FileInfoExtractor;
import com.meltarix.portal.mobilemessenger.library.images.GifInternalSaver;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.notification.NewContactNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.notification.NewContactNotificationHelper_Factory;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationManagerCompatWrapper;
import com.meltarix.portal.mobilemessenger.library.presenter.MainPreferencePresenter;
import com.meltarix.portal.mobilemessenger.library.push.MessengerPushTokenSender;
import com.meltarix.portal.mobilemessenger.library.push.MessengerPushTokenSender_Factory;
import com.meltarix.portal.mobilemessenger.library.push.NewContactSignedPushProcessor;
import com.meltarix.portal.mobilemessenger.library.push.NewMessagePushProcessor;
import com.meltarix.portal.mobilemessenger.library.push.PushProcessor;
import com.meltarix.portal.mobilemessenger.library.push.PushProcessorFacade;
import com.meltarix.portal.mobilemessenger.library.push.PushRegistrar;
import com.meltarix.portal.mobilemessenger.library.service.PushTokenJobRunnable;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger component implementation wiring up the file info extractors, push handling
 * and notification helpers.
 */
public final class DaggerLibComponent implements LibComponent {

  private Provider<Context> getApplicationContextProvider;

  private Provider<AndroidClock> getClockProvider;

  private Provider<CryptoHelper> getCryptoHelperProvider;

  private Provider<DatabaseConnection<CursorLoader, Cursor>> getDbProvider;

  private Provider<MessageDataManager> getMessageDataManagerProvider;

  private Provider<MessengerConfig> getMessengerConfigProvider;

  private Provider<MessengerSettings> getMessengerSettingsProvider;

  private Provider<ChatMessageNotificationHelper> getNotificationHelperProvider;

  private Provider<NotificationManagerCompat> getNotificationManagerProvider;

  private Provider<PicassoEncrypted> getPicassoEncryptedProvider;

  private Provider<UserDataManager> getUserDataManagerProvider;

  private LibModule libModule;

  private Provider<ContactUtilities> provideContactUtilitiesProvider;

  private Provider<CrashReporter> provideCrashReporterProvider;

  private Provider<CrashTrackingOptInPreferences> provideCrashTrackingOptInPreferencesProvider;

  private Provider<LocalCacheManager> provideLocalCacheManagerProvider;

  private Provider<LogoutManager> provideLogoutManagerProvider;

  /**
   * Raw Provider type: get() returns Object, and that value is passed unchecked to
   * NewContactNotificationHelper_Factory.
   */
  private Provider provideNotificationCreatorProvider;

  private Provider<PushRegistrar> providePushRegistrarProvider;

  /**
   * Builds the extractor registered under "image/jpeg". The method name follows the map it feeds,
   * not the format it handles. A new instance is created on every call because no provider caches
   * it.
   */
  private FileInfoExtractor getMapOfStringAndProviderOfFileInfoExtractor() {
    // A @Provides method that returns null fails here straight away with a NullPointerException
    // carrying this message, so the null never reaches the map.
    return Preconditions.checkNotNull(
      FileInfoExtractorModule_ProvideImageInfoExtractorFactory.proxyProvideImageInfoExtractor(getApplicationContextProvider.get(), getCryptoHelperProvider.get(), provideLocalCacheManagerProvider.get(), getPicassoEncryptedProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  private FileInfoExtractor getMapOfStringAndProviderOfFileInfoExtractor2() {
    return Preconditions.checkNotNull(
      FileInfoExtractorModule_ProvidePngInfoExtractorFactory.proxyProvidePngInfoExtractor(getApplicationContextProvider.get(), getCryptoHelperProvider.get(), provideLocalCacheManagerProvider.get(), getPicassoEncryptedProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  /**
   * Builds the "video/mp4" extractor. Unlike the image extractors, it takes the event bus in place
   * of the PicassoEncrypted instance.
   */
  private FileInfoExtractor getMapOfStringAndProviderOfFileInfoExtractor3() {
    return Preconditions.checkNotNull(
      FileInfoExtractorModule_ProvideVideoInfoExtractorFactory.proxyProvideVideoInfoExtractor(getApplicationContextProvider.get(), getCryptoHelperProvider.get(), provideLocalCacheManagerProvider.get(), getEventBus()),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  /**
   * Builds the "image/gif" extractor, which needs neither PicassoEncrypted nor the event bus.
   */
  private FileInfoExtractor getMapOfStringAndProviderOfFileInfoExtractor4() {
    return Preconditions.checkNotNull(
      FileInfoExtractorModule_ProvideGifImageInfoExtractorFactory.proxyProvideGifImageInfoExtractor(getApplicationContextProvider.get(), getCryptoHelperProvider.get(), provideLocalCacheManagerProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  /**
   * Keys are MIME types, so a lookup with any other type, such as "image/webp", finds no
   * extractor. All four extractors are built eagerly each time this map is requested, not lazily
   * per key. MapBuilder is sized for exactly four entries; adding a type means raising that count
   * too.
   */
  private Map<String, FileInfoExtractor> getMapOfStringAndFileInfoExtractor() {
    return MapBuilder.<String, FileInfoExtractor>newMapBuilder(4).put("image/jpeg", getMapOfStringAndProviderOfFileInfoExtractor()).put("image/png", getMapOfStringAndProviderOfFileInfoExtractor2()).put("video/mp4", getMapOfStringAndProviderOfFileInfoExtractor3()).put("image/gif", getMapOfStringAndProviderOfFileInfoExtractor4()).build();
  }

  /**
   * The opt-in preferences are passed wrapped in DoubleCheck.lazy, so they are only obtained when
   * the listener first asks for them. After that first call, every later call returns the same
   * instance.
   */
  private OptInCallbackListener getOptInCallbackListener() {
    return Preconditions.checkNotNull(
      libModule.provideOptInCallbackListener(DoubleCheck.lazy(provideCrashTrackingOptInPreferencesProvider), getMessengerSettingsProvider.get(), provideCrashReporterProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  private MainPreferencePresenter getMainPreferencePresenter() {
    return new MainPreferencePresenter(getRxServerCommunicationServiceBinder(), getProfileInteractor(), getMessengerSettingsProvider.get(), provideLogoutManagerProvider.get(), provideCrashReporterProvider.get(), getCrashTrackingOptInPreferences());
  }

  private InvitationProcessManager getInvitationProcessManager() {
    return new InvitationProcessManager(getDbProvider.get(), getTrackingInfo(), provideContactUtilitiesProvider.get(), getMessageDataManagerProvider.get(), getMessengerSettingsProvider.get(), getRxServerCommunicationServiceBinder());
  }

  /**
   * Wraps whatever NotificationManagerCompat the provider returns at call time; a fresh wrapper is
   * created on every call.
   */
  private NotificationManagerCompatWrapper getNotificationManagerCompatWrapper() {
    return new NotificationManagerCompatWrapper(getNotificationManagerProvider.get());
  }

  /**
   * Takes one instance from each provider at construction time. A provider that does not cache
   * hands out a new object for every sender built here.
   */
  private MessengerPushTokenSender getMessengerPushTokenSender() {
    return MessengerPushTokenSender_Factory.newMessengerPushTokenSender(getApplicationContextProvider.get(), getMessengerSettingsProvider.get(), getMessengerConfigProvider.get(), getPushRegistrationInfoHolder(), getRxServerCommunicationServiceBinder(), providePushRegistrarProvider.get(), getClockProvider.get());
  }

  /**
   * Each runnable gets a newly built MessengerPushTokenSender; no sender is shared between
   * runnables.
   */
  private PushTokenJobRunnable getPushTokenJobRunnable() {
    return new PushTokenJobRunnable(getMessengerPushTokenSender());
  }

  private NewMessagePushProcessor getNewMessagePushProcessor() {
    return new NewMessagePushProcessor(getApplicationContextProvider.get(), getNotificationHelperProvider.get(), getMessageDataManagerProvider.get(), getRxServerCommunicationServiceBinder());
  }

  /**
   * Built through the generated factory rather than new, with the notification manager and the raw
   * notification-creator value.
   */
  private NewContactNotificationHelper getNewContactNotificationHelper() {
    return NewContactNotificationHelper_Factory.newNewContactNotificationHelper(getNotificationManagerProvider.get(), provideNotificationCreatorProvider.get());
  }

  private NewContactSignedPushProcessor getNewContactSignedPushProcessor() {
    return new NewContactSignedPushProcessor(getNewContactNotificationHelper(), getUserDataManagerProvider.get(), getSyncManager(), getApplicationContextProvider.get());
  }

  /**
   * Both processors go into the set handed to PushProcessorFacade. The set is rebuilt on each
   * call, so each facade gets its own processor instances. SetBuilder is sized for two; adding a
   * processor means raising that count.
   */
  private Set<PushProcessor> getSetOfPushProcessor() {
    return SetBuilder.<PushProcessor>newSetBuilder(2).add(getNewMessagePushProcessor()).add(getNewContactSignedPushProcessor()).build();
  }

  /**
   * The facade sees only the processors collected in getSetOfPushProcessor; a processor not added
   * there is never handed to it.
   */
  private PushProcessorFacade getPushProcessorFacade() {
    return new PushProcessorFacade(getSetOfPushProcessor());
  }

  /**
   * The GIF network loader from libModule is checked for null on its own, before
   * provideGifInternalSaver runs. A null loader therefore fails with this message rather than
   * later inside the saver.
   */
  private GifInternalSaver getGifInternalSaver() {
    return Preconditions.checkNotNull(
      libModule.provideGifInternalSaver(Preconditions.checkNotNull(libModule.provideGifNetworkLoader(), "Cannot return null from a non-@Nullable @Provides method"), provideLocalCacheManagerProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }
}
