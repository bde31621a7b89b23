/*
 * Lets the user pick a single contact, using the contact list of ContactsSelectionFragment. The
 * overridden hooks set that list to single choice with search on and recipients off. Each tap
 * posts the event that createContactSelectedEvent builds from the tapped row's cursor. onResume
 * records a page view and sets the activity title every time the fragment resumes.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Contact selection fragment
 */
public class SingleContactSelectionFragment extends ContactsSelectionFragment
{
	public static final String TAG = "SingleContactSelectionFragment";

	@Inject
	EventBus eventBus;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection runs after the base class's onCreate, and eventBus is not read before
		// onItemClick.
		MessengerModule.INSTANCE.getLibComponent().inject(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		AnalyticsTrackerInstance.trackPI("contactslist");
		Utils.setActivityTitle(this, R.string.msg_newconversation_new_chat);
	}

	@Override
	public void onItemClick(final AdapterView<?> parentAdapter, final View view, final int position, final long id)
	{
		// The base class's click handling runs first. Then the cursor for the tapped position is
		// turned into an event and posted.
		super.onItemClick(parentAdapter, view, position, id);
		final Cursor cursor = getCursorAtPosition(position);
		eventBus.post(createContactSelectedEvent(cursor));
	}

	@Override
	protected List<String> getFilterByJids()
	{
		return Collections.emptyList();
	}

	@Override
	protected int getContactsChoiceMode()
	{
		// Single choice mode, so only one contact can be selected at a time.
		return ListView.CHOICE_MODE_SINGLE;
	}

	@Override
	protected int getContactsLoadingMode()
	{
		return 0;
	}

	@Override
	protected boolean isContactSearchEnabled()
	{
		return true;
	}

	@Override
	protected boolean isRecipientsEnabled()
	{
		return false;
	}
}
