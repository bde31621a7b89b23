/*
 * Declares what a chat-list screen does for its presenter under Mosby's MVP contract: progress,
 * the chat list, errors, contact sync, greeting and several dialogs. It also exposes a Context for
 * resource access.
 */
package com.meltarix.portal.mobilemessenger.library.view;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;

import java.util.List;

public interface ChatListView extends MvpView {

    void renderProgress();

    void renderChats(List<ChatListItem> chatList);

    void renderError(int errorResId);

    void renderError(Throwable throwable);

    void notifyDataSetChanged();

    void renderContactsSyncView();

    Context getViewContext();

    void hideContactsSyncView();

    void renderGreetingView();

    void renderTimeZoneDialog();

    void renderFeedbackDialog();

    void renderCrashOptInDialog();

    /**
     * Receives the exact item whose deletion failed, so the screen can act on that single row.
     */
    void renderChatDeletionFailed(ChatListItem chatListItem);
}
