/*
 * Shows a list of chats that is loaded once, in onActivityCreated. onCreate injects the
 * dependencies and then turns the three boolean arguments into filters. onActivityCreated loads
 * every chat on an io thread, passes the chats through those filters, sorts them so the newest
 * last message comes first, and shows the list or an empty view on the main thread. A tap posts a
 * ChatSelectedEvent on the EventBus. onDestroy cancels the load and closes the service binder.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.events.ChatSelectedEvent;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.rx.filters.AllowAllFilter;
import com.meltarix.portal.mobilemessenger.library.rx.filters.AllowAllTransformer;
import com.meltarix.portal.mobilemessenger.library.rx.filters.ChatCurrentUserIsNotMemberTransformer;
import com.meltarix.portal.mobilemessenger.library.rx.filters.ChatEmptyGroupsFilter;
import com.meltarix.portal.mobilemessenger.library.rx.filters.ChatInactiveUsersFilter;
import com.meltarix.portal.mobilemessenger.library.rx.filters.ChatUnregisteredUsersFilter;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunicationHolder;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.SimplifiedChatListAdapter;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SimplifiedChatsFragment extends Fragment implements SimplifiedChatListAdapter.OnChatSelectedListener
{
	/**
	 * Argument keys read by initFilters. A true value shows that kind of chat. A missing key reads
	 * as false, which keeps the matching filter active.
	 */
	static final String ARG_DISPLAY_INACTIVE_USERS_CHATS = "argDisplayInactiveUsersChats";
	static final String ARG_DISPLAY_EMPTY_GROUPS = "argDisplayEmptyGroups";
	static final String ARG_DISPLAY_NON_MEMBER_GROUPS = "argDisplayNonMemberGroups";

	@Inject
	ChatDataManager chatDataManager;
	@Inject
	MessageDataManager messageDataManager;
	@Inject
	ChatTitleInteractor chatTitleInteractor;
	@Inject
	ProfilePictureLoader profilePictureLoader;
	@Inject
	UserDataManager userDataManager;
	@Inject
	MessengerSettings messengerSettings;
	@Inject
	EventBus eventBus;
	@Inject
	AndroidClock clock;
	@Inject
	ServerCommunicationHolder serverCommunicationHolder;
	@Inject
	RxServerCommunicationServiceBinder communicationServiceBinder;

	RecyclerView chatsRecyclerView;
	View progressView;
	View emptyView;

	/**
	 * Kept so that onDestroy can cancel the load if the fragment is destroyed before the load
	 * finishes.
	 */
	private Subscription subscription;
	/**
	 * Each of these is set in initFilters to either a pass-through or a real filter, so the
	 * pipeline in onActivityCreated has the same shape in every case.
	 */
	Func1<Chat, Boolean> showInactiveUsersChatsFilter;
	Func1<Chat, Boolean> showEmptyGroupsFilter;
	Observable.Transformer<Chat, Chat> showUserNotMemberFilter;

	/**
	 * The flags go into the arguments Bundle, which is sized for three entries. The framework
	 * keeps arguments when it recreates the fragment, so the flags survive recreation.
	 */
	public static SimplifiedChatsFragment withFilters(final boolean isShowInactiveUsersChats, final boolean isShowEmptyGroups, final boolean isShowNonMemberGroups)
	{
		final SimplifiedChatsFragment fragment = new SimplifiedChatsFragment();
		final Bundle args = new Bundle(3);
		args.putBoolean(ARG_DISPLAY_INACTIVE_USERS_CHATS, isShowInactiveUsersChats);
		args.putBoolean(ARG_DISPLAY_EMPTY_GROUPS, isShowEmptyGroups);
		args.putBoolean(ARG_DISPLAY_NON_MEMBER_GROUPS, isShowNonMemberGroups);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before initFilters, because the inactive-users filter and the membership
		// transformer are built from the injected userDataManager, communicationServiceBinder and
		// messengerSettings.
		MessengerModule.INSTANCE.getLibComponent().inject(this);
		initFilters();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_simplified_chats, container, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		chatsRecyclerView = view.findViewById(R.id.chats_recycler_view);
		progressView = view.findViewById(R.id.progress);
		emptyView = view.findViewById(android.R.id.empty);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// The progress view is shown before loading starts, and the subscriber hides it when the
		// result arrives.
		progressView.setVisibility(View.VISIBLE);

		// Loads all chats in one call and flattens them into single chats. Unregistered-user chats
		// are always dropped, then the three configurable filters run. toSortedList emits only
		// after the source completes, so the adapter gets the whole list at once. subscribeOn(io)
		// keeps the loading, the filtering and the comparator's message lookups off the main
		// thread. observeOn moves the result back to the main thread for the view changes.
		subscription = Observable
				.fromCallable(() -> chatDataManager.loadAllChats())
				.flatMap(Observable::from)
				.filter(new ChatUnregisteredUsersFilter())
				.filter(showInactiveUsersChatsFilter)
				.filter(showEmptyGroupsFilter)
				.compose(showUserNotMemberFilter)
				.toSortedList(this::compareLastMessagesInChats)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(filteredChats -> {
					progressView.setVisibility(View.GONE);
					// An empty result shows emptyView and leaves the RecyclerView with no adapter.
					if (filteredChats.size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
					} else {
						final SimplifiedChatListAdapter adapter = createAdapter();
						adapter.setChats(filteredChats);
						adapter.setOnChatSelectedListener(this);
						chatsRecyclerView.setAdapter(adapter);
					}
				});
	}

	/**
	 * Compares two chats by last message sending date.
	 * @param firstChat first chat to compare
	 * @param secondChat second chat to compare
	 * @return Positive number if first chat's last message date is less recent than second's last message date
	 */
	Integer compareLastMessagesInChats(final Chat firstChat, final Chat secondChat)
	{
		// Both last messages are loaded again on every comparison. Sorting 8 chats takes roughly
		// 24 comparisons, which means about 48 loads.
		final ChatMessage firstMessage = messageDataManager.loadLastMessageInChat(firstChat.getId());
		final ChatMessage secondMessage = messageDataManager.loadLastMessageInChat(secondChat.getId());
		// Chats without messages sort last. For example, if the first chat has no message and the
		// second has one, the result is 1 and the first chat goes after the second. Two chats
		// without messages count as equal.
		if (null == firstMessage && null == secondMessage) {
			return 0;
		} else if (null == firstMessage) {
			return 1;
		} else if (null == secondMessage) {
			return -1;
		} else {
			// The newer timestamp comes first. If the first chat is at 2000 and the second at
			// 1000, the result is -1, so the first chat is placed before the second. The times are
			// compared with equals because == on two boxed Long values compares references.
			final Long firstMsgTs = firstMessage.getProperTime();
			final Long secondMsgTs = secondMessage.getProperTime();
			if (firstMsgTs.equals(secondMsgTs)) {
				return 0;
			} else if (firstMsgTs < secondMsgTs) {
				return 1;
			} else {
				return -1;
			}
		}
	}

	SimplifiedChatListAdapter createAdapter()
	{
		return new SimplifiedChatListAdapter(getActivity(), chatTitleInteractor, profilePictureLoader, userDataManager, clock);
	}

	@Override
	public void onChatSelected(final Chat chat)
	{
		// Only the chat's id, name and type are passed on; the last three constructor arguments
		// are null.
		final ChatSelectedEvent event = new ChatSelectedEvent(chat.getId(), chat.getName(), chat.getType(), null, null, null);
		eventBus.post(event);
	}

	@Override
	public void onDestroy()
	{
		// Unsubscribing stops the subscriber from touching views after destroy. The null check
		// covers a fragment destroyed before onActivityCreated ran.
		if (null != subscription) {
			subscription.unsubscribe();
		}
		if (null != communicationServiceBinder) {
			// This is the same binder that initFilters may have handed to
			// ChatCurrentUserIsNotMemberTransformer.
			communicationServiceBinder.close();
		}
		super.onDestroy();
	}

	void initFilters()
	{
		final Bundle arguments = getArguments();
		// Null arguments, for example a fragment built without withFilters, make all three flags
		// false, so every filter is applied.
		final boolean showInactiveUsersChats = null != arguments && arguments.getBoolean(ARG_DISPLAY_INACTIVE_USERS_CHATS, false);
		this.showInactiveUsersChatsFilter = showInactiveUsersChats ? new AllowAllFilter<>() : new ChatInactiveUsersFilter(userDataManager);
		final boolean showEmptyGroups = null != arguments && arguments.getBoolean(ARG_DISPLAY_EMPTY_GROUPS, false);
		this.showEmptyGroupsFilter = showEmptyGroups ? new AllowAllFilter<>() : new ChatEmptyGroupsFilter();
		final boolean showNonMemberGroups = null != arguments && arguments.getBoolean(ARG_DISPLAY_NON_MEMBER_GROUPS, false);
		// The membership rule is an Observable.Transformer, not a Func1, so onActivityCreated
		// applies it with compose instead of filter.
		this.showUserNotMemberFilter = showNonMemberGroups ? new AllowAllTransformer<>() : new ChatCurrentUserIsNotMemberTransformer(communicationServiceBinder, messengerSettings);
	}
}
