/*
 * Event carrying a title string; UpdateChatActionBarTitleEvent extends it with chat details.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class UpdateActionBarTitleEvent {
    private final String title;

    public UpdateActionBarTitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }
}
