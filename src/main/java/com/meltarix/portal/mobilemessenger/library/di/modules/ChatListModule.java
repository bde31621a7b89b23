/*
 * Builds the chat list screen's objects around one Activity passed to the constructor. These are
 * the activity itself as a @ForActivity Context, an adapter using a themed context derived from
 * it, a database-backed ChatListInteractor, a DisplayDialogsManager, a merger given an item-to-id
 * function, and the ChatListPresenter. The interactor and the dialogs manager made here are also
 * parameters of the presenter method, so they are resolved before it runs. Most methods build a
 * new object per call. The presenter is the exception: it is first looked up in PresenterManager
 * and only built when none is stored.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.app.Activity;
import android.content.Context;

import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInController;
import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.ForActivity;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.DisplayDialogsManager;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chatlist.ChatListInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chatlist.DatabaseChatListInteractor;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.presenter.ChatListPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.PresenterManager;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatListAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.misc.FastListsMerger;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import dagger.Lazy;

import org.greenrobot.eventbus.EventBus;

/**
 * Module providing the dependencies of the chat list screen, including
 * {@link com.meltarix.portal.mobilemessenger.library.presenter.ChatListPresenter}.
 */
public class ChatListModule {

    /**
     * This field is the single source of every activity-bound value below, so one module instance
     * serves one Activity.
     */
    private final Activity activity;

    public ChatListModule(final Activity activity) {
        this.activity = activity;
    }

    /**
     * Hands out the Activity object itself, not an application context. The qualifier keeps this
     * apart from any other Context binding.
     */
    @ForActivity
    Context provideActivityContext() {
        return activity;
    }
    /**
     * The adapter gets the context returned by Utils.getThemedContext(activity), not the activity
     * directly. PicassoEncrypted arrives as a Lazy, so it is only obtained when get() is called on
     * it. A new adapter is built on every call.
     */
    ChatListAdapter provideChatListAdapter(
            AndroidClock androidClock,
            MessengerSettings messengerSettings,
            Lazy<PicassoEncrypted> picassoEncrypted,
            ProfilePictureLoader profilePictureLoader,
            TimeFormatter timeFormatter,
            MimeTypeHandler mimeTypeHandler) {
        Context themedContext = Utils.getThemedContext(activity);
        return new ChatListAdapter(themedContext, androidClock,
                messengerSettings, picassoEncrypted, profilePictureLoader, timeFormatter, mimeTypeHandler);
    }

    /**
     * Builds a new DatabaseChatListInteractor on each call, passing the ten arguments positionally
     * in the order received.
     */
    ChatListInteractor provideChatListInteractor(final ChatDataManager chatDataManager,
                                                 UserNameInteractor userNameInteractor,
                                                 ChatTitleInteractor chatTitleInteractor,
                                                 MessengerSettings messengerSettings,
                                                 UserDataManager userDataManager,
                                                 MessageDataManager messageDataManager,
                                                 FeedbackTracker feedbackTracker,
                                                 DataNotification dataNotification,
                                                 MessageDataNotification messageDataNotification,
                                                 RxServerCommunicationServiceBinder serviceBinder) {

        return new DatabaseChatListInteractor(chatDataManager, userNameInteractor, chatTitleInteractor, messengerSettings, userDataManager, messageDataManager, feedbackTracker, dataNotification, messageDataNotification, serviceBinder);
    }

    /**
     * The binder, interactor, sync manager and the other dependencies are used only when a new
     * presenter is built. If PresenterManager already holds one, these freshly injected objects
     * are ignored. The earlier presenter, still holding the dependencies it was created with, is
     * returned instead.
     */
    ChatListPresenter provideChatListPresenter(RxServerCommunicationServiceBinder rxServiceBinder,
                                               PresenterManager presenterManager,
                                               SyncManager syncManager, ChatListInteractor interactor,
                                               MessengerSettings messengerSettings, EventBus eventBus,
                                               ChatMessageNotificationHelper notificationHelper,
                                               Lazy<PicassoEncrypted> picassoEncrypted,
                                               DisplayDialogsManager displayDialogsManager) {

        ChatListPresenter chatListPresenter = presenterManager.getPresenter(ChatListPresenter.class);
        if (chatListPresenter == null) {
            // The constructor order differs from this method's parameter order: syncManager comes
            // after messengerSettings and before eventBus. presenterManager is not passed at all.
            chatListPresenter = new ChatListPresenter(rxServiceBinder, interactor, messengerSettings, syncManager,
                    eventBus, notificationHelper, picassoEncrypted, displayDialogsManager);
            // Storing the presenter before returning is what lets a later call of this method
            // return this same instance instead of building another.
            presenterManager.setPresenter(chatListPresenter);
        }
        return chatListPresenter;
    }

    /**
     * Built fresh on each call from the chat list interactor, the settings and the crash-tracking
     * opt-in controller. The result is in turn a parameter of provideChatListPresenter.
     */
    DisplayDialogsManager provideDisplayDialogsManager(
            ChatListInteractor chatListInteractor,
            MessengerSettings messengerSettings,
            CrashTrackingOptInController crashTrackingOptInController) {
        return new DisplayDialogsManager(chatListInteractor, messengerSettings, crashTrackingOptInController);
    }

    /**
     * The merger receives ChatListItem::getId as its only argument, a function from an item to its
     * id. The diamond infers FastListsMerger<ChatListItem> from the return type.
     */
    FastListsMerger<ChatListItem> provideFastChatListMerger() {
        return new FastListsMerger<>(ChatListItem::getId);
    }
}
