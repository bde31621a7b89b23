/*
 * Supplies a media renderer for chat messages by resolving a Picasso instance, a MimeTypeHandler
 * and a transparency helper from their providers and passing them to the static
 * provideOtherChatOriginalMessageMediaRenderer method of ChatMessageAdapterModule. The constructor
 * and create only store the three providers, so nothing is resolved until get is called. Each get
 * call resolves all three again and calls the module method again. The proxy method calls the same
 * module method directly with arguments already in hand.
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

public final class ChatMessageAdapterModule_ProvideOtherChatOriginalMessageMediaRendererFactory implements Factory<ChatMessageMediaRenderer<ChatMessageAdapterData>> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

  /**
   * Stores the providers as given, without checking them, so a null provider only fails later when
   * get dereferences it.
   */
  public ChatMessageAdapterModule_ProvideOtherChatOriginalMessageMediaRendererFactory(
      Provider<Picasso> picassoProvider, Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider) {
    this.picassoProvider = picassoProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
    this.transparencyHelperProvider = transparencyHelperProvider;
  }

  @Override
  public ChatMessageMediaRenderer<ChatMessageAdapterData> get() {
    // Arguments are resolved in parameter order, picasso first; if the module method returns null,
    // Preconditions throws a NullPointerException with the message below instead of returning
    // null.
    return Preconditions.checkNotNull(ChatMessageAdapterModule.provideOtherChatOriginalMessageMediaRenderer(picassoProvider.get(), mimeTypeHandlerProvider.get(), transparencyHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatMessageMediaRenderer<ChatMessageAdapterData>> create(
      Provider<Picasso> picassoProvider, Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider) {
    return new ChatMessageAdapterModule_ProvideOtherChatOriginalMessageMediaRendererFactory(picassoProvider, mimeTypeHandlerProvider, transparencyHelperProvider);
  }

  /**
   * Proxies {@link ChatMessageAdapterModule#provideOtherChatOriginalMessageMediaRenderer(Picasso, MimeTypeHandler, ChatMessageTransparencyRendererHelper)}.
   */
  public static ChatMessageMediaRenderer<ChatMessageAdapterData> proxyProvideOtherChatOriginalMessageMediaRenderer(
      Picasso picasso, MimeTypeHandler mimeTypeHandler,
      ChatMessageTransparencyRendererHelper transparencyHelper) {
    // Unlike get, this path has no null check, so whatever the module method returns, null
    // included, goes straight back to the caller.
    return ChatMessageAdapterModule.provideOtherChatOriginalMessageMediaRenderer(picasso, mimeTypeHandler, transparencyHelper);
  }
}
