/*
 * Child graph returned by LibComponent.plus(ChatListModule). Besides filling a ChatListFragment,
 * it exposes the chat-list interactor, presenter, adapter and a FastListsMerger typed to
 * ChatListItem, so code holding the component can fetch these parts directly instead of through
 * field injection.
 */
package com.meltarix.portal.mobilemessenger.library.di.components;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.ForActivity;
import com.meltarix.portal.mobilemessenger.library.model.chatlist.ChatListInteractor;
import com.meltarix.portal.mobilemessenger.library.presenter.ChatListPresenter;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatListAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatListFragment;
import com.meltarix.portal.mobilemessenger.library.ui.misc.FastListsMerger;

/**
 * Dependency Injection Component for all dependencies needed to refresh, display and alter the
 * chat list.
 */
public interface ChatListComponent {

    void inject(ChatListFragment chatListFragment);

    ChatListInteractor chatListInteractor();

    ChatListPresenter chatListPresenter();

    ChatListAdapter chatListAdapter();

    FastListsMerger<ChatListItem> fastChatListMerger();

    /**
     * The ForActivity qualifier keeps this Context apart from the unqualified application Context
     * exposed by LibComponent.
     */
    @ForActivity
    Context activityContext();

}
