package com.meltarix.portal.mobilemessenger.library.model.chat;

import android.support.annotation.NonNull;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.library.presenter.OtherUserProfileRenderData;

import rx.Completable;
import rx.Observable;
import rx.Single;

/**
 * Interactor for user profile feature.
 */
public interface OtherUserProfileInteractor {

    /**
     * Sets chat mute state.
     *
     * @param chat chat to change mute state for
     * @param mute new chat mute state
     * @return completable that mutes or unmutes the chat when subscribed
     */
    Completable setChatMuteState(@NonNull Chat chat, boolean mute);

    /**
     *
     * @param jid jid of profile to load
     *
     * @return observable loading and providing user profile when subscribed
     * */
    Observable<Profile> loadActiveUserProfile(String jid);

    /**
     * Loads user profile that states of user profile presenter are build from
     * including downloading the profile data from the server.
     *
     * @param jid jid of the profile to load
     *
     * @return single emitting the profile render data using rx service binder
     * */
    Single<OtherUserProfileRenderData> loadActiveUserProfileRenderData(String jid);
}
