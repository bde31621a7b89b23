/*
 * Abstract fragment that lists contacts from a cursor loader, lets the user pick them, and shows
 * the picks as recipient chips when a subclass turns recipients on. Subclasses choose the loading
 * mode, the excluded JIDs, the choice mode, and whether search and chips are enabled. loadData
 * combines those choices with the current search filter to pick one of six database queries.
 * Typing in the search view updates contactsFilter and restarts the loader, and loadFinished
 * applies the saved list scroll state once. Selection lives both in the adapter and in the chip
 * container; item clicks and chip deletions keep the two in step. The filter, list state and
 * chosen recipients pass through the saved-instance bundle, so a recreated fragment comes back
 * with the same query and picks.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.k9ui.chips.RecipientChipView.Recipient;
import com.meltarix.portal.k9ui.chips.RecipientsContainer;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.events.ContactSelectedEvent;
import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ContactListAdapter;
import com.meltarix.portal.mobilemessenger.library.utils.DrawableTintUtils;
import com.meltarix.portal.mobilemessenger.library.utils.HeavyObjectsLoader;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Basic contacts list view, allowing contact selection based on a {@link ListView#CHOICE_MODE_SINGLE} or
 * {@link ListView#CHOICE_MODE_MULTIPLE} choice modes.
 */
@SuppressWarnings("checkstyle:FinalClass")
public abstract class ContactsSelectionFragment extends CursorLoaderBoundFragment
        implements AdapterView.OnItemClickListener, RecipientsContainer.OnRecipientsChangedListener {
    /**
     * {@link IntDef} for the contacts loading modes used by {@link ContactsSelectionFragment} subclasses.
     */
    @SuppressWarnings("checkstyle:DesignForExtension")
    @IntDef({ ContactsSelectionFragment.CONTACTS_LOADING_MODE_ALL,
            ContactsSelectionFragment.CONTACTS_LOADING_MODE_ONLY_MESSENGER,
            ContactsSelectionFragment.CONTACTS_LOADING_MODE_ONLY_NON_MESSENGER })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContactsLoadingMode {}


    /**
     * Used to specify that all contacts should be loaded.
     */
    public static final int CONTACTS_LOADING_MODE_ALL = 0;

    /**
     * Used to specify that only the messenger users should be loaded.
     */
    public static final int CONTACTS_LOADING_MODE_ONLY_MESSENGER = 1;

    /**
     * Used to specify that only the non messenger contacts should be loaded.
     */
    public static final int CONTACTS_LOADING_MODE_ONLY_NON_MESSENGER = 2;

    private static final String LOG_TAG = "ContactsSelectionFragment";

    /**
     * Bundle keys under which onSaveInstanceState stores the list view state, the search filter
     * and the chosen recipients; onCreate and initContactsListView read them back with the same
     * keys.
     */
    private static final String STATE_CONTACTS_LIST = "contactsList";
    private static final String STATE_CONTACTS_FILTER = "contactsFilter";
    private static final String STATE_SELECTED_RECIPIENTS = "selectedRecipients";
    /**
     * Loader id returned by getLoaderId and reused when the filter changes, so restartLoader
     * replaces the running contacts query instead of adding a second one.
     */
    private static final int CONTACTS_LOADER_ID = 1000304;

    /**
     * Current search text. Empty selects the query overloads in loadData that take no filter
     * argument. It is restored in onCreate, before the menu's search view reads it.
     */
    protected String contactsFilter = "";
    /**
     * Set while initSearchView writes a restored filter back into the search view, until the
     * posted setQuery runs. While it is set, onQueryTextChange ignores intermediate text, such as
     * the empty query the expanded view starts with, so that text cannot overwrite the restored
     * filter or restart the loader.
     */
    boolean restoringSearchViewSavedState;
    MenuItem searchMenuItem;
    View emptyContactsListView;
    ContactListAdapter contactListAdapter;
    SearchView searchView;
    TextView inputView;
    @Inject
    @SuppressWarnings("checkstyle:VisibilityModifier")
    Provider<EmojiDetector> emojiDetectorProvider;
    @Inject
    @SuppressWarnings("checkstyle:VisibilityModifier")
    DatabaseConnection<CursorLoader, Cursor> databaseConnection;
    @Inject
    @SuppressWarnings("checkstyle:VisibilityModifier")
    UserDataManager userDataManager;
    @Inject
    @SuppressWarnings("checkstyle:VisibilityModifier")
    MessengerSettings messengerSettings;
    @Inject
    @SuppressWarnings("checkstyle:VisibilityModifier")
    SyncManager syncManager;
    @Inject
    @SuppressWarnings("checkstyle:VisibilityModifier")
    ProfilePictureLoader profilePictureLoader;
    @Inject
    @SuppressWarnings("checkstyle:VisibilityModifier")
    UserNameInteractor userNameInteractor;
    @Inject
    @SuppressWarnings("checkstyle:VisibilityModifier")
    ContactUtilities contactUtilities;

    /**
     * List view state read in onCreate. It is applied in loadFinished, once rows exist, and then
     * cleared so later reloads keep the user's current position.
     */
    private Parcelable contactListSavedState;
    private ListView contactsListView;
    private RecipientsContainer recipientsView;
    /**
     * Handle for the background emoji detector load, unsubscribed in onPause.
     */
    private Subscription emojiDetectorInitSubscription;
    private View recipientsContainer;
    private View recipientsContainerDivider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fields are injected before anything reads them. The bundle is read here, before
        // onCreateOptionsMenu and onViewCreated run, so both see the restored filter.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        if (savedInstanceState != null) {
            contactsFilter = savedInstanceState.getString(STATE_CONTACTS_FILTER);
            contactListSavedState = savedInstanceState.getParcelable(STATE_CONTACTS_LIST);
        }

        // Without this the options menu, which hosts the search view and the add-contact action,
        // would never be created.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(getMenuResource(), menu);

        initSearchView(menu);
        Context context = getContext();
        if (context != null) {
            // Every inflated item icon, including those from a subclass's menu resource, is tinted
            // with the theme's navigation bar tint attribute; with no attached context the icons
            // keep their default colour.
            int colorResourceId = Utils.getThemeResId(context, R.attr.navigationBarTintColor);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                DrawableTintUtils.tintIcon(context, item, colorResourceId);
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts_selection, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecipientsView(view);
        initContactsListView(view, savedInstanceState);
    }

    /**
     * Finds the chip view, its optional wrapper and its divider. With recipients enabled it shows
     * them and registers this fragment for chip changes, so a deleted chip reaches
     * onRecipientDeleted. It also makes a tap on the chips expand the search action. Otherwise it
     * hides them when the layout has a chip view.
     */
    private void initRecipientsView(final View view) {
        recipientsView = (RecipientsContainer) view.findViewById(R.id.recipients_view);
        recipientsContainer = view.findViewById(R.id.recipients_container);
        recipientsContainerDivider = view.findViewById(R.id.recipients_container_divider);

        if (isRecipientsEnabled()) {
            updateRecipientsVisibility(View.VISIBLE);
            recipientsView.addOnRecipientsChangedListener(this);
            // searchMenuItem is assigned in initSearchView; the lambda reads it only when the
            // chips are tapped.
            recipientsView.setOnClickListener(v -> MenuItemCompat.expandActionView(searchMenuItem));
        } else {
            if (recipientsView != null) {
                updateRecipientsVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the visibility to the wrapper when the layout has one, falling back to the chip view
     * itself; the divider follows whenever it is present.
     */
    private void updateRecipientsVisibility(final int visibility) {
        if (null != recipientsContainer) {
            recipientsContainer.setVisibility(visibility);
        } else {
            recipientsView.setVisibility(visibility);
        }

        if (null != recipientsContainerDivider) {
            recipientsContainerDivider.setVisibility(visibility);
        }

    }

    private void initContactsListView(final View view, final Bundle savedInstanceState) {
        contactsListView = (ListView) view.findViewById(R.id.contact_list_view);
        contactListAdapter = new ContactListAdapter(getActivity(), getContactsChoiceMode(), profilePictureLoader,
                userDataManager, userNameInteractor);
        contactsListView.setOnItemClickListener(this);
        // The adapter is usable at once; the emoji detector arrives later through
        // HeavyObjectsLoader and is set on the adapter in the callback.
        emojiDetectorInitSubscription = HeavyObjectsLoader.loadEmojiDetector(emojiDetectorProvider,
                emojiDetector -> contactListAdapter.setEmojiDetector(emojiDetector), null);

        // The optional subclass footer is added before setAdapter, the order that older ListView
        // versions require.
        View listViewFooterView = getListViewFooterView();
        if (listViewFooterView != null) {
            contactsListView.addFooterView(listViewFooterView);
        }

        contactsListView.setAdapter(contactListAdapter);

        // Restores the saved picks into the adapter's selection. A recipient with a JID is marked
        // by its JID with true as the second argument; otherwise it is marked by phone number with
        // false.
        if (savedInstanceState != null) {
            List<Recipient> recipients =
                    savedInstanceState.getParcelableArrayList(ContactsSelectionFragment.STATE_SELECTED_RECIPIENTS);
            if (recipients != null) {
                for (Recipient recipient : recipients) {
                    if (recipient.jid != null) {
                        contactListAdapter.changeContactSelection(recipient.jid, true);
                    } else {
                        contactListAdapter.changeContactSelection(recipient.phoneNumber, false);
                    }
                }
            }
        }

        emptyContactsListView = view.findViewById(android.R.id.empty);
        contactsListView.setEmptyView(emptyContactsListView);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the emoji detector load so its callback does not reach the adapter after the
        // fragment pauses.
        if (emojiDetectorInitSubscription != null) {
            emojiDetectorInitSubscription.unsubscribe();
        }
    }

    /**
     * Subclasses may inflate another menu, but initSearchView and onOptionsItemSelected still look
     * for R.id.action_search and R.id.action_add_contact in it.
     */
    protected int getMenuResource() {
        return R.menu.menu_contacts_selection;
    }

    /**
     * Gets the recipients list to rendered by the UI.
     *
     * @return Selected recipients or null.
     */
    public List<Recipient> getSelectedRecipients() {
        // Returns null before onViewCreated, or when the layout has no chip view.
        if (recipientsView != null) {
            return recipientsView.getRecipients();
        }

        return null;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Chips are saved only when recipients are enabled. They are copied into an ArrayList
        // because putParcelableArrayList takes that type.
        if (isRecipientsEnabled() && recipientsView != null) {
            List<Recipient> list = recipientsView.getRecipients();
            outState.putParcelableArrayList(ContactsSelectionFragment.STATE_SELECTED_RECIPIENTS, new ArrayList<>(list));
        }

        outState.putString(STATE_CONTACTS_FILTER, contactsFilter);
        // The list state saved here returns through onCreate and is applied in loadFinished.
        outState.putParcelable(STATE_CONTACTS_LIST, contactsListView.onSaveInstanceState());
    }

    @Override
    public CursorAdapter getAdapter() {
        return contactListAdapter;
    }

    /**
     * Picks the query from the subclass's loading mode and whether a filter is typed. The user's
     * own id and phone number are passed to every query; the non-messenger queries take only the
     * phone number and do not use getFilterByJids. Example: mode ONLY_MESSENGER with filter "an"
     * calls loadMessengerUsersWithout(jids, "an", ownId, ownPhone), while an empty filter drops
     * the "an" argument.
     */
    @Override
    public Loader<Cursor> loadData(final ServiceBinder binder) {
        String ownUserIdMessenger = messengerSettings.getUserId();
        String ownPhoneNumberMessenger = messengerSettings.getPhoneNumber();

        switch (getContactsLoadingMode()) {
            case ContactsSelectionFragment.CONTACTS_LOADING_MODE_ALL:
                if (TextUtils.isEmpty(contactsFilter)) {
                    return databaseConnection.loadUsersWithout(getFilterByJids(), ownUserIdMessenger,
                            ownPhoneNumberMessenger);
                } else {
                    return databaseConnection.loadUsersWithout(getFilterByJids(), contactsFilter, ownUserIdMessenger,
                            ownPhoneNumberMessenger);
                }

            case ContactsSelectionFragment.CONTACTS_LOADING_MODE_ONLY_MESSENGER:
                if (TextUtils.isEmpty(contactsFilter)) {
                    return databaseConnection.loadMessengerUsersWithout(getFilterByJids(), ownUserIdMessenger,
                            ownPhoneNumberMessenger);
                } else {
                    return databaseConnection.loadMessengerUsersWithout(getFilterByJids(), contactsFilter,
                            ownUserIdMessenger, ownPhoneNumberMessenger);
                }

            case ContactsSelectionFragment.CONTACTS_LOADING_MODE_ONLY_NON_MESSENGER:
                if (TextUtils.isEmpty(contactsFilter)) {
                    return databaseConnection.loadNonMessengerUsers(ownPhoneNumberMessenger);
                } else {
                    return databaseConnection.loadNonMessengerUsers(contactsFilter, ownPhoneNumberMessenger);
                }

            // Reached only when a subclass returns a value outside the three constants;
            // getContactsLoadingMode is called again to build the message.
            default:
                throw new RuntimeException("Unexpected value <" + getContactsLoadingMode() + "> returned by " +
                        "getContactsLoadingMode()!");
        }
    }

    @Override
    public void loadFinished() {
        // Runs after each load. It adjusts the chip area to the row count, then applies the saved
        // scroll state once rows are in place.
        initViewsBasedOnContactsCount(getAdapter().getCount());

        if (contactListSavedState != null) {
            contactsListView.onRestoreInstanceState(contactListSavedState);
            contactListSavedState = null;
        }
    }

    /**
     * While the list is empty, for example after a search with no match, the chip wrapper and
     * divider are hidden, and they return once at least one row loads. Without a wrapper the chip
     * view itself is left unchanged.
     */
    private void initViewsBasedOnContactsCount(int contactsCount) {
        if (isRecipientsEnabled()) {
            if (null != recipientsContainer) {
                recipientsContainer.setVisibility(contactsCount > 0 ? View.VISIBLE : View.GONE);
            }

            if (null != recipientsContainerDivider) {
                recipientsContainerDivider.setVisibility(contactsCount > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void loggedIn() {
        super.loggedIn();
        // A login is the point at which a pending contacts sync is started.
        runContactsSyncIfRequired();
    }

    /**
     * The flag is cleared before subscribing, so a later login does not start another sync for the
     * same request, whatever its outcome. The sync runs on the io scheduler, and success and
     * failure are only logged.
     */
    private void runContactsSyncIfRequired() {
        if (messengerSettings.isContactsSyncRequired()) {
            messengerSettings.setContactsSyncRequired(false);

            syncManager.syncContactsAndTriggerHistory(true, true)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            () -> LogUtils.d(LOG_TAG, "Contacts and history sync success"),
                            error -> LogUtils.e(LOG_TAG, "Contacts and history sync failed", error)
                    );
        }
    }

    /**
     * Acts only when chips are enabled. Tapping an already selected row removes its chip without
     * touching the adapter; onRecipientDeleted, registered as the chip listener, is where a
     * deleted chip unselects its row. Tapping an unselected row adds the chip, marks the row, and
     * clears the search so the next pick starts from the whole list. A row with no readable
     * contact id is still marked, but it gets no chip.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (isRecipientsEnabled() && recipientsView != null) {
            final Cursor cursor = getCursorAtPosition(position);

            Recipient recipient = recipientFromContactCursor(cursor);
            if (contactListAdapter.isContactSelected(cursor)) {
                if (recipient != null) {
                    recipientsView.deleteChip(recipient);
                }
            } else {
                if (recipient != null) {
                    recipientsView.addChip(recipient);
                }
                contactListAdapter.changeContactSelection(cursor);

                if (isContactSearchEnabled()) {
                    // Clearing the query fires onQueryTextChange with "" while contactsFilter
                    // still holds the old text, which restarts the loader unfiltered. The
                    // assignment below also covers subclasses that have search disabled.
                    searchView.setQuery("", false);
                }
                contactsFilter = "";
            }
        }
    }

    /**
     * Protected so subclasses can read a row's cursor at a list position.
     */
    protected Cursor getCursorAtPosition(final int position) {
        return (Cursor) contactsListView.getItemAtPosition(position);
    }

    /**
     * Returns null when no contact id can be read from the row. The name comes from
     * UserNameInteractor and the image from the database, both by that id; the JID and phone
     * number are read from the row's columns of those names.
     */
    private Recipient recipientFromContactCursor(final Cursor cursor) {
        String id = Utils.getSelectedContactId(cursor);
        if (id == null) {
            return null;
        }

        return new Recipient(userNameInteractor.getUserName(id), databaseConnection.getUserImage(id),
                cursor.getString(cursor.getColumnIndex("JID")),
                cursor.getString(cursor.getColumnIndex("PHONE_NUMBER")));
    }

    /**
     * Handles only the add-contact action, which opens the system insert screen for a raw contact
     * with the search text prefilled. The text goes in as a mobile phone number if
     * ContactUtilities accepts it, as the name if StringUtils.containsNumber is false, and not at
     * all otherwise. Other items return false, leaving them to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean processed = false;
        if (item.getItemId() == R.id.action_add_contact) {
            processed = true;
            final Intent intent = new Intent(Intent.ACTION_INSERT);
            final String inputText = inputView.getText().toString();

            if (contactUtilities.isMobilePhoneNumber(getContext(), inputText, null)) {
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, inputText);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            } else if (!StringUtils.containsNumber(inputText)) {
                intent.putExtra(ContactsContract.Intents.Insert.NAME, inputText);
            }

            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            startActivity(intent);
        }

        return processed;
    }


    private void initSearchView(final Menu menu) {
        // The search item is looked up even when search is disabled, because the chip tap handler
        // expands it.
        searchMenuItem = menu.findItem(R.id.action_search);
        if (isContactSearchEnabled()) {
            searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
            inputView = (TextView) searchView.findViewById(R.id.search_src_text);

            if (inputView != null) {
                ((LinearLayout.LayoutParams) inputView.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
                inputView.setTextColor(Utils.getThemeColor(getContext(), R.attr.navigationBarTitleColor));
                inputView.setHintTextColor(Utils.getThemeColor(getContext(), R.attr.navigationBarSubTitleColor));
            }

            searchView.setQueryHint(searchMenuItem.getTitle());
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(final String newText) {
                    // ignore changes while the saved filter is being restored into the search view
                    if (!newText.equals(contactsFilter) && !restoringSearchViewSavedState) {
                        // A real change stores the filter, rewrites the empty-list message to
                        // quote it, and restarts the loader, which calls loadData with the new
                        // filter. Text equal to the current filter is ignored, so it does not
                        // cause a reload.
                        contactsFilter = newText;
                        updateEmptyView(emptyContactsListView);
                        getLoaderManager().restartLoader(ContactsSelectionFragment.CONTACTS_LOADER_ID, null,
                                ContactsSelectionFragment.this);
                    }

                    return true;
                }

                // Returning false leaves submit handling to the search view's default behaviour;
                // results already follow each keystroke.
                @Override
                public boolean onQueryTextSubmit(final String query) {
                    // do nothing
                    return false;
                }
            });

            // When a filter survived recreation, the action view is expanded first and the text is
            // set on a later pass of the message queue; the flag covers the gap between the two.
            if (!TextUtils.isEmpty(contactsFilter)) {
                restoringSearchViewSavedState = true;
                MenuItemCompat.expandActionView(searchMenuItem);
                searchView.post(() -> {
                    searchView.setQuery(contactsFilter, false);
                    restoringSearchViewSavedState = false;
                });
            }
        }
    }

    /**
     * Puts the current filter into the empty-list message; the given view must be a TextView.
     */
    protected void updateEmptyView(final View view) {
        if (view != null) {
            ((TextView) view).setText(getString(R.string.msg_contacts_search_empty, contactsFilter));
        }
    }

    /**
     * Subclasses return a view to add under the list; null means no footer.
     */
    protected View getListViewFooterView() {
        return null;
    }

    @Override
    public int getLoaderId() {
        return ContactsSelectionFragment.CONTACTS_LOADER_ID;
    }

    /**
     * Turns the removed chip into a one-row cursor and hands it to the same adapter call that
     * onItemClick uses to mark a row.
     */
    @Override
    public void onRecipientDeleted(final Recipient recipient) {
        final Cursor cursor = contactCursorFromRecipient(recipient);

        contactListAdapter.changeContactSelection(cursor);
    }

    @Override
    public void onRecipientAdded(final Recipient recipient) {
        // Do-nothing.
    }

    /**
     * The cursor is positioned on its only row so it reads like a list row. Its JID and
     * PHONE_NUMBER column names match those recipientFromContactCursor reads.
     */
    private static Cursor contactCursorFromRecipient(final Recipient recipient) {
        final MatrixCursor cursor = new MatrixCursor(new String[] { "NAME", "CONTACT_IMAGE_URI",
                "JID", "PHONE_NUMBER" });

        cursor.addRow(new String[] { recipient.name, recipient.image, recipient.jid, recipient.phoneNumber });
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * JIDs passed to the all-contacts and messenger-only queries.
     */
    protected abstract List<String> getFilterByJids();

    protected abstract boolean isContactSearchEnabled();

    /**
     * Switches the chips on or off, together with saving and restoring recipients and click
     * handling.
     */
    protected abstract boolean isRecipientsEnabled();

    /**
     * Choice mode handed to the adapter when it is built.
     */
    protected abstract int getContactsChoiceMode();

    /**
     * Must return one of the three CONTACTS_LOADING_MODE constants; any other value makes loadData
     * throw.
     */
    protected abstract @ContactsLoadingMode
    int getContactsLoadingMode();

    protected RecipientsContainer getRecipientsView() {
        return recipientsView;
    }

    protected ListView getContactsListView() {
        return contactsListView;
    }

    /**
     * The event carries only the row's contact id; its other three fields are null.
     */
    protected static ContactSelectedEvent createContactSelectedEvent(final Cursor cursor) {
        String userId = Utils.getSelectedContactId(cursor);
        return new ContactSelectedEvent(userId, null, null, null);
    }
}
