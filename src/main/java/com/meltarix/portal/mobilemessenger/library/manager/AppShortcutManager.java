package com.meltarix.portal.mobilemessenger.library.manager;

/**
 * The launcher shortcuts to recent chats.
 */
public interface AppShortcutManager {

    void clearChatShortcuts();
}
