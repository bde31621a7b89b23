/*
 * Shows the online storage file list. It adds a main button that opens a bottom sheet for a new
 * folder, a document import or a photo, and a quick-share button that appears only while exactly
 * one item is selected. It also shows a PCL message in pclItemView and offers create or edit share
 * menu entries for the current folder. Fields are injected at the start of onCreate, before
 * super.onCreate, and the content and file actions managers are built in onViewCreated once the
 * view exists. Lookups run on the io scheduler and deliver on the main thread through
 * pclDisposable and resourceDisposable, which onStop disposes. The orientation saved in
 * onSaveInstanceState lets displayPcl tell a rotation from a plain restart.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltarix.android.pcl.ui.PCLActionExecutorProvider;
import com.meltarix.android.pcl.ui.PCLItemView;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OnlineStoragePclActionExecutor;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PCLDisplayFilterValidator;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclDisplayer;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclLocation;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.Tagable;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetMode;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.photo.PhotoIntentLauncher;
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.utils.AttributeResolverExtensionsKt;
import com.meltarix.portal.android.onlinestorage.utils.HostHelper;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class ResourceListFragment extends ResourceListWithOptionsMenuFragment
        implements ActionBottomSheetDialogFragment.OnEntryClickListener, PCLActionExecutorProvider, Tagable {

    /**
     * Returned by getNavigationTag as this fragment's navigation tag.
     */
    public static final String TAG = "ResourceListFragment";
    /**
     * Wildcard MIME type, so the document picker offers files of every type.
     */
    private static final String MIME_TYPE_GENERIC = "*/*";
    /**
     * Bundle key under which onSaveInstanceState stores the orientation that onCreate reads back.
     */
    private static final String LAST_KNOWN_ORIENTATION = "LAST_KNOWN_ORIENTATION";

    /**
     * Set by the member injector at the start of onCreate; used by fetchCurrentResource to load a
     * resource by id.
     */
    ResourceHelper resourceHelper;
    /**
     * This class's own account manager field, injected separately from the base class one;
     * fetchCurrentResource reads the selected account id from it.
     */
    OnlineStorageAccountManager onlineStorageAccountManager;
    private FloatingActionButton fab;
    private FloatingActionButton fabQuickShare;
    private PCLItemView pclItemView;
    ResourceListPclHelper pclProviderHelper;
    OnlineStoragePclActionExecutor onlineStoragePclActionExecutor;
    PclDisplayer pclDisplayer;
    /**
     * Orientation at creation: the saved value after a recreation, otherwise the current one;
     * isResumedWithoutOrientationChange compares it with the live orientation.
     */
    private int lastKnownOrientation;
    /**
     * Subscription of the latest displayPcl lookup, disposed in onStop.
     */
    private Disposable pclDisposable;
    /**
     * Subscription of the latest fetchCurrentResource lookup; each new call disposes the previous
     * one, so only the newest lookup can report.
     */
    private Disposable resourceDisposable;
    PhotoIntentLauncher photoIntentLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come first, because setupIap and setupLauncher below use injected fields
        // that are null until then.
        ComponentProvider.getApplicationComponent().inject(this);
        setHasOptionsMenu(true);

        setNavigationManager(new NavigationManagerFactory().restoreOrCreateRoot(savedInstanceState));
        // After a recreation the saved orientation is kept, so a rotation shows up as a mismatch;
        // for example, saved portrait with current landscape makes
        // isResumedWithoutOrientationChange return false.
        if (savedInstanceState != null && savedInstanceState.containsKey(LAST_KNOWN_ORIENTATION)) {
            lastKnownOrientation = savedInstanceState.getInt(LAST_KNOWN_ORIENTATION);
        } else {
            lastKnownOrientation = getResources().getConfiguration().orientation;
        }
        onlineStoragePclActionExecutor.setupIap(this, getChildFragmentManager());
        // The uri of a taken photo is handed to the file actions manager; the callback must return
        // a value, so it returns null.
        photoIntentLauncher.setupLauncher(this, uri -> {
            getFileActionsManager().onPhotoTaken(this, uri);
            return null;
        });


        // super.onCreate runs only after every field above has been set.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The base view is not used; this fragment inflates and returns its own layout instead.
        super.onCreateView(inflater, container, savedInstanceState);

        final View v = inflater.inflate(R.layout.cloud_fragment_resource_list, container, false);
        fab = v.findViewById(R.id.fab);
        fabQuickShare = v.findViewById(R.id.fab_quick_share);
        // The bottom sheet is shown under its TAG, which is how onClickBottomSheet later finds and
        // removes it.
        fab.setOnClickListener(view ->
            ActionBottomSheetDialogFragment.newInstance(ActionBottomSheetMode.FILES)
                    .show(getChildFragmentManager(), ActionBottomSheetDialogFragment.TAG));
        fabQuickShare.setOnClickListener(view -> quickShareSelectedItem());
        pclItemView = v.findViewById(R.id.pcl_item_view);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The PCL lookup is started on every start and disposed on every stop, so it is redone
        // each time the fragment becomes visible again.
        displayPcl();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, tracking is sent only if the host shows the cloud tab; onThisTabSelected
        // covers switching to the tab.
        sendPixelIfCloudTabSelected();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        // Only the two share entries are handled here; every other item goes to the base class.
        if (R.id.menu_create_share == itemId) {
            createShare();
            return true;
        } else if (R.id.menu_edit_share == itemId) {
            editShare();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onThisTabSelected() {
        super.onThisTabSelected();

        // Sends the file list tracking section each time the user switches to this tab.
        tracker.callTracker(TrackerSection.PI_FILE_LIST);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The null checks cover a stop that happens before any lookup has been subscribed.
        if (pclDisposable != null && !pclDisposable.isDisposed()) {
            pclDisposable.dispose();
        }
        if (resourceDisposable != null && !resourceDisposable.isDisposed()) {
            resourceDisposable.dispose();
        }
    }

    private void sendPixelIfCloudTabSelected() {
        if (HostHelper.isCloudTabSelected(getActivity())) {
            tracker.callTracker(TrackerSection.PI_FILE_LIST);
        }
    }

    @SuppressLint("CheckResult")
    private void displayPcl() {
        // The message is fetched on the io thread and handled on the main thread; the filter drops
        // it when the fragment is not added at the time of the check, so nothing is emitted and no
        // view is touched.
        pclDisposable = Maybe.fromCallable(() -> pclProviderHelper.getMessageToDisplay(
                        new PCLDisplayFilterValidator(PclLocation.RESOURCE_LIST)))
                .filter(optionalMessage -> isAdded())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optionalMessage -> {
                    // An absent message hides the slot, so an earlier message does not stay on
                    // screen.
                    if (optionalMessage.isPresent()) {
                        // Passes whether the screen was not rotated, and the toolbar colour
                        // resolved from the view's theme.
                        pclDisplayer.displayPcl(optionalMessage.getValue(), getPCLActionExecutor(),
                                getChildFragmentManager(), pclItemView, isResumedWithoutOrientationChange(),
                                AttributeResolverExtensionsKt.resolveColorAttribute(pclItemView, R.attr.colorToolbar));
                    } else {
                        pclItemView.hide();
                    }
                }, throwable -> {
                    // A failed lookup is logged and reported as a handled crash, and the slot is
                    // left as it was.
                    Timber.w(throwable, "Failed to fetch the pcl to display it");
                    CrashInfo.submitHandledCrash(throwable, "Failed to fetch the pcl to display");
                });
    }


    private boolean isResumedWithoutOrientationChange() {
        // True on a first creation, and after a recreation in the same orientation; false after a
        // rotation.
        return lastKnownOrientation == getResources().getConfiguration().orientation;
    }

    /**
     * Cancels any running view animation, then slides the main button back to a vertical offset of
     * 0, so it returns to its resting place after each load.
     */
    private void resetFab() {
        final Animation animation = fab.getAnimation();
        if (animation != null) {
            animation.cancel();
        }

        final ViewPropertyAnimator viewPropertyAnimator = fab.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2));
        // fab.animate() returns the same animator for this view each time, so setting a listener
        // here replaces any listener left by an earlier call.
        viewPropertyAnimator.setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        viewPropertyAnimator.start();
    }

    @Override
    public void onClickBottomSheet(final int viewId) {
        // Each known entry starts its own flow; the folder and import entries also send a tracking
        // section first.
        if (viewId == R.id.menu_new_folder) {
            tracker.callTracker(TrackerSection.UPLOAD_NEW_MANUAL_FOLDER);
            getFileActionsManager().showNewFolderDialog();

        } else if (viewId == R.id.menu_import_document) {
            tracker.callTracker(TrackerSection.UPLOAD_NEW_MANUAL_DOCUMENT);
            startPickerIntent();

        } else if (viewId == R.id.menu_take_photo) {
            photoIntentLauncher.startPhotoFlow(this);
        }
        // After any entry, even one that matches none of the branches, the sheet is looked up by
        // its tag and removed, which closes it.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(ActionBottomSheetDialogFragment.TAG);
        getChildFragmentManager().beginTransaction().remove(fragment).commit();
    }

    private void startPickerIntent() {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE lets the user pick one or more openable
        // documents of any type, with read permission on the returned uris.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(MIME_TYPE_GENERIC);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // Wraps the request in a chooser with a localized title, so the user picks which app
        // provides the documents.
        Intent chooserIntent = Intent.createChooser(intent, getString(R.string.cloud_get_content_chooser_title));
        startActivityForResult(chooserIntent, 101);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built here rather than in onCreate, because it needs the recycler view and the empty
        // view, which exist only once the view is created.
        setContentManager(new ContentManager(getRecyclerView(), getNavigationManager(),
                getLoaderManager(), getUiManager(), new EmptyStateViewManager(getEmptyView()),
                getAdapter(), this, false));

        // Created after the content manager, which it takes as an argument.
        setFileActionsManager(new FileActionsManager(getNavigationManager(), getUiManager(), getContentManager()));
    }

    @Override
    public void onStartActionMode() {
        super.onStartActionMode();

        // The main button is hidden while items are being selected; onFinishActionMode shows it
        // again.
        fab.hide();
    }

    @Override
    public void onFinishActionMode(final boolean inActionMode) {
        super.onFinishActionMode(inActionMode);

        fab.show();
        // Leaving selection also hides the quick-share button, which onSelectionChanged may have
        // shown.
        fabQuickShare.hide();
    }

    @Override
    protected void onLoadPerformed() {
        super.onLoadPerformed();
        // Every finished load puts the main button back in place.
        resetFab();
    }

    @Override
    public OnlineStoragePclActionExecutor getPCLActionExecutor() {
        return onlineStoragePclActionExecutor;
    }

    @Override
    protected void setActionMenuItemsVisibility(Menu menu) {
        super.setActionMenuItemsVisibility(menu);

        // Search is always offered in this list.
        menu.findItem(R.id.menu_search).setVisible(true);

        final MenuItem itemCreateShare = menu.findItem(R.id.menu_create_share);
        final MenuItem itemEditShare = menu.findItem(R.id.menu_edit_share);

        // Share item visibility is set asynchronously, once the current folder has been looked up.
        decideOnShareMenuOptionItems(itemCreateShare, itemEditShare);
    }

    private void createShare() {
        // The current folder id comes from the breadcrumb; the share picker opens only if the
        // lookup finds that resource.
        fetchCurrentResource(getNavigationManager().getCurrentBreadcrumbSegment().resourceId, resource -> {
            tracker.callTracker(TrackerSection.CREATE_SHARE_CLICKED);
            SharingPickerActivity.start(this, resource, 27);
        });
    }

    private void editShare() {
        // Without a connection the check shows a snackbar and returns false, so no lookup is
        // started.
        if (!getUiManager().performConnectionStateCheckAndShowSnackbar()) {
            return;
        }

        fetchCurrentResource(getNavigationManager().getCurrentBreadcrumbSegment().resourceId, resource -> {
            tracker.callTracker(TrackerSection.SHARE_EDIT_SHARE_CLICKED);
            ShareDetailActivity.startShareDetailActivity(context, resource);
        });
    }

    private void decideOnShareMenuOptionItems(final MenuItem createShareItem, final MenuItem editShareItem) {
        final String fileId = getNavigationManager().getCurrentBreadcrumbSegment().resourceId;
        // The root folder is never shared from here, so both share items are hidden there.
        boolean isRootFolder = StringUtils.areEqual(fileId, SmartDriveCommunicator.getAliases().getRoot());
        // Visibility changes only when the lookup returns; for example, a shared non-root folder
        // shows Edit and hides Create, an unshared one the reverse, and the root shows neither.
        fetchCurrentResource(fileId, resource -> {
            createShareItem.setVisible(!isRootFolder && !resource.isShared());
            editShareItem.setVisible(!isRootFolder && resource.isShared());
        });
    }

    private void fetchCurrentResource(String currentResourceId, Consumer<Resource> onSuccess) {
        // Disposing a lookup that is still running drops its result, so a slow older lookup cannot
        // override a newer one.
        if (resourceDisposable != null && !resourceDisposable.isDisposed()) {
            resourceDisposable.dispose();
        }

        // A resource that is not found completes without a value, so onSuccess is skipped and only
        // a warning is logged; thrown errors reach Timber.e.
        resourceDisposable = Maybe.create(emitter -> {
            final Resource resource = resourceHelper.getResourceById(currentResourceId,
                    onlineStorageAccountManager.getSelectedAccountId());
            if (resource == null) {
                Timber.w("Failed to getResourceById()");
                emitter.onComplete();
            } else {
                emitter.onSuccess(resource);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, Timber::e);
    }

    @Override
    public void onSelectionChanged() {
        // Exactly one selected item shows the quick-share button; zero, two or more hide it. The
        // isOrWillBe checks avoid restarting a show or hide animation that is already running.
        if (getSelectionTracker().getSelectedResourcesCount() == 1) {
            if (fabQuickShare.isOrWillBeHidden()) {
                fabQuickShare.show();
            }
        } else {
            if (fabQuickShare.isOrWillBeShown()) {
                fabQuickShare.hide();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the orientation at save time, so the recreated fragment can compare it with its
        // new orientation.
        outState.putInt(LAST_KNOWN_ORIENTATION, getResources().getConfiguration().orientation);
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getNavigationTag() {
        return TAG;
    }
}
