/*
 * Drops one-to-one chats whose partner profile counts as inactive per Profile.isInactive, while
 * group chats always pass. The partner profile is looked up with the chat name as its JID.
 */
package com.meltarix.portal.mobilemessenger.library.rx.filters;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;

import rx.functions.Func1;

public class ChatInactiveUsersFilter implements Func1<Chat, Boolean> {

    private final UserDataManager userDataManager;


    public ChatInactiveUsersFilter(UserDataManager userDataManager) {
        this.userDataManager = userDataManager;
    }

    @Override
    public Boolean call(Chat chat) {
        if(chat.isGroupChat()) {
            return true;
        }
        // The chat name serves as the JID key for the profile lookup.
        final Profile profileByJid = userDataManager.loadProfileByJid(chat.getName());
        return !Profile.isInactive(profileByJid);
    }
}
