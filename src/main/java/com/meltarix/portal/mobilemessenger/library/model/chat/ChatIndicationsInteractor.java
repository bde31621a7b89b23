/*
 * Contract for typing indications: a stream of indications for one chat partner, identified by
 * JID, and a Completable that sends the local user's own indication to a chat.
 */
package com.meltarix.portal.mobilemessenger.library.model.chat;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.TypingIndication;

import rx.Completable;
import rx.Observable;

public interface ChatIndicationsInteractor {
    Observable<TypingIndication> getTypingIndicationsObservable(String indicationsOwnerJid);

    Completable sendIndication(ChatMessage.ChatType chatType, String chatOwnerJid, TypingIndication.Indication indication);
}
