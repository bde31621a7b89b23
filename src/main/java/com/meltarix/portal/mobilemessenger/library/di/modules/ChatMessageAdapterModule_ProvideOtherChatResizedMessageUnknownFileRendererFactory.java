/*
 * Supplies a ChatMessageUnknownFileRenderer over ChatMessageAdapterData, built by a static
 * ChatMessageAdapterModule method from a Context, a Picasso instance and a transparency helper.
 * The three providers are stored at construction and resolved only in get(), which refuses a null
 * renderer. The static proxy calls the module directly.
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

public final class ChatMessageAdapterModule_ProvideOtherChatResizedMessageUnknownFileRendererFactory
    implements Factory<ChatMessageUnknownFileRenderer<ChatMessageAdapterData>> {
  /**
   * Held unresolved, so the dependencies are fetched at each get() call rather than when the
   * factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

  public ChatMessageAdapterModule_ProvideOtherChatResizedMessageUnknownFileRendererFactory(
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider) {
    this.contextProvider = contextProvider;
    this.picassoProvider = picassoProvider;
    this.transparencyHelperProvider = transparencyHelperProvider;
  }

  /**
   * Reads context, Picasso and transparency helper in that order on each call. A null from the
   * module raises NullPointerException with the message below; otherwise the module's renderer is
   * returned as is.
   */
  @Override
  public ChatMessageUnknownFileRenderer<ChatMessageAdapterData> get() {
    return Preconditions.checkNotNull(
        ChatMessageAdapterModule.provideOtherChatResizedMessageUnknownFileRenderer(
            contextProvider.get(), picassoProvider.get(), transparencyHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the providers are stored without being resolved.
   */
  public static Factory<ChatMessageUnknownFileRenderer<ChatMessageAdapterData>> create(
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider) {
    return new ChatMessageAdapterModule_ProvideOtherChatResizedMessageUnknownFileRendererFactory(
        contextProvider, picassoProvider, transparencyHelperProvider);
  }

  /** Proxies {@link ChatMessageAdapterModule#provideOtherChatResizedMessageUnknownFileRenderer}. */
  public static ChatMessageUnknownFileRenderer<ChatMessageAdapterData>
      proxyProvideOtherChatResizedMessageUnknownFileRenderer(
          Context context, Picasso picasso, ChatMessageTransparencyRendererHelper transparencyHelper) {
    // Unlike get(), this returns whatever the module gives, null included.
    return ChatMessageAdapterModule.provideOtherChatResizedMessageUnknownFileRenderer(
        context, picasso, transparencyHelper);
  }
}
