/*
 * Fills the seven @Inject fields of UploadService, which the service uses after onCreate has
 * requested injection from the library component. The injector holds one provider per field, and
 * injectMembers asks each provider once per call. It assigns the results through the static
 * injectX helpers. These helpers write the package-private fields directly, which the language
 * allows only because this class shares UploadService's package.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.files.FileInfoExtractor;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UploadService_MembersInjector implements MembersInjector<UploadService> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<RxServerCommunicationServiceBinder> serviceBinderProvider;

  private final Provider<Map<String, FileInfoExtractor>> extractorMapProvider;

  private final Provider<AndroidClock> clockProvider;

  /**
   * The parameter order here differs from the field declaration order in UploadService, where the
   * extractor map comes second, so callers must follow this signature rather than the field list.
   */
  public UploadService_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider,
      Provider<Map<String, FileInfoExtractor>> extractorMapProvider,
      Provider<AndroidClock> clockProvider) {
    this.eventBusProvider = eventBusProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.serviceBinderProvider = serviceBinderProvider;
    this.extractorMapProvider = extractorMapProvider;
    this.clockProvider = clockProvider;
  }

  public static MembersInjector<UploadService> create(
      Provider<EventBus> eventBusProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider,
      Provider<Map<String, FileInfoExtractor>> extractorMapProvider,
      Provider<AndroidClock> clockProvider) {
    return new UploadService_MembersInjector(
        eventBusProvider, mimeTypeHandlerProvider, messageDataManagerProvider, messengerSettingsProvider, serviceBinderProvider, extractorMapProvider, clockProvider);
  }

  /**
   * Values are assigned as returned, with no null check. If a later provider throws, the fields
   * assigned before it keep their new values.
   */
  @Override
  public void injectMembers(UploadService instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectMimeTypeHandler(instance, mimeTypeHandlerProvider.get());
    injectMessageDataManager(instance, messageDataManagerProvider.get());
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    injectServiceBinder(instance, serviceBinderProvider.get());
    injectExtractorMap(instance, extractorMapProvider.get());
    injectClock(instance, clockProvider.get());
  }

  /**
   * Each static helper assigns one field and can be used on its own, for example to set a single
   * dependency on a service built by hand.
   */
  public static void injectEventBus(UploadService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMimeTypeHandler(UploadService instance, MimeTypeHandler mimeTypeHandler) {
    instance.mimeTypeHandler = mimeTypeHandler;
  }

  public static void injectMessageDataManager(UploadService instance,
      MessageDataManager messageDataManager) {
    instance.messageDataManager = messageDataManager;
  }

  public static void injectMessengerSettings(UploadService instance,
      MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  public static void injectServiceBinder(UploadService instance,
      RxServerCommunicationServiceBinder serviceBinder) {
    instance.serviceBinder = serviceBinder;
  }

  public static void injectExtractorMap(UploadService instance,
      Map<String, FileInfoExtractor> extractorMap) {
    instance.extractorMap = extractorMap;
  }

  public static void injectClock(UploadService instance, AndroidClock clock) {
    instance.clock = clock;
  }
}
