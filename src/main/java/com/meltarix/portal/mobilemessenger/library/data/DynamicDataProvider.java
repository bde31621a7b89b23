/*
 * Resolves display names for users and chats from the DatabaseConnection, substituting a caller's
 * default or the localized msg_chat_unknown string when the lookup gives nothing usable. The
 * one-argument overloads pass a null default, which selects that string.
 */
package com.meltarix.portal.mobilemessenger.library.data;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.library.R;

import javax.inject.Inject;

public class DynamicDataProvider {

    private final DatabaseConnection<CursorLoader, Cursor> databaseConnection;
    private final Context context;

    @Inject
    public DynamicDataProvider(Context context, DatabaseConnection<CursorLoader, Cursor> databaseConnection) {
        this.context = context;
        this.databaseConnection = databaseConnection;
    }

    public String getUserName(String userId) {
        return getUserName(userId, null);
    }

    public String getUserName(String userId, String defaultName) {
        String userName = databaseConnection.getUserName(userId);
        // Only null counts as missing here; an empty name is returned as is.
        if (userName == null) {
           userName = getDefaultUserName(defaultName);
        }
        return userName;
    }

    private String getDefaultUserName(String defaultName) {
        return defaultName == null ? context.getString(R.string.msg_chat_unknown) : defaultName;
    }

    public String getChatTitle(String chatId) {
        return getChatTitle(chatId, null);
    }

    public String getChatTitle(String chatId, String defaultName) {
        String chatTitle = databaseConnection.getChatTitle(chatId);
        // Unlike user names, the literal title UNKNOWN_USER also triggers the fallback:
        // getChatTitle(id, null) on such a chat returns msg_chat_unknown, and getChatTitle(id,
        // "Group") returns "Group".
        if (chatTitle == null
                || "UNKNOWN_USER".equals(chatTitle)) {
            chatTitle = getDefaultChatTitle(defaultName);
        }
        return chatTitle;
    }

    private String getDefaultChatTitle(String defaultTitle) {
        return defaultTitle == null ? context.getString(R.string.msg_chat_unknown) : defaultTitle;
    }
}
