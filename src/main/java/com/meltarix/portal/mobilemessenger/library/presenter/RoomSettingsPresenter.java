/*
 * Drives a room settings screen: each public action gets the RoomsManager plugin from the service
 * binder as a Single, runs a blocking server call that may throw IOException on an io thread, and
 * passes the result or an error back to the attached RoomSettingsView on the main thread. Every Rx
 * subscription goes into one CompositeSubscription that detachView clears, so pending work stops
 * once the view detaches. onResume must run before member lists are mapped, because it caches the
 * localized "me" and "unknown" names that mapToRoomListItems puts into each item. Several actions
 * refresh the screen afterwards by calling queryRoomName or queryRoomMembers, each of which starts
 * its own subscription.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomsManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.RoomMemberListItem;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.RxUtils;
import com.meltarix.portal.mobilemessenger.library.view.RoomSettingsView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Completable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RoomSettingsPresenter extends MvpBasePresenter<RoomSettingsView> implements LifecyclePresenter {

    private static final String LOG_TAG = "RoomSettingsPresenter";

    private final RxServerCommunicationServiceBinder serviceBinder;
    private final MessengerSettings messengerSettings;
    private final UserDataManager userDataManager;
    private final UserNameInteractor userNameInteractor;
    private final DataNotification dataNotification;
    private final ChatDataManager chatDataManager;
    /**
     * Localized display names cached by onResume; they stay null until it has run, and
     * mapToRoomListItems copies whatever they hold into the items.
     */
    private String unknownUserName;
    private String meUserName;

    /**
     * Holds every subscription started by this presenter; detachView clears it rather than
     * unsubscribing it, so it can still take new subscriptions if a view attaches again.
     */
    private CompositeSubscription subscriptions;

    @Inject
    public RoomSettingsPresenter(
            final RxServerCommunicationServiceBinder serviceBinder,
            final MessengerSettings messengerSettings,
            final UserDataManager userDataManager,
            final UserNameInteractor userNameInteractor,
            final DataNotification dataNotification,
            final ChatDataManager chatDataManager
    ) {
        this.serviceBinder = serviceBinder;
        this.messengerSettings = messengerSettings;
        this.userDataManager = userDataManager;
        this.userNameInteractor = userNameInteractor;
        this.dataNotification = dataNotification;
        this.chatDataManager = chatDataManager;

        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onResume() {
        // Both strings are read through getView, so a view must be attached here or getView throws
        // IllegalStateException.
        unknownUserName = getString(R.string.msg_roomsettings_unknown);
        meUserName = getString(R.string.msg_roomsettings_me);

    }

    @Override
    public void onPause() {

    }

    private String getString(final int stringId) {
        return getView().getString(stringId);
    }

    private Single<RoomsManager> getRoomPlugin() {
        // Asked anew on every call; each server action below starts from this Single, so a failure
        // to get the plugin reaches the same error callback as a failed server call.
        return serviceBinder.getServerCommunicationPlugin(RoomsManager.class);
    }

    public void queryRoomName(final String roomName) {
        // The room name comes back from the server on an io thread and is rendered as the title on
        // the main thread; a failure is only logged.
        subscriptions.add(
                getRoomPlugin().map(serverCommunicationPlugin -> {
                            try {
                                return serverCommunicationPlugin.getRoomName(roomName);
                            } catch (IOException e) {
                                // Exceptions.propagate rethrows the checked IOException as an
                                // unchecked one, so the lambda compiles and Rx routes the failure
                                // to the error callback.
                                throw Exceptions.propagate(e);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                name -> getView().renderTitleUpdate(name),
                                throwable -> LogUtils.e(LOG_TAG, "Getting room name failed", throwable)
                        )
        );
    }

    public void queryRoomMembers(final String roomName) {
        // subscribeOn further down still moves the server call to io regardless of where it sits
        // in the chain. The raw JID list first goes to the view on the main thread. It is then
        // mapped on a computation thread, because each member needs profile and address book
        // lookups. Finally the items return to the main thread.
        subscriptions.add(
                getRoomPlugin().map(serverCommunicationPlugin -> {
                            try {
                                return serverCommunicationPlugin.getRoomMembers(roomName);
                            } catch (IOException e) {
                                throw Exceptions.propagate(e);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(list -> getView().updateRoomMembers(list))
                        .observeOn(Schedulers.computation())
                        .map(list -> mapToRoomListItems(list))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                items -> getView().setItems(items),
                                throwable -> LogUtils.e(LOG_TAG, throwable.getLocalizedMessage(), throwable)
                        )
        );
    }

    /**
     * Builds one item per JID in input order, so duplicate JIDs give duplicate items and an empty
     * input gives an empty list. The user's own JID, matched against
     * messengerSettings.getUserId(), gets meUserName. Every other JID gets the interactor's name,
     * with unknownUserName as the fallback.
     */
    private List<RoomMemberListItem> mapToRoomListItems(final Iterable<String> rawMembers) {
        List<RoomMemberListItem> members = new ArrayList<>();
        for (final String jid : rawMembers) {
            final Profile profile = userDataManager.loadProfileByJid(jid);
            final String name;
            if (messengerSettings.getUserId().equals(jid)) {
                name = meUserName;
            } else {
                name = userNameInteractor.getUserName(jid, unknownUserName);
            }
            final Boolean isInAddressBook = userDataManager.isUserInAddressBook(jid);
            // A JID with no stored profile gets a null picture file; the possibly null profile is
            // still passed to Profile.isInactive.
            final String pictureFile = (profile == null) ? null : profile.getPictureLocalFile();
            final Boolean isInactive = Profile.isInactive(profile);

            final RoomMemberListItem item = new RoomMemberListItem(
                    jid,
                    name,
                    pictureFile,
                    isInAddressBook,
                    isInactive
            );
            members.add(item);
            LogUtils.d(LOG_TAG, item.toString());
        }
        return members;
    }

    /**
     * Both callbacks run on the main thread. On success the member list is
     * refreshed, and queryRoomMembers does its own thread switching.
     */
    public void addRoomMembers(final String roomName, final List<String> selectedContacts) {
        subscriptions.add(getRoomPlugin()
                .doOnSuccess(serverCommunicationPlugin -> {
                    try {
                        // Runs on the io thread; the plugin itself is passed on as the success
                        // value, which the subscriber ignores.
                        serverCommunicationPlugin.addMembersToRoom(roomName, selectedContacts);
                    } catch (IOException e) {
                        throw Exceptions.propagate(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        success -> queryRoomMembers(roomName),
                        throwable -> {
                            LogUtils.e(LOG_TAG, "failed to add room members", throwable);
                            // Any failure, including failing to get the plugin, leaves the member
                            // list as it was and shows the inviting error.
                            getView().displayError(R.string.msg_roomsettings_error_inviting_members);
                        }
                )
        );
    }

    public void leaveRoom(final String roomName) {
        // On success the screen is finished; on failure it stays open and shows the leaving error.
        subscriptions.add(getRoomPlugin()
                .doOnSuccess(serverCommunicationPlugin -> {
                    try {
                        serverCommunicationPlugin.leaveRoom(roomName);
                    } catch (IOException e) {
                        throw Exceptions.propagate(e);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        success -> getView().finish(),
                        throwable -> {
                            LogUtils.e(LOG_TAG, "Faield to leave room", throwable);
                            getView().displayError(R.string.msg_roomsettings_error_leaving_room);
                        }
                )
        );
    }

    @Override
    public RoomSettingsView getView() {
        // Throws instead of returning null, so a callback that runs without an attached view fails
        // at once rather than with a later NullPointerException.
        if (!isViewAttached()) {
            throw new IllegalStateException("View not attached!");
        }
        return super.getView();
    }

    public void kickRoomMember(final String roomName, final String jid) {
        subscriptions.add(getRoomPlugin()
                .doOnSuccess(serverCommunicationPlugin -> {
                    try {
                        // The server call takes a list, so the single JID is wrapped. On success
                        // the code logs, tracks an analytics event and reloads the members.
                        serverCommunicationPlugin.removeRoomMembers(roomName, Collections.singletonList(jid));
                    } catch (IOException e) {
                        throw Exceptions.propagate(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        success -> {
                            LogUtils.d(LOG_TAG, "Kicked room member " + jid);
                            AnalyticsTrackerInstance.trackEvent("event", "group", "label", "removed");
                            queryRoomMembers(roomName);
                        },
                        throwable -> {
                            // Only the JID is logged on this path, without the throwable.
                            LogUtils.e(LOG_TAG, "Failed to kick room member " + jid);
                            getView().displayError(R.string.msg_roomsettings_error_kicking_member);
                        }
                )
        );
    }

    public void changeRoomName(final String oldName, final String newName) {
        subscriptions.add(getRoomPlugin()
                .doOnSuccess(serverCommunicationPlugin -> {
                    try {
                        // On success both refreshes below are queried with oldName, the same value
                        // passed here as the first argument; a failure is only logged and nothing
                        // is shown on the view.
                        serverCommunicationPlugin.changeRoomName(oldName, newName);
                    } catch (IOException e) {
                        throw Exceptions.propagate(e);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        adminMessage -> {
                            AnalyticsTrackerInstance.trackEvent("event", "group", "label", "name");
                            queryRoomName(oldName);
                            queryRoomMembers(oldName);
                        },
                        throwable -> LogUtils.e(LOG_TAG, "Failed to change room name", throwable)
                )
        );
    }


    /**
     * currentState is the state before the toggle: true unmutes, and false mutes with -1L as the
     * second argument. There is no observeOn, because both callbacks only log. For example,
     * currentState false logs "muted=true".
     */
    public void changeChatMuted(final boolean currentState, final Chat chat) {
        subscriptions.add(Completable.fromAction(() -> {
            if (currentState) {
                chatDataManager.unmute(chat);
            } else {
                chatDataManager.mute(chat, -1L);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> LogUtils.d(LOG_TAG, chat.toString() + " muted=" + !currentState),
                        throwable -> LogUtils.e(LOG_TAG, "Failed to change chat muted state from " + chat)
                ));
    }

    public void addUnknownContact(final String usersJid) {
        // The profile is loaded on io, and the add-contact intent is built from it and started by
        // the view on the main thread.
        subscriptions.add(
                Single.fromCallable(() -> userDataManager.loadProfileByJid(usersJid))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                profile -> getView().startActivity(ContactUtilities.createAddContactIntent(profile)),

                                throwable -> LogUtils.e(LOG_TAG, "Failed to add new contact", throwable)
                        ));

    }

    public void subscribeToChatChanges(final Chat currentChat) {
        // Listens to every chat change, throttled by RxUtils.throttleForUi, but reacts only to the
        // id of currentChat; with a null currentChat every event is ignored.
        subscriptions.add(RxUtils.throttleForUi(dataNotification.getChatChangedSubject())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatChanged -> {
                    if (currentChat != null && chatChanged.equals(currentChat.getId())) {
                        LogUtils.d(LOG_TAG, "Got ChatChangeEvent");

                        // loadChat runs synchronously on the main thread here. The reloaded chat's
                        // current name drives the title and member refreshes before the view
                        // receives the chat.
                        final Chat chat = chatDataManager.loadChat(chatChanged);
                        queryRoomName(chat.getName());
                        queryRoomMembers(chat.getName());

                        getView().updateRoom(chat);
                    }
                }, throwable -> LogUtils.e(LOG_TAG, "error in room settings", throwable)
                ));
    }

    @Override
    public void detachView(final boolean retainInstance) {
        // clear unsubscribes all pending work but, unlike unsubscribe, leaves the composite
        // usable. Doing it before super detaches keeps queued callbacks from reaching getView
        // after the view is gone.
        subscriptions.clear();
        super.detachView(retainInstance);
    }
}
