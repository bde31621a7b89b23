/*
 * Produces a ChatMessageRealEmotionRenderer over ChatMessageAdapterData from five dependencies,
 * including an EmojiDetector and the scroll state holder, through a static method of
 * ChatMessageAdapterModule. Construction only captures the providers. get() resolves them and
 * enforces a non-null result, while the static proxy invokes the same module method with objects
 * supplied directly.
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

public final class ChatMessageAdapterModule_ProvideOtherChatMessageRealEmotionRendererFactory
    implements Factory<ChatMessageRealEmotionRenderer<ChatMessageAdapterData>> {
  /**
   * Providers are kept unresolved. The parameter order here (context, detector, PicassoEncrypted,
   * transparency helper, state holder) differs from the GIF renderer factory's order, so arguments
   * must be matched by type when wiring by hand.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EmojiDetector> emojiDetectorProvider;

  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

  private final Provider<ScrollingContainerStateHolder> stateHolderProvider;

  public ChatMessageAdapterModule_ProvideOtherChatMessageRealEmotionRendererFactory(
      Provider<Context> contextProvider,
      Provider<EmojiDetector> emojiDetectorProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider,
      Provider<ScrollingContainerStateHolder> stateHolderProvider) {
    this.contextProvider = contextProvider;
    this.emojiDetectorProvider = emojiDetectorProvider;
    this.picassoEncryptedProvider = picassoEncryptedProvider;
    this.transparencyHelperProvider = transparencyHelperProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  /**
   * Resolves every provider on each call and hands the results to the module in the constructor's
   * order. Nothing is cached here, so whether calls share objects depends on the providers and the
   * module. A null renderer is turned into a NullPointerException.
   */
  @Override
  public ChatMessageRealEmotionRenderer<ChatMessageAdapterData> get() {
    return Preconditions.checkNotNull(
        ChatMessageAdapterModule.provideOtherChatMessageRealEmotionRenderer(
            contextProvider.get(),
            emojiDetectorProvider.get(),
            picassoEncryptedProvider.get(),
            transparencyHelperProvider.get(),
            stateHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut to the constructor; no provider is resolved at this point.
   */
  public static Factory<ChatMessageRealEmotionRenderer<ChatMessageAdapterData>> create(
      Provider<Context> contextProvider,
      Provider<EmojiDetector> emojiDetectorProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider,
      Provider<ScrollingContainerStateHolder> stateHolderProvider) {
    return new ChatMessageAdapterModule_ProvideOtherChatMessageRealEmotionRendererFactory(
        contextProvider,
        emojiDetectorProvider,
        picassoEncryptedProvider,
        transparencyHelperProvider,
        stateHolderProvider);
  }

  /** Proxies {@link ChatMessageAdapterModule#provideOtherChatMessageRealEmotionRenderer}. */
  public static ChatMessageRealEmotionRenderer<ChatMessageAdapterData>
      proxyProvideOtherChatMessageRealEmotionRenderer(
          Context context,
          EmojiDetector emojiDetector,
          PicassoEncrypted picassoEncrypted,
          ChatMessageTransparencyRendererHelper transparencyHelper,
          ScrollingContainerStateHolder stateHolder) {
    // Bypasses the providers and the null check, passing the five objects straight to the module
    // method in the same order.
    return ChatMessageAdapterModule.provideOtherChatMessageRealEmotionRenderer(
        context, emojiDetector, picassoEncrypted, transparencyHelper, stateHolder);
  }
}
