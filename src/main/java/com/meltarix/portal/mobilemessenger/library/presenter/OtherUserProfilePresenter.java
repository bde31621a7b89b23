/*
 * Drives the profile screen of another user: it loads profile data, name, title, presence and mute
 * state for one jid and draws them through the attached view. Each refresh starts with a jid
 * pushed into updateProfileStream, a shared PublishSubject. The render, mute-toggle and title
 * pipelines all react to it, and a chat-change listener pushes the chat's name back into it
 * whenever that chat changes. initProfileInformationSubscriptions and onResume need an attached
 * view, because getView throws otherwise. detachView tears the pipelines down, and onResume and
 * onPause connect and close the service binder.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.meltarix.portal.mobilemessenger.data.BuddyPresence;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.ChatTitle;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.OtherUserProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.PresenceInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.OtherUserProfileFragment;
import com.meltarix.portal.mobilemessenger.library.utils.RxUtils;
import com.meltarix.portal.mobilemessenger.library.view.OtherUserProfileView;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class OtherUserProfilePresenter extends MvpBasePresenter<OtherUserProfileView> implements LifecyclePresenter {
    private static final String LOG_TAG = OtherUserProfileFragment.class.getSimpleName();

    private final DataNotification dataNotification;
    private final ChatTitleInteractor chatTitleInteractor;
    private final PresenceInteractor presenceInteractor;
    private final OtherUserProfileInteractor otherUserProfileInteractor;
    private final UserNameInteractor userNameInteractor;
    private final ChatInteractor chatInteractor;
    private final MessengerSettings messengerSettings;
    private final SyncManager syncManager;
    private final RxServerCommunicationServiceBinder serviceBinder;

    /**
     * Holds every view-bound pipeline so detachView can cancel them together;
     * chatChangedSubscription is kept apart because it is replaced whenever a new chat id is
     * watched.
     */
    private final CompositeSubscription viewSubscriptions;
    private Subscription chatChangedSubscription;
    /**
     * Each jid pushed here triggers a reload in every pipeline built on it; as a PublishSubject it
     * delivers only to subscribers already attached and replays nothing.
     */
    private PublishSubject<String> updateProfileStream;

    @Inject
    public OtherUserProfilePresenter(DataNotification dataNotification, ChatTitleInteractor chatTitleInteractor,
                                     PresenceInteractor presenceInteractor,
                                     OtherUserProfileInteractor otherUserProfileInteractor,
                                     UserNameInteractor userNameInteractor,
                                     ChatInteractor chatInteractor,
                                     MessengerSettings messengerSettings, SyncManager syncManager,
                                     RxServerCommunicationServiceBinder serviceBinder) {
        this.dataNotification = dataNotification;
        this.chatTitleInteractor = chatTitleInteractor;
        this.presenceInteractor = presenceInteractor;
        this.otherUserProfileInteractor = otherUserProfileInteractor;
        this.userNameInteractor = userNameInteractor;
        this.chatInteractor = chatInteractor;
        this.messengerSettings = messengerSettings;
        this.syncManager = syncManager;
        this.serviceBinder = serviceBinder;

        viewSubscriptions = new CompositeSubscription();
        updateProfileStream = PublishSubject.create();
    }

    /**
     * Order matters: the pipelines subscribe first and updateProfileUI pushes the jid last,
     * because a PublishSubject drops values sent before a subscriber attaches.
     */
    public void initProfileInformationSubscriptions(String jid) {
        initRenderingSubscription(jid);
        loadProfileAndStartListeningForChatUpdates(jid);
        startListeningForTitleUpdates(jid);
        updateProfileUI(jid);
    }

    void initRenderingSubscription(String jid) {
        // For each render data the view is drawn on the main thread. Unknown users get the generic
        // unknown title and stop at the filter, while known users go on to a name lookup, which
        // runs on the main thread after the first observeOn, and that name becomes the toolbar
        // title. The progress dialog is hidden on both branches, and an error is only logged and
        // ends this pipeline.
        viewSubscriptions.add(profileUpdates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(otherUserProfileRenderData -> {
                    getView().renderUserData(otherUserProfileRenderData);
                    getView().renderProfileActiveOrInactive(!Profile.isInactive(otherUserProfileRenderData.getUserActiveProfile()));
                    getView().renderAddContactMenuItem(otherUserProfileRenderData);
                    if (!otherUserProfileRenderData.isUserKnown()) {
                        getView().renderToolbarTitle(getView().getViewContext().getApplicationContext().getString(R.string.msg_userprofile_unknown));
                    }
                    getView().hideProgressDialog();
                })
                .filter(OtherUserProfileRenderData::isUserKnown)
                .map(otherUserProfileRenderData -> userNameInteractor.getUserName(jid))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(username -> {
                    getView().renderToolbarTitle(username);
                    getView().hideProgressDialog();
                })
                .subscribe(username -> LogUtils.d(LOG_TAG, "New profile update: " + jid), throwable -> LogUtils.e(LOG_TAG, "Error in profile updates", throwable)));

        // Every refresh also reloads the chat, so the mute toggle shows its current state; flatMap
        // lets overlapping loads all deliver.
        viewSubscriptions.add(updateProfileStream
                .flatMap(s -> chatInteractor.loadChat(jid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chat -> getView().renderMuteChatToggle(chat),
                        throwable -> LogUtils.e(LOG_TAG, "Error loading chat in profile fragment", throwable)));
    }

    void startListeningForTitleUpdates(String jid) {
        // An error is only logged and ends title updates for this view.
        viewSubscriptions.add(profileTitleUpdates(jid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(chatTitle -> {
                LogUtils.d(LOG_TAG, "render " + jid + " " + chatTitle);
                getView().renderProfileTitle(chatTitle);
            }, throwable -> LogUtils.e(LOG_TAG, throwable.getLocalizedMessage(), throwable))
        );
    }

    /**
     * Loads the chat and starts listening for its changes to refresh the profile
     * @param jid jid of the chat/user
     */
    void loadProfileAndStartListeningForChatUpdates(String jid) {
        // This subscription is kept in viewSubscriptions. A null chat means nothing to watch,
        // so no chat-change listener is started.
        viewSubscriptions.add(chatInteractor.loadChat(jid)
                .subscribeOn(Schedulers.io())
                .subscribe(chat -> {
                    if (chat != null) {
                        startListenForChatUpdates(chat.getId());
                    }
                }, throwable -> LogUtils.e(LOG_TAG, "Error listening for chat updates", throwable)));
    }

    private Observable<OtherUserProfileRenderData> profileUpdates() {
        // Moves to the io scheduler before loading, because onNext may come from the main thread,
        // as it does in startListenForChatUpdates.
        return updateProfileStream.asObservable().observeOn(Schedulers.io())
                .flatMapSingle(otherUserProfileInteractor::loadActiveUserProfileRenderData);
    }

    private Observable<ChatTitle> profileTitleUpdates(String jid) {
        // combineLatest emits only once all three sources have emitted, so the title stream is
        // seeded with the cached title and the presence stream with a PRESENCE_FORBIDDEN
        // placeholder. The render data is loaded once and reused for every combination.
        return Observable.combineLatest(chatTitleUpdates(jid), buddyPresenceUpdates(jid, ChatMessage.ChatType.USER.getString()), otherUserProfileInteractor.loadActiveUserProfileRenderData(jid).toObservable(),
                    (chatTitle, buddyPresence, userProfileRenderData) -> {
                        // Without usable presence the stored title is kept, with its subtitle
                        // blanked for address-book users; otherwise the title is built from the
                        // presence. distinctUntilChanged then drops a title equal to the one
                        // before it.
                        if (buddyPresence.getStatus() == BuddyPresence.Status.PRESENCE_FORBIDDEN) {
                            if (userProfileRenderData.isUserInAddressBook()) {
                                chatTitle.subtitle = "";
                            }
                            return chatTitle;
                        } else {
                            return chatTitleInteractor.loadChatTitle(buddyPresence);
                        }
                    }).distinctUntilChanged();
    }

    private Observable<ChatTitle> chatTitleUpdates(String jid) {
        // Emits the current title for the jid at once, then a freshly loaded one for each refresh.
        return updateProfileStream.asObservable()
                .flatMapSingle(chatTitleInteractor::loadChatTitle)
                .startWith(chatTitleInteractor.getChatTitle(jid));
    }

    private Observable<BuddyPresence> buddyPresenceUpdates(String jid, String chatType) {
        // Only the "USER" chat type gets live presence; any other type yields a single
        // PRESENCE_FORBIDDEN value, which keeps the stored title in profileTitleUpdates.
        if ("USER".equals(chatType)) {
            return presenceInteractor
                    .getBuddyPresenceObservable(jid)
                    .startWith(new BuddyPresence(jid, BuddyPresence.Status.PRESENCE_FORBIDDEN));
        }

        return Observable.just(new BuddyPresence(jid, BuddyPresence.Status.PRESENCE_FORBIDDEN));
    }

    public void setChatMuteState(Chat chat, boolean mute) {
        // The subscription is not kept, so detach does not cancel it, and the outcome is only
        // logged.
        otherUserProfileInteractor.setChatMuteState(chat, mute)
                .subscribeOn(Schedulers.computation())
                .subscribe(() -> LogUtils.d(LOG_TAG, "User mute state changed"),
                        throwable -> LogUtils.e(LOG_TAG, "Error changing chat mute state", throwable)
                );
    }

    public void updateProfileUI(String jid) {
        updateProfileStream.onNext(jid);
    }

    private void startListenForChatUpdates(long chatId) {
        // Cancels any earlier listener, so only one chat id is watched at a time.
        if (chatChangedSubscription != null) {
            chatChangedSubscription.unsubscribe();
        }
        // Throttled change notifications are filtered to this chat id, the chat is reloaded, and
        // its name is pushed back into updateProfileStream as the jid, which reruns the render,
        // mute and title pipelines.
        chatChangedSubscription = RxUtils.throttleForUi(dataNotification.getChatChangedSubject())
                .filter(chatId1 -> chatId == chatId1)
                .flatMap(chatInteractor::loadChat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chat -> {
                    LogUtils.d(LOG_TAG, "Got ChatChangeEvent jid: " + chat.getName());
                    updateProfileStream.onNext(chat.getName());
                }, throwable -> LogUtils.e(LOG_TAG, throwable.getLocalizedMessage(), throwable));
    }

    @Override
    public OtherUserProfileView getView() {
        // Fails loudly instead of returning null; every render callback and onResume read the view
        // through here.
        if (!isViewAttached()) {
            throw new IllegalStateException("View not attached!");
        }

        return super.getView();
    }

    //region Lifecycle
    @Override
    public void onResume() {
        this.serviceBinder.connect(getView().getViewContext().getApplicationContext());
        syncContactsIfRequired();
    }

    private void syncContactsIfRequired() {
        // Checked on every resume, but contacts are synced only while the settings report a sync
        // as required.
        if (messengerSettings.isContactsSyncRequired()) {
            syncManager.syncContacts(true, true);
        }
    }

    @Override
    public void onPause() {
        this.serviceBinder.close();
    }


    @Override
    public void detachView(boolean retainInstance) {
        // chatChangedSubscription is not part of viewSubscriptions, so it has to be cancelled here
        // on its own.
        if (chatChangedSubscription != null) {
            chatChangedSubscription.unsubscribe();
        }

        // clear rather than unsubscribe: clear cancels the pipelines but leaves the composite
        // usable for a later initProfileInformationSubscriptions, whereas an unsubscribed
        // composite cancels anything added to it afterwards.
        viewSubscriptions.clear();

        super.detachView(retainInstance);
    }
    //endregion
}
