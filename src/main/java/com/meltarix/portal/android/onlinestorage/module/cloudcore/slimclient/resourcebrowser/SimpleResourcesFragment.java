/*
 * Shows the resource list inside a SmartDriveDialogFragment parent, from which it takes the
 * current resource URI, the communicator for its client, and whether files may be chosen. It
 * inflates its own layout with empty-state views, installs the adapter once the view exists, and
 * asks the parent to refresh both after view creation and on every resume. performLoad runs the
 * local loader of the base class and, when the device is online, asks the client for a server sync
 * of the current container. Clicking a container or alias container opens it through the parent;
 * any other row is reported to the parent as the selected file, with its size and thumbnail URL.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.resourcebrowser;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.meltarix.portal.android.lib.recyclerviewadapter.CursorRecyclerViewAdapter;
import com.meltarix.portal.android.lib.view.ViewExtension;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.SlimRestFSClientImpl;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType;

public class SimpleResourcesFragment extends AbstractResourceContainerFragment implements FileSelectInsertViewHolder.OnItemClickListener {

    public static final String TAG = "SimpleResourcesFragment";

    private CursorRecyclerViewAdapter<FileSelectInsertViewHolder> adapter;
    /**
     * Created lazily in getClient, then shut down and cleared in onDetach, so a later attach
     * builds a new one.
     */
    private SlimRestFSClientImpl client;

    private TextView emptyTxtDescriptionView;
    private TextView emptyTxtTitleView;
    private LottieAnimationView emptyStateAnimation;
    private View emptyView;

    public static final String BUNDLE_KEY_IS_INSERT_MODE = "KEY_IS_INSERT_MODE";

    /**
     * The insert-mode flag is stored in the arguments and read by applyInsets through
     * requireArguments, which throws when no arguments were set.
     */
    public static SimpleResourcesFragment getInstance(boolean isInsertMode) {
        final SimpleResourcesFragment fragment = new SimpleResourcesFragment();
        final Bundle arguments = new Bundle();
        arguments.putBoolean(BUNDLE_KEY_IS_INSERT_MODE, isInsertMode);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.cloud_dialog_fragment_container, container, false);

        emptyView = content.findViewById(R.id.empty_state_container);
        emptyTxtTitleView = content.findViewById(R.id.empty_state_title);
        emptyTxtDescriptionView = content.findViewById(R.id.empty_state_description);
        emptyStateAnimation = content.findViewById(R.id.empty_state_animation);

        // This fragment contributes no options menu items.
        setHasOptionsMenu(false);

        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyInsets();
        initList();
        // Runs after the adapter has been installed by initList.
        getParent().refresh();
    }

    private void applyInsets() {
        boolean isInInsertMode = requireArguments().getBoolean(BUNDLE_KEY_IS_INSERT_MODE);
        applyInsetsToRecyclerView(isInInsertMode);

        // The empty view gets the same insets as the list, so both keep the same padding whichever
        // is visible.
        int sidesToApply = isInInsertMode ?
                ViewExtension.insetsSidesHorizontal() :
                ViewExtension.insetsSidesHorizontal() | ViewExtension.insetsSidesBottom();

        ViewExtension.setPaddingInsetUpdateListener(
                emptyView,
                WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.displayCutout(),
                sidesToApply
        );
    }

    public void initList() {
        // A new adapter is built for each view; the fragment is passed in as the fragment and as
        // the click listener, and the parent decides whether files are selectable.
        adapter = new SimpleResourceAdapter(this, this, getParent().allowSelectFiles());
        getRecyclerView().setAdapter(adapter);
    }

    private SmartDriveDialogFragment getParent() {
        // Assumes the parent fragment is a SmartDriveDialogFragment; any other parent fails here
        // with a ClassCastException.
        return (SmartDriveDialogFragment) getParentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the parent to refresh on every resume as well as on view creation.
        getParent().refresh();
    }

    @Override
    public String getCurrentResourceUri() {
        return getParent().getCurrentResourceUri();
    }

    @Override
    public RestFSClient getClient() {
        // The client wraps the parent's communicator and is kept until onDetach.
        if (client == null) {
            client = new SlimRestFSClientImpl(getParent().getSmartDriveCommunicator());
        }
        return client;
    }

    public void triggerRefresh() {

        ConnectivityManagerWrapper checkConnectivity = new ConnectivityManagerWrapper(getActivity());
        // When offline, no sync is requested and the loader flag is left unchanged; the local load
        // still runs.
        boolean connected = checkConnectivity.isConnectedToInternet();
        if (connected) {
            getClient().requestContainerSync(getParent().getCurrentResourceUri());
            // Tells the current loader that a server request is in progress once the sync is
            // requested.
            setRequestDownSync(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (client != null) {
            // The client is shut down before the reference is dropped, and getClient builds a new
            // one on the next call.
            client.shutdown();
            client = null;
        }
    }

    @Override
    public TextView getEmptyTextTitleView() {
        return emptyTxtTitleView;
    }

    @Override
    public TextView getEmptyTextDescriptionView() {
        return emptyTxtDescriptionView;
    }

    @Override
    public LottieAnimationView getEmptyAnimationView() {
        return emptyStateAnimation;
    }

    @Override
    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public CursorRecyclerViewAdapter getCursorAdapter() {
        return adapter;
    }

    @Override
    public void performLoad(String resourceUri, boolean reset) {
        // The local load is restarted first, then the server sync is requested.
        super.performLoad(resourceUri, reset);
        triggerRefresh();
    }

    @Override
    public void onItemClicked(int position) {
        // Columns are read by name from the row at the clicked position.
        final Cursor cursor = getCursorAdapter().getItem(position);

        final ResourceType resourceType = ResourceType.fromCursor(cursor);
        final String resourceUri = cursor.getString(cursor.getColumnIndex("resourceURI"));
        final String name = cursor.getString(cursor.getColumnIndex("name"));
        String metaETag = cursor.getString(cursor.getColumnIndex("metaETag"));


        // Both container types navigate into the folder, passing its meta ETag; every other type
        // is treated as a file.
        if (ResourceType.CONTAINER == resourceType || ResourceType.ALIASCONTAINER == resourceType) {
            getParent().openContainer(resourceUri, name, metaETag);
        } else {
            // Size and thumbnail URL are read only for files.
            final long size = cursor.getLong(cursor.getColumnIndex("size"));
            final String thumbUri = cursor.getString(cursor.getColumnIndex("thumbnailURI"));

            getParent().fileSelected(resourceUri, name, thumbUri, size);
        }

    }

    @Override
    public int getPrimaryLoaderId() {
        return AbstractResourceContainerFragment.LOADER_ID_DEFAULT;
    }
}
