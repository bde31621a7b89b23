/*
 * Produces the self-side real-emotion renderer for the chat message adapter as a Dagger Factory.
 * Its five providers cover the Android Context, an EmojiDetector, PicassoEncrypted, the
 * transparency helper and the scrolling state holder. get() resolves them in that order and feeds
 * them to the static ChatMessageAdapterModule.provideSelfChatMessageRealEmotionRenderer method. A
 * null result is refused, while the static proxy method calls the same module method without that
 * check.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.data.ChatMessageAdapterData;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageRealEmotionRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTransparencyRendererHelper;
import com.meltarix.portal.mobilemessenger.library.ui.misc.ScrollingContainerStateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatMessageAdapterModule_ProvideSelfChatMessageRealEmotionRendererFactory implements Factory<ChatMessageRealEmotionRenderer<ChatMessageAdapterData>> {
  private final Provider<Context> contextProvider;

  private final Provider<EmojiDetector> emojiDetectorProvider;

  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

  /**
   * The state holder comes last here, matching this module method's parameter order, whereas the
   * GIF renderer factory passes it fourth.
   */
  private final Provider<ScrollingContainerStateHolder> stateHolderProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get().
   */
  public ChatMessageAdapterModule_ProvideSelfChatMessageRealEmotionRendererFactory(
      Provider<Context> contextProvider, Provider<EmojiDetector> emojiDetectorProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider,
      Provider<ScrollingContainerStateHolder> stateHolderProvider) {
    this.contextProvider = contextProvider;
    this.emojiDetectorProvider = emojiDetectorProvider;
    this.picassoEncryptedProvider = picassoEncryptedProvider;
    this.transparencyHelperProvider = transparencyHelperProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  @Override
  public ChatMessageRealEmotionRenderer<ChatMessageAdapterData> get() {
    // Each call fetches fresh values from all five providers and invokes the module method again,
    // as nothing is cached here. A null from the module method raises NullPointerException with
    // the text below.
    return Preconditions.checkNotNull(
        ChatMessageAdapterModule.provideSelfChatMessageRealEmotionRenderer(contextProvider.get(), emojiDetectorProvider.get(), picassoEncryptedProvider.get(), transparencyHelperProvider.get(), stateHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatMessageRealEmotionRenderer<ChatMessageAdapterData>> create(
      Provider<Context> contextProvider, Provider<EmojiDetector> emojiDetectorProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider,
      Provider<ScrollingContainerStateHolder> stateHolderProvider) {
    // Same as the constructor, with the providers kept in the order given.
    return new ChatMessageAdapterModule_ProvideSelfChatMessageRealEmotionRendererFactory(contextProvider, emojiDetectorProvider, picassoEncryptedProvider, transparencyHelperProvider, stateHolderProvider);
  }

  public static ChatMessageRealEmotionRenderer<ChatMessageAdapterData> proxyProvideSelfChatMessageRealEmotionRenderer(
      Context context, EmojiDetector emojiDetector, PicassoEncrypted picassoEncrypted,
      ChatMessageTransparencyRendererHelper transparencyRendererHelper,
      ScrollingContainerStateHolder stateHolder) {
    // Skips the providers and the null check; the caller supplies each value and receives whatever
    // the module returns.
    return ChatMessageAdapterModule.provideSelfChatMessageRealEmotionRenderer(context, emojiDetector, picassoEncrypted, transparencyRendererHelper, stateHolder);
  }
}
