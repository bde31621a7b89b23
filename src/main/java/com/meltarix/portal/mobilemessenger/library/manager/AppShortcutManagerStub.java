package com.meltarix.portal.mobilemessenger.library.manager;

/**
 * Used where the build has no chat shortcuts: nothing to clear.
 */
public class AppShortcutManagerStub implements AppShortcutManager {

    @Override
    public void clearChatShortcuts() {
    }
}
