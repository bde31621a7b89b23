/*
 * Supplies the ChatMessageGifRenderer over ChatMessageAdapterData by handing five dependencies to
 * a static method of ChatMessageAdapterModule. The constructor and create() only store the
 * providers. get() is where the providers are resolved and the renderer is built, and it rejects a
 * null result. The static proxy method makes the same module call for callers that already hold
 * the dependency objects.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.ConnectionManager;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.data.ChatMessageAdapterData;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageGifRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTransparencyRendererHelper;
import com.meltarix.portal.mobilemessenger.library.ui.misc.ScrollingContainerStateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatMessageAdapterModule_ProvideOtherChatMessageGifRendererFactory
    implements Factory<ChatMessageGifRenderer<ChatMessageAdapterData>> {
  /**
   * Each of the five providers is held unresolved, so building this factory never looks up its
   * dependencies; that happens only inside get().
   */
  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<ScrollingContainerStateHolder> stateHolderProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

  public ChatMessageAdapterModule_ProvideOtherChatMessageGifRendererFactory(
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<ScrollingContainerStateHolder> stateHolderProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider) {
    this.picassoEncryptedProvider = picassoEncryptedProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.transparencyHelperProvider = transparencyHelperProvider;
  }

  /**
   * On every call this resolves the five providers in argument order (PicassoEncrypted, MIME
   * handler, connection manager, scroll state holder, transparency helper) and passes the results
   * to the static module method. No result is kept, so repeated calls repeat the whole lookup. A
   * null from the module method becomes a NullPointerException carrying the message below instead
   * of reaching the caller.
   */
  @Override
  public ChatMessageGifRenderer<ChatMessageAdapterData> get() {
    return Preconditions.checkNotNull(
        ChatMessageAdapterModule.provideOtherChatMessageGifRenderer(
            picassoEncryptedProvider.get(),
            mimeTypeHandlerProvider.get(),
            connectionManagerProvider.get(),
            stateHolderProvider.get(),
            transparencyHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the providers are stored as passed, with no null check
   * here.
   */
  public static Factory<ChatMessageGifRenderer<ChatMessageAdapterData>> create(
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<ScrollingContainerStateHolder> stateHolderProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider) {
    return new ChatMessageAdapterModule_ProvideOtherChatMessageGifRendererFactory(
        picassoEncryptedProvider,
        mimeTypeHandlerProvider,
        connectionManagerProvider,
        stateHolderProvider,
        transparencyHelperProvider);
  }

  /** Proxies {@link ChatMessageAdapterModule#provideOtherChatMessageGifRenderer}. */
  public static ChatMessageGifRenderer<ChatMessageAdapterData>
      proxyProvideOtherChatMessageGifRenderer(
          PicassoEncrypted picassoEncrypted,
          MimeTypeHandler mimeTypeHandler,
          ConnectionManager connectionManager,
          ScrollingContainerStateHolder stateHolder,
          ChatMessageTransparencyRendererHelper transparencyHelper) {
    // Calls the module method directly with ready objects. It skips both the providers and the
    // non-null check that get() applies, so a null result passes straight through.
    return ChatMessageAdapterModule.provideOtherChatMessageGifRenderer(
        picassoEncrypted, mimeTypeHandler, connectionManager, stateHolder, transparencyHelper);
  }
}
