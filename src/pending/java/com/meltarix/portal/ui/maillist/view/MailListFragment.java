package com.meltarix.portal.ui.maillist.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.meltarix.android.pcl.model.PCLMessage;
import com.meltarix.android.pcl.ui.PCLActionCallback;
import com.meltarix.android.pcl.ui.PCLActionDelegate;
import com.meltarix.android.pcl.ui.PCLActionExectutedCallback;
import com.meltarix.android.pcl.ui.PCLBigTeaserFragment;
import com.meltarix.android.pcl.ui.UriBuilderWrapper;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.AdController;
import com.meltarix.portal.ads.AdFragment;
import com.meltarix.portal.ads.AdPlacement;
import com.meltarix.portal.ads.AdPlacementLocation;
import com.meltarix.portal.ads.AdPlacementProvider;
import com.meltarix.portal.ads.inboxad.GoogleInboxAdLoader;
import com.meltarix.portal.ads.inboxad.InboxAdPreferences;
import com.meltarix.portal.ads.interstitial.DoubleClickInterstitialCallback;
import com.meltarix.portal.ads.interstitial.DoubleClickInterstitialManager;
import com.meltarix.portal.ads.interstitial.InterstitialController;
import com.meltarix.portal.ads.interstitial.InterstitialFactory;
import com.meltarix.portal.ads.network.Network;
import com.meltarix.portal.android.inapppurchase.data.EntryPointIntentData;
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResultContract;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi;
import com.meltarix.portal.android.lib.ott.OTTJump;
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences;
import com.meltarix.portal.android.mail.dialog.GenericDialogFragment;
import com.meltarix.portal.android.mail.emig.EmigDomainsModule;
import com.meltarix.portal.android.mail.login.tracking.Source;
import com.meltarix.portal.android.mail.login.view.wizard.LoginWizardActivity;
import com.meltarix.portal.android.mail.login.view.wizard.LoginWizardHelper;
import com.meltarix.portal.android.mail.mailutils.LazyBindingKt;
import com.meltarix.portal.android.mail.outboxsync.event.MailSentEvent;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.mail.tracking.TrackerType;
import com.meltarix.portal.android.mail.tracking.TrackingData;
import com.meltarix.portal.android.mail.tracking.VisibleItemCallback;
import com.meltarix.portal.android.mail.tracking.VisibleItemTracker;
import com.meltarix.portal.android.mail.types.FolderTypes;
import com.meltarix.portal.android.ui.ColoredSnackbar;
import com.meltarix.portal.cloud.AutoUploadPermissionLauncher;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.database.MailListItemTypeHelper;
import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.event.stream.AppMessage;
import com.meltarix.portal.featuretoggle.FeatureEnum;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.AdvertisementHelper;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.helper.FolderHelper;
import com.meltarix.portal.helper.FolderHelperWrapper;
import com.meltarix.portal.helper.Interactions;
import com.meltarix.portal.helper.PrimitivesUtils;
import com.meltarix.portal.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.iap.EntryPoint;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.databinding.MailListFilterMenuBinding;
import com.meltarix.portal.mail.databinding.MailListFragmentBinding;
import com.meltarix.portal.mail.maillist.data.MailListItem;
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView;
import com.meltarix.portal.mail.maillist.view.FragmentsSharedViewModel;
import com.meltarix.portal.mail.maillist.view.OnBackPressedListener;
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate;
import com.meltarix.portal.mail.maillist.view.ads.Swipe2UpsellDebugPreferences;
import com.meltarix.portal.mail.maillist.view.ads.Swipe2UpsellHelper;
import com.meltarix.portal.manager.AdFreeIAPConfigBlock;
import com.meltarix.portal.manager.ConfigHandler;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.RatingTypeConfigBlock;
import com.meltarix.portal.modules.MailIntentResolver;
import com.meltarix.portal.navigationDrawer.viewmodel.DrawerAccountListViewModelFactory;
import com.meltarix.portal.oneinbox.OneInboxTrackerSections;
import com.meltarix.portal.oneinbox.spotlight.MailSpotlightOverlay;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.tracking.MailListTrackerSections;
import com.meltarix.portal.tracking.MailTrackerHelper;
import com.meltarix.portal.tracking.MailTrackerSections;
import com.meltarix.portal.ui.HostActivity;
import com.meltarix.portal.ui.MailListItemActions;
import com.meltarix.portal.ui.attachment.preview.AttachmentGalleryActivity;
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment;
import com.meltarix.portal.ui.dialog.ConfirmDeleteMessageDialogFragment;
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences;
import com.meltarix.portal.ui.dialog.ConfirmNotUndoableSwipe2DeleteDialog;
import com.meltarix.portal.ui.dialog.OnConfirmUndoableSwipe;
import com.meltarix.portal.ui.inapppurchase.InAppPurchaseSuccessDialog;
import com.meltarix.portal.ui.maillist.AccountSnackbarFlag;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailListActionModeCallback;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.SwipeToUpsellBottomSheetDialogFragment;
import com.meltarix.portal.ui.maillist.SwipeToUpsellBottomSheetDialogFragmentListener;
import com.meltarix.portal.ui.maillist.data.EmptyViewData;
import com.meltarix.portal.ui.maillist.data.MailListContentItem;
import com.meltarix.portal.ui.maillist.data.MailListGoogleInboxAdItem;
import com.meltarix.portal.ui.maillist.data.MailListInboxAdItem;
import com.meltarix.portal.ui.maillist.data.MailListMailItem;
import com.meltarix.portal.ui.maillist.oneinbox.MailListFolderItem;
import com.meltarix.portal.ui.maillist.view.adapter.InboxAdCallback;
import com.meltarix.portal.ui.maillist.view.adapter.MailListAdapter;
import com.meltarix.portal.ui.maillist.view.adapter.MailListItemAnimator;
import com.meltarix.portal.ui.maillist.view.adapter.MailPCLListItemViewHolder;
import com.meltarix.portal.ui.maillist.view.ads.Swipe2UpsellConfigBlock;
import com.meltarix.portal.ui.maillist.view.ads.UpsellConfig;
import com.meltarix.portal.ui.maillist.view.oneinbox.OneInboxOffBoardingDialogFragment;
import com.meltarix.portal.ui.maillist.view.oneinbox.OneInboxOnBoardingDialogFragment;
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter;
import com.meltarix.portal.ui.maillist.viewmodel.MailListAdConfiguration;
import com.meltarix.portal.ui.maillist.viewmodel.MailListViewModel;
import com.meltarix.portal.ui.maillist.viewmodel.MailListViewModelFactory;
import com.meltarix.portal.ui.maillist.viewmodel.MailUndoable;
import com.meltarix.portal.ui.main.AccountIdProvider;
import com.meltarix.portal.ui.main.ChildFragmentWithMenu;
import com.meltarix.portal.ui.main.DrawerToggleListener;
import com.meltarix.portal.ui.main.FolderIdProvider;
import com.meltarix.portal.ui.main.MainFragment;
import com.meltarix.portal.ui.main.TabSelectionListener;
import com.meltarix.portal.ui.pgp.ActivatePGPOnMobileDialogFragment;
import com.meltarix.portal.ui.search.SearchMailActivity;
import com.meltarix.portal.ui.utils.MailTimeFormatter;
import com.meltarix.portal.upselling.UpsellingOttJump;
import com.meltarix.portal.worker.PacsRequestWorker;

import de.alritor.mobile.android.mail.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Displays a List of mails for an account and a folder.
 */
@SuppressWarnings({"PMD.ExcessiveMethodLength", "PMD.TooManyFields", "PMD.ExcessiveClassLength"})
public class MailListFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        ConfirmDeleteMessageDialogFragment.OnDeleteDialogListener,
        MailListActionMode,
        MailListActionModeCallback.OnActionModeClosed,
        AdFragment.AdFragmentCallback,
        ChooseFolderDialogFragment.OnFolderChosenInterface,
        MailListItemActions,
        MailSwipeHandlerCallback,
        PCLActionCallback,
        PCLActionExectutedCallback,
        OnEmptyFolderItemClicked,
        InboxAdCallback,
        SwipeToUpsellBottomSheetDialogFragmentListener,
        OnConfirmUndoableSwipe,
        MailListAttachmentView.ClickListener,
        OnBackPressedListener,
        TabSelectionListener,
        DrawerToggleListener,
        AccountIdProvider,
        FolderIdProvider,
        ChildFragmentWithMenu,
        DoubleClickInterstitialCallback,
        VisibleItemCallback {

    public static final String TAG = "Mail/MailListFragment";
    // Bundle key for the selected folder type. handleInstanceStateBundle reads it with
    // INVALID_FOLDER_TYPE_KEY as the default, so a bundle without it leaves the view model's
    // folder type untouched.
    public static final String FOLDER_TYPE_KEY = "MailListFragment.FolderType";
    public static final String EXTRA_OPEN_MAIL_ACCOUNT = "open_mail_account";

    // Account and folder id keys shared by the creation arguments and the saved instance state.
    // handleInstanceStateBundle reads both sources the same way, and onSaveInstanceState writes
    // the current values back under the same names.
    public static final String ACCOUNT_ID_KEY = "MailListFragment.AccountId";
    public static final String FOLDER_ID_KEY = "MailListFragment.FolderId";

    // First argument of getAdTargeting in displayAdFragment, passed together with the literal
    // position values "bottom" and "list".
    private static final String AD_TRACKER_SOURCE = "app_and/inbox";
    // Default returned by getInt when the folder type key is absent. It lets
    // handleInstanceStateBundle tell a missing key apart from any real stored type, including 0.
    private static final int INVALID_FOLDER_TYPE_KEY = -33;
    // Key of a nested Bundle that holds the selected mail ids as a long array under "ids". It is
    // written only when the selection is non-empty, so its absence sends handleInstanceStateBundle
    // down the reload path instead of the restore path.
    private static final String SELECTED_MAIL_IDS_BUNDLE_KEY = "selected_mail_ids";

    @Inject
    ConfigHandler configHandler;

    @Inject
    ConfigUpdater configUpdater;

    // Injected, but initFragment assigns a newly constructed InterstitialFactory to this field.
    // showInterstitial therefore works with that later instance.
    @Inject
    InterstitialFactory interstitialFactory;

    @Inject
    MailTimeFormatter mailTimeFormatter;

    @Inject
    MailComposeStarter mailComposeStarter;

    @Inject
    PersistentCommandEnqueuer persistentCommandEnqueuer;

    @Inject
    MailRefresherProvider mailRefresherProvider;

    @Inject
    MailListActionProvider mailListActionProvider;

    @Inject
    ContactBadgeHelper contactBadgeHelper;

    @Inject
    protected LoginWizardHelper loginWizardHelper;

    @Inject
    DrawerAccountListViewModelFactory drawerAccountListViewModelFactory;

    @Inject
    ConnectivityManagerWrapper connectivityManagerWrapper;

    @Inject
    FolderHelperWrapper folderHelperWrapper;

    @Inject
    InboxAdPreferences inboxAdPreferences;

    @Inject
    GoogleInboxAdLoader googleInboxAdLoader;

    @Inject
    FolderProviderClient folderProviderClient;

    @Inject
    AttachmentsPreviewMailListPreferences attachmentsPreviewMailListPreferences;

    @Inject
    protected AutoUploadPermissionLauncher autoUploadPermissionLauncher;

    @Inject
    AdFreeIAPConfigBlock adFreeIAPConfigBlock;

    @Inject
    RatingTypeConfigBlock ratingTypeConfigBlock;

    @Inject
    FeatureManager featureManager;

    @Inject
    Preferences preferences;

    @Inject
    PayMailManager payMailManager;

    @Inject
    ActionModeMenuActions actionModeMenuActions;

    @Inject
    Swipe2UpsellConfigBlock swipe2UpsellConfigBlock;

    @Inject
    Swipe2UpsellDebugPreferences swipe2UpsellDebugPreferences;

    @Inject
    ConfirmDeletePreferences confirmDeletePreferences;

    @Inject
    MailIntentResolver mailIntentResolver;

    @Inject
    AdPlacementProvider adPlacementProvider;

    @Inject
    MailPclMessageProvider mailPclMessageProvider;

    // Receives every tracking pixel this fragment sends, both plain callTracker events and the
    // per-mail trackMailAction events.
    @Inject
    MailModuleTracker trackerHelper;

    // Adapter that answers every selection query by asking the view model. It is handed to the
    // action mode callback and to ActionModeMenuActions, so those read and change the selection
    // without a reference to the view model.
    private final MailSelectorInterface mailSelector = new MailListActionModeMenuActions();
    // Item ids of swiped rows whose view type can show an upsell. onSwiped adds them, and
    // onInboxAdRemoveAnimationFinished removes each one and counts the swipe in
    // Swipe2UpsellHelper. A swipe is therefore counted only once its removal animation has ended,
    // and at most once per id.
    private final Set<Long> swipedAdsToBeDeletedAfterAnimation = new HashSet<>();

    // Created in setupRecyclerView during onCreateView and set to null in clearViews. It is only
    // valid while the view exists.
    protected MailListAdapter adapter;
    // View binding that is valid between onCreateView and onDestroyView. clearViews sets it to
    // null, so callbacks that can arrive later check it before use.
    private MailListFragmentBinding binding;
    // Filter popup layout. It is inflated together with popupWindow the first time showFilterPopup
    // runs, and both are set to null in clearViews so that the next popup is rebuilt against the
    // new view.
    private MailListFilterMenuBinding bindingMailListFilterMenu;

    // Filled lazily by getMailListViewModel. Code that reads this field directly, such as the
    // observers and onStart, assumes the getter has already run, which initFragment ensures
    // through initializeViewModel.
    private MailListViewModel mailListViewModel;
    private FragmentsSharedViewModel fragmentsSharedViewModel;

    private LinearLayoutManager layoutManager;
    private MenuItem filterMenuItem;
    private PopupWindow popupWindow;
    // Non-null while the contextual selection mode is shown. refreshActionMode sets it;
    // closeActionModeIfOpen and onDrawerOpening clear it. displayAdFragment and onAdDisplayed
    // check it so that no banner appears during selection.
    private ActionMode actionMode;
    private SwipeHandler swipeHandler;
    // Kept so that showUndoUi can update a snackbar that is already visible instead of stacking a
    // second one.
    private Snackbar undoSnackbar;
    private PCLActionDelegate pclActionDelegate;
    // Folder type taken from the latest adapter update. It drives the empty view setup, the "empty
    // now" button for type 3, the draft PGP check for type 1, the empty-folder dialog and
    // onBackPressed.
    private int folderServiceType;
    // Armed in onActivityResult and consumed by showInterstitial during onResume. It is also
    // cleared by onAdDisplayed, so a banner that shows first cancels the pending interstitial.
    private boolean shouldShowInterstitial;
    private Swipe2UpsellHelper swipe2UpsellHelper;
    private VisibleItemTracker visibleItemTracker;
    // Lets onResume skip the onResumeMailList tracking call on the very first resume and send it
    // on later ones only.
    private boolean firstStart = true;
    // Registered in onCreate, because registerForActivityResult must be called before the fragment
    // reaches STARTED. onUpSellClicked launches it.
    private ActivityResultLauncher<EntryPointIntentData> inAppPurchaseActivityLauncher;

    // The arguments set here are read once by initFragment and then cleared unless the state has
    // already been saved.
    @NonNull
    public static MailListFragment newInstance(@NonNull final Bundle args) {
        MailListFragment fragment = new MailListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Returns early when the fragment is detached, because requireContext would throw. Otherwise
    // it registers the sync observer with the application context, so the registration does not
    // hold the activity, and then asks the view model to load mails.
    private void loadNewMailsForFolder() {
        if (!isAdded()) {
            return;
        }
        getMailListViewModel().registerSyncObserver(requireContext().getApplicationContext());
        getMailListViewModel().loadMails();
    }

    // Registered with observeForever in initializeViewModel, so it is not bound to a lifecycle.
    // The STARTED check drops updates while the fragment is stopped, and onDestroyView removes the
    // observer.
    private final Observer<MailListAdapterUpdate> mailListItemsChangeObserver = update -> {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }

        final int folderExpiryDays = update.getFolderUpdate().getFolderExpiryDays();
        // Recorded before any other step, because the empty view setup below and later handlers
        // (PGP draft check, onBackPressed, empty-folder dialog) read this field.
        this.folderServiceType = update.getFolderUpdate().getFolderType();

        enableSwipeToDelete(true);
        binding.mailListEmptyView.configureEmptyLayout(folderServiceType, folderExpiryDays, this);

        // Read before updateMailListAdapter replaces the rows. For example, an adapter that held 5
        // rows and an update whose new item list is empty makes showEmptyIcon true, so the icon
        // animates only when a non-empty list becomes empty.
        final boolean adapterHadItems = adapter != null && adapter.getItemCount() != 0;
        if (isAdded() && adapter != null) {
            updateMailListAdapter(update);

            // An update can change which selected mails still exist, so a visible action mode is
            // rebuilt to match the new selection.
            if (isActionModeActive()) {
                refreshActionMode();
            }

            // Updates that carry inbox ads hide the banner, so both kinds of ad are not shown at
            // once.
            if (update.getContainsAds()) {
                hideAdFragment();
            }
        }

        boolean showEmptyIcon = adapterHadItems
                && update.getNewListItems().isEmpty();

        if (showEmptyIcon) {
            binding.mailListEmptyView.animateEmptyIcon();
            // For folder type 3, the "empty now" button is shown only when the current folder has
            // at least one direct subfolder.
            if (this.folderServiceType == 3) {
                long currentlySelectedFolderId = getCurrentFolderId();
                boolean showEmptyNowButton =
                        !folderProviderClient.getDirectSubfolderList(currentlySelectedFolderId).isEmpty();
                binding.mailListEmptyView.setEmptyNowButtonVisibility(showEmptyNowButton);
            }
        }

        // Runs after every update, so a top row saved in onDestroyView is restored as soon as the
        // list is long enough to contain it.
        adjustLastVisibleItem();
    };
    private final Observer<EmptyViewData> emptyViewDataObserver =
            (data) -> binding.mailListEmptyView.setEmptyViewData(data);
    // The size of the pending undo list drives the snackbar. An empty list makes showUndoUi do
    // nothing, so an already visible snackbar is left alone.
    private final Observer<List<MailUndoable>> undoAbleObserver = (list) -> showUndoUi(list.size());
    // The observers are held as fields, so each LiveData registration uses one stable instance.
    // The forever-registered list observer can then be removed with the same reference.
    private final Observer<Boolean> hasSelectionObserver = this::handleSelectionChange;
    private final Observer<Long> accountChangedObserver = this::onAccountChanged;
    private final Observer<Long> folderChangedObserver = this::onFolderChanged;
    private final Observer<AppMessage> appMessageObserver = this::onAppMessageReceived;
    private final Observer<MailSentEvent> mailSentEventObserver = this::onMailSentEventReceived;
    private final Observer<Boolean> refreshStateObserver = this::setRefreshingInUi;
    private final Observer<MailListAdConfiguration> adPlacementLocationChangedObserver = this::onAdConfigurationChanged;
    private final Observer<Long> undoableSwipeConfirmObserver = this::onUndoableSwipeConfirm;
    private final Observer<List<WorkInfo>> outboxWorkerStatusObserver = this::observeOutboxWorkerStatus;
    private final Observer<Boolean> swipeToUpsellEntryPointValidObserver = this::observeSwipeToUpsellEntryPointValid;
    private final Observer<Long> updateFolderSelectionObserver = this::observeNavDrawerSelectionUpdate;
    private final Observer<Long> selectedAccountChangedLiveDataObserver = this::selectedAccountChanged;
    // Besides the unified inbox case, a null value also maps to 0. setupListTitle then formats
    // lastChecked into the toolbar subtitle.
    private final Observer<Long> lastSyncObserver = (lastSynced) -> {
        // -100 is the unified inbox account
        if (-100L == mailListViewModel.getAccountId()) {
            lastChecked = 0;
        } else if (lastSynced == null) {
            lastChecked = 0;
        } else {
            lastChecked = lastSynced;
        }

        setupListTitle();
    };

    // Last sync time shown in the toolbar subtitle. It is 0 for the -100 account or when no sync
    // time has been reported.
    private long lastChecked = 0;

    // Only stores the flag in the swipe handler. hasValidEntryPoint reads it back from there when
    // a swipe completes.
    private void observeSwipeToUpsellEntryPointValid(final boolean validEntryPoint) {
        Timber.d("observeSwipeToUpsellEntryPointValid: %s", validEntryPoint);
        swipeHandler.setSwipeToUpsellEntryPointValid(validEntryPoint);
    }

    // Forwards a folder selection to the navigation drawer only when the host's current main
    // fragment is a MainFragment; otherwise the value is ignored.
    private void observeNavDrawerSelectionUpdate(long selectedFolderId) {
        if (getHostActivityApi().getCurrentMainFragment() instanceof MainFragment) {
            ((MainFragment) getHostActivityApi().getCurrentMainFragment()).updateSelectedFolder(selectedFolderId);
        }
    }

    // Returns false for an unknown account id. Otherwise both flags must hold: an account that is
    // active but not chosen gives false.
    private boolean isOneInboxEnabledForAccount(long selectedAccountId) {
        Account account = preferences.getAccount(selectedAccountId);
        if(account == null){
            return false;
        }
        return preferences.getAccount(selectedAccountId).isOneInboxActive()
                && preferences.getAccount(selectedAccountId).isOneInboxChosen();
    }

    // Acts only while the fragment is RESUMED, so a background fragment does not move the drawer
    // selection.
    private void selectedAccountChanged(final long selectedAccountId) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            selectCorrectFolderInDrawer(isOneInboxEnabledForAccount(selectedAccountId));
        }
    }

    // Applies the header visibility from the view model to both the adapter rows and the header
    // layout, and scrolls to the top when the header is expanded.
    private void categoriesVisibleObserver(Boolean categoriesVisible) {
        adapter.setOneInboxCategoriesVisibility(categoriesVisible);
        binding.categoriesHeaderLayout.setExpanded(categoriesVisible);
        if (categoriesVisible) {
            binding.mailListView.smoothScrollToPosition(0);
        }
    }

    // The spinner stays on while at least one work item is RUNNING. For example, [ENQUEUED,
    // RUNNING] turns it on, and [ENQUEUED, SUCCEEDED] turns it off.
    private void observeOutboxWorkerStatus(List<WorkInfo> workInfoList) {
        if (!workInfoList.isEmpty()) {
            // Show the loading animation while any work is running
            boolean isWorkInProgress = false;
            for (WorkInfo workInfo : workInfoList) {
                if (workInfo.getState() == WorkInfo.State.RUNNING) {
                    isWorkInProgress = true;
                    break;
                }
            }
            setRefreshingInUi(isWorkInProgress);
        } else {
            // If queue is empty, stop UI loading animation
            setRefreshingInUi(false);
        }
    }

    // Fails fast unless the activity is both a HostActivityApi and a HostActivity, because later
    // code casts requireActivity to each type without checking.
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!(getActivity() instanceof HostActivityApi) || !(getActivity() instanceof HostActivity)) {
            throw new IllegalStateException("add this fragment to an Activity which implements HostActivityApi only!");
        }

        // Must run before anything below touches an injected field, such as
        // autoUploadPermissionLauncher.
        ComponentProvider.getApplicationComponent().inject(this);
        inAppPurchaseActivityLauncher = registerForActivityResult(new InAppPurchaseActivityResultContract(), result -> {
            Timber.d("Got result from InAppPurchaseActivityResultContract: %s", result);
            switch (result) {
                // A successful purchase shows a confirmation dialog and enqueues a
                // PacsRequestWorker request for the current account. The other results are only
                // logged, except for the empty user id case, which shows a snackbar.
                case PURCHASE_SUCCESS:
                    InAppPurchaseSuccessDialog.newInstance().show(getChildFragmentManager(), "InAppPurchaseSuccessDialog");
                    new PacsRequestWorker.Enqueuer(requireContext()).enqueue(getCurrentAccountId(), true);
                    break;
                case ERROR_EXCEPTION_THROWN:
                    Timber.e("Exception thrown");
                    break;
                case ERROR_NO_PRODUCTS:
                    Timber.w("No products found");
                    break;
                case ERROR_OBFUSCATED_USER_ID_EMPTY:
                    ColoredSnackbar.make(requireView(), R.string.iap_error_user_id_empty, Snackbar.LENGTH_LONG).show();
                    break;
                default:
                    Timber.w("Unknown result");
            }
        });

        // The first callback runs on grant and the second on denial with the platform's rationale
        // flag. A true flag offers an OK action that asks again, while false points the user to
        // the app settings. Both return Unit.INSTANCE because the callbacks are Kotlin function
        // types.
        autoUploadPermissionLauncher.setup(
            this,
            () -> {
                ColoredSnackbar.make(binding.mailListSnackbarContainer, getString(R.string.auto_upload_resumed),
                        Snackbar.LENGTH_LONG).show();
                trackerHelper.callTracker(mailListViewModel.getAccountId(),
                    MailTrackerSections.AUTO_UPLOAD_PERMISSIONS_DIALOG_PERMISSION_GRANTED);
                return Unit.INSTANCE;
            },
            shouldShowRequestPermissionRationale -> {
                if (shouldShowRequestPermissionRationale) {
                    ColoredSnackbar.make(
                            binding.mailListSnackbarContainer,
                            getString(R.string.read_storage_permission_rational),
                            Snackbar.LENGTH_LONG)
                        .setAction(getString(android.R.string.ok), view -> {
                            autoUploadPermissionLauncher.launch();
                            trackerHelper.callTracker(mailListViewModel.getAccountId(),
                                MailTrackerSections.AUTO_UPLOAD_PERMISSIONS_SNACKBAR_PERMISSION_CLICK);
                        })
                        .show();
                    trackerHelper.callTracker(mailListViewModel.getAccountId(),
                        MailTrackerSections.AUTO_UPLOAD_PERMISSIONS_DIALOG_PERMISSION_DENIED);
                } else {
                    ColoredSnackbar.make(
                            binding.mailListSnackbarContainer,
                            getString(R.string.read_storage_permission_snackbar_goto_settings),
                            Snackbar.LENGTH_LONG)
                        .setAction(getString(R.string.login_wizard_reminder_action_text), view -> {
                            autoUploadPermissionLauncher.openAppSettings(requireActivity());
                            trackerHelper.callTracker(mailListViewModel.getAccountId(),
                                MailTrackerSections.AUTO_UPLOAD_PERMISSIONS_SNACKBAR_OPEN_SETTINGS_CLICK);
                        })
                        .show();
                    trackerHelper.callTracker(mailListViewModel.getAccountId(),
                        MailTrackerSections.AUTO_UPLOAD_PERMISSIONS_DIALOG_PERMISSION_DENIED_PERMANENTLY);
                }

                return Unit.INSTANCE;
            }
        );
    }

    // Order matters here. The observers are wired first, and the arguments take precedence over
    // the saved state. Once the arguments are consumed they are cleared, so a later recreation
    // reads the saved state, which holds the current account and folder rather than the initial
    // ones.
    private void initFragment(@Nullable final Bundle savedInstanceState) {
        initializeViewModel();

        if (getArguments() != null) {
            handleInstanceStateBundle(getArguments());

            if (!isStateSaved()) {
                // Keep the arguments while the state is saved.
                setArguments(null);
            }
        } else if (savedInstanceState != null) {
            handleInstanceStateBundle(savedInstanceState);
        }

        // Replaces the injected instance, so showInterstitial uses this freshly built factory.
        interstitialFactory = new InterstitialFactory();
        initializeAdFragment();
        // Registers fragment result listeners bound to getViewLifecycleOwner, which requires the
        // view to exist. That holds because initFragment runs from onActivityCreated.
        observeFragmentManagerResult();

        // Built after the arguments are applied, so the feature flag is read for the account that
        // was just restored. onAccountChanged updates it when the account changes later.
        swipe2UpsellHelper = new Swipe2UpsellHelper(
                requireContext().getApplicationContext(),
                featureManager.isFeatureActivatedForAccount(getCurrentAccountId(), FeatureEnum.SWIPE_2_UPSELL),
                swipe2UpsellConfigBlock,
                swipe2UpsellDebugPreferences);
    }

    // Writes the same keys that handleInstanceStateBundle reads, including the current selection,
    // so a recreated fragment reopens the same account, folder and selected mails.
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putLong(MailListFragment.ACCOUNT_ID_KEY, getMailListViewModel().getAccountId());
        outState.putLong(MailListFragment.FOLDER_ID_KEY, getMailListViewModel().getFolderId());
        outState.putInt(MailListFragment.FOLDER_TYPE_KEY, getMailListViewModel().getSelectedFolderType());

        createSelectedMailIdsBundle(outState);
        super.onSaveInstanceState(outState);
    }

    // An empty selection writes nothing, so the restore path reloads instead. For example, the
    // selected ids {7, 9} are stored as the long[] {7, 9} under "ids" in a nested Bundle.
    private void createSelectedMailIdsBundle(final Bundle outState) {
        final Bundle selectedMessagesBundle = new Bundle();
        Set<Long> selectedMailIds = getMailListViewModel().getSelectedMailIds();
        if (!selectedMailIds.isEmpty()) {
            selectedMessagesBundle.putLongArray("ids", PrimitivesUtils.toPrimitiveArray(selectedMailIds));
            outState.putParcelable(SELECTED_MAIL_IDS_BUNDLE_KEY, selectedMessagesBundle);
        }
    }

    // Must run after initFragment so that the view model already holds the account id used by the
    // title and the snackbars. Neither snackbar is shown for the -100 account.
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragment(savedInstanceState);
        setupListTitle();
        getMailListViewModel().updateLastSync();

        final String accountUuid = mailListViewModel.getAccountUuid();
        if (-100L != mailListViewModel.getAccountId()
                && loginWizardHelper.shouldShowLoginWizardReminder(accountUuid)) {
            loginWizardHelper.updateReminderShownTime();
            trackerHelper.callTracker(mailListViewModel.getAccountId(),
                MailTrackerSections.MAILLIST_LOGIN_WIZARD_REMINDER_SHOWN);
            ColoredSnackbar.make(
                    binding.mailListSnackbarContainer,
                    getString(R.string.login_wizard_reminder_text),
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.login_wizard_reminder_action_text), (view) -> {
                        trackerHelper.callTracker(mailListViewModel.getAccountId(),
                            MailTrackerSections.MAILLIST_LOGIN_WIZARD_REMINDER_CLICKED);
                        Intent intent = LoginWizardActivity.getIntent(requireActivity(),
                                Source.SNACKBAR, accountUuid);
                        startActivity(intent);
                    })
                    .show();

        } else if (!AccountSnackbarFlag.isSnackbarDisplayed()
                && -100L != mailListViewModel.getAccountId()) {

            // Otherwise a single "logged in as" snackbar is shown. AccountSnackbarFlag is set
            // first so that later fragments skip it.
            AccountSnackbarFlag.setSnackbarDisplayed(true);
            String content = getString(R.string.logged_in_as) + " " + this.getAccountDisplayName();
            ColoredSnackbar.make(binding.mailListSnackbarContainer, content, Snackbar.LENGTH_LONG).show();
        }
    }

    // getLong returns 0 for missing account or folder keys. Restoring a selection skips the reload
    // call; only bundles without a selection trigger reload here.
    private void handleInstanceStateBundle(final Bundle stateBundle) {
        long accountId = stateBundle.getLong(MailListFragment.ACCOUNT_ID_KEY);
        long folderId = stateBundle.getLong(MailListFragment.FOLDER_ID_KEY);
        getMailListViewModel().setAccountIdWithPreselectedFolderId(accountId, folderId);

        final int folderKey = stateBundle.getInt(MailListFragment.FOLDER_TYPE_KEY, INVALID_FOLDER_TYPE_KEY);
        if (folderKey != INVALID_FOLDER_TYPE_KEY) {
            getMailListViewModel().setFolderType(folderKey);
        }

        final Bundle selectedMessagesBundle = stateBundle.getParcelable(SELECTED_MAIL_IDS_BUNDLE_KEY);
        if (selectedMessagesBundle != null) {
            restoreSelectedMailIdsFromBundle(selectedMessagesBundle);
        } else {
            getMailListViewModel().reload();
        }
    }

    private void restoreSelectedMailIdsFromBundle(final Bundle selectedMessagesBundle) {
        long[] mailIds = selectedMessagesBundle.getLongArray("ids");
        getMailListViewModel().setSelectedMailIds(mailIds);
    }

    // Every observer except the list-items one is bound to the view lifecycle owner, so this must
    // be called after onCreateView. The list-items observer is registered forever and removed
    // manually in onDestroyView.
    private void initializeViewModel() {

        Timber.v("Init Viewmodel current instance %s and instance of fragment %s", getMailListViewModel(), this);

        getMailListViewModel().getMailListLiveData()
                .observeForever(mailListItemsChangeObserver);
        getMailListViewModel().getEmptyStateContentLiveData()
                .observe(getViewLifecycleOwner(), emptyViewDataObserver);
        getMailListViewModel().getRefreshStateLiveData()
                .observe(getViewLifecycleOwner(), refreshStateObserver);
        getMailListViewModel().getLastSyncedLiveData()
                .observe(getViewLifecycleOwner(), lastSyncObserver);
        getMailListViewModel().getOnFolderSelectedLiveData()
                .observe(getViewLifecycleOwner(), folderChangedObserver);
        getMailListViewModel().getOnAccountChangedLiveData()
                .observe(getViewLifecycleOwner(), accountChangedObserver);
        getMailListViewModel().getHasSelectionLiveData()
                .observe(getViewLifecycleOwner(), hasSelectionObserver);
        getMailListViewModel().getUndoablesLiveData()
                .observe(getViewLifecycleOwner(), undoAbleObserver);
        getMailListViewModel().getAdConfigurationLiveData()
                .observe(getViewLifecycleOwner(), adPlacementLocationChangedObserver);
        getMailListViewModel().getAppMessageLiveData()
                .observe(getViewLifecycleOwner(), appMessageObserver);
        getMailListViewModel().getUndoableSwipeConfirmDialogLiveData()
                .observe(getViewLifecycleOwner(), undoableSwipeConfirmObserver);
        getMailListViewModel().getOutboxWorkerLiveData()
                .observe(getViewLifecycleOwner(), outboxWorkerStatusObserver);
        getMailListViewModel().getSwipeToUpsellEntryPointReadyLiveData()
                .observe(getViewLifecycleOwner(), swipeToUpsellEntryPointValidObserver);
        getMailListViewModel().isCategoriesHeaderLayoutVisible()
                .observe(getViewLifecycleOwner(), this::categoriesVisibleObserver);
        getMailListViewModel().getUpdateNavDrawerSelectionLivedata()
                .observe(getViewLifecycleOwner(), updateFolderSelectionObserver);
        getMailListViewModel().getSelectedAccountChangedLiveData()
                .observe(getViewLifecycleOwner(), selectedAccountChangedLiveDataObserver);

        if (getActivity() != null) {
            ((HostActivity) getActivity()).isAccountChange()
                    .observe(getViewLifecycleOwner(),
                            isAccountChange -> getMailListViewModel().onReceiveAccountChange(isAccountChange));
            getFragmentsSharedViewModel().isRefreshMailList()
                    .observe(getViewLifecycleOwner(), isRefreshMailList -> {
                        int currentFolderType = folderHelperWrapper.getFolderServiceType(getCurrentFolderId());
                        if (isRefreshMailList && (currentFolderType == 14 || currentFolderType == 10)) {
                            adapter.notifyDataSetChanged();
                        }
                    });
            getFragmentsSharedViewModel().getMailSentEventLiveData()
                    .observe(getViewLifecycleOwner(), this.mailSentEventObserver);
        }
    }

    // Scoped to this fragment with a custom factory, so the same instance survives configuration
    // changes. The first call creates it.
    private MailListViewModel getMailListViewModel() {
        if (mailListViewModel == null) {
            ViewModelProvider provider = new ViewModelProvider(this,
                    new MailListViewModelFactory());
            mailListViewModel = provider.get(MailListViewModel.class);
        }
        return mailListViewModel;
    }

    // Scoped to the activity, so sibling fragments share the same instance and its refresh and
    // mail-sent events.
    private FragmentsSharedViewModel getFragmentsSharedViewModel() {
        if (fragmentsSharedViewModel == null) {
            ViewModelProvider provider = new ViewModelProvider(requireActivity());
            fragmentsSharedViewModel = provider.get(FragmentsSharedViewModel.class);
        }
        return fragmentsSharedViewModel;
    }

    // When ads are allowed, the list is padded by the ad container's measured height, which is 0
    // if it has not been measured yet. Otherwise the banner is hidden.
    private void prepareAdFragmentForFolder() {
        if (getMailListViewModel().areAdsAllowedForSelectedFolder()) {
            MailListFragmentBinding mailListParentBinding = this.binding;

            if (mailListParentBinding != null) {
                // We need to lift the recycler view because the banner needs space
                final int height = mailListParentBinding.adFragment.getMeasuredHeight();
                Timber.d("adFrameLayout height: %s", height);
                liftRecyclerView(height);
            }

        } else {
            hideAdFragment();
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root itself.
        binding = MailListFragmentBinding.inflate(inflater, container, false);

        View rootView = binding.getRoot();
        initViews();
        binding.mailListEmptyView.setOnEmptyButtonItemClickedCallback(this);

        binding.swipeContainer.setOnRefreshListener(this);
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) binding.mailListSnackbarContainer.getLayoutParams();
        binding.mailListSnackbarContainer.setLayoutParams(layoutParams);

        // Creates the adapter and swipe handler here, so both exist before initFragment wires the
        // observers that use them.
        setupRecyclerView();
        trackAccessibilityMode();
        return rootView;
    }

    // Sets the compose button to start a new mail for the current account, and makes a tap on the
    // categories header scroll the list to the top.
    private void initViews() {
        binding.newMailButton.setOnClickListener(v ->
            mailComposeStarter.startCompose(requireActivity(), getMailListViewModel().getAccountId()));
        binding.categoriesHeaderLayout.setOnClickListener(v -> binding.mailListView.smoothScrollToPosition(0));

        // Tracks the open or close event, adding the "uivariant=newbadge" label when the header
        // shows new mails. It then stores the state in the view model, which feeds back through
        // categoriesVisibleObserver.
        binding.categoriesHeaderLayout.setOnExpandClickListener(isExpanded -> {
            if (isExpanded) {
                if (binding.categoriesHeaderLayout.hasNewMails()) {
                    trackerHelper.callTracker(mailListViewModel.getAccountId(), MailListTrackerSections.SMART_INBOX_CATEGORY_NAVIGATION_OPENED,
                            "uivariant=newbadge");
                } else {
                    trackerHelper.callTracker(mailListViewModel.getAccountId(), MailListTrackerSections.SMART_INBOX_CATEGORY_NAVIGATION_OPENED);
                }
            } else {
                trackerHelper.callTracker(mailListViewModel.getAccountId(), MailListTrackerSections.SMART_INBOX_CATEGORY_NAVIGATION_CLOSED);
            }
            getMailListViewModel().setCategoriesHeaderLayoutIsVisible(isExpanded);
        });
    }

    // Two scroll listeners are attached. The first reports scroll delta, last visible position,
    // row count and refresh state to the view model. The second is VisibleItemTracker, which
    // reports rows through trackItem.
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        binding.mailListView.setHasFixedSize(true);
        binding.mailListView.setLayoutManager(layoutManager);
        binding.mailListView.setItemAnimator(new MailListItemAnimator(this));
        binding.mailListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //not used at the moment
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mailListViewModel.listScrolled(dy, layoutManager.findLastVisibleItemPosition(), adapter.getItemCount(),
                        binding.swipeContainer.isRefreshing());
            }
        });
        visibleItemTracker = new VisibleItemTracker(this);
        binding.mailListView.addOnScrollListener(visibleItemTracker);

        binding.mailListView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.mailListView.setSaveEnabled(true);

        // This fragment acts as both the close callback and the action-executed callback for PCL
        // messages, so both paths end in onPCLClosed.
        pclActionDelegate = new PCLActionDelegate(
                mailPclMessageProvider.getPclProvider(),
                mailPclMessageProvider.getMailPclActionExecutor(),
                this,
                this,
                new UriBuilderWrapper());

        adapter = new MailListAdapter(
                this,
                contactBadgeHelper,
                pclActionDelegate,
                mailListActionProvider,
                attachmentsPreviewMailListPreferences,
                this,
                mailTimeFormatter,
                folderHelperWrapper);
        binding.mailListView.setAdapter(adapter);

        // Swipes are handled through ItemTouchHelper. enableSwipeToDelete then lets the current
        // folder decide whether they are allowed at all.
        swipeHandler = new SwipeHandler(requireContext(), this);
        enableSwipeToDelete(true);
        new ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.mailListView);
    }

    // Sends one tracking pixel per view creation when the system accessibility manager reports
    // that it is enabled.
    private void trackAccessibilityMode() {

        AccessibilityManager mMan = (AccessibilityManager) requireContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (mMan != null && mMan.isEnabled()) {
            trackerHelper.callTracker(mailListViewModel.getAccountId(),
                MailTrackerSections.ACCESSIBILITY_USED);
        }
    }

    // Request code 1234 arms the interstitial for the next onResume, unless the user is ad-free or
    // interstitials are disabled in the config. It also tracks the return with the folder label.
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 1234 && !AdController.isAdfree()
                && configHandler.isInterstitialEnabled()) {
            this.shouldShowInterstitial = true;

            trackerHelper.callTracker(mailListViewModel.getAccountId(),
                    MailTrackerSections.MAILLIST_JUMP_BACK_FROM_MAILLIST,
                    "foldername=" + MailTrackerHelper.folderTypeToPixelLabel(
                            getMailListViewModel().getSelectedFolderType(),
                            getMailListViewModel().getAccountId()));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // The view model compares this rotation with the last stored one. When it reports a rotation,
    // the PCL display count is raised for next time, and the current value is then stored for the
    // next comparison.
    @Override
    public void onStart() {
        super.onStart();

        int deviceRotation = ((WindowManager)requireActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        if (mailListViewModel.isDeviceRotation(deviceRotation)) {
            mailListViewModel.increasePclDisplayCountNextTimeIfPresent();
        }
        mailListViewModel.setDeviceRotation(deviceRotation);

        // Read on every start, so a change to the attachments-in-list setting made elsewhere is
        // applied when the user returns.
        adapter.updateShowAttachmentsInMailList(attachmentsPreviewMailListPreferences.getShowAttachmentsInMailList());
    }

    // Several steps run on every resume: the sync-state timer, rebuilding a selection mode, a
    // silent refresh, a possible interstitial, config and trusted domain updates, and cancelling
    // notifications. They are followed by the title, the header, loading and ad preloading.
    @Override
    public void onResume() {
        super.onResume();
        getMailListViewModel().startUpdateSyncStateTimer();
        if (!getMailListViewModel().isNoneOfMailsSelected()) {
            refreshActionMode();
        }

        // When the last persisted command is 4, the info is reset and no refresh is started.
        // Otherwise a refresh starts, unless the spinner shows that one is already running.
        if (persistentCommandEnqueuer.lastCommandEquals(4)) {
            persistentCommandEnqueuer.resetLastCommandInfo();
        } else if (!binding.swipeContainer.isRefreshing()) {
            mailRefresherProvider.getRefresher(
                    getMailListViewModel().getAccountId(),
                    getMailListViewModel().getFolderId(),
                    getMailListViewModel().getSelectedFolderType(),
                    false,
                    true)
                    .refresh();
        }

        showInterstitial();

        configUpdater.updateConfig(false);
        EmigDomainsModule.getEmigDomainsComponent().getDomainRepo().updateTrustedDomains();

        this.mailListViewModel.cancelActiveNotifications();
        // Skipped on the first resume through firstStart, and only sent while a MainFragment is
        // the host's current main fragment.
        if (getHostActivityApi().getCurrentMainFragment() instanceof MainFragment && !firstStart) {
            this.trackerHelper.onResumeMailList();
        }

        this.firstStart = false;
        setupListTitle();
        setupCategoriesHeader();
        loadNewMailsForFolder();
        googleInboxAdLoader.preloadGoogleAds(getMailListViewModel().getAccountId());
    }

    // Clears the PCL message from the latest update and replays it through the list observer, so
    // the list is rebuilt without it without waiting for the next emission.
    @Override
    public void onPCLClosed() {
        MailListAdapterUpdate currentListAdapterUpdate = mailListViewModel.getMailListLiveData().getValue();

        if (currentListAdapterUpdate != null) {
            currentListAdapterUpdate.setPclMessage(null);
            mailListItemsChangeObserver.onChanged(currentListAdapterUpdate);
        }

        mailListViewModel.onPclClosed();
    }

    @Override
    public void onPclActionExecuted() {
        onPCLClosed();
    }

    // The tag matches the one used by initializeAdFragment. The child fragment manager restores
    // the fragment after recreation, so the lookup finds it again.
    private AdFragment getAdFragment() {
        return (AdFragment) getChildFragmentManager().findFragmentByTag("Ads/AdFragment");
    }

    // Adds the banner fragment only when none exists yet, then pads or hides it for the current
    // folder.
    private void initializeAdFragment() {
        if (getAdFragment() == null) {
            final AdFragment adFragment = AdFragment.newInstance();
            final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.ad_fragment, adFragment, "Ads/AdFragment");
            fragmentTransaction.commit();
        }
        prepareAdFragmentForFolder();
    }

    // Both the factory check for this account and the armed flag must hold. The flag is cleared
    // only when a manager exists, so a missing manager leaves it armed for the next resume.
    private void showInterstitial() {
        if (interstitialFactory.isInterstitialAllowed(getMailListViewModel().getAccountId()) && shouldShowInterstitial) {
            final DoubleClickInterstitialManager interstitial = interstitialFactory.getInterstitial();
            if (interstitial != null) {
                interstitial.displayInterstitial(this,
                        adPlacementProvider.getAdPlacement(AdPlacementLocation.MAILLIST_INTERSTITIAL),
                        getMailListViewModel().getAccountId());
                shouldShowInterstitial = false;
            }
        }
    }

    // Hides the banner while the interstitial shows, and records the count and timestamp in
    // InterstitialController for its frequency checks.
    @Override
    public void onInterstitialDisplay() {
        hideAdFragment();

        trackerHelper.callTracker(mailListViewModel.getAccountId(),
            MailTrackerSections.ADVERTISEMENT_SHOWN, "Source=Mail/MailListFragment");
        InterstitialController.incrementInterstitialShownCount();
        InterstitialController.setInterstitialShownTimestamp(System.currentTimeMillis());
    }

    @Override
    public void onInterstitialDismiss() {
        trackerHelper.callTracker(mailListViewModel.getAccountId(),
            MailTrackerSections.INTERSTITIAL_CLOSE);
    }

    @Override
    public void onInterstitialFailedToLoad() {
    }

    @Override
    public void onAdClosed() {
    }

    // Stops the timer and records the folder visit. It also hides the banner and removes the list
    // padding, so the next resume starts without a gap.
    @Override
    public void onPause() {
        super.onPause();
        getMailListViewModel().stopUpdateSyncStateTimer();
        getMailListViewModel().updateFolderLastVisitDate();
        hideAdFragment();
        setListFullSize();
    }

    // The forever observer is removed first, because otherwise it would keep receiving updates
    // after the binding is gone.
    @Override
    public void onDestroyView() {
        getMailListViewModel().getMailListLiveData()
                .removeObserver(mailListItemsChangeObserver);
        if (layoutManager != null) {
            int currentTopItem = layoutManager.findFirstVisibleItemPosition();
            int currentFirstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            int currentOffset = 0;
            final int totalItemCount = layoutManager.getChildCount();
            // The pixel offset is saved only when the top row is partly hidden. For example, a
            // first visible row 3, first fully visible row 4 and child top -40 save (3, its id,
            // -40); adjustLastVisibleItem uses this after the next update.
            if (totalItemCount > 0 && currentFirstCompletelyVisibleItem != currentTopItem) {
                //Top item is only partially visible.
                currentOffset = layoutManager.getChildAt(0).getTop();
            }
            // A negative position means no row is visible, so nothing is saved.
            if (currentTopItem >= 0) { //If current top not visible, ignore it.
                MailListItem item = adapter.getMailList().get(currentTopItem);
                mailListViewModel.saveTopMailItem(currentTopItem, item.getId(), currentOffset);
            }
        }
        super.onDestroyView();
        clearViews();
    }

    // Drops every view-bound reference, so callbacks that arrive later find null and skip their
    // work.
    private void clearViews() {
        binding = null;
        bindingMailListFilterMenu = null;
        popupWindow = null;
        swipeHandler = null;
        layoutManager = null;
        adapter = null;
    }

    // The banner counts only when its fragment has a view and no action mode is active. Showing it
    // cancels a pending interstitial and pads the list by the network's ad height.
    @Override
    public void onAdDisplayed(@NonNull final Network network) {
        final Fragment adFragment = getAdFragment();
        if (adFragment != null && adFragment.getView() != null && actionMode == null) {
            trackerHelper.callTracker(mailListViewModel.getAccountId(),
                MailTrackerSections.ADVERTISEMENT_SHOWN);
            shouldShowInterstitial = false;
            liftRecyclerView(network.getAdHeight());
        }
    }

    @Override
    public void onAdHidden() {
        if (!isAdded()) {
            return;
        }

        liftRecyclerView(0);
    }

    //Methods for the adapter
    private void updateMailListAdapter(@NonNull final MailListAdapterUpdate update) {
        // The layout state is saved before the update. When the adapter reports real changes, the
        // list jumps to the top and the visible-item tracker starts over; otherwise the old scroll
        // state is put back and only newly visible rows are checked.
        Timber.i("Adapter got an update");
        Parcelable layoutManagerState = binding.mailListView.getLayoutManager().onSaveInstanceState();

        final boolean hasChanges = adapter.updateMails(update);

        // If there are really new items, scroll to top, otherwise stay where we were before
        if (hasChanges) {
            binding.mailListView.scrollToPosition(0);
            visibleItemTracker.resetState();
        } else {
            binding.mailListView.getLayoutManager().onRestoreInstanceState(layoutManagerState);
            visibleItemTracker.checkForNewItems(binding.mailListView);
        }

        showNoMoreMailsToastIfRequired();
        showListOrEmptyLayout();

        final PCLMessage pclMessage = update.getPclMessage();
        // Only PCL messages of type 1 are shown as the big teaser dialog.
        if (pclMessage != null && pclMessage.getType() == 1) {
            displayBigPclMessage(pclMessage);
        }

        binding.categoriesHeaderLayout.setNewOneInboxMails(update.newOneInboxMails());
    }

    // An index of -1 or less means nothing is saved. The saved position is reset only once the
    // adapter has more rows than the saved index, so a list that is still too short keeps it for a
    // later update.
    private void adjustLastVisibleItem() {
        final int topVisibleIndex = mailListViewModel.getSavedTopVisibleMailIndex();
        if (topVisibleIndex <= -1) {
            return;
        }

        final long mailId = mailListViewModel.getSavedTopVisibleMailId();

        if (adapter.getItemCount() > topVisibleIndex) {
            // When the same mail is still at the saved index, the exact pixel offset is restored.
            // Otherwise the list scrolls to wherever that mail now sits, without the offset.
            if (adapter.getMailList().get(topVisibleIndex).getId() == mailId) {
                int indexOffset = mailListViewModel.getSavedTopVisibleMailIndexOffset();
                layoutManager.scrollToPositionWithOffset(topVisibleIndex, indexOffset);
            } else {
                final int currentIndex = getCurrentIndexForMailId(topVisibleIndex, mailId);
                if (currentIndex >= 0) {
                    binding.mailListView.scrollToPosition(currentIndex);
                }
            }
            mailListViewModel.resetTopMailItem();
        }
    }

    private int getCurrentIndexForMailId(final int lastMailIndex, final long lastMailId) {
        // Searches outward from the last index; returns -1 if the mail is not found.
        int currentIndex = -1;

        // search to all boundaries
        final int maxRange = Math.max(lastMailIndex, adapter.getItemCount() - lastMailIndex - 1);
        // At each distance the lower side is tested before the upper side, so the nearest match
        // wins and ties go to the lower index. The start index itself is not tested, because the
        // caller already did. For example, start 2 with 6 rows gives maxRange max(2, 3) = 3 and
        // tests 1, 3, 0, 4 and then 5.
        for (int i = 1; i <= maxRange; i++) {
            final int lower = lastMailIndex - i;
            final int upper = lastMailIndex + i;
            // first in search range && found mail id
            if ((lower >= 0) && (adapter.getMailList().get(lower).getId() == lastMailId)) {
                currentIndex = lower;
                // break the loop because we have found it
                break;
            }
            // last in search range && found mail id
            if ((upper < adapter.getItemCount()) && (adapter.getMailList().get(upper).getId() == lastMailId)) {
                currentIndex = upper;
                // break the loop because we have found it
                break;
            }
        }
        return currentIndex;
    }

    // The tag lookup keeps a second teaser dialog from being stacked while one is already shown.
    private void displayBigPclMessage(@NonNull final PCLMessage pclMessage) {
        Fragment nextFragment = getChildFragmentManager().findFragmentByTag("PCLBigTeaserFragment");

        if (nextFragment == null) {
            final PCLBigTeaserFragment pclBigTeaserFragment = PCLBigTeaserFragment.newInstance(pclMessage,
                    "mail_pcl.db",
                    R.drawable.default_bg_teaser_big,
                    android.R.color.black,
                    android.R.color.white,
                    android.R.color.black);
            pclBigTeaserFragment.show(getChildFragmentManager(), "PCLBigTeaserFragment");
        }
    }

    // When the list is empty it becomes INVISIBLE rather than GONE, so it keeps its layout space
    // while the empty view shows.
    private void showListOrEmptyLayout() {
        final boolean isListEmpty = adapter.isListEmptyOfMails();
        binding.mailListEmptyView.setVisibility(isListEmpty ? View.VISIBLE : View.GONE);
        binding.mailListView.setVisibility(isListEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    // The toast appears only after the "load more" button was pressed and the local row count has
    // reached the remote count, for example 50 local and 50 remote. The pressed flag is reset only
    // when the toast appears.
    private void showNoMoreMailsToastIfRequired() {
        Timber.d("showNoMoreMailsToastIfRequired is called, isLoadMoreMailsButtonPressed - %s",
                mailListViewModel.isLoadMoreMailsButtonPressed());
        Timber.d("localNumberOfMails: %s", adapter.getItemCount());
        Timber.d("totalNumberOfMails: %s", getRemoteNumberOfMailsInFolder());
        if (mailListViewModel.isLoadMoreMailsButtonPressed()) {
            Long totalNumberOfMails = getRemoteNumberOfMailsInFolder();
            if (totalNumberOfMails != null && adapter.getItemCount() >= totalNumberOfMails) {
                Toast.makeText(requireContext().getApplicationContext(), R.string.toast_no_more_mails,
                        Toast.LENGTH_SHORT).show();
                mailListViewModel.resetLoadMoreMailsButtonPressed();
            }
        }
    }

    // The -100 account uses the unified inbox count. For other accounts, a missing folder gives
    // null, which makes the caller skip the toast.
    private Long getRemoteNumberOfMailsInFolder() {
        Long result = null;
        if (getMailListViewModel().getAccountId() == -100L) {
            result = folderProviderClient.getUnifiedInboxMailCount();
        } else {
            MailFolder folder = folderProviderClient.getMailFolder(getCurrentFolderId());
            if (folder != null) {
                result = Long.valueOf(folder.getMessageCount());
            }
        }
        return result;
    }

    // Turns the spinner on at once, before the refresher runs, and resets the virtual folder limit
    // so that a manual refresh starts from the initial size again.
    @Override
    public void onRefresh() {
        setRefreshingInUi(true);
        getMailListViewModel().resetVirtualFolderLimit();
        getMailListViewModel().setCurrentFolderIntoRefreshState();
        mailRefresherProvider.getRefresher(
                getMailListViewModel().getAccountId(),
                getMailListViewModel().getFolderId(),
                getMailListViewModel().getSelectedFolderType(),
                false,
                true)
                .refresh();

        this.trackerHelper.onPullToRefresh();
    }

    // The toast count is read from the view model's selection when the toast is built, right after
    // the move has been queued.
    private void moveSelectedMessages(final long targetFolderId) {
        persistentCommandEnqueuer.moveMessages(getMailListViewModel().getSelectedMailIds(), targetFolderId);

        Toast.makeText(requireActivity().getApplicationContext(),
                getResources().getQuantityString(R.plurals.messages_moved_toast, mailSelector.getSelectedCount()),
                Toast.LENGTH_LONG)
                .show();
    }

    private void onDismiss() {
        getMailListViewModel().setFilterMenuStatus(false);
    }

    // Touches the views only at STARTED or later. It is package-private so that RefreshRunnable
    // can call it.
    void doRefreshingUIWorkSafe(final boolean isRefreshing) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            binding.swipeContainer.setRefreshing(isRefreshing);
            adapter.setLoading(isRefreshing);
        }
    }

    // If the views reject the change with an IllegalStateException, the same change is posted to
    // run again after 1 ms. Nothing is posted once the binding is gone.
    private void setRefreshingInUi(final boolean isRefreshing) {
        try {
            doRefreshingUIWorkSafe(isRefreshing);
        } catch (IllegalStateException e) {
            Timber.e(e, "Error when setting layout to refreshing, try again after a delay.");

            if (binding != null) {
                binding.coordinator.postDelayed(new RefreshRunnable(this, isRefreshing), 1);
            }
        }
    }

    // Static and holding only a weak reference, so a posted runnable does not keep a destroyed
    // fragment alive. If the fragment has been collected, run does nothing.
    static class RefreshRunnable implements Runnable {
        private final WeakReference<MailListFragment> mailListFragmentWeakReference;
        private final boolean refreshing;

        public RefreshRunnable(final MailListFragment fragment, final boolean isRefreshing) {
            this.mailListFragmentWeakReference = new WeakReference<MailListFragment>(fragment);
            this.refreshing = isRefreshing;
        }

        @Override
        public void run() {
            if (mailListFragmentWeakReference.get() != null) {
                mailListFragmentWeakReference.get().doRefreshingUIWorkSafe(refreshing);
            }
        }
    }

    // Swipe-to-delete is switched off while any mail is selected and switched back on, within the
    // folder's limits, when the selection empties.
    private void handleSelectionChange(boolean hasSelection) {
        if (hasSelection) {
            refreshActionMode();
            // We have selections -> do not allow swipe to delete
            enableSwipeToDelete(false);
        } else {
            closeActionModeIfOpen(true);
            enableSwipeToDelete(true);
        }
    }

    // When finish is false the mode is not finished and only the reference is cleared. Nothing
    // happens while the fragment is detached.
    @Override
    public void closeActionModeIfOpen(final boolean finish) {
        if (isAdded()) {
            if (isActionModeActive() && finish) {
                actionMode.finish();
            }
            actionMode = null;
        }
    }

    // The mode is started only once, while actionMode is null. Its callback is told whether the
    // folder type is 5, and the bottom components are hidden when it starts. Every call then
    // invalidates it and prepares the menu once the menu has items.
    @Override
    public void refreshActionMode() {
        if (!isAdded()) {
            return;
        }

        if (((AppCompatActivity) requireActivity()).getSupportActionBar() != null) {
            if (actionMode == null) {
                final MailListActionModeCallback callback =
                        new MailListActionModeCallback(requireActivity(),
                                mailSelector,
                                this,
                                this,
                                mailListViewModel.getSelectedFolderType() == 5);
                actionMode = ((AppCompatActivity) requireActivity()).startSupportActionMode(callback);
                animateBottomComponentsOut();
            }

            if (actionMode != null) {
                actionMode.invalidate();
                final Menu menu = actionMode.getMenu();
                if (menu != null && menu.size() >= 1) {
                    actionModeMenuActions.prepareMenu(mailSelector,
                            getMailListViewModel().getAccountId(),
                            getMailListViewModel().getFolderId(),
                            menu);
                }
            }
        }
    }

    // Passes the current account, folder and folder type so that the shared menu actions can work
    // on the selection through mailSelector.
    @Override
    public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
        return actionModeMenuActions.onActionItemClicked(this,
                mailSelector,
                mailListViewModel.getAccountId(),
                mailListViewModel.getFolderId(),
                mailListViewModel.getSelectedFolderType(),
                item);
    }

    private boolean isActionModeActive() {
        return actionMode != null;
    }

    // Brings back the bottom navigation. The compose button returns only where isFolderWithFab
    // allows it.
    @Override
    public void onActionModeClosed() {
        getHostActivityApi().showBottomNavigation();
        if (isFolderWithFab()) {
                binding.newMailButton.show();
        }
    }

    // Returns false for trash and spam folders, so the compose button stays hidden there.
    private boolean isFolderWithFab() {
        return !FolderHelper.isTrashFolder(getMailListViewModel().getFolderId()) &&
                !FolderHelper.isSpamFolder(getMailListViewModel().getFolderId());
    }

    // Hides everything at the bottom that would overlap the action mode: banner, bottom navigation
    // and compose button.
    private void animateBottomComponentsOut() {
        hideAdFragment();
        getHostActivityApi().hideBottomNavigation();
        binding.newMailButton.hide();
    }

    // The cast holds because onCreate rejects activities that do not implement HostActivityApi.
    private HostActivityApi getHostActivityApi() {
        return (HostActivityApi) requireActivity();
    }

    // Skipped while an action mode is active. A missing account gives a null uuid to
    // AdvertisementHelper instead of failing.
    private void displayAdFragment(@NonNull AdPlacementLocation placementLocation) {
        final AdFragment adFragment = getAdFragment();
        if (adFragment != null && actionMode == null) {
            Account account = preferences.getAccount(getMailListViewModel().getAccountId());
            String accountUuid = account != null ? account.getUuid() : null;
            AdvertisementHelper advertisementHelper = new AdvertisementHelper(accountUuid);
            AdPlacement adPlacement = adPlacementProvider.getAdPlacement(placementLocation);
            adFragment.displayAd(
                    advertisementHelper.createAdConfiguration(requireActivity(), adPlacement),
                    advertisementHelper.getAdTargeting(AD_TRACKER_SOURCE, "bottom", "list"));
        }
    }

    private void hideAdFragment() {
        Timber.d("lets hide the Ad Fragment");

        final AdFragment adFragment = getAdFragment();
        if (adFragment != null) {
            adFragment.hideAd();
        }
    }

    // Bottom padding on the swipe container keeps the banner from covering the last rows; 0
    // removes the gap.
    private void liftRecyclerView(final int height) {
        if (binding != null && isAdded()) {
            binding.swipeContainer.setPadding(0, 0, 0, height);
        }
    }

    private void setListFullSize() {
        if (binding != null) {
            binding.swipeContainer.setPadding(0, 0, 0, 0);
        }
    }

    // A confirmed swipe deletes the mail in the view model.
    @Override
    public void swipeConfirmed(final long mailId) {
        getMailListViewModel().deleteMail(mailId);
    }

    // After an aborted deletion, a refresh and a full rebind bring the swiped row back into view.
    @Override
    public void abortDeletion(final long mailId) {
        onRefresh();
        adapter.notifyDataSetChanged();
    }

    // The confirmation dialog is added to the back stack, so the back button dismisses it through
    // the fragment manager.
    private void onUndoableSwipeConfirm(final Long mailId) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        DialogFragment dialogFragment = ConfirmNotUndoableSwipe2DeleteDialog.newInstance(
            requireContext(), mailId, createNeverShowAgainCallback(getMailListViewModel()));
        ft.addToBackStack(null);
        dialogFragment.show(ft, "ConfirmNotUndoableSwipe2DeleteDialog");
    }

    // Static, so the callback captures only the view model and not the fragment. Choosing "never
    // show again" makes later non-undoable swipes delete directly.
    private static Runnable createNeverShowAgainCallback(final MailListViewModel viewModel) {
        return () -> viewModel.setDirectlyDeleteNotUndoableSwipes(true);
    }

    // Substring match, so any type string containing either marker counts. A null type gives
    // false.
    private boolean checkIfPGPMail(final String pgpType) {
        return pgpType != null && (pgpType.contains("pgp/inline") || pgpType.contains("pgp/mime"));
    }

    // The confirmation dialog is asked to use plural wording when more than one mail is selected.
    // With the preference off, the mails are deleted at once.
    private void deleteSelected() {
        if (confirmDeletePreferences.getShowDeleteConfirmation()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            DialogFragment dialogFragment = ConfirmDeleteMessageDialogFragment.newInstance(
                false, this.getContext(), mailListViewModel.getSelectedMailsCount() > 1);
            ft.addToBackStack(null);
            dialogFragment.show(ft, "ConfirmDeleteMessageDialogFragment");
        } else {
            directlyDeleteSelectedMails();
        }
    }

    // The toast count is read from the view model after deleteMails has been called.
    @Override
    public void directlyDeleteSelectedMails() {
        getMailListViewModel().deleteMails();

        Toast.makeText(requireContext().getApplicationContext(), getResources()
                        .getQuantityString(R.plurals.messages_deleted_toast,
                                getMailListViewModel().getSelectedMailsCount()), Toast.LENGTH_LONG)
                .show();
    }

    @NonNull
    @Override
    public UpsellConfig getUpsellConfig(@NonNull final String mailType) {
        return swipe2UpsellHelper.getUpsellConfig(mailType);
    }

    // A swiped PCL row closes its message through the delegate. Any other row is tracked (inbox
    // ads as an ad delete, mails as delete by swipe) and handed to the view model. Inbox ads also
    // start a list insertion timeout for their account.
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof MailPCLListItemViewHolder) {
            PCLMessage pclMessage = adapter.extractPclMessage();
            if (pclMessage != null) {
                pclActionDelegate.executeClose(pclMessage);
                mailListViewModel.onPclClosed();
            }
        } else {
            int position = viewHolder.getLayoutPosition();
            MailListItem mailListItem = adapter.getMailList().get(position);

            if (shouldSendInboxAdTrackingPixel(mailListItem)) {
                mailListViewModel.trackInboxAd(mailListItem, TrackerType.DELETE);
            } else {
                trackerHelper.trackMailAction(MailListTrackerSections.MAILLIST_DELETE_BY_SWIPE,
                        mailListViewModel.getSelectedFolderType(),
                        Collections.singleton(mailListItem.getId()),
                        mailListViewModel.getAccountId());
            }

            if (mailListItem instanceof MailListInboxAdItem || mailListItem instanceof MailListGoogleInboxAdItem) {
                // Prevent list insertions for a while after an ad was swiped away
                Timber.d("User swiped an inbox ad - start the 'no refresh' timer");
                inboxAdPreferences.enableListInsertionTimeout(((MailListContentItem) mailListItem).getAccountId());
            }

            // The upsell sheet opens only when the view type can show it, the mail type's config
            // asks for it, and the item is an inbox ad with a valid entry point.
            if (swipeHandler.isViewTypeUpsellCapable(viewHolder.getItemViewType())
                    && shouldShowUpsell(mailListItem)
                    && hasValidEntryPoint(mailListItem)) {
                showSwipeToUpsellBottomSheetDialogFragment();
                getMailListViewModel().mailListItemSwiped(mailListItem);

                swipedAdsToBeDeletedAfterAnimation.add(viewHolder.getItemId());
                // onInboxAdRemoveAnimationFinished counts the swipe when the removal animation
                // ends.
            } else {
                // Without the sheet, the swipe still counts toward Swipe2UpsellHelper after the
                // removal animation whenever the view type is upsell-capable.
                getMailListViewModel().mailListItemSwiped(mailListItem);
                if (swipeHandler.isViewTypeUpsellCapable(viewHolder.getItemViewType())) {
                    swipedAdsToBeDeletedAfterAnimation.add(viewHolder.getItemId());
                }
            }
        }
    }

    // Only content items have a mail type; any other row never shows the upsell.
    private boolean shouldShowUpsell(MailListItem mailListItem) {
        return mailListItem instanceof MailListContentItem
                && getUpsellConfig(((MailListContentItem) mailListItem).getMailType()).getShouldShowUpsellingView();
    }

    // Requires both the entry point flag from the view model and an inbox ad row of either kind.
    private boolean hasValidEntryPoint(MailListItem mailListItem) {
        return swipeHandler.isSwipeToUpsellEntryPointValid() &&
                (mailListItem instanceof MailListGoogleInboxAdItem || mailListItem instanceof MailListInboxAdItem);
    }

    private boolean shouldSendInboxAdTrackingPixel(MailListItem mailListItem) {
        return mailListItem instanceof MailListInboxAdItem || mailListItem instanceof MailListGoogleInboxAdItem;
    }

    // The folder check overrides the argument: in a folder without swipe, passing true still
    // disables it.
    private void enableSwipeToDelete(final boolean isEnable) {
        if (getMailListViewModel().isSwipeEnabledFolder()) {
            swipeHandler.setEnabled(isEnable);
        } else {
            swipeHandler.setEnabled(false);
        }
    }

    // Locks pull-to-refresh while a row is being swiped, so the gesture does not also start a
    // refresh.
    @Override
    public void onSwipeStarted() {
        binding.swipeContainer.lockSwipeToRefreshUntilNextTouchEvent(1);
    }

    // Releases the lock and clears any spinner that the swipe gesture may have started.
    @Override
    public void onSwipeAbortedOrFinished() {
        binding.swipeContainer.releaseLock();
        binding.swipeContainer.setRefreshing(false);
    }

    // Looks up the sheet by tag, so repeated swipes do not stack a second sheet.
    private void showSwipeToUpsellBottomSheetDialogFragment() {
        final DialogFragment dialogFragment = (BottomSheetDialogFragment)
                getChildFragmentManager().findFragmentByTag("SwipeToUpsellBottomSheetDialogFragment");
        if (dialogFragment == null) {
            SwipeToUpsellBottomSheetDialogFragment.newInstance()
                    .show(getChildFragmentManager(), "SwipeToUpsellBottomSheetDialogFragment");
        }
    }

    // After the action pixel, the in-app purchase flow is used when IAP_UPSELLING is active for
    // the account; otherwise a web jump is used.
    @Override
    public void onSwipeToUpsellBottomSheetAction() {
        getMailListViewModel().trackPixelsForUpsellBottomSheet(
                MailTrackerSections.BOTTOM_TEASER_UPSELL_ACTION,
                getString(R.string.iap_media_code));
        if (featureManager.isFeatureActivatedForAccount(getCurrentAccountId(), FeatureEnum.IAP_UPSELLING)) {
            onUpSellClicked();
        } else {
            handlePremiumUpSell();
        }
    }

    // Does nothing unless the activity implements UpsellingOttJump. The target URL and variant
    // come from Swipe2UpsellHelper.
    private void handlePremiumUpSell() {
        if (requireActivity() instanceof UpsellingOttJump) {
            ((UpsellingOttJump) requireActivity()).ottJump(
                    preferences.getAccount(mailListViewModel.getAccountId()),
                    new OTTJump(
                            swipe2UpsellHelper.getTargetUrl(),
                            "premium_iba_swipe2upsell_bottomsheet",
                            swipe2UpsellHelper.getVariant()));
        }
    }

    // The dismiss, view and cancel callbacks only send their pixel along with the media code
    // string.
    @Override
    public void onSwipeToUpsellBottomSheetDismiss() {
        getMailListViewModel().trackPixelsForUpsellBottomSheet(
                MailTrackerSections.BOTTOM_TEASER_UPSELL_CLOSE,
                getString(R.string.iap_media_code));
    }

    @Override
    public void onSwipeToUpsellBottomSheetView() {
        getMailListViewModel().trackPixelsForUpsellBottomSheet(
                MailTrackerSections.BOTTOM_TEASER_UPSELL_VIEW,
                getString(R.string.iap_media_code));
    }

    @Override
    public void onSwipeToUpsellBottomSheetUserCancel() {
        getMailListViewModel().trackPixelsForUpsellBottomSheet(
                MailTrackerSections.BOTTOM_TEASER_UPSELL_CANCEL,
                getString(R.string.iap_media_code));
    }

    // A count of 0 shows nothing. While a snackbar is shown or queued it is reused and its text
    // updated, so two swipes give one bar that shows the count 2.
    private void showUndoUi(final int count) {
        if (count > 0) {
            final String undoMessage =
                    getResources().getQuantityString(R.plurals.mail_list_swipe_deleted, count, count);
            final String restore = getResources().getString(R.string.mail_list_swipe_restore);

            // Show only one Snackbar.
            if (undoSnackbar == null || !undoSnackbar.isShownOrQueued()) {
                undoSnackbar = ColoredSnackbar.make(binding.mailListSnackbarContainer, undoMessage, Snackbar.LENGTH_LONG);
                undoSnackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    @Override
                    public void onDismissed(final Snackbar transientBottomBar, final int event) {
                        // Tapping the action dismisses the bar with DISMISS_EVENT_ACTION, which
                        // restores the undoable actions; that is why the click listener itself has
                        // no body. Any other dismissal resets them, but only while the fragment is
                        // attached.
                        if (event == BaseCallback.DISMISS_EVENT_ACTION) {
                            getMailListViewModel().executeUndoableActions();
                        } else {
                            if (isAdded()) {
                                getMailListViewModel().resetUndoableActions();
                            }
                        }
                    }
                });
            }
            undoSnackbar.setText(undoMessage);
            undoSnackbar.setAction(restore, (view) -> {
            });
            undoSnackbar.show();
        }
    }

    // Stores a marker string on HostActivity for smart inbox or other origins, and hides the
    // hamburger icon for smart inbox folder types.
    private void handleComingFrom(final int folderType) {
        final boolean isSmartInbox = FolderTypes.isSmartInboxFolderType(folderType);
        final String comingFrom = isSmartInbox ? "HostActivity.COMING_FROM_ONE_INBOX" : "HostActivity.COMING_FROM_OTHER";
        if (isSmartInbox) {
            getHostActivityApi().showHamburger(false);
        }
        if (getHostActivityApi() instanceof HostActivity){
            ((HostActivity) getHostActivityApi()).setComingFrom(comingFrom);
        }
    }

    // With no selection a tap opens the item: mails, inbox ads and category folders each have
    // their own path. During selection a tap only toggles mail rows, animating the badge to the
    // new state before the view model is updated.
    @Override
    public void itemClicked(final @NonNull MailListItem mailListUIItem, int itemPosition) {
        if (getMailListViewModel().isNoneOfMailsSelected()) {
            if (mailListUIItem instanceof MailListMailItem) {
                handleMailListMailItemClick((MailListMailItem) mailListUIItem);
            } else if (mailListUIItem instanceof MailListInboxAdItem) {
                final MailListContentItem mailListContentItem = (MailListContentItem) mailListUIItem;
                mailListActionProvider.executeMailItemClickAction(
                        mailListContentItem,
                        mailListViewModel.getSelectedFolderType(),
                        requireActivity(),
                        binding.mailListSnackbarContainer,
                        mailListViewModel.getMailFilterLiveData().getValue());
                setListFullSize();
                mailListViewModel.trackInboxAd(mailListUIItem, TrackerType.CLICK);
            } else if (mailListUIItem instanceof MailListFolderItem) {
                final MailListFolderItem mailListFolderItem = (MailListFolderItem) mailListUIItem;
                // A folder row switches folders through the main fragment's listener, tracking the
                // number of senders with new mails. Nothing happens when no main fragment is
                // present.
                MainFragment mainFragment = (MainFragment) getHostActivityApi().getCurrentMainFragment();
                handleComingFrom(mailListFolderItem.getFolderType());
                if (mainFragment != null) {
                    trackerHelper.trackMailListSmartCategory(OneInboxTrackerSections.MAIL_LIST_SMART_CATEGORY_CLICK,
                            getCurrentAccountId(),
                            mailListFolderItem.getFolderType(),
                            mailListFolderItem.getNewMailsSenders().size());
                    mainFragment.getFolderSelectedListener().onFolderSelected(getCurrentAccountId(),
                            mailListFolderItem.getFolderId(),
                            mailListFolderItem.getFolderType());
                }
            }
        } else {
            if (mailListUIItem instanceof MailListMailItem) {
                adapter.animateContactBadge(itemPosition, !getMailListViewModel().isMailSelected(mailListUIItem.getId()));
                getMailListViewModel().setMailSelected((MailListMailItem) mailListUIItem ,
                        !getMailListViewModel().isMailSelected(mailListUIItem.getId()));
            }
        }
    }

    // Checked in order: a PGP mail on an account that can but does not yet use PGP shows the
    // activation dialog; a PGP mail in folder type 1 shows the not-supported dialog; anything else
    // opens normally.
    private void handleMailListMailItemClick(final MailListMailItem item) {
        final boolean isPGPMail = checkIfPGPMail(item.getPgpType());

        if (shouldShowActivatePgpDialog(item, isPGPMail)) {
            ActivatePGPOnMobileDialogFragment
                    .newInstance(item.getAccountId(), item.getId(), mailListViewModel.getFolderId(), getContext())
                    .show(getParentFragmentManager(), "ActivatePGPOnMobileDialogFragment");
        } else if (shouldShowPgpOnDraftsNotSupported(isPGPMail)) {
            GenericDialogFragment.newInstance(
                    R.string.pgp_draft_message_edit_dialog_title,
                    R.string.pgp_draft_message_edit_dialog_message,
                    android.R.string.ok,
                    0,
                    true,
                    getContext()).show(getParentFragmentManager(), "GenericDialogFragment");
        } else {
            mailListActionProvider.executeMailItemClickAction(
                    item,
                    mailListViewModel.getSelectedFolderType(),
                    requireActivity(),
                binding.mailListSnackbarContainer,
                mailListViewModel.getMailFilterLiveData().getValue());
            setListFullSize();
        }
    }

    // Tracks the click and opens folder management for the current folder so its expiry days can
    // be changed.
    @Override
    public void changeExpireDaysClicked() {
        trackerHelper.callTracker(mailListViewModel.getAccountId(),
                MailTrackerSections.MAILLIST_FOLDER_MANAGEMENT_CLICK);

        Interactions.startFolderManagementForExpireDayChange(requireActivity(),
                mailListViewModel.getAccountId(),
                mailListViewModel.getFolderId());
    }

    private void onUpSellClicked() {
        final Account account = preferences.getAccount(mailListViewModel.getAccountId());
        if (account != null && account.getEmail() != null && account.getObfuscatedUserIdForIAP() != null) {
            payMailManager.setAdvertisementStatus(2, account);
            EntryPointIntentData data = new EntryPointIntentData(
                    account.getEmail(),
                    EntryPoint.getEntryPointForAccount(account.isGMXCom(), EntryPoint.MAIL_SWIPE_TO_DELETE),
                    account.getObfuscatedUserIdForIAP(),
                    getString(R.string.brand),
                    "freeMail");
            inAppPurchaseActivityLauncher.launch(data);
        }
    }

    // Uses the folder type from the latest list update, not the view model's selected type.
    private boolean shouldShowPgpOnDraftsNotSupported(boolean isPGPMail) {
        return isPGPMail && folderServiceType == 1;
    }

    private boolean shouldShowActivatePgpDialog(final MailListMailItem item, boolean isPGPMail) {
        final Account account = preferences.getAccount(item.getAccountId());
        return isPGPMail && !account.isPgpEnabled() && account.isPgpPossible();
    }

    // Inbox ads cannot be selected; a long press on one is ignored.
    @Override
    public void itemLongPressed(final @NonNull MailListMailItem mailListUIItem, int itemPosition) {
        if (!MailListItemTypeHelper.isInboxAd(mailListUIItem)) {
            adapter.animateContactBadge(itemPosition, !getMailListViewModel().isMailSelected(mailListUIItem.getId()));
            getMailListViewModel().setMailSelected(mailListUIItem, !getMailListViewModel().isMailSelected(mailListUIItem.getId()));
        }
    }

    // Tracks first, then queues the star change as a persistent command for the mail's own
    // account.
    @Override
    public void itemStarredClicked(final @NonNull MailListMailItem mailListMailItem,
            final boolean isAddingFlag) {
        trackerHelper.trackMailAction(MailTrackerSections.MAILLIST_TOGGLE_STAR_INLINE,
                getMailListViewModel().getSelectedFolderType(), Collections.singleton(mailListMailItem.getId()),
                getMailListViewModel().getAccountId());
        persistentCommandEnqueuer.toggleStar(mailListMailItem.getAccountId(), mailListMailItem.getId(),
                isAddingFlag);
    }

    // Unlike itemClicked, the new checked state comes from the row itself and is not derived by
    // negating the current selection.
    @Override
    public void itemChecked(final @NonNull MailListMailItem mailListItem, final boolean isChecked,
            int itemPosition) {
        adapter.animateContactBadge(itemPosition, isChecked);
        getMailListViewModel().setMailSelected(mailListItem, isChecked);
    }

    // An empty or null opt-out URI is ignored; otherwise it opens in whatever app handles
    // ACTION_VIEW.
    @Override
    public void inboxAdTrustedBrandClicked(@NonNull final MailListInboxAdItem mailListInboxAdItem) {
        final String optOutUri = mailListInboxAdItem.getOptOutUri();
        if (!TextUtils.isEmpty(optOutUri)) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optOutUri));
            requireContext().startActivity(viewIntent);
        }
    }

    // The click is always tracked. Loading more requires a connection; otherwise a short toast is
    // shown while the fragment has a context.
    @Override
    public void loadMoreClicked() {
        trackerHelper.callTracker(mailListViewModel.getAccountId(),
            MailListTrackerSections.LOAD_MORE_MAILS_CLICKED, "foldername=" + MailTrackerHelper
            .folderTypeToPixelLabel(getMailListViewModel().getSelectedFolderType(),
            getMailListViewModel().getAccountId()));
        if (connectivityManagerWrapper.isConnectedToInternet()) {
            mailListViewModel.loadMoreMails(true);
        } else if (getContext() != null) {
            Toast.makeText(getContext().getApplicationContext(),
                    getString(R.string.toast_no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void inboxAdDisplayed(@NonNull final MailListItem mailListItem) {
        mailListViewModel.trackInboxAdDisplayed(mailListItem);
    }

    // Passes the current folder type, so the dialog works on the folder that the list is showing.
    @Override
    public void emptyFolderItemClicked() {
        if (isAdded()) {
            EmptyFolderConfirmationDialog.newInstance(getMailListViewModel().getAccountId(),
                folderServiceType, getContext()).show(getChildFragmentManager(), "dialog_empty_trash");
        }
    }

    @Override
    public long getCurrentFolderId() {
        return getMailListViewModel().getFolderId();
    }

    @Override
    public long getCurrentAccountId(){
        return getMailListViewModel().getAccountId();
    }

    // Tracks the move with the selection before moveSelectedMessages queues it.
    @Override
    public void onFolderChosen(final long targetFolderId) {
        trackerHelper.trackMailAction(MailTrackerSections.MOVE_CLICK_TARGET_FOLDER,
                mailListViewModel.getSelectedFolderType(),
                mailListViewModel.getSelectedMailIds(),
                mailListViewModel.getAccountId());
        moveSelectedMessages(targetFolderId);
    }

    // The banner is shown only when the configuration contains no inbox ads and the folder allows
    // ads.
    private void onAdConfigurationChanged(@NonNull MailListAdConfiguration adConfig) {
        Timber.d("onAdConfigurationChanged %s", adConfig);
        if (!adConfig.getContainsInboxAds() && getMailListViewModel().areAdsAllowedForSelectedFolder()) {
            displayAdFragment(adConfig.getAdPlacementLocation());
        }
    }

    // Runs after the view model switches folder. The title, header, action mode, refresh state,
    // options menu, banner padding and compose button are all updated to match the new folder.
    private void onFolderChanged(final long newFolderId) {
        loadNewMailsForFolder();
        updateActionBarState(((HostActivity) requireActivity()).getSupportActionBar());
        setupCategoriesHeader();

        if (!getMailListViewModel().isNoneOfMailsSelected()) {
            refreshActionMode();
        }

        // The folder is put into refresh state only when the refresher reports that it actually
        // started.
        final boolean triggered = mailRefresherProvider.getRefresher(
                getMailListViewModel().getAccountId(),
                newFolderId,
                getMailListViewModel().getSelectedFolderType(),
                false,
                true).refresh();
        if (triggered) {
            getMailListViewModel().setCurrentFolderIntoRefreshState();
        }
        // Invalidating makes onPrepareOptionsMenu run again, so filter visibility follows the new
        // folder type.
        requireActivity().invalidateOptionsMenu();
        prepareAdFragmentForFolder();
        if (isFolderWithFab() && !isActionModeActive()) {
            binding.newMailButton.show();
        } else {
            binding.newMailButton.hide();
        }
    }

    // Both entry points change state in the view model and call reload; the resulting LiveData
    // emissions drive onFolderChanged and the list update.
    public void onAccountFolderSelected(final long accountId, final long newFolderId) {
        getMailListViewModel().setAccountIdWithPreselectedFolderId(accountId, newFolderId);
        getMailListViewModel().reload();
    }

    public void onFolderSelected(final long newFolderId) {
        //hide ad since we are switching folders
        hideAdFragment();
        getMailListViewModel().setFolderId(newFolderId);
        getMailListViewModel().reload();
    }

    // Skipped while the fragment has no view, because the snackbar needs the binding.
    private void onAppMessageReceived(AppMessage appMessage) {
        if (getView() != null) {
            ColoredSnackbar.make(binding.mailListSnackbarContainer, appMessage.getMessage(), Snackbar.LENGTH_LONG).show();
        }
    }

    // The rating prompt starts only for a successful send, and only when the config block enables
    // the in-app flow.
    private void onMailSentEventReceived(MailSentEvent eventMessage) {
        if (getView() != null) {
            ColoredSnackbar.make(binding.mailListSnackbarContainer, eventMessage.getMessage(), Snackbar.LENGTH_LONG).show();
            if (ratingTypeConfigBlock.shouldStartInAppFlow() && eventMessage.isSuccess()) {
                launchInAppReviewFlow();
            }
        }
    }

    // The ReviewManager request completes asynchronously, so the isAdded check guards
    // requireActivity inside the listener. Failures are only logged.
    private void launchInAppReviewFlow() {
        Timber.v("launchInAppReviewFlow");
        trackerHelper.callTracker(mailListViewModel.getAccountId(),
                MailTrackerSections.MAILLIST_START_IN_APP_REVIEW_FLOW, "source=sendmail");
        ReviewManager manager = ReviewManagerFactory.create(requireContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {

            if (task.isSuccessful() && isAdded()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(requireActivity(), reviewInfo);
                flow.addOnCompleteListener(flowTask -> {
                    // The flow has finished; the result is ignored.
                    Timber.v("In-App-Review flow finished");
                });
            } else {
                // There was some problem, continue regardless of the result.
                Timber.w("Could not get the ReviewInfo or fragment is no longer attached to an Activity");
            }
        });
    }

    // Re-enables the toolbar title before the title is refreshed; a null action bar skips only
    // that step.
    private void updateActionBarState(final ActionBar supportActionBar) {
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);
        }
        setupListTitle();
    }

    // Returns early until the view model exists. The toolbar changes only while this host shows a
    // MainFragment; the subtitle with the last sync time is left empty where
    // shouldDisplayToolbarSubtitle returns false.
    private void setupListTitle() {
        if (mailListViewModel == null) {
            return;
        }
        final HostActivityApi hostActivityApi = getHostActivityApi();
        if (isCurrentMainFragment(hostActivityApi)) {
            String actionBarSubtitle = shouldDisplayToolbarSubtitle() ?
                    mailTimeFormatter.getLastSyncText(lastChecked) : "";

            hostActivityApi.updateToolbarTitle(getFolderDisplayName(), actionBarSubtitle);
        }
    }

    // Hidden by default, and shown only for a real folder id with ONE_INBOX active and folder type
    // 12.
    private void setupCategoriesHeader() {
        binding.categoriesHeaderLayout.setVisibility(View.GONE);
        if (getMailListViewModel().getFolderId() > -1
                && featureManager.isFeatureActivatedForAccount(getMailListViewModel().getAccountId(), FeatureEnum.ONE_INBOX)
                && getMailListViewModel().getSelectedFolderType() == 12) {
            binding.categoriesHeaderLayout.setVisibility(View.VISIBLE);
        }
    }

    // False for the -100 account and for folder type 4, which then get an empty subtitle.
    private boolean shouldDisplayToolbarSubtitle() {
        return -100L != mailListViewModel.getAccountId()
                && mailListViewModel.getSelectedFolderType() != 4;
    }

    private boolean isCurrentMainFragment(final HostActivityApi hostActivity) {
        return hostActivity != null && (hostActivity.getCurrentMainFragment() instanceof MainFragment);
    }

    // Resolved in order: the -100 account and any folder id of -1 or less give the inbox string;
    // type 12 with ONE_INBOX active gives the one-inbox title; anything else gives the formatted
    // folder name.
    @SuppressWarnings("PMD.NPathComplexity")
    private String getFolderDisplayName() {
        return -100L == getMailListViewModel().getAccountId()
                ?
                getResources().getString(R.string.special_mailbox_name_inbox) :
                getMailListViewModel().getFolderId() > -1 ?
                        featureManager.isFeatureActivatedForAccount(getMailListViewModel().getAccountId(), FeatureEnum.ONE_INBOX)
                                && getMailListViewModel().getSelectedFolderType() == 12
                                ? getResources().getString(R.string.navigation_drawer_one_inbox_title)
                                : FolderHelper.formatFolderNameForActionBar(FolderHelper
                                .getFolderName(getMailListViewModel().getFolderId())) :
                        getResources().getString(R.string.special_mailbox_name_inbox);
    }

    // An unknown account gives an empty string, so the "logged in as" snackbar still builds.
    private String getAccountDisplayName() {
        if (getMailListViewModel().getAccountId() == -100L) {
            return getString(R.string.integrated_inbox_title);
        }
        final Account account = preferences.getAccount(getMailListViewModel().getAccountId());
        return account != null ? account.getLoginName() : "";
    }


    // Returns true after switching to the account's default folder when the folder id is not -200
    // and the shown type differs from the default type. Otherwise it returns false, so the host
    // handles back.
    @Override
    public boolean onBackPressed() {
        if ((getMailListViewModel().getFolderId()) != -200L
                && mailListViewModel.getDefaultFolderTypeForAccount() != folderServiceType) {
            final long inboxFolderId = FolderHelper.getDefaultFolderId(getCurrentAccountId());
            onFolderSelected(inboxFolderId);
            return true;
        }
        return false;
    }

    // The onboarding dialog is shown when the feature is active and onboarding was not shown yet.
    // The offboarding dialog is shown when the feature is inactive, onboarding was shown and
    // offboarding was not. The tag checks keep a second copy from being shown.
    private void checkForNewInboxDialogs() {
        final Account currentAccount = preferences.getAccount(mailListViewModel.getAccountId());
        if (currentAccount == null || currentAccount.getUuid() == null) {
            return;
        }
        final String currentAccountUuid = currentAccount.getUuid();

        if (currentAccount.isOneInboxActive()) {
            // if onboarding dialog was not shown yet
            if (!currentAccount.isOneInboxOnBoardingDialogShown()) {
                // if onboarding dialog is not actually on top of current activity
                if (getChildFragmentManager().findFragmentByTag("OneInboxOnBoardingDialogFragment") == null) {
                    OneInboxOnBoardingDialogFragment.newInstance(currentAccountUuid)
                            .show(getChildFragmentManager(), "OneInboxOnBoardingDialogFragment");
                    trackerHelper.callTracker(currentAccount.getId(), OneInboxTrackerSections.ONBOARDING_DIALOG_IS_SHOWN);
                }
            }
        } else { // if it is deactivations
            // if offboarding dialog was not shown yet
            if (currentAccount.isOneInboxOnBoardingDialogShown() && !currentAccount.isOneInboxOffBoardingDialogShown()) {
                // if offboarding dialog is actually not on top of current activity
                if (getChildFragmentManager().findFragmentByTag("OneInboxOffBoardingDialogFragment") == null) {
                    OneInboxOffBoardingDialogFragment.newInstance(currentAccountUuid)
                            .show(getChildFragmentManager(), "OneInboxOffBoardingDialogFragment");
                    trackerHelper.callTracker(currentAccount.getId(), OneInboxTrackerSections.OFFBOARDING_DIALOG_IS_SHOWN);
                }
            }
        }
    }

    // Tracked with the new account id, then the view model switches to that account and reloads.
    public void onAccountSelected(long accountId) {
        trackerHelper.callTracker(accountId, MailTrackerSections.FOLDER_LIST_DRAWER);
        getMailListViewModel().setAccountId(accountId);
        getMailListViewModel().reload();
    }

    // Updates the upsell flag and the title for the new account, then asks for the filter menu to
    // be shown once and checks for the inbox dialogs.
    private void onAccountChanged(long accountId) {
        swipe2UpsellHelper.setFeatureActiveForCurrentAccount(
                featureManager.isFeatureActivatedForAccount(accountId, FeatureEnum.SWIPE_2_UPSELL));
        setupListTitle();

        getMailListViewModel().showFilterMenuOnlyOneTime();
        checkForNewInboxDialogs();
    }

    /* ChildFragmentWithMenu methods*/
    @Override
    public void inflateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        // The parent fragment hands its menu in; these methods route it to this fragment's own
        // menu callbacks.
        onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void prepareOptionsMenu(final Menu menu) {
        onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean optionItemSelected(final MenuItem menuItem) {
        return onOptionsItemSelected(menuItem);
    }

    // The filter item is hidden for folder types 4 and 5, and the favourites switch is hidden for
    // type 9. Both need the menu and the popup binding to exist.
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (filterMenuItem != null && bindingMailListFilterMenu != null) {
            int selectedFolderType = mailListViewModel.getSelectedFolderType();
            filterMenuItem.setVisible(shouldFilterButtonBeVisible(selectedFolderType));
            bindingMailListFilterMenu.unreadFilterFavouritesSwitch.setVisibility(selectedFolderType != 9 ? View.VISIBLE : View.GONE);
        }
    }

    // Takes a long, so the int folder type is widened before comparison.
    private boolean shouldFilterButtonBeVisible(long folderType) {
        return 4L != folderType && 5L != folderType;
    }

    // Each creation of the menu registers three observers bound to the view lifecycle. They
    // highlight the filter icon while any filter is active, open or close the popup, and react to
    // the sort state.
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.mail_list_menu, menu);
        filterMenuItem = menu.findItem(R.id.mail_list_menu_filter);
        filterMenuItem.setVisible(shouldFilterButtonBeVisible(mailListViewModel.getSelectedFolderType()));
        getMailListViewModel().getMailFilterLiveData().observe(
                getViewLifecycleOwner(),
                (filters) -> setFilterMenuIcon(!filters.isEmpty()));

        getMailListViewModel().getFilterPopUpState().observe(
                getViewLifecycleOwner(),
                (status) -> {
                    if (status) {
                        showFilterPopup();
                    } else {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            onDismiss();
                        }
                    }
                }
        );

        getMailListViewModel().getFilterSortState().observe(
                getViewLifecycleOwner(),
                (status) -> {
                    // A true sort state switches to the default folder and is then set back to
                    // false, so one request causes only one switch.
                    if (status) {
                        final long inboxFolderId = FolderHelper.getDefaultFolderId(getCurrentAccountId());
                        onFolderSelected(inboxFolderId);
                        getMailListViewModel().setSortState(false);
                    }
                }
        );
    }

    // Must run after showAtLocation, because the popup window and its layout params only exist
    // once it is showing. It dims the content behind the popup at 0.3.
    public void dimBehind(PopupWindow popupWindow) {
        View container = popupWindow.getContentView().getRootView();
        WindowManager wm = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.3f;
        wm.updateViewLayout(container, p);
    }

    // The popup and its switch listeners are built only once; later calls reuse them. Dismissing
    // the popup calls onDismiss, which tells the view model that the menu is closed.
    void showFilterPopup() {

        if (popupWindow == null) {

            bindingMailListFilterMenu =
                    MailListFilterMenuBinding.inflate(getLayoutInflater(), null, false);

            setFilterSwitchesListeners();

            popupWindow = new PopupWindow(
                    bindingMailListFilterMenu.getRoot(),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            popupWindow.setOnDismissListener(this::onDismiss);
        }

        if (bindingMailListFilterMenu == null) {
            return;
        }

        Button feedbackButton = bindingMailListFilterMenu.unreadFilterFeedback;
        Button helpButton = bindingMailListFilterMenu.unreadFilterFaq;

        // show shortcuts only when OneInbox is configured
        if (mailListViewModel.isOneInboxPacsConfigured()) {
            bindingMailListFilterMenu.unreadFilterOneInboxViews.setVisibility(View.VISIBLE);

            // Add feedback button listener
            feedbackButton.setOnClickListener(view -> {
                if(getActivity() != null){
                    popupWindow.dismiss();
                    handleFeedbackBtnClick();
                }
            });

            // Add help button listener
            helpButton.setOnClickListener(view -> {
                Uri uri = Uri.parse(getString(R.string.faqUrl));
                CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
                final int colorSchemeId = CustomTabsIntent.COLOR_SCHEME_LIGHT;
                customTabsIntentBuilder.setColorSchemeParams(colorSchemeId,
                        new CustomTabColorSchemeParams.Builder()
                                .setToolbarColor(LazyBindingKt.resolveColorAttribute(requireContext(), R.attr.colorCustomTabToolbar))
                                .build());
                CustomTabsIntent intent = customTabsIntentBuilder.build();
                intent.launchUrl(requireActivity(), uri);
            });

        } else {
            bindingMailListFilterMenu.unreadFilterOneInboxViews.setVisibility(View.GONE);
        }

        // The view model's menu status is set only when the popup actually opens, not on repeat
        // calls while it is open.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(requireView(), Gravity.END | Gravity.TOP, 20, 20);
            dimBehind(popupWindow);
            getMailListViewModel().setFilterMenuStatus(true);
        }

        // Syncing the switches can fire their listeners, but each listener compares the switch
        // value with the view model first, so resyncing does not change filters or send pixels.
        bindingMailListFilterMenu.unreadFilterUnreadSwitch.setChecked(mailListViewModel.isFilterUnread());
        bindingMailListFilterMenu.unreadFilterAttachmentsSwitch.setChecked(mailListViewModel.isFilterAttachment());
        bindingMailListFilterMenu.unreadFilterFavouritesSwitch.setChecked(mailListViewModel.isFilterFavorites());
        if (bindingMailListFilterMenu.unreadFilterSortSwitch.getVisibility() == View.VISIBLE
                && bindingMailListFilterMenu.unreadFilterSortSwitch.isChecked() != mailListViewModel.isFilterOneInbox()) {
            bindingMailListFilterMenu.unreadFilterSortSwitch.setChecked(mailListViewModel.isFilterOneInbox());
        }

    }

    // Passes the one-time filter state to the feedback provider and adds a label to the pixel when
    // it is set, then clears it so it applies to a single feedback only.
    private void handleFeedbackBtnClick() {
        FragmentActivity host = getActivity();
        if(host instanceof  HostActivity){
            HostActivity activity = (HostActivity) host;
            if(activity.getFeedbackProvider() != null){
                activity.getFeedbackProvider().onGiveFeedback(getMailListViewModel().isOneTimeShowFilterState());
            }
        }
        trackerHelper.callTracker(mailListViewModel.getAccountId(),
                MailTrackerSections.CLICK_GIVE_FEEDBACK_EVENT,
                getMailListViewModel().isOneTimeShowFilterState() ? "variant=appstart_filter" : "");
        getMailListViewModel().setOneTimeShowFilterState(false);
    }

    // A change only counts when it differs from the view model. After switching, the drawer
    // selection follows the new one-inbox state. Turning the switch off while the one-time filter
    // state is set sends a labelled pixel and clears that state.
    void setOneInboxSwitchListener() {
        bindingMailListFilterMenu.unreadFilterSortSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mailListViewModel.isFilterOneInbox() != isChecked) {
                mailListViewModel.onOneInboxChange(isChecked);
                selectCorrectFolderInDrawer(isOneInboxEnabledForAccount(getCurrentAccountId()));
                if (!isChecked && getMailListViewModel().isOneTimeShowFilterState()) {
                    trackerHelper.callTracker(mailListViewModel.getAccountId(),
                            MailTrackerSections.DESELECT_ONEINBOX_FILTER_EVENT,
                            "variant=appstart_filter");
                    getMailListViewModel().setOneTimeShowFilterState(false);
                } else {
                    trackerHelper.callTracker(mailListViewModel.getAccountId(),
                            isChecked ? MailTrackerSections.SELECT_ONEINBOX_FILTER_EVENT :
                                    MailTrackerSections.DESELECT_ONEINBOX_FILTER_EVENT);
                }
            }
        });
    }

    // Only acts when the parent is a MainFragment. It selects the folder id of type 12 when
    // one-inbox is chosen and of type 0 otherwise.
    private void selectCorrectFolderInDrawer(boolean oneInboxChosen) {
        int folderType;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof MainFragment) {
            if (oneInboxChosen) {
                folderType = 12;
            } else {
                folderType = 0;
            }
            ((MainFragment) parentFragment).updateSelectedFolder(
                    FolderHelper.getFolderIdForType(folderType, getCurrentAccountId()));
        }
    }

    // The unread, attachment and favourite listeners share the same pattern: ignore values that
    // already match the view model, track with the folder label, then change that filter.
    void setUnreadSwitchListener() {
        bindingMailListFilterMenu.unreadFilterUnreadSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mailListViewModel.isFilterUnread() != isChecked) {
                trackerHelper.callTracker(mailListViewModel.getAccountId(),
                        isChecked ? MailTrackerSections.SELECT_UNREAD_FILTER_EVENT :
                                MailTrackerSections.DESELECT_UNREAD_FILTER_EVENT,
                        "foldername=" + MailTrackerHelper.folderTypeToPixelLabel(
                                getMailListViewModel().getSelectedFolderType(),
                                getMailListViewModel().getAccountId()));
                mailListViewModel.changeFilter(MailFilter.UNREAD, isChecked);
            }
        });
    }

    void setAttachmentSwitchListener() {
        bindingMailListFilterMenu.unreadFilterAttachmentsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mailListViewModel.isFilterAttachment() != isChecked) {
                trackerHelper.callTracker(mailListViewModel.getAccountId(),
                        isChecked ? MailTrackerSections.SELECT_ATTACHMENT_FILTER_EVENT :
                                MailTrackerSections.DESELECT_ATTACHMENT_FILTER_EVENT,
                        "foldername=" + MailTrackerHelper.folderTypeToPixelLabel(
                                getMailListViewModel().getSelectedFolderType(),
                                getMailListViewModel().getAccountId()));
                mailListViewModel.changeFilter(MailFilter.ATTACHMENTS, isChecked);
            }
        });
    }

    void setFavoriteSwitchListener() {
        bindingMailListFilterMenu.unreadFilterFavouritesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mailListViewModel.isFilterFavorites() != isChecked) {
                trackerHelper.callTracker(mailListViewModel.getAccountId(),
                        isChecked ? MailTrackerSections.SELECT_FAVORITES_FILTER_EVENT :
                                MailTrackerSections.DESELECT_FAVORITES_FILTER_EVENT,
                        "foldername=" + MailTrackerHelper.folderTypeToPixelLabel(
                                getMailListViewModel().getSelectedFolderType(),
                                getMailListViewModel().getAccountId()));
                mailListViewModel.changeFilter(MailFilter.FAVORITE, isChecked);
            }
        });
    }

    // Called once when the popup is built, so each switch gets a single listener.
    private void setFilterSwitchesListeners() {
        setOneInboxSwitchListener();
        setUnreadSwitchListener();
        setAttachmentSwitchListener();
        setFavoriteSwitchListener();
    }

    // Opening the filter from the menu ends the one-time filter state and marks the popup as
    // manually triggered before showing it.
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mail_list_menu_filter:
                getMailListViewModel().setOneTimeShowFilterState(false);
                getMailListViewModel().setIsManualPopupTriggered(true);
                openFilterMenu();
                return true;
            case R.id.mail_list_menu_search:
                startActivity(SearchMailActivity.newInstance(requireContext(), mailListViewModel.getAccountId()));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // The open event is tracked on every call, including when the popup is already visible.
    private void openFilterMenu() {
        trackerHelper.callTracker(mailListViewModel.getAccountId(),
                MailTrackerSections.OPEN_FILTER_MENU_EVENT, "foldername=" + MailTrackerHelper.folderTypeToPixelLabel(
                        getMailListViewModel().getSelectedFolderType(),
                        getMailListViewModel().getAccountId()));
        showFilterPopup();
    }

    // Requires the menu to be created, because filterMenuItem is only set in onCreateOptionsMenu.
    private void setFilterMenuIcon(boolean shouldHighlight) {
        if (shouldHighlight) {
            filterMenuItem.setIcon(R.drawable.ic_filter_active);
        } else {
            filterMenuItem.setIcon(R.drawable.ic_filter_flat);
        }
    }

    // The first two listeners are bound to the view lifecycle, so they need an existing view; the
    // storage listener is bound to the fragment itself. The spotlight result arrives on the parent
    // fragment manager, and the others on the child manager.
    private void observeFragmentManagerResult() {
        getChildFragmentManager().setFragmentResultListener(
                "REQUEST_KEY_ONE_INBOX_ON_BOARDING_DIALOG", getViewLifecycleOwner(), (requestKey, result) -> {
            // After the onboarding dialog is dismissed, the spotlight overlay is shown and the
            // filter menu's one-time display is cancelled.
            if (result.getBoolean("is_dismissed")) {
                MailSpotlightOverlay.show(getFragment(), getCurrentAccountId());
                getMailListViewModel().cancelFilterMenuOneTimeShow();
            }
        });
        getParentFragmentManager().setFragmentResultListener(
                "REQUEST_KEY_MAIL_SPOTLIGHT_DIALOG", getViewLifecycleOwner(), (requestKey, result) -> {
            if (result.getBoolean("is_filter_icon_clicked")) {
                openFilterMenu();
            }
        });
        getChildFragmentManager().setFragmentResultListener(
                "StoragePermissionRevokedDialogRequestKey",
                this,
                (requestKey, result) -> {
                    if (requestKey.equals("StoragePermissionRevokedDialogRequestKey")) {
                        boolean isPositiveButtonClicked = result.getBoolean("result_positive_click");
                        if (isPositiveButtonClicked) {
                            autoUploadPermissionLauncher.launch();
                            trackerHelper.callTracker(mailListViewModel.getAccountId(),
                                MailTrackerSections.AUTO_UPLOAD_PERMISSIONS_DIALOG_GRANT_CLICK);
                        } else {
                            trackerHelper.callTracker(mailListViewModel.getAccountId(),
                                MailTrackerSections.AUTO_UPLOAD_PERMISSIONS_DIALOG_IGNORE_CLICK);
                        }
                    }
                });
    }

    // Shows the dialog only when the parent manager has not saved its state, no copy is already
    // shown, and a MainFragment is current. The launcher is told the dialog was shown.
    private void showAutoBackupPermissionDialog() {
        if (!getParentFragmentManager().isStateSaved()
                && getChildFragmentManager().findFragmentByTag("StoragePermissionRevokedDialog") == null
                && getHostActivityApi().getCurrentMainFragment() instanceof MainFragment) {
            StoragePermissionRevokedDialog.newInstance()
                    .show(getChildFragmentManager(), "StoragePermissionRevokedDialog");
            autoUploadPermissionLauncher.onPermissionDialogShown();
            trackerHelper.callTracker(mailListViewModel.getAccountId(),
                    MailTrackerSections.AUTO_UPLOAD_PERMISSIONS_DIALOG_SHOWN);
        }
    }

    // Counts a swipe only for ids that onSwiped recorded, and removes each id, so a repeated
    // callback for the same row is not counted twice.
    @Override
    public void onInboxAdRemoveAnimationFinished(final long adId) {
        Timber.v("onInboxAdRemoveAnimationFinished");
        if (swipedAdsToBeDeletedAfterAnimation.contains(adId)) {
            swipedAdsToBeDeletedAfterAnimation.remove(adId);
            swipe2UpsellHelper.onInboxAdSwiped();
        }
    }

    // Opens the attachment gallery on the clicked attachment. The mail is always flagged as not
    // encrypted here.
    @Override
    public void onAttachmentItemClicked(long attachmentId, long mailId) {
        trackerHelper.callTracker(mailListViewModel.getAccountId(),
            MailListTrackerSections.MAILLIST_ATTACHMENT_CLICK,
            "foldername=" + MailTrackerHelper.folderTypeToPixelLabel(
                getMailListViewModel().getSelectedFolderType(),
                getMailListViewModel().getAccountId()));

        Bundle bundle = new Bundle();
        bundle.putLong("mail_id", mailId);
        bundle.putLong("account_id", getCurrentAccountId());
        bundle.putLong("selected_attachment_id", attachmentId);
        bundle.putBoolean("is_mail_encrypted", false);

        final Intent intent = new Intent(getActivity(), AttachmentGalleryActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // Refreshes the title and tracking for this tab, and asks for the backup permission only when
    // the launcher says it is needed.
    @Override
    public void onThisTabSelected() {
        setupListTitle();
        this.trackerHelper.onTabSelected();
        if (autoUploadPermissionLauncher.shouldRequestAutoBackupPermissions()) {
            showAutoBackupPermissionDialog();
        }
    }

    // The selection in the view model survives the drawer, so a non-empty selection rebuilds the
    // action mode when the drawer closes.
    @Override
    public void onDrawerClosed() {
        if (getMailListViewModel().getSelectedMailsCount() > 0) {
            // restore selection
            refreshActionMode();
        }
    }

    // Finishes the mode without clearing the selection, so onDrawerClosed can restore it.
    @Override
    public void onDrawerOpening() {
        if (isActionModeActive()) {
            actionMode.finish();
            actionMode = null;
        }
    }

    // Only trusted mail data is forwarded; other tracking data types are ignored.
    @Override
    public void trackItem(@NonNull TrackingData trackingData) {
        if (trackingData instanceof TrackingData.TrustedMailData) {
            mailListViewModel.trackVisibleTrustedMail((TrackingData.TrustedMailData) trackingData);
        }
    }

    public Fragment getFragment() {
        return this;
    }

    // Every query and change goes through getMailListViewModel, so this selector sees the same
    // selection as the rest of the fragment.
    private class MailListActionModeMenuActions implements MailSelectorInterface {
        @Override
        public void setSelected(final MailListMailItem item, final boolean selection) {
            getMailListViewModel().setMailSelected(item, selection);
        }

        @Override
        public boolean isSelected(final long mailId) {
            return getMailListViewModel().isMailSelected(mailId);
        }

        @Override
        public boolean noneSelected() {
            return getMailListViewModel().isNoneOfMailsSelected();
        }

        @Override
        public boolean allSelected() {
            return getMailListViewModel().areAllMailsSelected();
        }

        /**
         * Only rows that are visible, of view type 0 and changing state get an animated badge. For
         * example, visible rows 2 to 6 with 5 rows in the list test indices 2 to 4. The view model
         * then applies the change to all mails.
         */
        @Override
        public void setAllSelected(final boolean isSelected) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            if (firstVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem != RecyclerView.NO_POSITION) {
                for (int visibleItem = firstVisibleItem; visibleItem <= lastVisibleItem; visibleItem++) {
                    if (visibleItem <= adapter.getMailList().size() - 1) {
                        MailListItem item = adapter.getMailList().get(visibleItem);
                        if (adapter.getItemViewType(visibleItem) == 0 &&
                                item.isSelected() != isSelected) {
                            adapter.animateContactBadge(visibleItem, isSelected);
                        }
                    }
                }
            }
            getMailListViewModel().setAllSelected(isSelected);
        }

        @Override
        public int getSelectedCount() {
            return getMailListViewModel().getSelectedMailsCount();
        }

        @Override
        public Set<Long> getSelectedIds() {
            return getMailListViewModel().getSelectedMailIds();
        }

        @Override
        public boolean isSelectionUnread() {
            return getMailListViewModel().isAllSelectedMailsUnread();
        }

        /**
         * In folder type 5 every selection counts as spam without checking the individual mails.
         */
        @Override
        public boolean isEverySelectionInSpam() {
            return getMailListViewModel().getSelectedFolderType() == 5
                    || getMailListViewModel().isAllSelectedMailsSpam();
        }

        @Override
        public boolean isSelectionStarred() {
            return getMailListViewModel().isAllSelectedMailsStarred();
        }

        @Override
        public void deleteSelected() {
            MailListFragment.this.deleteSelected();
        }
    }
}
