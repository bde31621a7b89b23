/*
 * Lists folders inside TargetOperationActivity so the user can choose where a copy or move goes,
 * or pick a file when the host's operation is "select_file". onCreate injects dependencies and
 * installs a navigation manager; onViewCreated then builds the content and file-action managers
 * and starts the first load. Row clicks go through TargetViewHolder to clickOnResource. Copy and
 * move results arrive as OperationFinishedEvent on the main thread. processResult then either sets
 * the activity result and finishes the activity, or shows an error snackbar. When a name conflict
 * is resolved, the callback shows the performer's progress dialog and runs the operation against
 * the selected account.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltarix.portal.android.onlinestorage.account.dropdown.AccountsFragment;
import com.meltarix.portal.android.onlinestorage.activity.SystemSharingActivity;
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity;
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.TargetViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.ViewHolderCreator;
import com.meltarix.portal.android.onlinestorage.adapter.selection.CloudSelectionTracker;
import com.meltarix.portal.android.onlinestorage.adapter.selection.EmptySelectionTracker;
import com.meltarix.portal.android.onlinestorage.fragment.TargetOperationConflictResolutionDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation.GenericTargetOperationPerformer;
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.TargetOperationConflictResolution;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialInfoCompact;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.OperationFinishedEvent;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractChildrenOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CopyResourcesOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.MoveResourcesOperation;
import com.meltarix.portal.android.onlinestorage.utils.FileMode;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class TargetResourceListFragment extends BaseResourceListFragment
        implements TargetOperationConflictResolutionDialogFragment.TargetOperationConflictResolutionCallback {

    /**
     * Result-intent key for the target resource id, set only when a move finishes with zero
     * multipart errors.
     */
    public static final String EXTRA_MOVE_TARGET = "EXTRA_MOVE_TARGET";
    private ImageView btnCreateFolder;
    private TextView currentPath;
    /**
     * Read from the host in onCreateView; it stays null when the host is not
     * TargetOperationActivity, and then the folder button stays visible and openFile does nothing.
     */
    private String operation;

    public static TargetResourceListFragment newInstance() {
        return new TargetResourceListFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so the fields injected here are set before the
        // superclass's onCreate runs.
        ComponentProvider.getApplicationComponent().inject(this);

        // A navigation manager is restored from savedInstanceState or created at the root, but
        // only when getClient returns a non-null value.
        if (getClient() != null) {
            final NavigationManagerFactory navigationManagerFactory = new NavigationManagerFactory();
            NavigationManager navigationManager = navigationManagerFactory.restoreOrCreateRoot(savedInstanceState);
            setNavigationManager(navigationManager);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cloud_fragment_target_operation, container, false);

        bindView(view);
        // This fragment adds no options menu.
        setHasOptionsMenu(false);

        if (getActivity() instanceof TargetOperationActivity) {
            operation = ((TargetOperationActivity) getActivity()).getOperation();
        } else {
            Timber.e("TargetResourceFragment is expected to be in TargetOperationActivity only");
        }

        // In select_file mode the create-folder button is hidden with INVISIBLE, which keeps its
        // space in the layout.
        btnCreateFolder.setVisibility("select_file".equals(operation) ? View.INVISIBLE : View.VISIBLE);

        return view;
    }

    @Override
    public CloudSelectionTracker createSelectionTracker() {
        // The list uses an EmptySelectionTracker as its selection tracker.
        return new EmptySelectionTracker();
    }

    private void bindView(View view) {
        btnCreateFolder = view.findViewById(R.id.btnCreateFolder);
        currentPath = view.findViewById(R.id.currentPathTextView);
        // Both buttons are wired once, when the view is bound: the up button calls goUp and the
        // create-folder button opens the new-folder dialog.
        view.findViewById(R.id.btnFolderUp).setOnClickListener(clickedView -> goUp());
        view.findViewById(R.id.btnCreateFolder).setOnClickListener(clickedView -> onCreateFolder());
    }

    private ViewHolderCreator<?> createHolderCreator() {
        return new ViewHolderCreator<AbstractResourceViewHolder>() {
            @Override
            protected AbstractResourceViewHolder createHolder(View convertView, ListGlideRequestBuilderProvider listGlideRequestBuilderProvider) {
                // The intent sources are read from the host each time a holder is created; the
                // cast requires the host to be a TargetOperationActivity.
                final List sources = ((TargetOperationActivity) requireActivity()).getIntentSources();
                return new TargetViewHolder(convertView, getBreadcrumbActivity().isGetContentMode(), sources,
                        listGlideRequestBuilderProvider, (itemPosition, resource, isVisibleToUser) -> {
                    // The item is looked up by position in the adapter at click time; the listener
                    // ignores its resource and visibility arguments.
                    clickOnResource(getAdapter().getItem(itemPosition));
                });
            }

            @Override
            protected int getLayoutId() {
                return R.layout.cloud_row_base_file_list;
            }
        };
    }

    @Override
    protected ViewHolderCreator<?> getViewHolderCreator() {
        // Each call returns a new creator instance.
        return createHolderCreator();
    }

    /**
     * Left empty, so title updates from shared list code do not change anything on this screen.
     */
    @Override
    protected void updateTitle(String title) {

    }

    @Override
    public void openFile(Resource resource) {
        // Files open only in select_file mode, using MODE_TARGET_FILE; in any other operation a
        // tap on a file does nothing here.
        if ("select_file".equals(operation)) {
            openFile(resource, FileMode.MODE_TARGET_FILE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The managers are built after super.onViewCreated, so recyclerView and the empty view
        // already exist. The file-actions manager takes the content manager, so the content
        // manager must be set first.
        setContentManager(new ContentManager(recyclerView, getNavigationManager(), getLoaderManager(),
                getUiManager(), new EmptyStateViewManager(getEmptyView()), getAdapter(), this, false));
        setFileActionsManager(new FileActionsManager(getNavigationManager(), getUiManager(), getContentManager()));

        // The account picker is added only when there is more than one account and the host is a
        // SystemSharingActivity; with one account the picker container is left empty.
        if (onlineStorageAccountManager.getListOfAccounts().size() > 1 && getActivity() instanceof SystemSharingActivity) {

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.accountPicker, AccountsFragment.newInstance(), AccountsFragment.class.getName())
                    .commit();
        }

        // The first load runs only after both managers are set.
        reloadWithSpinner();
    }

    @Override
    public boolean isFileViewModeList() {
        // Always true, so this list never switches to grid mode.
        return true;
    }

    @Override
    public void onPathUpdated() {
        // The path label is refreshed from the navigation manager's breadcrumb info each time the
        // path changes.
        currentPath.setText(getNavigationManager().getBreadcrumbInfo());
    }

    private void onCreateFolder() {
        getFileActionsManager().showNewFolderDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(final OperationFinishedEvent operationFinishedEvent) {
        final AbstractRestFSOperation operation = operationFinishedEvent.getOperation();
        if (operation instanceof CopyResourcesOperation) {
            onCopyFinished((CopyResourcesOperation) operation);
        } else if (operation instanceof MoveResourcesOperation) {
            onMoveFinished((MoveResourcesOperation) operation);
        }
    }

    private void onCopyFinished(final CopyResourcesOperation copyOp) {
        processResult(copyOp);
    }

    private void onMoveFinished(final MoveResourcesOperation moveOp) {
        processResult(moveOp);
    }

    /**
     * The progress dialog is hidden before the isAdded check, so it is hidden even when the
     * fragment is detached. A count of 0 sets RESULT_OK and finishes; a count such as 2 shows the
     * item-name error; a negative count shows the generic HTTP error.
     */
    private void processResult(final AbstractChildrenOperation<ResponsePartialInfoCompact> op) {
        getUiManager().hideProgressDialog();

        int countMultipartErrors = op.countMultipartErrors(op.getResult());

        if (isAdded()) {
            if (countMultipartErrors == 0) {
                if (op instanceof MoveResourcesOperation) {
                    requireActivity().setResult(Activity.RESULT_OK,
                            new Intent()
                                    .putExtra(EXTRA_MOVE_TARGET,
                                            ((MoveResourcesOperation) op).getTargetResourceId()));
                } else {
                    requireActivity().setResult(Activity.RESULT_OK);
                }
                requireActivity().finish();
            } else if (countMultipartErrors > 0) {
                // In case of errors we show them
                getUiManager().displaySnackbar(
                        getResources().getString(R.string.cloud_error_item_name));
            } else {
                getUiManager().displaySnackbar(getResources().getString(R.string.cloud_error_http_generic));
            }
        }
    }

    @Override
    public void onOperationConflictResolved(final GenericTargetOperationPerformer performer,
                                            final String progressDialogTitle,
                                            final String progressDialogText,
                                            final TargetOperationConflictResolution resolution) {
        // The progress dialog is shown in the child fragment manager before the operation starts.
        performer.showProgressDialog(getChildFragmentManager(), progressDialogTitle, progressDialogText);
        // The operation runs with the selected account's RestFs client and the resolution the user
        // chose.
        performer.performTargetOperation(onlineStorageAccountManager.getSelectedAccount().getRestFsClient(), resolution);
    }
}
