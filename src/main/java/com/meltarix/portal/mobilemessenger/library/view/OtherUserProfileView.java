/*
 * Contract for a screen showing another user's profile. The presenter pushes prepared
 * OtherUserProfileRenderData for user details and the add-contact menu item, a Chat for the mute
 * toggle, and titles, active state and progress dialogs.
 */
package com.meltarix.portal.mobilemessenger.library.view;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.library.data.ChatTitle;
import com.meltarix.portal.mobilemessenger.library.presenter.OtherUserProfileRenderData;

public interface OtherUserProfileView extends MvpView {

    void renderAddContactMenuItem(OtherUserProfileRenderData data);
    void renderMuteChatToggle(Chat chat);
    void renderUserData(OtherUserProfileRenderData data);
    void renderProfileTitle(ChatTitle chatTitle);
    void renderProfileActiveOrInactive(boolean active);
    void renderToolbarTitle(CharSequence title);
    void hideProgressDialog();
    void showProgressDialog(int resId);
    Context getViewContext();
}
