/*
 * Hosts the online storage screens in a child fragment container and switches between them on
 * requests from the navigation drawer, intents and the back key. On resume it checks whether the
 * selected account has the CLOUD capability. Without it, a not-supported panel replaces the
 * container. With it, the first resource list is added if needed, an intent is routed through
 * openTab, and the drawer selection is synced. switchFragment maps drawer indices 0 to 5 to child
 * screens, and setDrawerSelection maps the visible child back to the same numbers, so the two must
 * change together.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.Capability;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents;
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleActionBarDrawerToggle;
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.BaseResourceListFragment;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.OfflineAvailableFilesListFragment;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ResourceListFragment;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.TrashListFragment;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.modules.OnlineStorageIntentResolver;
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutouploadPreferencesActivity;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.SharesFragment;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.transfer.ui.TransferQueueFragment;
import com.meltarix.portal.android.onlinestorage.utils.HostHelper;

import javax.inject.Inject;

import timber.log.Timber;

public class SmartDriveFragment extends Fragment implements ModuleFragmentApi, OptionsMenuAddingDecider {

    public static final String TAG = "SmartDriveFragment";

    /**
     * Name given to every entry pushed by displayFragment. Popping it inclusively removes that
     * entry and leaves the base resource list, whose entry has a different name.
     */
    private static final String BACKSTACK_TAG = "BACKSTACK";

    public static final String SWITCH_TO_ONLINE_STORAGE_TAB = "SWITCH_TO_ONLINE_STORAGE_TAB";
    /**
     * Extra that openTab writes into an intent after acting on it, so the same intent object does
     * nothing on later resumes.
     */
    public static final String EXTRA_HANDLED_INTENT = "HANDLED";

    @Inject
    OnlineStorageIntentResolver intentResolver;
    @Inject
    HostApi hostApi;
    @Inject
    Tracker tracker;
    @Inject
    OnlineStorageAccountManager accountManager;

    private HostActivityApi hostActivityApi;
    /**
     * Intent kept by handleIntent while the fragment is not resumed. onResume replays it in
     * all-in-one mode, and the handled marker stops it from acting twice.
     */
    private Intent intent;

    private View cloudNotSupportedContainer;
    private FrameLayout fragmentContainer;

    @NonNull
    public static SmartDriveFragment newInstance() {

        final Bundle args = new Bundle();

        final SmartDriveFragment fragment = new SmartDriveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_smart_drive, container, false);
        bindView(view);
        return view;
    }

    private void bindView(final View view) {
        // Both containers are bound here; showCloudNotSupportedView needs them, so it only works
        // after onCreateView.
        fragmentContainer = (FrameLayout) view.findViewById(R.id.fragment_container);
        cloudNotSupportedContainer = view.findViewById(R.id.fragment_cloud_not_supported);

        final SmartDriveFragment fragment = this;

        final View notSupported = view.findViewById(R.id.not_supported_switch_account);
        // The switch-account button on the not-supported panel just opens the host's drawer.
        notSupported.setOnClickListener(clickedView -> fragment.openDrawer());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs in onCreate, before onResume uses tracker, hostApi and intentResolver.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    private void addFirstResourceListFragment() {
        ResourceListFragment fragment = new ResourceListFragment();
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // This base list is pushed under its own class name rather than BACKSTACK_TAG, so
        // inclusive pops of BACKSTACK_TAG stop above it.
        transaction.replace(R.id.fragment_container, fragment, "ResourceListFragment")
                .addToBackStack(ResourceListFragment.class.getSimpleName()).commit();
    }

    private void openDrawer() {
        // Does nothing when the host activity does not implement HostActivityApi.
        if (getActivity() instanceof HostActivityApi) {
            final HostActivityApi hostActivityApi = (HostActivityApi) getActivity();
            hostActivityApi.openDrawer();
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        if (context instanceof HostActivityApi) {
            hostActivityApi = (HostActivityApi) context;
        } else {
            Timber.v("The fragment doesn't have access to HostActivityApi. It's OK if it's TargetOperationActivity");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The foreground event is tracked only while the host shows the cloud tab.
        if (HostHelper.Companion.isCloudTabSelected(getActivity())) {
            tracker.callTracker(TrackerSection.APP_TO_FOREGROUND);
        }

        if (!isCurrentAccountSupportingCloud()) {
            showCloudNotSupportedView(true);
        } else {
            showCloudNotSupportedView(false);

            // Only an empty container gets the base list, so resuming keeps whatever child is
            // already shown.
            if (getCurrentActiveFragment() == null) {
                addFirstResourceListFragment();
            }

            // In all-in-one mode only a kept intent the resolver accepts is opened. Otherwise the
            // activity's own intent is read on every resume, and openTab's handled marker keeps it
            // from repeating.
            if (hostApi.isAllInOne()) {
                if (this.intent != null && intentResolver.canHandleIntent(intent)) {
                    openTab(this.intent);
                }
            } else {
                openTab(getActivity().getIntent());
            }

            setDrawerSelection();
        }

        maybeHideToolbarShadow();
    }

    private boolean isCurrentAccountSupportingCloud() {
        final HostAccount hostAccount = ComponentProvider.getApplicationComponent().getHostApi()
                .getCurrentSelectedAccount();
        // A null account and a missing CLOUD capability both count as unsupported.
        return hostAccount != null && hostAccount.getCapabilities().contains(Capability.CLOUD);
    }

    public void openTab(@NonNull final Intent intent) {
        // Only intents with a showUpload extra act, and only once. For example, showUpload=true
        // switches to index 3, the transfer queue on its upload tab, and the marker makes the next
        // call a no-op.
        if (intent.hasExtra("showUpload") && !intent.hasExtra(EXTRA_HANDLED_INTENT)) {
            //handle once
            intent.putExtra(EXTRA_HANDLED_INTENT, true);

            switchFragment(3, intent.getBooleanExtra("showUpload", false));
        }
    }

    public void switchFragment(final int type, final boolean openTransferQueueFragmentInUploadTab) {

        // Index meaning: 0 all files list, 1 trash, 2 offline files, 3 transfer queue, 4 shares, 5
        // photos timeline. Any other value throws.
        switch (type) {
            case 0:
                switchResourceListFragment();
                break;
            case 1:
                switchTrashListFragment();
                break;
            case 2:
                switchOfflineAvailableFilesListFragment();
                break;
            case 3:
                switchTransferQueueFragment(openTransferQueueFragmentInUploadTab);
                break;
            case 4:
                switchSharesFragment();
                break;
            case 5:
                switchPhotosFragment();
                break;
            default:
                throw new IllegalArgumentException("This type (" + type + ") is not supported");
        }

        // The drawer is updated even when the requested screen was already showing.
        setNavigationDrawerSelection(type);
    }

    public void setNavigationDrawerSelection(final int type) {

        final NavigationDrawerFragment navigationDrawerFragment = getNavigationDrawerFragment();
        if (navigationDrawerFragment != null) {
            navigationDrawerFragment.setSelection(type);
        }
    }

    private NavigationDrawerFragment getNavigationDrawerFragment() {

        // The drawer is looked up by tag in the activity's fragment manager, not the child
        // manager. The result is null when it is absent or of another type.
        final Fragment fragment = getActivity().getSupportFragmentManager()
                .findFragmentByTag(NavigationDrawerFragment.TAG);

        if (fragment instanceof NavigationDrawerFragment) {
            return ((NavigationDrawerFragment) fragment);
        }

        return null;
    }

    private void switchTrashListFragment() {
        final Fragment fragment = getCurrentActiveFragment();
        // Choosing the screen already shown resets it to its root instead of pushing a second
        // copy.
        if (fragment instanceof TrashListFragment) {
            ((TrashListFragment) fragment).backToRoot();
        } else {
            displayFragment(new TrashListFragment());
        }
    }

    private void switchOfflineAvailableFilesListFragment() {
        final Fragment fragment = getCurrentActiveFragment();
        if (fragment instanceof OfflineAvailableFilesListFragment) {
            ((OfflineAvailableFilesListFragment) fragment).backToRoot();
        } else {
            displayFragment(new OfflineAvailableFilesListFragment());
        }
    }

    private void switchResourceListFragment() {
        Fragment fragment = getCurrentActiveFragment();

        // Empty container adds the base list. A visible base list is reset to its root. Any other
        // child is removed by popping BACKSTACK_TAG, which reveals the base list.
        if (fragment == null) {
            addFirstResourceListFragment();
        } else if (fragment instanceof ResourceListFragment) {
            ((ResourceListFragment) fragment).backToRoot();
        } else {
            getChildFragmentManager().popBackStackImmediate(BACKSTACK_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private void switchTransferQueueFragment(final boolean openUploadTab) {
        // A repeat selection is ignored, so openUploadTab has no effect while the queue is already
        // visible.
        if (!(getCurrentActiveFragment() instanceof TransferQueueFragment)) {
            displayFragment(TransferQueueFragment.newInstance(openUploadTab));
        }
    }

    private void switchSharesFragment() {
        if (!(getCurrentActiveFragment() instanceof SharesFragment)) {
            displayFragment(new SharesFragment());
        }
    }

    private void switchPhotosFragment() {
        if (!(getCurrentActiveFragment() instanceof TimelineFragment)) {
            displayFragment(new TimelineFragment());
        }
    }

    @Nullable
    public Fragment getCurrentActiveFragment() {
        // The visible child is whatever fragment currently occupies the container; it is null
        // before the first list is added.
        return getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void displayFragment(final Fragment fragment) {
        // Keeps the stack at most two deep. With the base entry plus one pushed screen (count 2),
        // that screen is popped, then the new one is pushed, giving count 2 again; with only the
        // base entry (count 1), nothing is popped.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStackImmediate(BACKSTACK_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, fragment.getClass().getCanonicalName())
                .addToBackStack(BACKSTACK_TAG)
                .commit();
    }

    @Nullable
    public BaseResourceListFragment getBaseResourceListFragment() {

        final Fragment fragment = getCurrentActiveFragment();
        return fragment instanceof BaseResourceListFragment ? ((BaseResourceListFragment) fragment) : null;
    }

    @Override
    public boolean onBackPressed() {
        final Fragment fragment = getCurrentActiveFragment();

        boolean consumed = false;

        // Transfer queue, shares and timeline return straight to the All Files root on back.
        if (needsToGoBackToAllFiles(fragment)) {
            switchFragment(0, false);
            consumed = true;
        } else if (fragment instanceof BaseResourceListFragment) {
            // A list screen first tries to move up a folder level; only at its root does back pop
            // the stack.
            consumed = ((BaseResourceListFragment) fragment).goUp();

            if (!consumed) {
                // No BACKSTACK_TAG entry means the base list is at its root, so back finishes the
                // activity. Otherwise the base list is visible again and the drawer is resynced.
                if (!getChildFragmentManager().popBackStackImmediate(BACKSTACK_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
                    getActivity().finish();
                } else {
                    setDrawerSelection();
                }
                consumed = true;
            }
        }
        // Returns false for an empty container or for a child that is neither a list nor a reset
        // screen, leaving back handling to the caller.
        return consumed;
    }

    /**
     * Conditions when to reset the {@link SmartDriveFragment} to show {@link ResourceListFragment}.
     *
     * @param fragment fragment we start the navigation from
     *
     * @return Flag if we need to go back to All Files if back pressed.
     */
    private boolean needsToGoBackToAllFiles(final Fragment fragment) {
        return fragment instanceof TransferQueueFragment
                || fragment instanceof SharesFragment
                || fragment instanceof TimelineFragment;
    }

    @Override
    public void onTabUnselected() {
        final Activity activity = getActivity();
        // Skips a missing or finishing activity, since there is no menu worth rebuilding then.
        if (activity != null && !activity.isFinishing()) {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void setDrawerSelection() {
        final Fragment drawerFragment = getActivity()
                .getSupportFragmentManager()
                .findFragmentByTag(NavigationDrawerFragment.TAG);

        if (drawerFragment != null) {
            final Fragment fragment = getCurrentActiveFragment();

            if (fragment != null) {
                final NavigationDrawerFragment drawer = (NavigationDrawerFragment) drawerFragment;
                // Inverse of switchFragment's numbering; a child of any other type leaves the
                // selection unchanged.
                if (fragment instanceof ResourceListFragment) {
                    drawer.setSelection(0);
                } else if (fragment instanceof TrashListFragment) {
                    drawer.setSelection(1);
                } else if (fragment instanceof OfflineAvailableFilesListFragment) {
                    drawer.setSelection(2);
                } else if (fragment instanceof TransferQueueFragment) {
                    drawer.setSelection(3);
                } else if (fragment instanceof SharesFragment) {
                    drawer.setSelection(4);
                } else if (fragment instanceof TimelineFragment) {
                    drawer.setSelection(5);
                }
            }
        }
    }

    private void setHostToolbarElevation(final float elevation) {
        if (getActivity() instanceof HostActivityApi) {
            hostActivityApi = (HostActivityApi) getActivity();
            hostActivityApi.setToolbarElevation(elevation);
        }
    }

    @Override
    public AccountUiEvents getAccountEventListener() {
        // A CLOUD-capable account is passed to the account manager, then the view resets to the
        // All Files root and the drawer is synced. Any other account, including null, shows the
        // not-supported panel.
        return account -> {
            if (account != null && account.getCapabilities().contains(Capability.CLOUD)) {
                showCloudNotSupportedView(false);

                accountManager.onAccountSelected(account);

                switchResourceListFragment();
                setDrawerSelection();
            } else {
                showCloudNotSupportedView(true);
            }
        };
    }

    private void showCloudNotSupportedView(boolean shouldShow) {

        // Exactly one of the panel and the container is visible, and the drawer receives the same
        // flag.
        if (shouldShow) {
            cloudNotSupportedContainer.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);
        } else {
            cloudNotSupportedContainer.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
        }

        NavigationDrawerFragment navigationDrawerFragment = getNavigationDrawerFragment();
        if (navigationDrawerFragment != null) {
            navigationDrawerFragment.showCloudNotSupportedView(shouldShow);
        }
    }

    @Override
    public boolean handleIntent(Activity activity, Intent intent) {

        boolean handled = false;

        // Module link intents with a data Uri are unwrapped, and they count as handled even
        // without one. Any other intent is opened now if resumed, or kept for onResume, so every
        // branch returns true.
        if ("info.layer.direct.module.link".equals(intent.getAction())) {
            final Uri uri = intent.getData();
            if (uri != null) {
                final String id = intent.getStringExtra("info.layer.pcl.id");
                final String campaign = intent.getStringExtra("info.layer.pcl.campaign");
                handlePCLModuleIntent(uri, id, campaign);
            }
            handled = true;
        } else if (isResumed()) {
            this.openTab(intent);
            handled = true;
        } else {
            this.intent = intent;
            handled = true;
        }

        return handled;
    }

    private void handlePCLModuleIntent(Uri uri, String id, String campaign) {
        // Check if PCL intent was intended for this controller
        if (AutouploadPreferencesActivity.class.getName().equals(uri.getAuthority())) {
            Intent unwrappedIntent = new Intent(getContext(), AutouploadPreferencesActivity.class);
            unwrappedIntent.putExtra("info.layer.pcl.id", id);
            unwrappedIntent.putExtra("info.layer.pcl.campaign", campaign);
            startActivity(unwrappedIntent);
        }
    }

    @Override
    public ModuleActionBarDrawerToggle getActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openId, int closeId) {
        return new ActionBarToggle(activity, drawerLayout, toolbar, openId, closeId);
    }

    @Override
    public void onTabSelected() {
        final Fragment currentActiveFragment = getCurrentActiveFragment();
        // Lets the visible child react when the host tab is reselected.
        if (currentActiveFragment instanceof HostTabSelectionListener) {
            ((HostTabSelectionListener) currentActiveFragment).onThisTabSelected();
        }

        if (getActivity() instanceof HostActivityApi) {
            hostActivityApi = (HostActivityApi) getActivity();
            // Re-enables the host drawer whenever this tab becomes active.
            hostActivityApi.enableDrawer(true);
        }
        maybeHideToolbarShadow();
    }

    private void maybeHideToolbarShadow() {
        final Fragment currentActiveFragment = getCurrentActiveFragment();
        // Transfer queue and shares get elevation 0 and every other child gets 7. This runs on
        // resume and on tab selection.
        if (currentActiveFragment instanceof TransferQueueFragment
                || currentActiveFragment instanceof SharesFragment) {
            setHostToolbarElevation(0);
        } else {
            setHostToolbarElevation(7);
        }
    }

    @Override
    public void onBottomNavigationHidden() {
        //NOP
    }

    @Override
    public void onBottomNavigationShown() {
        //NOP
    }

    @Override
    public boolean isAllowedToAddOptionsMenu() {
        // The options menu may be added only while the host's cloud tab is selected.
        return HostHelper.Companion.isCloudTabSelected(getActivity());
    }

    /**
     * Drawer toggle returned by getActionBarDrawerToggle, so drawer opens from this module are
     * tracked.
     */
    public static class ActionBarToggle extends ModuleActionBarDrawerToggle {

        public ActionBarToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openId, int closeId) {
            super(activity, drawerLayout, toolbar, openId, closeId);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // Each drawer opening records PI_DRAWER_OPEN through the application component's
            // tracker.
            ComponentProvider.getApplicationComponent().getTracker().callTracker(TrackerSection.PI_DRAWER_OPEN);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
