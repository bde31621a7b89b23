/*
 * Passes group chats, and passes a one-to-one chat only when its name is non-null and has JID form
 * according to Chat.isJid.
 */
package com.meltarix.portal.mobilemessenger.library.rx.filters;

import com.meltarix.portal.mobilemessenger.data.Chat;

import rx.functions.Func1;

public class ChatUnregisteredUsersFilter implements Func1<Chat, Boolean> {

    @Override
    public Boolean call(Chat chat) {
        if(chat.isGroupChat()) {
            return true;
        }
        final String chatName = chat.getName();
        return chatName != null && Chat.isJid(chatName);
    }

}
