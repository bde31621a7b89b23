/*
 * Serves the other-user profile screen. Mute toggling and profile reads go straight to the chat
 * and user data managers. Render data first asks the ProfileManager, obtained through the service
 * binder, to refresh or fetch the profile. It then reads the stored copy back and derives bot,
 * address-book and known flags from it. Every operation is lazy and runs only when subscribed.
 */
package com.meltarix.portal.mobilemessenger.library.model.chat;

import androidx.annotation.NonNull;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.profile.ProfileManager;
import com.meltarix.portal.mobilemessenger.library.data.BotsWhitelist;
import com.meltarix.portal.mobilemessenger.library.presenter.OtherUserProfileRenderData;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import java.io.IOException;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.exceptions.Exceptions;

public class OtherUserProfileInteractorImpl implements OtherUserProfileInteractor {

    private final ChatDataManager chatDataManager;
    private final UserDataManager userDataManager;

    private final RxServerCommunicationServiceBinder rxServerCommunicationServiceBinder;

    public OtherUserProfileInteractorImpl(ChatDataManager chatDataManager,
            UserDataManager userDataManager,
            RxServerCommunicationServiceBinder binder) {

        this.chatDataManager = chatDataManager;
        this.userDataManager = userDataManager;
        this.rxServerCommunicationServiceBinder = binder;
    }

    @Override public Completable setChatMuteState(@NonNull Chat chat, boolean mute) {
        return Completable.fromAction(() -> {
            if (mute) {
                chatDataManager.mute(chat, -1L);
            } else {
                chatDataManager.unmute(chat);
            }
        });
    }

    @Override public Observable<Profile> loadActiveUserProfile(String jid) {
        return Observable.fromCallable(() -> userDataManager.loadActiveUserProfile(jid));
    }

    @Override
    public Single<OtherUserProfileRenderData> loadActiveUserProfileRenderData(String jid) {
        // The plugin is obtained through the binder first, so the reads and server sync below run
        // only once it is available.
        return rxServerCommunicationServiceBinder
                .getServerCommunicationPlugin(ProfileManager.class)
                .map(profileManager -> {

                    Profile profile = userDataManager.loadProfileByJid(jid);

                    try {
                        // A stored profile is synced only if it has been updated; a jid with no
                        // stored profile triggers a full download.
                        if (profile != null) {
                            // Check for updates
                            profileManager.syncUserProfileIfUpdated(profile);
                        } else {
                            profileManager.downloadProfile(jid);
                        }
                    } catch (IOException e) {
                        // IOException is checked and cannot leave the lambda, so it is wrapped in
                        // an unchecked exception and reaches the subscriber as onError.
                        throw Exceptions.propagate(e);
                    }
                    // Read again from storage so the render data reflects what the sync or
                    // download just wrote.
                    Profile newProfile = userDataManager.loadProfileByJid(jid);

                    boolean isBotProfile = BotsWhitelist.isBot(newProfile.getJid());
                    boolean isInAddressBook = userDataManager.isUserInAddressBook(newProfile.getJid());
                    // Bots count as known even when the user store does not report them as known.
                    boolean isKnown = isBotProfile || userDataManager.isUserKnown(newProfile.getJid());

                    return new OtherUserProfileRenderData(newProfile, isBotProfile, isInAddressBook, isKnown);
                });
    }
}
