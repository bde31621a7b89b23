/*
 * Supplies a chat message media renderer by resolving Picasso, a MimeTypeHandler and a
 * transparency helper from three providers and handing them to the static
 * provideSelfChatOriginalMessageMediaRenderer method of ChatMessageAdapterModule. Construction,
 * directly or through create, only keeps the providers. Each get call asks every provider again
 * and calls the module method again. The proxy method calls the same module method with arguments
 * supplied by the caller.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.data.ChatMessageAdapterData;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageMediaRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTransparencyRendererHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatMessageAdapterModule_ProvideSelfChatOriginalMessageMediaRendererFactory implements Factory<ChatMessageMediaRenderer<ChatMessageAdapterData>> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

  /**
   * Assigns the providers unchecked, so a null one goes unnoticed until get calls it.
   */
  public ChatMessageAdapterModule_ProvideSelfChatOriginalMessageMediaRendererFactory(
      Provider<Picasso> picassoProvider, Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider) {
    this.picassoProvider = picassoProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
    this.transparencyHelperProvider = transparencyHelperProvider;
  }

  @Override
  public ChatMessageMediaRenderer<ChatMessageAdapterData> get() {
    // The providers are called in argument order, starting with picasso; a null renderer from the
    // module method raises a NullPointerException with the message below rather than being
    // returned.
    return Preconditions.checkNotNull(ChatMessageAdapterModule.provideSelfChatOriginalMessageMediaRenderer(picassoProvider.get(), mimeTypeHandlerProvider.get(), transparencyHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatMessageMediaRenderer<ChatMessageAdapterData>> create(
      Provider<Picasso> picassoProvider, Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider) {
    return new ChatMessageAdapterModule_ProvideSelfChatOriginalMessageMediaRendererFactory(picassoProvider, mimeTypeHandlerProvider, transparencyHelperProvider);
  }

  /**
   * Proxies {@link ChatMessageAdapterModule#provideSelfChatOriginalMessageMediaRenderer(Picasso, MimeTypeHandler, ChatMessageTransparencyRendererHelper)}.
   */
  public static ChatMessageMediaRenderer<ChatMessageAdapterData> proxyProvideSelfChatOriginalMessageMediaRenderer(
      Picasso picasso, MimeTypeHandler mimeTypeHandler,
      ChatMessageTransparencyRendererHelper transparencyHelper) {
    // No null check happens on this path, so a null from the module method reaches the caller
    // unchanged.
    return ChatMessageAdapterModule.provideSelfChatOriginalMessageMediaRenderer(picasso, mimeTypeHandler, transparencyHelper);
  }
}
