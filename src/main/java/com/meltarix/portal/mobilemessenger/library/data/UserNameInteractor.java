/*
 * Resolves a display name for a user id by asking UserDataManager. It falls back to the caller's
 * default or to the msg_chat_unknown string, which is read once at construction.
 */
package com.meltarix.portal.mobilemessenger.library.data;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.R;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class UserNameInteractor {

    private final String chatUnknownName;
    private final UserDataManager userDataManager;

    @Inject
    public UserNameInteractor(Context context, UserDataManager userDataManager) {
        chatUnknownName = context.getString(R.string.msg_chat_unknown);

        this.userDataManager = userDataManager;
    }

    public String getUserName(@Nullable String userMsisdn) {
        return getUserName(userMsisdn, null);
    }

    public String getUserName(@Nullable String userMsisdn, @Nullable String defaultName) {

        // Ids that BotsWhitelist marks as bots use the stored nickname, then the fixed name
        // CHARLIE for GEWINNSPIEL_BOT, then the default; they never reach getUserName.
        if (BotsWhitelist.isBot(userMsisdn)) {
            String nick = userDataManager.getNickname(userMsisdn);
            if (nick != null) {
                return nick;
            }
            if (BotsWhitelist.GEWINNSPIEL_BOT.equals(userMsisdn)) {
                return "CHARLIE";
            }
            return getDefaultUserName(defaultName);

        }

        final String userName = userDataManager.getUserName(userMsisdn);
        // With no stored name, returns defaultName if given, otherwise the unknown-chat string.
        if (userName == null){
            return getDefaultUserName(defaultName);
        }
        return userName;
    }

    private String getDefaultUserName(@Nullable String defaultName) {
        return defaultName == null ? chatUnknownName : defaultName;
    }
}
