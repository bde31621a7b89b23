package com.meltarix.portal.mobilemessenger.library.di.components;

import android.content.Context;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideCallbacksFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideOtherChatMessageGifRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideOtherChatMessageImageRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideOtherChatMessageRealEmotionRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideOtherChatMessageVideoRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideOtherChatResizedMessageUnknownFileRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideSelfChatMessageGifRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideSelfChatMessageImageRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideSelfChatMessageRealEmotionRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideSelfChatMessageVideoRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideSelfChatResizedMessageUnknownFileRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule_ProvideScrollingContainerStateHolderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ConnectionStateModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.EditProfileModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.EditProfileModule_ContactsInteractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideMimeTypeHandlerFactory;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.ConnectionManager;
import com.meltarix.portal.mobilemessenger.library.model.contacts.ContactsInteractor;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.data.ChatMessageAdapterData;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageActionButtonsRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageEmojiTextRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageEncryptionInfoRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageGifRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageHeaderRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageImageRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageLinkPreviewRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageOtherUserRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageRealEmotionRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageRoomStatusRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageStatusIconViewRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageStatusViewRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTextRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTimeLineRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTransparencyRendererHelper;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageUnknownFileRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageVideoRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatNewMessageIndicatorRenderer;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLibComponent implements LibComponent {
  /**
   * These providers are shared by all child components; every renderer and interactor reads its
   * context, settings, connection manager, Picasso, contact and emoji objects through them.
   */
  private Provider<Context> getApplicationContextProvider;

  private Provider<ConnectionManager> getConnectionManagerProvider;

  private Provider<MessengerSettings> getMessengerSettingsProvider;

  private Provider<PicassoEncrypted> getPicassoEncryptedProvider;

  private Provider<ContactUtilities> provideContactUtilitiesProvider;

  private Provider<EmojiDetector> provideEmojiDetectorProvider;

  /**
   * Collects the modules for a ChatComponent; fields left unset are filled with defaults in
   * build(), so calling build() with no modules is allowed.
   */
  private final class ChatComponentBuilder implements ChatComponent.Builder {
    private ChatModule chatModule;

    private ConnectionStateModule connectionStateModule;

    @Override
    public ChatComponentBuilder chatModule(ChatModule chatModule) {
      // Passing null fails at once with a NullPointerException instead of silently falling back to
      // the default module in build().
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    @Override
    public ChatComponent build() {
      // An unset ChatModule is replaced by a default one, so build() never fails for want of a
      // module; a module passed to chatModule() is kept as given.
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      // No setter for connectionStateModule is shown, so build() always creates a default
      // ConnectionStateModule here.
      if (connectionStateModule == null) {
        this.connectionStateModule = new ConnectionStateModule();
      }
      // The builder itself is handed on, so the modules must be settled before this call; the
      // defaults above have already been applied.
      return new ChatComponentImpl(this);
    }
  }

  private final class ChatComponentImpl implements ChatComponent {

    private final class ChatMessageAdapterComponentImpl implements ChatMessageAdapterComponent {
      private final ChatMessageAdapterModule chatMessageAdapterModule;

      @Override
      public ChatMessageHeaderRenderer<ChatMessageAdapterData> chatMessageHeaderRenderer() {
        // Context and settings are read from the parent component's providers each time a header
        // renderer is made.
        return new ChatMessageHeaderRenderer<ChatMessageAdapterData>(
            getApplicationContextProvider.get(), getMessengerSettingsProvider.get());
      }

      @Override
      public ChatMessageRoomStatusRenderer<ChatMessageAdapterData> chatMessageRoomStatusRenderer() {
        return new ChatMessageRoomStatusRenderer<ChatMessageAdapterData>();
      }

      @Override
      public ChatMessageTimeLineRenderer<ChatMessageAdapterData> chatMessageTimeLineRenderer() {
        // The time formatter and separator positions come from helpers of this component;
        // separator positions are also passed to the other-user renderer, so both see the same
        // source.
        return new ChatMessageTimeLineRenderer<ChatMessageAdapterData>(
            getTimeFormatter(), positionsOfSeparators());
      }

      @Override
      public ChatMessageStatusViewRenderer<ChatMessageAdapterData> chatMessageStatusViewRenderer() {
        // expandedMessageIds() decides which messages show their status expanded; this renderer
        // reads it along with the time formatter.
        return new ChatMessageStatusViewRenderer<ChatMessageAdapterData>(
            getTimeFormatter(), expandedMessageIds());
      }

      @Override
      public ChatMessageStatusIconViewRenderer<ChatMessageAdapterData>
          chatMessageStatusIconViewRenderer() {
        return new ChatMessageStatusIconViewRenderer<ChatMessageAdapterData>();
      }

      @Override
      public ChatMessageActionButtonsRenderer<ChatMessageAdapterData>
          chatMessageActionButtonsRenderer() {
        // The callbacks come from chatMessageAdapterModule on every call and must not be null; a
        // null from the module fails here with a NullPointerException rather than reaching the
        // renderer.
        return new ChatMessageActionButtonsRenderer<ChatMessageAdapterData>(
            Preconditions.checkNotNull(
                ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                    chatMessageAdapterModule),
                "Cannot return null from a non-@Nullable @Provides method"));
      }

      @Override
      public ChatMessageOtherUserRenderer<ChatMessageAdapterData> chatMessageOtherUserRenderer() {
        // Needs the profile picture loader, the non-null callbacks and the separator positions, in
        // this order.
        return new ChatMessageOtherUserRenderer<ChatMessageAdapterData>(
            profilePictureLoader(),
            Preconditions.checkNotNull(
                ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                    chatMessageAdapterModule),
                "Cannot return null from a non-@Nullable @Provides method"),
            positionsOfSeparators());
      }

      @Override
      public ChatMessageEncryptionInfoRenderer<ChatMessageAdapterData>
          chatMessageEncryptionInfoRenderer() {
        return new ChatMessageEncryptionInfoRenderer<ChatMessageAdapterData>(
            Preconditions.checkNotNull(
                ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                    chatMessageAdapterModule),
                "Cannot return null from a non-@Nullable @Provides method"));
      }

      @Override
      public ChatMessageTextRenderer<ChatMessageAdapterData> chatMessageTextRenderer() {
        // Gets a fresh transparency helper and the emoji detector taken from the parent
        // component's provider.
        return new ChatMessageTextRenderer<ChatMessageAdapterData>(
            new ChatMessageTransparencyRendererHelper(), provideEmojiDetectorProvider.get());
      }

      @Override
      public ChatNewMessageIndicatorRenderer<ChatMessageAdapterData>
          chatNewMessageIndicatorRenderer() {
        // Built from the positions of unread messages, so the indicator follows whatever
        // positionsOfUnreadMessage() returns at build time.
        return new ChatNewMessageIndicatorRenderer<ChatMessageAdapterData>(
            positionsOfUnreadMessage());
      }

      @Override
      public ChatMessageLinkPreviewRenderer<ChatMessageAdapterData>
          chatMessageLinkPreviewRenderer() {
        // Takes the settings, the Picasso instance, non-null callbacks and the link preview
        // metadata, along with the set of previews still being requested.
        return new ChatMessageLinkPreviewRenderer<ChatMessageAdapterData>(
            getMessengerSettingsProvider.get(),
            getPicasso(),
            Preconditions.checkNotNull(
                ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                    chatMessageAdapterModule),
                "Cannot return null from a non-@Nullable @Provides method"),
            messagePreviewMetadata(),
            requestingPreviewMetadata());
      }

      @Override
      public ChatMessageEmojiTextRenderer<ChatMessageAdapterData>
          chatMessageEmojiTextRenderer() {
        return new ChatMessageEmojiTextRenderer<ChatMessageAdapterData>();
      }

      /**
       * The self and other variants take the same arguments and differ only in the module factory
       * that builds them; keep their argument lists in step when one changes.
       */
      @Override
      public ChatMessageRealEmotionRenderer<ChatMessageAdapterData>
          selfChatMessageRealEmotionRenderer() {
        // The outer check rejects a null renderer from the module, the inner one a null
        // scrolling-container state holder; either null fails here with a NullPointerException.
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideSelfChatMessageRealEmotionRendererFactory
                .proxyProvideSelfChatMessageRealEmotionRenderer(
                    getApplicationContextProvider.get(),
                    provideEmojiDetectorProvider.get(),
                    getPicassoEncryptedProvider.get(),
                    new ChatMessageTransparencyRendererHelper(),
                    Preconditions.checkNotNull(
                        ChatModule_ProvideScrollingContainerStateHolderFactory
                            .proxyProvideScrollingContainerStateHolder(),
                        "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageRealEmotionRenderer<ChatMessageAdapterData>
          otherChatMessageRealEmotionRenderer() {
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideOtherChatMessageRealEmotionRendererFactory
                .proxyProvideOtherChatMessageRealEmotionRenderer(
                    getApplicationContextProvider.get(),
                    provideEmojiDetectorProvider.get(),
                    getPicassoEncryptedProvider.get(),
                    new ChatMessageTransparencyRendererHelper(),
                    Preconditions.checkNotNull(
                        ChatModule_ProvideScrollingContainerStateHolderFactory
                            .proxyProvideScrollingContainerStateHolder(),
                        "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageImageRenderer<ChatMessageAdapterData> selfChatMessageImageRenderer() {
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideSelfChatMessageImageRendererFactory
                .proxyProvideSelfChatMessageImageRenderer(
                    getApplicationContextProvider.get(),
                    Preconditions.checkNotNull(
                        ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                            chatMessageAdapterModule),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    getPicasso(),
                    new ChatMessageTransparencyRendererHelper()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageImageRenderer<ChatMessageAdapterData> otherChatMessageImageRenderer() {
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideOtherChatMessageImageRendererFactory
                .proxyProvideOtherChatMessageImageRenderer(
                    getApplicationContextProvider.get(),
                    Preconditions.checkNotNull(
                        ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                            chatMessageAdapterModule),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    getPicasso(),
                    new ChatMessageTransparencyRendererHelper()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageGifRenderer<ChatMessageAdapterData> selfChatMessageGifRenderer() {
        // The GIF renderer checks the MIME-type handler and the scrolling-container state holder
        // for null before it checks its own result; any of the three being null throws.
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideSelfChatMessageGifRendererFactory
                .proxyProvideSelfChatMessageGifRenderer(
                    getPicassoEncryptedProvider.get(),
                    Preconditions.checkNotNull(
                        LibModule_ProvideMimeTypeHandlerFactory.proxyProvideMimeTypeHandler(),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    getConnectionManagerProvider.get(),
                    Preconditions.checkNotNull(
                        ChatModule_ProvideScrollingContainerStateHolderFactory
                            .proxyProvideScrollingContainerStateHolder(),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    new ChatMessageTransparencyRendererHelper()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageGifRenderer<ChatMessageAdapterData> otherChatMessageGifRenderer() {
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideOtherChatMessageGifRendererFactory
                .proxyProvideOtherChatMessageGifRenderer(
                    getPicassoEncryptedProvider.get(),
                    Preconditions.checkNotNull(
                        LibModule_ProvideMimeTypeHandlerFactory.proxyProvideMimeTypeHandler(),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    getConnectionManagerProvider.get(),
                    Preconditions.checkNotNull(
                        ChatModule_ProvideScrollingContainerStateHolderFactory
                            .proxyProvideScrollingContainerStateHolder(),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    new ChatMessageTransparencyRendererHelper()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageVideoRenderer<ChatMessageAdapterData> selfChatMessageVideoRenderer() {
        // Unlike the image renderers, the video renderer factory also takes the module itself as
        // its first argument, besides the callbacks drawn from it.
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideSelfChatMessageVideoRendererFactory
                .proxyProvideSelfChatMessageVideoRenderer(
                    chatMessageAdapterModule,
                    Preconditions.checkNotNull(
                        ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                            chatMessageAdapterModule),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    new ChatMessageTransparencyRendererHelper(),
                    getPicasso(),
                    getApplicationContextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageVideoRenderer<ChatMessageAdapterData> otherChatMessageVideoRenderer() {
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideOtherChatMessageVideoRendererFactory
                .proxyProvideOtherChatMessageVideoRenderer(
                    chatMessageAdapterModule,
                    Preconditions.checkNotNull(
                        ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                            chatMessageAdapterModule),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    new ChatMessageTransparencyRendererHelper(),
                    getPicasso(),
                    getApplicationContextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageUnknownFileRenderer<ChatMessageAdapterData>
          selfChatMessageUnknownFileRenderer() {
        // The unknown-file renderers need no callbacks; they take only context, Picasso and a new
        // transparency helper.
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideSelfChatResizedMessageUnknownFileRendererFactory
                .proxyProvideSelfChatResizedMessageUnknownFileRenderer(
                    getApplicationContextProvider.get(),
                    getPicasso(),
                    new ChatMessageTransparencyRendererHelper()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageUnknownFileRenderer<ChatMessageAdapterData>
          otherChatMessageUnknownFileRenderer() {
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideOtherChatResizedMessageUnknownFileRendererFactory
                .proxyProvideOtherChatResizedMessageUnknownFileRenderer(
                    getApplicationContextProvider.get(),
                    getPicasso(),
                    new ChatMessageTransparencyRendererHelper()),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    }
  }

  /**
   * Holds one EditProfileModule, which must not be null, and builds contact interactors from it.
   */
  private final class EditProfileComponentImpl implements EditProfileComponent {
    private final EditProfileModule editProfileModule;

    private EditProfileComponentImpl(EditProfileModule editProfileModule) {
      // A null module fails here, when the component is created, rather than later on first use.
      this.editProfileModule = Preconditions.checkNotNull(editProfileModule);
    }

    /**
     * Returns a new interactor from the module and the contact utilities provider on each call; a
     * null from the module throws a NullPointerException.
     */
    private ContactsInteractor getContactsInteractor() {
      return Preconditions.checkNotNull(
          EditProfileModule_ContactsInteractorFactory.proxyContactsInteractor(
              editProfileModule, provideContactUtilitiesProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }
}
