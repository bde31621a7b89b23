/*
 * Supplies a chat message media renderer from the static
 * provideOtherChatResizedMessageMediaRenderer method of ChatMessageAdapterModule. That method
 * takes an Android Context as well as Picasso, a MimeTypeHandler and a transparency helper, and
 * each comes from its own provider. The four providers are only stored at construction. Every get
 * call resolves all four again and invokes the module method again, and the proxy method reaches
 * the same module method with arguments the caller already holds.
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

public final class ChatMessageAdapterModule_ProvideOtherChatResizedMessageMediaRendererFactory implements Factory<ChatMessageMediaRenderer<ChatMessageAdapterData>> {
  private final Provider<Context> contextProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

  /**
   * Keeps the four providers in the same order the module method expects its arguments, and does
   * not check any of them for null.
   */
  public ChatMessageAdapterModule_ProvideOtherChatResizedMessageMediaRendererFactory(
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
    // Resolves context first, then picasso, mimeTypeHandler and transparencyHelper; a null result
    // from the module method is turned into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(ChatMessageAdapterModule.provideOtherChatResizedMessageMediaRenderer(contextProvider.get(), picassoProvider.get(), mimeTypeHandlerProvider.get(), transparencyHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatMessageMediaRenderer<ChatMessageAdapterData>> create(
      Provider<Context> contextProvider, Provider<Picasso> picassoProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider) {
    // Does the same as calling the constructor, with no extra work or caching.
    return new ChatMessageAdapterModule_ProvideOtherChatResizedMessageMediaRendererFactory(contextProvider, picassoProvider, mimeTypeHandlerProvider, transparencyHelperProvider);
  }

  /**
   * Proxies {@link ChatMessageAdapterModule#provideOtherChatResizedMessageMediaRenderer(Context, Picasso, MimeTypeHandler, ChatMessageTransparencyRendererHelper)}.
   */
  public static ChatMessageMediaRenderer<ChatMessageAdapterData> proxyProvideOtherChatResizedMessageMediaRenderer(
      Context context, Picasso picasso, MimeTypeHandler mimeTypeHandler,
      ChatMessageTransparencyRendererHelper transparencyHelper) {
    // Skips both the providers and the null check that get applies.
    return ChatMessageAdapterModule.provideOtherChatResizedMessageMediaRenderer(context, picasso, mimeTypeHandler, transparencyHelper);
  }
}
