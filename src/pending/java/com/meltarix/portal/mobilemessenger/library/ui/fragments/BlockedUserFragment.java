/*
 * Lists blocked users and lets the user unblock one. Through the overridden hooks it supplies the
 * base class with a loader id, a loader from databaseConnection.loadBlockedUsersList(), and a
 * ContactListAdapter. Tapping a row reads that row's JID into a bundle and shows a confirmation
 * dialog. An AlertDialogClosedEvent received on the EventBus carries a bundle back, and onEvent
 * asks the service binder to unblock the JID it holds. The fragment is only registered on the bus
 * between onResume and onPause, so events posted while it is paused are not delivered to it.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.cursoradapter.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.DynamicDataProvider;
import com.meltarix.portal.mobilemessenger.library.events.AlertDialogClosedEvent;
import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ContactListAdapter;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class BlockedUserFragment extends CursorLoaderBoundFragment implements AdapterView.OnItemClickListener {

    public static final String FRAGMENT_TAG = "BlockedUserFragment";
    /**
     * Returned by getLoaderId; loader ids must be distinct within one LoaderManager.
     */
    public static final int LOADER_ID_BLOCKED_USERS = 1000304;

    /**
     * Bundle key for the list view's saved state, read back in onCreateView.
     */
    public static final String STATE_LIST = "STATE_LIST";
    /**
     * Fragment-manager tag for the unblock confirmation dialog.
     */
    public static final String UNBLOCK_USER_DIALOG = "UNBLOCK_USER_DIALOG";

    @Inject
    DatabaseConnection<CursorLoader, Cursor> databaseConnection;
    @Inject
    UserDataManager userDataManager;
    @Inject
    ProfilePictureLoader profilePictureLoader;
    @Inject
    DynamicDataProvider dynamicDataProvider;
    @Inject
    MessengerSettings messengerSettings;

    protected ContactListAdapter contactListAdapter;
    protected Context context;
    protected ListView listView;
    protected TextView emptyTextView;
    protected ImageView imgEmptyIcon;
    protected ProgressBar emptyLoadingProgress;

    protected Parcelable listViewSavedInstanceState;

    /**
     * Creates a new instance of the BlockedUserFragment.
     *
     * @return the fragment instance
     */
    public static BlockedUserFragment newInstance() {
        return new BlockedUserFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Kept for building the adapter in onActivityCreated.
        context = getContextFromActivity();

        MessengerModule.INSTANCE.getLibComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflateMainLayout(inflater, container);

        listView = (ListView) v.findViewById(R.id.contact_list_view);
        // The ListView shows greeting_view in place of the list while the adapter has no rows.
        listView.setEmptyView(v.findViewById(R.id.greeting_view));

        emptyLoadingProgress = (ProgressBar) v.findViewById(R.id.progress);
        emptyTextView = (TextView) v.findViewById(R.id.txtEmptyText);
        imgEmptyIcon = (ImageView) v.findViewById(R.id.imgEmptyIcon);

        if (savedInstanceState != null) {
            // The restored state is only stored in the field here, not applied to the list.
            listViewSavedInstanceState = savedInstanceState.getParcelable(STATE_LIST);
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreateView because it needs the fields injected in onCreate
        // and the context captured there.
        contactListAdapter = new ContactListAdapter(context, 0, profilePictureLoader, userDataManager, dynamicDataProvider,
                messengerSettings);
        listView.setOnItemClickListener(this);
        listView.setAdapter(contactListAdapter);
    }

    /**
     * Whatever layout this returns must contain the ids looked up in onCreateView.
     */
    View inflateMainLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_blocked_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Called on every resume with the key "blockedlist".
        AnalyticsTrackerInstance.trackPI("blockedlist");

        // Paired with unregister in onPause; registering twice without unregistering would make
        // EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus dispatches here by method name and parameter type. Any AlertDialogClosedEvent
     * triggers an unblock, whatever dialog sent it. The event's extra must be non-null, and a
     * bundle without "JID" passes null to unblockUser.
     */
    public void onEvent(final AlertDialogClosedEvent event) {
        final Bundle bundle = event.getExtra();
        String jidToUnBlock = bundle.getString("JID", null);
        getServiceBinder().unblockUser(jidToUnBlock);
    }

    @Override
    public CursorAdapter getAdapter() {
        return contactListAdapter;
    }

    /**
     * No action after a load completes.
     */
    @Override
    public void loadFinished() {

    }

    @Override
    public int getLoaderId() {
        return LOADER_ID_BLOCKED_USERS;
    }

    @Override
    public Loader<Cursor> loadData(ServiceBinder serviceBinder) {
        return databaseConnection.loadBlockedUsersList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle data = new Bundle();
        // getItem returns the adapter's cursor moved to the row. If the "JID" column is missing,
        // getColumnIndex returns -1 and getString fails.
        Cursor cursor = (Cursor) contactListAdapter.getItem(position);
        data.putString("JID", cursor.getString(cursor.getColumnIndex("JID")));
        // The JID bundle is handed to the dialog as its extra and is expected back in
        // AlertDialogClosedEvent.getExtra().
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(R.string.msg_unblock_user_title, R.string
                .msg_unblock_user_message, data);
        dialog.show(getFragmentManager(), UNBLOCK_USER_DIALOG);
    }
}
