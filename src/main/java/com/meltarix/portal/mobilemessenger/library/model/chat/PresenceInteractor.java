package com.meltarix.portal.mobilemessenger.library.model.chat;

import com.meltarix.portal.mobilemessenger.data.BuddyPresence;

import rx.Observable;

/**
 * Interactor for presence API.
 */
public interface PresenceInteractor {

    /**
     * @param jid buddy jid
     * @return Observable that emits a {@link BuddyPresence} for the given jid
     */
    Observable<BuddyPresence> getBuddyPresenceObservable(String jid);
}
