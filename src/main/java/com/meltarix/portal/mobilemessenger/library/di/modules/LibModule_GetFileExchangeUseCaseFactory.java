/*
 * Produces a FileExchangeUseCase by passing a message data manager, a chat data manager, a
 * MimeTypeHandler and a FileExchangeProvider to LibModule.getFileExchangeUseCase(). All four
 * inputs are held as providers and pulled only when get() runs, so constructing this factory
 * builds none of them. A static proxy offers the same module call for callers that already hold
 * the four instances; it skips the null check.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.FileExchangeUseCase;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.fileexchange.FileExchangeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetFileExchangeUseCaseFactory
    implements Factory<FileExchangeUseCase> {
  private final LibModule module;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  /**
   * Despite the name, this is a Provider of FileExchangeProvider that is resolved on each get().
   * The proxy method's parameter with the same name is a ready FileExchangeProvider instance, not
   * a Provider.
   */
  private final Provider<FileExchangeProvider> fexProvider;

  public LibModule_GetFileExchangeUseCaseFactory(
      LibModule module,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<FileExchangeProvider> fexProvider) {
    this.module = module;
    this.messageDataManagerProvider = messageDataManagerProvider;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
    this.fexProvider = fexProvider;
  }

  @Override
  public FileExchangeUseCase get() {
    // The providers are resolved in the order message data, chat data, MIME handler and file
    // exchange provider. Any exception from one stops the rest, and a null use case throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.getFileExchangeUseCase(
            messageDataManagerProvider.get(),
            chatDataManagerProvider.get(),
            mimeTypeHandlerProvider.get(),
            fexProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileExchangeUseCase> create(
      LibModule module,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<FileExchangeProvider> fexProvider) {
    // Forwards to the constructor with the argument order unchanged; swapping the two data-manager
    // providers would still compile only if their types matched, which they do not here.
    return new LibModule_GetFileExchangeUseCaseFactory(
        module,
        messageDataManagerProvider,
        chatDataManagerProvider,
        mimeTypeHandlerProvider,
        fexProvider);
  }

  /** Proxies {@link LibModule#getFileExchangeUseCase(MessageDataManager, ChatDataManager, MimeTypeHandler, FileExchangeProvider)}. */
  public static FileExchangeUseCase proxyGetFileExchangeUseCase(
      LibModule instance,
      MessageDataManager messageDataManager,
      ChatDataManager chatDataManager,
      MimeTypeHandler mimeTypeHandler,
      FileExchangeProvider fexProvider) {
    // Calls the module directly and returns its result without a null check, unlike get().
    return instance.getFileExchangeUseCase(
        messageDataManager, chatDataManager, mimeTypeHandler, fexProvider);
  }
}
