/*
 * Lists the contents of one drive folder inside a SmartDriveDialogFragment parent. The parent
 * supplies the current folder URI, the communicator and whether files may be picked. onViewCreated
 * builds the cursor adapter before the base class setup runs, then asks the parent to refresh.
 * performLoad runs the base load and then asks the server for a container sync. Row clicks come
 * back through onItemClicked, which either opens a folder in the parent or reports the chosen file
 * with its size.
 */
package com.meltarix.portal.ui.smartdrive;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltarix.portal.android.lib.recyclerviewadapter.CursorRecyclerViewAdapter;
import com.meltarix.portal.android.lib.smartdrive.business.ResourceType;
import com.meltarix.portal.android.lib.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.lib.smartdrive.business.SlimRestFSClientImpl;
import com.meltarix.portal.android.lib.smartdrive.fragment.AbstractResourceContainerFragment;
import com.meltarix.portal.android.lib.smartdrive.fragment.FragmentLoaderManager;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;
import com.meltarix.portal.helper.NetworkUtils;

import de.alritor.mobile.android.mail.R;

import timber.log.Timber;

/**
 * Simple Initial Fragment to browse folders in Smartdrive.
 */
public class SimpleResourcesFragment extends AbstractResourceContainerFragment implements FileSelectInsertHolder.OnItemClickListener {

    public static final String TAG = "SimpleResourcesFragment";

    /**
     * Created in initList, so it is null until onViewCreated has run.
     */
    private CursorRecyclerViewAdapter<FileSelectInsertHolder> mAdapter;
    /**
     * Created lazily by getClient and shut down and reset in onDetach, so a reattached fragment
     * builds a fresh client.
     */
    private SlimRestFSClientImpl mClient;

    @BindView(android.R.id.empty)
    protected View mEmptyView;
    @BindView(R.id.empty_header_entry)
    protected View emptyHeaderEntry;
    @BindView(R.id.txtEmpty)
    protected TextView mEmptyTxtView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_fragment_container, container, false);

        ButterKnife.bind(this, root);
        setHasOptionsMenu(false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The adapter is built and set before the base onViewCreated, so any base use of
        // getCursorAdapter during that call sees it rather than null.
        initList();
        super.onViewCreated(view, savedInstanceState);
        getParent().refresh();
    }

    public void initList() {
        emptyHeaderEntry.setVisibility(View.GONE);

        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // The adapter starts with no cursor; rows appear once a cursor is supplied to it.
        mAdapter = new CursorRecyclerViewAdapter<FileSelectInsertHolder>(null, true) {
            @Override
            public void onBindViewHolder(final FileSelectInsertHolder holder, Cursor cursor) {
                holder.update(cursor);
            }

            @Override
            public FileSelectInsertHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final View v = layoutInflater.inflate(R.layout.row_file, parent, false);
                // Each holder takes the parent's allowSelectFiles value when it is created, and
                // this fragment is its click listener.
                return new FileSelectInsertHolder(v, SimpleResourcesFragment.this, SimpleResourcesFragment.this.getParent().allowSelectFiles());
            }
        };
        getRecyclerView().setAdapter(mAdapter);
    }

    private SmartDriveDialogFragment getParent() {
        // Assumes the host is a SmartDriveDialogFragment; any other parent makes the cast throw
        // ClassCastException.
        return (SmartDriveDialogFragment) getParentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        getParent().refresh();
    }

    @Override
    protected String getCurrentResourceUri() {
        return getParent().getCurrentResourceUri();
    }

    @Override
    protected int getPrimaryLoaderId() {
        // The base class uses this as the id of its primary loader.
        return 0;
    }

    @Override
    public RestFSClient getClient() {
        if (mClient == null) {
            mClient = new SlimRestFSClientImpl(getParent().getSmartDriveCommunicator());
        }
        return mClient;
    }

    protected void triggerRefresh() {
        // With a connection, this requests a sync of the current folder. A SmartDriveException is
        // only logged, and down-sync is still flagged. Offline, an empty list switches to the
        // EMPTY state, and down-sync is turned off.
        if (NetworkUtils.hasActiveNetworkConnection(getActivity())) {
            try {
                getClient().requestContainerSync(getParent().getCurrentResourceUri(), null);
            } catch (SmartDriveException sde) {
                Timber.e(sde, sde.getMessage());
            }
            setRequestDownSync(true);
        } else {
            if (getCursorAdapter().isEmpty()) {
                setContentState(FragmentLoaderManager.ContentState.EMPTY);
            }
            setRequestDownSync(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Shuts the client down and drops it, so the next getClient call builds a new one.
        if (mClient != null) {
            mClient.shutdown();
            mClient = null;
        }
    }

    @Override
    protected TextView getEmptyTextView() {
        return mEmptyTxtView;
    }

    @Override
    protected View getEmptyView() {
        return mEmptyView;
    }

    @Override
    protected CursorRecyclerViewAdapter getCursorAdapter() {
        return mAdapter;
    }

    @Override
    public void performLoad(@NonNull String resourceUri, boolean showContentLoading) {
        super.performLoad(resourceUri, showContentLoading);
        // The sync request follows the base load, so the cached rows show before the server is
        // asked.
        triggerRefresh();
    }

    @Override
    public void onItemClicked(int position) {
        // Columns are read by name from the clicked row. CONTAINER and ALIASCONTAINER open in the
        // parent with uri, name and metaETag. Every other type is reported as a selected file, and
        // the size column is read only in that case.
        Cursor cursor = getCursorAdapter().getItem(position);
        ResourceType type = ResourceType.fromCursor(cursor);
        String uri = cursor.getString(cursor.getColumnIndex("resourceURI"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String etag = cursor.getString(cursor.getColumnIndex("metaETag"));

        if (ResourceType.CONTAINER == type || ResourceType.ALIASCONTAINER == type) {
            getParent().openContainer(uri, name, etag);
        } else {
            long size = cursor.getLong(cursor.getColumnIndex("size"));
            getParent().fileSelected(uri, name, size);
        }
    }

    @Override
    public int getEmptyText() {
        // A string resource id, used as the text shown when the folder has no entries.
        return R.string.txtFolderEmpty;
    }

}
