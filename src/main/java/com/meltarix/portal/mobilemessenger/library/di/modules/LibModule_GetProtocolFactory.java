/*
 * Supplies Protocol objects on demand for a Dagger object graph. The class stores one LibModule
 * and 24 javax.inject Provider handles when it is built, and it resolves none of them at that
 * time. Each call to get() asks every provider for its value and passes the 24 values in a fixed
 * order to LibModule.getProtocol. It then rejects a null result. The static create method is a
 * second way to build the same factory, so the constructor, create and get() must all list the
 * providers in the same order as the module method's parameters.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.mobilemessenger.FileExchangeUseCase;
import com.meltarix.portal.mobilemessenger.crypto.EncryptedDataManager;
import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.TransactionManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryDeleteProcessor;
import com.meltarix.portal.mobilemessenger.gateway.history.HistorySynchronizer;
import com.meltarix.portal.mobilemessenger.gateway.profile.ProfilePictureStorage;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobManager;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;
import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;

/**
 * Keeps no Protocol between calls: each get() runs the module method again, so any sharing of one
 * Protocol instance must come from outside this class.
 */
public final class LibModule_GetProtocolFactory implements Factory<Protocol> {
  /**
   * Module whose getProtocol method does the actual construction; this class only gathers its
   * arguments.
   */
  private final LibModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the javax.net SocketFactory that is passed as the second argument. It is resolved
   * only when get() runs, so a provider that fails surfaces from get(), not from the constructor.
   */
  private final Provider<SocketFactory> connectionFactoryProvider;

  private final Provider<HostnameVerifier> hostnameVerifierProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  private final Provider<EncryptedDataManager> encryptedDataManagerProvider;

  private final Provider<HistorySynchronizer> historySynchronizerProvider;

  private final Provider<HistoryDeleteProcessor> historyDeleteProcessorProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<PrivatePublicKeyEncryption> encryptionProvider;

  /**
   * The wildcard lets any ProfilePictureStorage parameterisation bound in the graph be forwarded,
   * provided the module method accepts ProfilePictureStorage<?>.
   */
  private final Provider<ProfilePictureStorage<?>> profilePictureStorageProvider;

  /**
   * First of two providers with the same ExecutorService type, and they differ only by position.
   * Swapping threadPoolProvider and filesExecutorServiceProvider here, in the constructor, in
   * create or in get() would still compile, but each pool would take the other's role.
   */
  private final Provider<ExecutorService> threadPoolProvider;

  /**
   * Second ExecutorService provider; its value is the 13th argument to getProtocol, directly after
   * the thread pool.
   */
  private final Provider<ExecutorService> filesExecutorServiceProvider;

  private final Provider<FileExchangeUseCase> fileExchangeUseCaseProvider;

  private final Provider<ChatMessageNotificationHelper> notificationHelperProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<TransactionManager> transactionManagerProvider;

  private final Provider<InvitationProcessManager> invitationProcessManagerProvider;

  private final Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider;

  /**
   * This factory does not produce the SharedPreferences value; it only forwards it as the 22nd
   * argument to getProtocol.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RxServerCommunicationServiceBinder>
      rxServerCommunicationServiceBinderProvider;

  /**
   * The clock is the 24th and last argument. Adding a dependency means updating the field list,
   * the constructor, get() and create together.
   */
  private final Provider<AndroidClock> clockProvider;

  /**
   * Only stores references and calls no provider. A null provider is accepted here and fails later
   * with a NullPointerException when get() dereferences it.
   */
  public LibModule_GetProtocolFactory(
      final LibModule module,
      final Provider<Context> contextProvider,
      final Provider<SocketFactory> connectionFactoryProvider,
      final Provider<HostnameVerifier> hostnameVerifierProvider,
      final Provider<UserNameInteractor> userNameInteractorProvider,
      final Provider<MessageDataManager> messageDataManagerProvider,
      final Provider<EncryptedDataManager> encryptedDataManagerProvider,
      final Provider<HistorySynchronizer> historySynchronizerProvider,
      final Provider<HistoryDeleteProcessor> historyDeleteProcessorProvider,
      final Provider<MessengerSettings> messengerSettingsProvider,
      final Provider<PrivatePublicKeyEncryption> encryptionProvider,
      final Provider<ProfilePictureStorage<?>> profilePictureStorageProvider,
      final Provider<ExecutorService> threadPoolProvider,
      final Provider<ExecutorService> filesExecutorServiceProvider,
      final Provider<FileExchangeUseCase> fileExchangeUseCaseProvider,
      final Provider<ChatMessageNotificationHelper> notificationHelperProvider,
      final Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      final Provider<UserDataManager> userDataManagerProvider,
      final Provider<ChatDataManager> chatDataManagerProvider,
      final Provider<TransactionManager> transactionManagerProvider,
      final Provider<InvitationProcessManager> invitationProcessManagerProvider,
      final Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider,
      final Provider<SharedPreferences> sharedPreferencesProvider,
      final Provider<RxServerCommunicationServiceBinder>
          rxServerCommunicationServiceBinderProvider,
      final Provider<AndroidClock> clockProvider) {
    // The assignments mirror the parameter list one to one. Because the fields are final, a
    // factory instance stays tied to these providers for its lifetime.
    this.module = module;
    this.contextProvider = contextProvider;
    this.connectionFactoryProvider = connectionFactoryProvider;
    this.hostnameVerifierProvider = hostnameVerifierProvider;
    this.userNameInteractorProvider = userNameInteractorProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
    this.encryptedDataManagerProvider = encryptedDataManagerProvider;
    this.historySynchronizerProvider = historySynchronizerProvider;
    this.historyDeleteProcessorProvider = historyDeleteProcessorProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.encryptionProvider = encryptionProvider;
    this.profilePictureStorageProvider = profilePictureStorageProvider;
    this.threadPoolProvider = threadPoolProvider;
    this.filesExecutorServiceProvider = filesExecutorServiceProvider;
    this.fileExchangeUseCaseProvider = fileExchangeUseCaseProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.invitationProcessManagerProvider = invitationProcessManagerProvider;
    this.outboxProcessorJobManagerProvider = outboxProcessorJobManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.rxServerCommunicationServiceBinderProvider = rxServerCommunicationServiceBinderProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Resolves all 24 providers left to right in Java's argument-evaluation order, then makes one
   * call to module.getProtocol. If a provider throws, the later providers are never called and the
   * module method does not run.
   */
  @Override
  public Protocol get() {
    // When the module returns null, checkNotNull throws a NullPointerException carrying the
    // message below, so callers of get() never receive a null Protocol.
    return Preconditions.checkNotNull(
        module.getProtocol(
            contextProvider.get(),
            connectionFactoryProvider.get(),
            hostnameVerifierProvider.get(),
            userNameInteractorProvider.get(),
            messageDataManagerProvider.get(),
            encryptedDataManagerProvider.get(),
            historySynchronizerProvider.get(),
            historyDeleteProcessorProvider.get(),
            messengerSettingsProvider.get(),
            encryptionProvider.get(),
            profilePictureStorageProvider.get(),
            threadPoolProvider.get(),
            filesExecutorServiceProvider.get(),
            fileExchangeUseCaseProvider.get(),
            notificationHelperProvider.get(),
            mimeTypeHandlerProvider.get(),
            userDataManagerProvider.get(),
            chatDataManagerProvider.get(),
            transactionManagerProvider.get(),
            invitationProcessManagerProvider.get(),
            outboxProcessorJobManagerProvider.get(),
            sharedPreferencesProvider.get(),
            rxServerCommunicationServiceBinderProvider.get(),
            clockProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that returns the factory typed as Factory<Protocol>. Its
   * 25 parameters keep the same order, so a caller who passes the two ExecutorService providers
   * the wrong way round gets no compiler error.
   */
  public static Factory<Protocol> create(
      final LibModule module,
      final Provider<Context> contextProvider,
      final Provider<SocketFactory> connectionFactoryProvider,
      final Provider<HostnameVerifier> hostnameVerifierProvider,
      final Provider<UserNameInteractor> userNameInteractorProvider,
      final Provider<MessageDataManager> messageDataManagerProvider,
      final Provider<EncryptedDataManager> encryptedDataManagerProvider,
      final Provider<HistorySynchronizer> historySynchronizerProvider,
      final Provider<HistoryDeleteProcessor> historyDeleteProcessorProvider,
      final Provider<MessengerSettings> messengerSettingsProvider,
      final Provider<PrivatePublicKeyEncryption> encryptionProvider,
      final Provider<ProfilePictureStorage<?>> profilePictureStorageProvider,
      final Provider<ExecutorService> threadPoolProvider,
      final Provider<ExecutorService> filesExecutorServiceProvider,
      final Provider<FileExchangeUseCase> fileExchangeUseCaseProvider,
      final Provider<ChatMessageNotificationHelper> notificationHelperProvider,
      final Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      final Provider<UserDataManager> userDataManagerProvider,
      final Provider<ChatDataManager> chatDataManagerProvider,
      final Provider<TransactionManager> transactionManagerProvider,
      final Provider<InvitationProcessManager> invitationProcessManagerProvider,
      final Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider,
      final Provider<SharedPreferences> sharedPreferencesProvider,
      final Provider<RxServerCommunicationServiceBinder> rxServerCommunicationServiceBinderProvider,
      final Provider<AndroidClock> clockProvider) {
    // Forwards every argument by position to the constructor without validation, so null providers
    // pass straight through.
    return new LibModule_GetProtocolFactory(
        module,
        contextProvider,
        connectionFactoryProvider,
        hostnameVerifierProvider,
        userNameInteractorProvider,
        messageDataManagerProvider,
        encryptedDataManagerProvider,
        historySynchronizerProvider,
        historyDeleteProcessorProvider,
        messengerSettingsProvider,
        encryptionProvider,
        profilePictureStorageProvider,
        threadPoolProvider,
        filesExecutorServiceProvider,
        fileExchangeUseCaseProvider,
        notificationHelperProvider,
        mimeTypeHandlerProvider,
        userDataManagerProvider,
        chatDataManagerProvider,
        transactionManagerProvider,
        invitationProcessManagerProvider,
        outboxProcessorJobManagerProvider,
        sharedPreferencesProvider,
        rxServerCommunicationServiceBinderProvider,
        clockProvider);
  }
}
