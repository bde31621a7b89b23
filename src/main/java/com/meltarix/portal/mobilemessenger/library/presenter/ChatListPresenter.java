/*
 * Drives the chat list view. It loads pages of chats from the interactor on the IO scheduler and
 * renders them on the main thread, and streams live chat changes while a view is attached. It also
 * deletes chats and starts contact, history and profile syncs. onResume registers for address book
 * sync events, checks which dialog to show and binds the encrypted image loader; onPause undoes
 * the registration and the bind. Most work goes into one CompositeSubscription that destroy()
 * ends, while the chat change stream has its own subscription tied to attachView and detachView.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

import androidx.annotation.VisibleForTesting;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.profile.ProfileManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;
import com.meltarix.portal.mobilemessenger.library.events.AddressBookSyncFailedEvent;
import com.meltarix.portal.mobilemessenger.library.events.AddressBookSyncSuccessfullyFinishedEvent;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.DisplayDialogsManager;
import com.meltarix.portal.mobilemessenger.library.model.chatlist.ChatListInteractor;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;
import com.meltarix.portal.mobilemessenger.library.view.ChatListView;

import dagger.Lazy;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatListPresenter extends MvpBasePresenter<ChatListView>
        implements DestroyablePresenter, LifecyclePresenter {

    private static final String LOG_TAG = ChatListPresenter.class.getSimpleName();
    private final RxServerCommunicationServiceBinder rxServiceBinder;
    final ChatListInteractor chatListInteractor;
    private final MessengerSettings messengerSettings;
    private final SyncManager syncManager;
    private final EventBus eventBus;
    final ChatMessageNotificationHelper notificationHelper;
    private final Lazy<PicassoEncrypted> picassoEncrypted;
    private final DisplayDialogsManager displayDialogsManager;

    /**
     * Kept apart from the composite so that detachView can end the change stream while other work
     * keeps running.
     */
    private Subscription chatChangesSubscription;

    /**
     * Guards picassoResumed and picassoBound, which are read and written on both the main thread
     * and the IO thread.
     */
    private final Object picassoLock = new Object();
    private boolean picassoResumed;
    private boolean picassoBound;

    /**
     * After destroy() unsubscribes it, RxJava unsubscribes anything added later as soon as it is
     * added.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    @Inject
    public ChatListPresenter(RxServerCommunicationServiceBinder rxServiceBinder,
                             ChatListInteractor chatListInteractor,
                             MessengerSettings messengerSettings,
                             SyncManager syncManager,
                             EventBus eventBus,
                             ChatMessageNotificationHelper notificationHelper,
                             Lazy<PicassoEncrypted> picassoEncrypted,
                             DisplayDialogsManager displayDialogsManager) {
        this.rxServiceBinder = rxServiceBinder;
        this.chatListInteractor = chatListInteractor;
        this.messengerSettings = messengerSettings;
        this.syncManager = syncManager;
        this.eventBus = eventBus;
        this.notificationHelper = notificationHelper;
        this.picassoEncrypted = picassoEncrypted;
        this.displayDialogsManager = displayDialogsManager;
    }

    @Override
    public void attachView(ChatListView view) {
        super.attachView(view);
        // Each attach starts a new change stream and detachView ends it, so attach and detach have
        // to alternate for the field to hold the live subscription.
        subscribeToChatChanges();
    }

    @Override
    public void onResume() {
        // The check stops a second onResume from registering twice, which EventBus rejects with an
        // exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        shouldShowDialog();
        bindPicasso();
    }

    /**
     * Binding runs on the IO thread; it is skipped if onPause has already run or a bind is held,
     * and onPause waits for a bind in progress and unbinds only a bind that ran.
     */
    private void bindPicasso() {
        synchronized (picassoLock) {
            // This is set on the calling thread before the IO action is queued, so an onPause in
            // between clears it and the action binds nothing.
            picassoResumed = true;
        }
        subscription.add(
                Completable
                        .fromAction(() -> {
                            synchronized (picassoLock) {
                                if (picassoResumed && !picassoBound) {
                                    // bind() runs while the lock is held, so onPause blocks until
                                    // it returns. picassoBound is set only after bind() returns,
                                    // so a bind() that throws leaves it false and onPause does not
                                    // unbind.
                                    picassoEncrypted.get().bind();
                                    picassoBound = true;
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                () -> LogUtils.v(LOG_TAG, "binding to picasso succeeded"),
                                e -> LogUtils.e(LOG_TAG, "binding to picasso failed", e))
        );
    }

    /**
     * The view is told to render at most one dialog, the one the manager chose; any other value
     * renders nothing. No schedulers are set here, so results arrive on whatever thread the
     * manager's stream emits on.
     */
    private void shouldShowDialog() {
        subscription.add(
                displayDialogsManager.shouldShowWhichDialog()
                        .subscribe(chosendialog -> {
                            if (chosendialog == DisplayDialogsManager.CHOSENDIALOG.FEEDBACK) {
                                getView().renderFeedbackDialog();
                            } else if (chosendialog == DisplayDialogsManager.CHOSENDIALOG.TIMEZONE) {
                                getView().renderTimeZoneDialog();
                            } else if (chosendialog == DisplayDialogsManager.CHOSENDIALOG.CRASH) {
                                getView().renderCrashOptInDialog();
                            }
                        }, e -> {
                            LogUtils.e(LOG_TAG, e.getLocalizedMessage(), e);
                        })
        );
    }

    /**
     * Loads every chat at once and reports the result as page 1, so an empty result counts as an
     * empty first page.
     */
    @Deprecated
    public void loadChats() {
        if (getView() != null) {
            getView().renderProgress();
        }

        subscription.add(
                chatListInteractor.loadChats()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(chatListItems -> notifyLoadingResults(chatListItems, 1),
                                e -> {
                                    if (getView() != null) {
                                        getView().renderError(e);
                                    }
                                })
        );
    }

    /**
     * Does nothing if no view is attached. Example: an empty page 1 with no agenda sync version
     * shows the contacts sync view; an empty page 1 with a version shows the greeting; an empty
     * page 2 goes to renderChats as an empty list.
     */
    void notifyLoadingResults(List<ChatListItem> chatListItems, int page) {
        if (getView() != null) {
            // an empty first page means there are no chats at all
            if (chatListItems.isEmpty() && page == 1) {
                if (!messengerSettings.hasAgendaSyncVersion()) {
                    getView().renderContactsSyncView();
                } else {
                    getView().renderGreetingView();
                }
            } else {
                getView().renderChats(chatListItems);
            }
        }
    }

    /**
     * Progress is rendered at once on the calling thread while the load runs on IO. pageNumber
     * also reaches notifyLoadingResults, where 1 marks the first page.
     */
    public void loadChats(int pageNumber, int pageSize) {
        if (getView() != null) {
            getView().renderProgress();
        }

        subscription.add(
                chatListInteractor.loadChats(pageNumber, pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(chatListItems -> {
                                    notifyLoadingResults(chatListItems, pageNumber);
                                    LogUtils.d(LOG_TAG, "refreshing page " + pageNumber);
                                },
                                e -> {
                                    if (getView() != null) {
                                        getView().renderError(e);
                                    }
                                })
        );
    }

    /**
     * Change emissions are gathered into windows of getChatUpdateSampleTime() milliseconds on the
     * buffer scheduler. Each window is flattened, and items equal to one already seen in that
     * window are dropped. Example: a window [A, B, A] renders A, then B, each as its own one-item
     * list; an empty window renders nothing. onBackpressureBuffer queues items while the main
     * thread falls behind.
     */
    private void subscribeToChatChanges() {
        chatChangesSubscription = chatListInteractor.chatChanges(3)
                .buffer(getChatUpdateSampleTime(), TimeUnit.MILLISECONDS, getBufferScheduler())
                .flatMap(chatListItems -> Observable.from(chatListItems).distinct())
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        chatListItem -> {
                            LogUtils.d(LOG_TAG, "Chat reloaded: " + String.valueOf(chatListItem));
                            if (getView() != null) {
                                getView().renderChats(Collections.singletonList(chatListItem));
                            }}, e -> {
                            LogUtils.d(LOG_TAG, "Failed to load updated chat");
                            if (getView() != null) {
                                getView().renderError(e);
                            }
                        });
    }

    /**
     * Package-private so that tests can replace the scheduler that times the buffer windows.
     */
    @VisibleForTesting
    Scheduler getBufferScheduler() {
        return Schedulers.computation();
    }

    private void unsubscribeFromChatChanges() {
        if (chatChangesSubscription != null) {
            chatChangesSubscription.unsubscribe();
        }
    }

    /**
     * When a contacts sync is required, this starts one through the sync manager. Otherwise it
     * fetches the HistoryManager plugin on IO and triggers a history sync. Failures of that path
     * are only logged.
     */
    public void runContactsSync() {
        if (messengerSettings.isContactsSyncRequired()) {
            syncManager.syncContacts(true, true);
        } else {
            subscription.add(
                    rxServiceBinder
                            .getServerCommunicationPlugin(HistoryManager.class)
                            .doOnSuccess(HistoryManager::triggerHistorySync)
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                    historyManager -> LogUtils.d(LOG_TAG, "History synced"),
                                    error -> LogUtils.d(LOG_TAG, "History sync failed", error))
            );
        }
    }

    /**
     * Wraps the failure in ContactsSyncFailedException so that renderError receives a Throwable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressBookSyncFailedEvent addressBookSyncFailedEvent) {
        if (getView() != null) {
            getView().renderError(new ContactsSyncFailedException());
            getView().hideContactsSyncView();
        }
    }

    /**
     * The flag is cleared even with no view attached, so the next runContactsSync goes to history
     * sync.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressBookSyncSuccessfullyFinishedEvent addressBookSyncSuccessfullyFinishedEvent) {
        messengerSettings.setContactsSyncRequired(false);
        if (getView() != null) {
            getView().hideContactsSyncView();
        }
    }

    public void registerSms(ServiceBinder binder) {
        binder.registerSms();
    }

    /**
     * Marks the chat as being deleted on subscribe and clears the mark on any error that remains.
     * If the delete fails, the chat is reloaded: if the store returns null, the failure counts as
     * success; otherwise the delete error is raised again, and an error from loadChat itself
     * passes through. Example: the delete fails and loadChat emits null, so the stream completes
     * and the notification data is cleared. If loadChat finds the chat, the view shows the
     * deletion failure and the group or chat error message.
     */
    public void deleteChat(ChatListItem chatListItem) {
        subscription.add(
                chatListInteractor.deleteChat(chatListItem.getChatId(), chatListItem.getChatType())
                        .onErrorResumeNext(e ->
                                chatListInteractor
                                        .loadChat(chatListItem.getId())
                                        .flatMap(storeChatListItem -> {
                                            if (storeChatListItem == null) {
                                                return Single.just(chatListItem);
                                            }

                                            return Single.error(e);
                                        })
                                        .toCompletable()
                        )
                        .doOnSubscribe(s -> chatListInteractor.updateChatDeleteState(chatListItem.getChatId(), true))
                        .doOnError(throwable -> chatListInteractor.updateChatDeleteState(chatListItem.getChatId(), false))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> {
                                    LogUtils.d(LOG_TAG, "Successfully deleted chat: " + chatListItem);
                                    notificationHelper.clearShownNotificationData(chatListItem.getChatId());
                                }, e -> {
                                    if (getView() != null) {
                                        LogUtils.d(LOG_TAG, "Failed to delete chat: " + chatListItem);
                                        getView().renderChatDeletionFailed(chatListItem);
                                        // The literal type string GROUP selects the group chat
                                        // wording.
                                        if ("GROUP".equals(chatListItem.getChatType())) {
                                            getView().renderError(R.string.msg_chatlist_error_deleting_group_chat);
                                        } else {
                                            getView().renderError(R.string.msg_chatlist_error_deleting_chat);
                                        }
                                        LogUtils.e(LOG_TAG, e.getLocalizedMessage(), e);
                                    }
                                })
        );
    }

    @Override
    public void onPause() {
        // Pairs with the register call in onResume, so sync events are handled only while resumed.
        eventBus.unregister(this);
        synchronized (picassoLock) {
            picassoResumed = false;
            if (picassoBound) {
                picassoBound = false;
                picassoEncrypted.get().unbind();
            }
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Ends only the change stream; loads and other work in the composite keep running until
        // destroy().
        unsubscribeFromChatChanges();
        super.detachView(retainInstance);
    }

    @Override
    public void destroy() {
        // Later calls that add to the composite have their subscriptions unsubscribed as soon as
        // they are added.
        subscription.unsubscribe();
        unsubscribeFromChatChanges();
    }

    /**
     * Fetches the ProfileManager plugin and runs its sync for profileId. On success it asks the
     * view to refresh its rows on the main thread; errors are only logged.
     */
    public void syncProfile(final String profileId) {
        subscription.add(
                rxServiceBinder
                        .getServerCommunicationPlugin(ProfileManager.class)
                        .flatMapCompletable(plugin -> plugin.syncUserProfile(profileId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> {
                                    if (getView() != null) {
                                        getView().notifyDataSetChanged();
                                    }
                                    LogUtils.d(LOG_TAG, profileId + " profile sync success");
                                },
                                throwable -> {
                                    LogUtils.e(LOG_TAG, profileId + " profile sync error", throwable);
                                }
                        )
        );
    }

    /**
     * Length in milliseconds of each chat change buffer window; package-private so that tests can
     * change it.
     */
    @VisibleForTesting
    long getChatUpdateSampleTime() {
        return 300L;
    }

    /**
     * A marker Throwable with no message, passed to renderError when the address book sync fails.
     */
    public static class ContactsSyncFailedException extends Throwable {
    }
}
