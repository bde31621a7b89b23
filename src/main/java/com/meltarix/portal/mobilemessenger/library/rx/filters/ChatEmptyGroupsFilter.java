/*
 * Keeps every one-to-one chat and only those other chats with two or more participants; a count of
 * zero or one drops the chat.
 */
package com.meltarix.portal.mobilemessenger.library.rx.filters;

import com.meltarix.portal.mobilemessenger.data.Chat;

import rx.functions.Func1;

public class ChatEmptyGroupsFilter implements Func1<Chat, Boolean> {

    @Override
    public Boolean call(Chat chat) {
        return chat.isOneToOneChat() || chat.getNumOfParticipants() > 1;
    }
}
