/*
 * Builds chat header titles from a JID, with a second line taken from the profile nickname, the
 * buddy's online state or the typing state. Every variant takes its main text from getSimpleTitle.
 * That method gives whitelisted bots their name from UserNameInteractor and gives other JIDs their
 * stored chat title. A null title or the UNKNOWN_USER marker is replaced by the localized unknown
 * string read once in the constructor. loadChatTitle(String) only wraps getChatTitle in a Single,
 * so the lookups run when and where it is subscribed.
 */
package com.meltarix.portal.mobilemessenger.library.model.chat;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.data.BuddyPresence;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.data.TypingIndication;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.BotsWhitelist;
import com.meltarix.portal.mobilemessenger.library.data.ChatTitle;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;

import javax.inject.Inject;

import rx.Single;

public class ChatTitleInteractorImpl implements ChatTitleInteractor {
    Context context;
    private final String unknownChatTitle;
    private final ChatDataManager chatDataManager;
    private final UserDataManager userDataManager;
    private final UserNameInteractor userNameInteractor;
    TimeFormatter timeFormatter;

    @Inject
    public ChatTitleInteractorImpl(
            Context context,
            UserDataManager userDataManager,
            ChatDataManager chatDataManager,
            UserNameInteractor userNameInteractor,
            TimeFormatter timeFormatter
    ) {
        this.context = context;
        this.userDataManager = userDataManager;
        this.chatDataManager = chatDataManager;
        this.userNameInteractor = userNameInteractor;
        this.timeFormatter = timeFormatter;
        // Read once at construction, so every unknown name uses the same string.
        this.unknownChatTitle = context.getString(R.string.msg_chat_unknown);
    }

    @Override
    public Single<ChatTitle> loadChatTitle(String jid) {
        return Single.fromCallable(() -> getChatTitle(jid));
    }

    @Override
    public ChatTitle loadChatTitle(BuddyPresence buddyPresence) {
        String chat = getSimpleTitle(buddyPresence.getJuid());
        String description;
        // Only online and offline statuses have a description: online shows its label, and offline
        // shows the last-online label, a space and the formatted offline time. Any other status
        // throws IllegalArgumentException, so callers must filter presences first.
        if (buddyPresence.getStatus().equals(BuddyPresence.Status.PRESENCE_ONLINE)) {
            description = context.getString(R.string.msg_chat_status_online);
        } else if (buddyPresence.getStatus().equals(BuddyPresence.Status.PRESENCE_OFFLINE)) {
            description = context.getString(R.string.msg_chat_status_last_online) + " " +
                    timeFormatter.formatMessageTime(buddyPresence.getOfflineTime(), true);
        } else {
            throw new IllegalArgumentException("Buddy presence should not be forbidden to load title");
        }
        return new ChatTitle(chat, description);
    }

    @Override
    public ChatTitle loadChatTitle(TypingIndication indication) {
        String chat = getSimpleTitle(indication.getChat());
        String description;
        // Only COMPOSING is accepted; PAUSED or any other type throws IllegalArgumentException, so
        // callers must handle the end of typing themselves.
        if (indication.getType().equals(TypingIndication.Indication.COMPOSING)) {
            description = context.getString(R.string.msg_chat_status_typing);
        } else {
            throw new IllegalArgumentException("Typing indication should be COMPOSING");
        }
        return new ChatTitle(chat, description);
    }

    @Override
    public ChatTitle getChatTitle(String jid) {
        // Bots get a title from the single-argument ChatTitle constructor with their user name,
        // and the profile lookup is skipped.
        if (BotsWhitelist.isBot(jid)) {
            return new ChatTitle(userNameInteractor.getUserName(jid));
        }

        String chat = getSimpleTitle(jid);
        String description = "";
        // The description stays empty unless a profile exists and has a non-null nickname.
        Profile profile = userDataManager.loadProfileByJid(jid);
        if (profile != null && profile.getNickname() != null) {
            description = profile.getNickname();
        }

        return new ChatTitle(chat, description);
    }

    @Override
    public String getSimpleTitle(String jid) {
        if (BotsWhitelist.isBot(jid)) {
            return userNameInteractor.getUserName(jid);
        }

        String name = chatDataManager.getChatTitle(jid);
        // Example: a stored title of null or "UNKNOWN_USER" yields the msg_chat_unknown text,
        // while any other stored title, even an empty one, is returned unchanged.
        return (name == null || "UNKNOWN_USER".equals(name)) ? unknownChatTitle : name;
    }
}
