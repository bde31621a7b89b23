/*
 * Shows an account's mail folders one level at a time, so the user can browse, create and rename
 * them. A CursorLoader queries the folders whose parent is the current folderId, and the result is
 * swapped into a drag-sortable list adapter. Tapping a row opens that folder, if subfolders are
 * supported and its type allows them. Back and Up move to the parent and leave the screen only at
 * the root. Rename and create are handed to a FolderOperationTaskFragment. The adapter's positions
 * are saved before every level change and on pause. A folder listing is requested on setup and on
 * pause, and push folders are set up once the activity finishes.
 */
package com.meltarix.portal.k9ui.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.melletix.k9.MailApplication;
import com.melletix.k9.R;
import com.mobeta.android.dslv.DragSortItemView;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleFloatViewManager;
import com.meltarix.portal.helper.AccountHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.adapter.FolderManagementItemViewHolder;
import com.meltarix.portal.k9ui.adapter.FolderManagementListAdapter;
import com.meltarix.portal.k9ui.fragment.EditFolderNameFragment;
import com.meltarix.portal.k9ui.fragment.FolderOperationTaskFragment;
import com.meltarix.portal.service.ServiceCommandFactory;
import com.meltarix.portal.tracking.AnalyticsTracker;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.database.MailFolder;
import com.meltarix.portal.ui.database.MailProvider;
import com.meltarix.portal.ui.database.MailProviderClient;

import javax.inject.Inject;

import timber.log.Timber;

public class FolderManagementActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>
{
    /**
     * Intent extra key for the account, which must be present or the activity closes.
     */
    public static final String ACCOUNT_ID = "FolderManagementActivity.accountId";
    /**
     * Used both as the Intent extra key and as the saved-state key, so a recreated activity goes
     * back to the level the user was on.
     */
    public static final String FOLDER_ID = "FolderManagementActivity.folderId";
    /**
     * Marker for a missing extra; also passed to EditFolderNameFragment as the id when a new
     * folder is being created.
     */
    public static final long INVALID_ID = -1234;

    // parent folder id of the top level folders
    private static final long ROOT_FOLDER_ID = -1;

    /**
     * The same loader id is used for the whole lifetime, so restartLoader replaces the previous
     * query instead of adding a second one.
     */
    private static final int LOADER_ID = MailProvider.getUniqueLoaderId();

    private FolderManagementListAdapter adapter;
    private long accountId;
    private long folderId;
    /**
     * Read once in onCreate for the account; it gates tapping into folders, the create header and
     * createSubFolderPossible.
     */
    private boolean subfoldersSupported;

    @Inject MailProviderClient mailProviderClient;
    @Inject Tracker trackerHelper;

    private AnalyticsTracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ComponentProvider.getApplicationComponent().inject(this);

        // FLAG_SECURE keeps the folder list out of screenshots and the recent-apps preview unless
        // screenshots are enabled.
        if (!MailApplication.isScreenshotsEnabled())
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.folder_management_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.folder_management_action);

        accountId = getIntent().getLongExtra(ACCOUNT_ID, INVALID_ID);
        folderId = getIntent().getLongExtra(FOLDER_ID, INVALID_ID);

        if (savedInstanceState != null)
        {
            // The saved value wins over the Intent extra; if the key is missing, the extra's value
            // is kept.
            folderId = savedInstanceState.getLong(FOLDER_ID, folderId);
        }

        // Both ids must be present. The log text mentions only the account, but a missing folder
        // id also ends the activity here.
        if (accountId == INVALID_ID || folderId == INVALID_ID)
        {
            Timber.e("accountId is not defined");
            finish();
            return;
        }

        trackerHelper.callEnhancedTracker(null, accountId, TrackerSection.FOLDERMANAGEMENT);

        // The loader's query is built from accountId and folderId in onCreateLoader, so both must
        // be final for this level before this call.
        getSupportLoaderManager().initLoader(LOADER_ID, null, this);

        subfoldersSupported = AccountHelper.subfoldersSupported(accountId);
        setupListView();
    }

    private void setupListView()
    {
        // The adapter starts with no cursor; rows appear when onLoadFinished swaps the loader's
        // cursor in.
        adapter = new FolderManagementListAdapter(this, null, true, accountId, subfoldersSupported);

        @SuppressWarnings("unchecked")
        DragSortListView listView = (DragSortListView) findViewById(android.R.id.list);

        SimpleFloatViewManager simpleFloatViewManager = new SimpleFloatViewManager(listView);
        simpleFloatViewManager.setBackgroundColor(getResources().getColor(R.color.android_white));
        listView.setFloatViewManager(simpleFloatViewManager);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
            {
                if (subfoldersSupported)
                {
                    // Each row is wrapped in a DragSortItemView; the view holder sits in the tag
                    // of its first child.
                    DragSortItemView dragSortItemView = (DragSortItemView) view;
                    FolderManagementItemViewHolder viewHolder = (FolderManagementItemViewHolder) dragSortItemView.getChildAt(0)
                                    .getTag();
                    int folderType = viewHolder.folderType;

                    if (createSubFolderPossible(folderType))
                    {
                        // Positions are saved while the old cursor is still in the adapter, before
                        // the restart below replaces it.
                        adapter.savePositions(null);

                        folderId = viewHolder.folderId;
                        // Restarting with the new folderId makes onCreateLoader query that
                        // folder's children, which moves the list one level down.
                        getSupportLoaderManager().restartLoader(LOADER_ID, null, FolderManagementActivity.this);
                    }
                    else
                    {
                        Toast toast = Toast.makeText(FolderManagementActivity.this, R.string.folder_operations_not_allowed, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }
        });

        // Whether to show the create header is decided only once, here, for the starting folder;
        // moving to other levels later neither adds nor removes it.
        if (subfoldersSupported || folderId == ROOT_FOLDER_ID)
        {
            boolean enabled = true;

            // Below the root, the header appears only if the current folder's type allows
            // subfolders. A folder that is not found leaves enabled true.
            if (folderId != ROOT_FOLDER_ID)
            {
                MailFolder mailFolder = mailProviderClient.getMailFolder(folderId);

                if (mailFolder != null)
                {
                    long mailFolderType = mailFolder.getType();
                    enabled = createSubFolderPossible(mailFolderType);
                }
            }

            if (enabled)
            {
                View headerView = LayoutInflater.from(this).inflate(R.layout.folder_management_list_header, null);
                headerView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        adapter.savePositions(null);

                        // Skips showing the dialog on an activity that is already closing, since
                        // showing a fragment there could fail.
                        if (!isFinishing())
                        {
                            // folderId is read when the header is clicked, so the new folder goes
                            // under whatever level is shown at that moment.
                            EditFolderNameFragment fragment = EditFolderNameFragment.newInstance(FolderManagementActivity.this
                                            .getString(R.string.createfolder_action), folderId, INVALID_ID);
                            fragment.show(getSupportFragmentManager(), "EditFolderNameFragment");
                        }
                    }
                });

                listView.addHeaderView(headerView);
            }
        }

        listView.setAdapter(adapter);

        // This is also called in onPause, so leaving the screen asks for the account's folders
        // again after any changes made here.
        ServiceCommandFactory.listFolders(accountId, true, true);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        trackScreen();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Saving the current level is what lets onCreate restore it after recreation.
        outState.putLong(FOLDER_ID, folderId);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1)
    {
        Uri uri = MailProvider.getFolderUri(this);
        String selection = "account_id=? AND parent_folder_id=?";
        // Example: account 5 at the top level gives the arguments {"5", "-1"}, which selects every
        // top-level folder of account 5, ordered by sorting_path.
        String[] selectionArgs = new String[] { Long.toString(accountId), Long.toString(folderId) };

        return new CursorLoader(this, uri, null, selection, selectionArgs, "sorting_path");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor c)
    {
        adapter.swapCursor(c);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0)
    {
        // Dropping the cursor releases it from the adapter when the loader's data is no longer
        // valid.
        adapter.swapCursor(null);
    }

    @Override
    public void onBackPressed()
    {
        if (folderId == ROOT_FOLDER_ID)
        {
            // At the root, Back keeps its default behaviour; at any other level it goes up one
            // level instead.
            super.onBackPressed();
        }
        else
        {
            gotoParentFolder();
        }
    }

    private void gotoParentFolder()
    {
        adapter.savePositions(null);
        // If the folder is no longer found, navigation returns to the root.
        MailFolder mailFolder = mailProviderClient.getMailFolder(folderId);

        if (mailFolder != null)
        {
            // A top-level folder's parent id is ROOT_FOLDER_ID, so going up repeatedly ends at the
            // root, where Back leaves the screen.
            folderId = mailFolder.getParentFolderId();
        }
        else
        {
            folderId = ROOT_FOLDER_ID;
        }
        getSupportLoaderManager().restartLoader(LOADER_ID, null, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;

        if (item.getItemId() == android.R.id.home)
        {
            // Up works like Back but calls finish directly at the root.
            if (folderId == ROOT_FOLDER_ID)
            {
                finish();
            }
            else
            {
                gotoParentFolder();
            }
        }
        else
        {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    public void renameFolder(long folderId, @NonNull String newName)
    {
        // The work runs in a dialog fragment with a fixed tag; the account is always this screen's
        // account, and only the folder id and name come from the caller.
        FolderOperationTaskFragment fragment = FolderOperationTaskFragment.newRenameInstance(this, accountId, folderId, newName);
        fragment.show(getSupportFragmentManager(), "FolderOperationTaskFragment");
    }

    public void createFolder(@NonNull String newFolderName, long parentFolderId)
    {
        FolderOperationTaskFragment fragment = FolderOperationTaskFragment.newCreateInstance(this, accountId, parentFolderId, newFolderName);
        fragment.show(getSupportFragmentManager(), "FolderOperationTaskFragment");
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Positions are saved and the popup is closed before the folder listing is requested, so
        // no menu is left open over a screen that is going away.
        adapter.savePositions(null);
        adapter.closePopupMenu();

        ServiceCommandFactory.listFolders(accountId, true, true);
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        saveSyncSettings();
    }

    private void saveSyncSettings()
    {
        // onStop also runs for rotation or when the app goes to the background; only a real finish
        // sets up push folders, so the setup runs once when the user leaves.
        if (isFinishing())
        {
            Timber.d("Finishing FolderManagementActivity -> start registering of push folders");
            ServiceCommandFactory.setupFolderPushing(accountId);
        }
    }

    // only folders of type 0 or 7 may get subfolders
    private boolean createSubFolderPossible(long folderType)
    {
        // Even an allowed type returns false for an account without subfolder support.
        return subfoldersSupported && (folderType == 0 || folderType == 7);
    }

    public AnalyticsTracker getAnalyticsTracker()
    {
        // The application's tracker is fetched once and kept, but the screen name is set on every
        // call.
        if (tracker == null)
        {
            MailApplication myApp = (MailApplication) getApplication();
            tracker = myApp.getAnalyticsTracker();
        }
        tracker.setScreenName("folder_management");
        return tracker;
    }

    private void trackScreen()
    {
        // getAnalyticsTracker is called twice here; both calls return the cached tracker, so the
        // event and the send use the same object.
        getAnalyticsTracker().send(getAnalyticsTracker().createScreenEvent());
    }
}
