/*
 * Room settings screen contract through which a presenter pushes a plain string list of members or
 * prepared member list items. It also updates room data and title, shows errors, starts activities
 * and closes the screen.
 */
package com.meltarix.portal.mobilemessenger.library.view;

import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.library.data.RoomMemberListItem;

import java.util.List;

public interface RoomSettingsView extends MvpView{

    void updateRoomMembers(List<String> chatMembers);
    void updateRoom(Chat chat);
    String getString(int resId);

    void renderTitleUpdate(String title);
    void displayError(int resId);
    void startActivity(Intent intent);
    void setItems(List<RoomMemberListItem> items);
    void finish();
}
