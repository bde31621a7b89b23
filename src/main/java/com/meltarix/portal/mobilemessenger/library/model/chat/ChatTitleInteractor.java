/*
 * Contract for building chat header titles: from a JID, either asynchronously or directly, or from
 * a presence or typing event that supplies the description line, plus a variant that returns only
 * the name.
 */
package com.meltarix.portal.mobilemessenger.library.model.chat;

import com.meltarix.portal.mobilemessenger.data.BuddyPresence;
import com.meltarix.portal.mobilemessenger.data.TypingIndication;
import com.meltarix.portal.mobilemessenger.library.data.ChatTitle;

import rx.Single;

public interface ChatTitleInteractor {

    Single<ChatTitle> loadChatTitle(String jid);

    ChatTitle loadChatTitle(BuddyPresence buddyPresence);

    ChatTitle loadChatTitle(TypingIndication indication);

    ChatTitle getChatTitle(String jid);

    String getSimpleTitle(String jid);
}
