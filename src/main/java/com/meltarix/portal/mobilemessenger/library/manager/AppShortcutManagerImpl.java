/*
 * Clears the app's dynamic launcher shortcuts through the platform ShortcutManager handed in at
 * construction.
 */
package com.meltarix.portal.mobilemessenger.library.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

/**
 * Chat shortcuts kept in the system's {@link ShortcutManager}.
 */
@TargetApi(Build.VERSION_CODES.N_MR1)
public class AppShortcutManagerImpl implements AppShortcutManager {

    private final ShortcutManager shortcutManager;

    public AppShortcutManagerImpl(ShortcutManager shortcutManager, ChatDataManager chatDataManager, Context context, int maxShortcuts,
                                  DataNotification dataNotification, ProfilePictureLoader profilePictureLoader,
                                  UserNameInteractor userNameInteractor) {
        this.shortcutManager = shortcutManager;
    }

    @Override
    public void clearChatShortcuts() {
        // Removes every dynamic shortcut of the app, whichever chat it points to; shortcuts the
        // user pinned stay on the launcher.
        shortcutManager.removeAllDynamicShortcuts();
    }
}
