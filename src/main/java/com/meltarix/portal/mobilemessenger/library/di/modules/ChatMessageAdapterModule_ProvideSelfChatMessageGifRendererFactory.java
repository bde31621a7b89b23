/*
 * Builds the self-side GIF renderer for the chat message adapter as a Dagger Factory. Five
 * providers are held from construction. Each get() call pulls one value from every provider, hands
 * them to the static ChatMessageAdapterModule.provideSelfChatMessageGifRenderer method and rejects
 * a null result. The static proxy method reaches the same module method with values already in
 * hand, skipping the providers and the null check.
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

public final class ChatMessageAdapterModule_ProvideSelfChatMessageGifRendererFactory implements Factory<ChatMessageGifRenderer<ChatMessageAdapterData>> {
  /**
   * Providers are stored rather than resolved here, so no dependency is fetched until get() runs,
   * and each get() fetches them again.
   */
  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<ScrollingContainerStateHolder> stateHolderProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

  public ChatMessageAdapterModule_ProvideSelfChatMessageGifRendererFactory(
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

  @Override
  public ChatMessageGifRenderer<ChatMessageAdapterData> get() {
    // Arguments are pulled left to right in the module method's parameter order. If the module
    // returns null, checkNotNull throws NullPointerException carrying the message below instead of
    // handing null to the injection site. Nothing is cached here, so repeated get() calls invoke
    // the module method again.
    return Preconditions.checkNotNull(
        ChatMessageAdapterModule.provideSelfChatMessageGifRenderer(picassoEncryptedProvider.get(), mimeTypeHandlerProvider.get(), connectionManagerProvider.get(), stateHolderProvider.get(), transparencyHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatMessageGifRenderer<ChatMessageAdapterData>> create(
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<ScrollingContainerStateHolder> stateHolderProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider) {
    // Equivalent to calling the constructor; the five providers go in unchanged and in the same
    // order.
    return new ChatMessageAdapterModule_ProvideSelfChatMessageGifRendererFactory(picassoEncryptedProvider, mimeTypeHandlerProvider, connectionManagerProvider, stateHolderProvider, transparencyHelperProvider);
  }

  public static ChatMessageGifRenderer<ChatMessageAdapterData> proxyProvideSelfChatMessageGifRenderer(
      PicassoEncrypted picassoEncrypted, MimeTypeHandler mimeTypeHandler,
      ConnectionManager connectionManager, ScrollingContainerStateHolder stateHolder,
      ChatMessageTransparencyRendererHelper transparencyRendererHelper) {
    // Passes the given values straight through, so a null return reaches the caller unchecked,
    // unlike with get().
    return ChatMessageAdapterModule.provideSelfChatMessageGifRenderer(picassoEncrypted, mimeTypeHandler, connectionManager, stateHolder, transparencyRendererHelper);
  }
}
