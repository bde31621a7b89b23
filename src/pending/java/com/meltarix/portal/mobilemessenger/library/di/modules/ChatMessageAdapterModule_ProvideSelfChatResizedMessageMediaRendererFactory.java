/*
 * Supplies a chat message media renderer from the static
 * provideSelfChatResizedMessageMediaRenderer method of ChatMessageAdapterModule. It passes that
 * method an Android Context, Picasso, a MimeTypeHandler and a transparency helper, each taken from
 * its own provider. Creating the object, directly or through create, resolves nothing. Each get
 * call resolves all four providers again and calls the module method again. The proxy method
 * reaches the same module method with arguments the caller already has.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.data.ChatMessageAdapterData;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageMediaRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTransparencyRendererHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatMessageAdapterModule_ProvideSelfChatResizedMessageMediaRendererFactory implements Factory<ChatMessageMediaRenderer<ChatMessageAdapterData>> {
  private final Provider<Context> contextProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

  /**
   * Holds the providers in the order of the module method's parameters; none is checked for null
   * here, so a missing one fails only when get runs.
   */
  public ChatMessageAdapterModule_ProvideSelfChatResizedMessageMediaRendererFactory(
      Provider<Context> contextProvider, Provider<Picasso> picassoProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider) {
    this.contextProvider = contextProvider;
    this.picassoProvider = picassoProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
    this.transparencyHelperProvider = transparencyHelperProvider;
  }

  @Override
  public ChatMessageMediaRenderer<ChatMessageAdapterData> get() {
    // Resolves context, then picasso, mimeTypeHandler and transparencyHelper in turn; if the
    // module method yields null, a NullPointerException with the message below is thrown.
    return Preconditions.checkNotNull(ChatMessageAdapterModule.provideSelfChatResizedMessageMediaRenderer(contextProvider.get(), picassoProvider.get(), mimeTypeHandlerProvider.get(), transparencyHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatMessageMediaRenderer<ChatMessageAdapterData>> create(
      Provider<Context> contextProvider, Provider<Picasso> picassoProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider) {
    // Equivalent to the constructor; it adds no wrapping or caching.
    return new ChatMessageAdapterModule_ProvideSelfChatResizedMessageMediaRendererFactory(contextProvider, picassoProvider, mimeTypeHandlerProvider, transparencyHelperProvider);
  }

  /**
   * Proxies {@link ChatMessageAdapterModule#provideSelfChatResizedMessageMediaRenderer(Context, Picasso, MimeTypeHandler, ChatMessageTransparencyRendererHelper)}.
   */
  public static ChatMessageMediaRenderer<ChatMessageAdapterData> proxyProvideSelfChatResizedMessageMediaRenderer(
      Context context, Picasso picasso, MimeTypeHandler mimeTypeHandler,
      ChatMessageTransparencyRendererHelper transparencyHelper) {
    // Bypasses the providers and the null check, returning the module method's result as is.
    return ChatMessageAdapterModule.provideSelfChatResizedMessageMediaRenderer(context, picasso, mimeTypeHandler, transparencyHelper);
  }
}
