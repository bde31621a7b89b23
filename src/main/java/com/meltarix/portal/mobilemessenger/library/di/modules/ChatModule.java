/*
 * Declares the Dagger bindings for the chat screen's interactors and helpers. Each method builds a
 * fresh concrete implementation from the dependencies Dagger injects. The chat, profile, presence
 * and indication interactors wrap data managers, settings and the server-communication binder,
 * while the camera interactor, list merger and scrolling-state holder need little or nothing. Two
 * methods are instance methods, so a ChatModule object has to be available to call them; the other
 * five are static.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.ChatMessageItem;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.images.GifInternalSaver;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;
import com.meltarix.portal.mobilemessenger.library.model.chat.CameraInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.CameraInteractorImpl;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatIndicationsInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatIndicationsInteractorImpl;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.DefaultChatInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.OtherUserProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.OtherUserProfileInteractorImpl;
import com.meltarix.portal.mobilemessenger.library.model.chat.PresenceInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.PresenceInteractorImpl;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.ui.misc.FastListsMerger;
import com.meltarix.portal.mobilemessenger.library.ui.misc.ScrollingContainerStateHolder;
import com.meltarix.portal.mobilemessenger.library.utils.LinkFinder;
import com.meltarix.portal.mobilemessenger.library.utils.PreviewMetadataLoader;

import dagger.Module;
import dagger.Provides;

@Module public class ChatModule {

    /**
     * Binds ChatInteractor to DefaultChatInteractor, passing all twelve injected dependencies
     * through in the order declared here. No scope annotation is present, so each request builds a
     * new interactor.
     */
    @Provides ChatInteractor provideChatInteractor(final Context context, final PackageManager packageManager,
            final PreviewMetadataLoader previewMetadataLoader, final MessageDataManager messageDataManager,
            final ChatDataManager chatDataManager, final UserNameInteractor userNameInteractor,
            final LinkFinder linkFinder, final InvitationProcessManager invitationProcessManager,
            final RealEmotionManager realEmotionManager, final MessageDataNotification dataNotification,
            final GifInternalSaver gifInternalSaver, final ChatMessageNotificationHelper chatMessageNotificationHelper) {

        return new DefaultChatInteractor(context, packageManager, previewMetadataLoader, messageDataManager,
                chatDataManager, userNameInteractor, linkFinder, invitationProcessManager, realEmotionManager,
                dataNotification, gifInternalSaver, chatMessageNotificationHelper);
    }

    /**
     * Combines chat data, user data and the server binder into OtherUserProfileInteractorImpl;
     * this is an instance method, so it needs a ChatModule object.
     */
    @Provides public OtherUserProfileInteractor provideOtherUserProfileInteractor(final ChatDataManager chatDataManager,
            final UserDataManager userDataManager, final RxServerCommunicationServiceBinder rxServerCommunicationServiceBinder) {

        return new OtherUserProfileInteractorImpl(chatDataManager, userDataManager, rxServerCommunicationServiceBinder);
    }

    @Provides static CameraInteractor provideCameraInteractor(final Context context) {
        // Hands over the application context instead of the injected one, so the interactor keeps
        // the application-wide context whichever context was injected.
        return new CameraInteractorImpl(context.getApplicationContext());
    }

    @Provides static FastListsMerger<ChatMessageItem> provideFastListsMerger() {
        // The merger is built with a function that maps each item to the id of its message. An
        // item whose getMessage() returns null would make that function throw
        // NullPointerException.
        return new FastListsMerger<>(item -> item.getMessage().getId());
    }

    @Provides static ScrollingContainerStateHolder provideScrollingContainerStateHolder() {
        // Unscoped, so each injection point receiving this binding gets its own holder rather than
        // a shared one.
        return new ScrollingContainerStateHolder();
    }

    @Provides static PresenceInteractor providePresenceInteractor(final RxServerCommunicationServiceBinder binder) {
        // Presence handling depends only on the server-communication binder.
        return new PresenceInteractorImpl(binder);
    }

    @Provides static ChatIndicationsInteractor provideChatIndicationsInteractor(
            final RxServerCommunicationServiceBinder binder, final MessageDataNotification messageDataNotification,
            final MessengerSettings messengerSettings) {

        // Combines the server binder, message data notifications and messenger settings; the same
        // binder type also feeds the presence interactor.
        return new ChatIndicationsInteractorImpl(binder, messageDataNotification, messengerSettings);
    }
}
