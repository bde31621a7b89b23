/*
 * Holds a chat's display title with an optional subtitle, compared and hashed by both strings;
 * ChatListItem reads the subtitle as the chat nickname.
 */
package com.meltarix.portal.mobilemessenger.library.data;

public class ChatTitle {

    public final String title;
    public String subtitle;

    public ChatTitle(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public ChatTitle(String title) {
        this.title = title;
        // Empty rather than null, so equals and hashCode can call methods on the subtitle without
        // a null check.
        this.subtitle = "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatTitle chatTitle = (ChatTitle) o;

        if (!title.equals(chatTitle.title)) {
            return false;
        } else if (!subtitle.equals(chatTitle.subtitle)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = title.hashCode();
        result = 31 * result + subtitle.hashCode();
        return result;
    }
}
