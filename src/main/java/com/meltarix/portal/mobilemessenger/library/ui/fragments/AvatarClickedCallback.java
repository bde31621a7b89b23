package com.meltarix.portal.mobilemessenger.library.ui.fragments;

/**
 * Receives the user id of an avatar that was clicked.
 */
public interface AvatarClickedCallback {
    void clickedOnAvatar(String userId);
}
