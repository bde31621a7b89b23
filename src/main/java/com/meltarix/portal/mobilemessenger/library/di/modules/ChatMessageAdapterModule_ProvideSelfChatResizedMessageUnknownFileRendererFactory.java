/*
 * Builds the self-side resized unknown-file renderer for the chat message adapter as a Dagger
 * Factory. It holds providers for the Context, Picasso and the transparency helper. On each get()
 * call it resolves all three in that order and passes them to the static
 * ChatMessageAdapterModule.provideSelfChatResizedMessageUnknownFileRenderer method, refusing a
 * null result.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.data.ChatMessageAdapterData;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTransparencyRendererHelper;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageUnknownFileRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatMessageAdapterModule_ProvideSelfChatResizedMessageUnknownFileRendererFactory implements Factory<ChatMessageUnknownFileRenderer<ChatMessageAdapterData>> {
  private final Provider<Context> contextProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

  /**
   * Stores the providers without resolving them.
   */
  public ChatMessageAdapterModule_ProvideSelfChatResizedMessageUnknownFileRendererFactory(
      Provider<Context> contextProvider, Provider<Picasso> picassoProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider) {
    this.contextProvider = contextProvider;
    this.picassoProvider = picassoProvider;
    this.transparencyHelperProvider = transparencyHelperProvider;
  }

  @Override
  public ChatMessageUnknownFileRenderer<ChatMessageAdapterData> get() {
    // Nothing is cached, so every call asks the providers again and invokes the module method
    // anew. A null from the module method throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        ChatMessageAdapterModule.provideSelfChatResizedMessageUnknownFileRenderer(contextProvider.get(), picassoProvider.get(), transparencyHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatMessageUnknownFileRenderer<ChatMessageAdapterData>> create(
      Provider<Context> contextProvider, Provider<Picasso> picassoProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider) {
    // Only wraps the constructor.
    return new ChatMessageAdapterModule_ProvideSelfChatResizedMessageUnknownFileRendererFactory(contextProvider, picassoProvider, transparencyHelperProvider);
  }

  public static ChatMessageUnknownFileRenderer<ChatMessageAdapterData> proxyProvideSelfChatResizedMessageUnknownFileRenderer(
      Context context, Picasso picasso,
      ChatMessageTransparencyRendererHelper transparencyRendererHelper) {
    // Bypasses the providers and the null check, forwarding the given values as they are.
    return ChatMessageAdapterModule.provideSelfChatResizedMessageUnknownFileRenderer(context, picasso, transparencyRendererHelper);
  }
}
