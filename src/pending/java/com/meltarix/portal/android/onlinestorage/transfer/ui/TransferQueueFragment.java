/*
 * Hosts the transfer queue screen as a ViewPager of child fragments with tabs, and picks the
 * layout from the host's all-in-one flag. In all-in-one mode there is a single upload page, and
 * its actions come from a toolbar menu. Standalone mode has a download page at position 0 and an
 * upload page at position 1, and its actions come from the options menu. Page views are tracked
 * both when a page is instantiated and when it is selected. The toolbar title and elevation are
 * set up again on resume and when the host reports that this tab was selected.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.fragment.HostTabSelectionListener;
import com.meltarix.portal.android.onlinestorage.fragment.OptionsMenuGuardian;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;

import javax.inject.Inject;

/**
 * The fragment for showing the transfer queue. If the app is all in one
 * it shows only fragment for the uploads in visualizes it in a ViewPager.
 * In standalone it shows the exact same list and page adapters, but there are two different fragments
 * to display the lists (downloads and uploads). It is possible to directly switch to the
 * desired fragment by using an extra. See {@link TransferQueueFragment#EXTRA_SHOW_UPLOAD}.
 */
public class TransferQueueFragment extends Fragment implements Toolbar.OnMenuItemClickListener, HostTabSelectionListener {

    /**
     * Public tag, presumably used by callers to find this fragment in a FragmentManager.
     */
    public static final String TAG = "TRANSFER_QUEUE_FRAGMENT";
    /**
     * Boolean argument key. true opens the upload page and false opens the download page, but only
     * in standalone mode.
     */
    public static final String EXTRA_SHOW_UPLOAD = "showUpload";

    @Inject
    HostApi hostApi;

    private HostActivityApi hostActivityApi;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;

    @Inject
    Tracker tracker;

    public TransferQueueFragment() {
        // Field injection runs in the constructor, so hostApi and tracker are already set before
        // any lifecycle callback reads them.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * If user does not use {@link TransferQueueFragment#newInstance(boolean)}
     * then the download fragment will be shown.
     * @return a new instance of this fragment
     */
    public static TransferQueueFragment newInstance(boolean showUpload) {
        // The flag goes into the arguments Bundle so that it survives the fragment being
        // recreated. A fragment built with the bare constructor has no arguments and opens on page
        // 0.
        TransferQueueFragment transferQueueFragment = new TransferQueueFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_SHOW_UPLOAD, showUpload);
        transferQueueFragment.setArguments(bundle);
        return transferQueueFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hostActivityApi stays null when the activity does not implement HostActivityApi, and
        // setupActionBar then does nothing.
        if (getActivity() instanceof HostActivityApi) {
            hostActivityApi = (HostActivityApi) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cloud_fragment_transferqueue, container, false);
        bindView(view);

        FragmentPagerAdapter transferPagerAdapter;
        // The mode is read once per view creation and decides the adapter, the kind of menu and
        // the tracking listener.
        boolean isAllInOne = hostApi.isAllInOne();
        if (isAllInOne) {
            transferPagerAdapter = new AllInOneTransferPagerAdapter(getChildFragmentManager());
            // All-in-one actions live on this fragment's own toolbar, and their clicks go straight
            // to onMenuItemClick.
            toolbar.inflateMenu(R.menu.transfer_activity_menu_aio);
            toolbar.setOnMenuItemClickListener(this);

            // In all-in-one mode every page change is tracked as an upload view, whatever the
            // position.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The position is ignored because the all-in-one adapter has only one page.
                    trackAllInOneSelectedTab();
                }
            });
        } else {
            transferPagerAdapter = new StandaloneTransferPagerAdapter(getChildFragmentManager());
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    trackStandaloneSelectedTab(position);
                }
            });

            // setHasOptionsMenu is called only in this standalone branch, which is what lets
            // onCreateOptionsMenu add the standalone menu.
            setHasOptionsMenu(true);
        }
        viewPager.setAdapter(transferPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Without arguments the pager keeps its default page. For example, showUpload=true selects
        // page 1 (uploads).
        if (!isAllInOne && getArguments() != null) {
            viewPager.setCurrentItem(getArguments().getBoolean(EXTRA_SHOW_UPLOAD) ? 1 : 0);
        }

        return view;
    }

    private void trackAllInOneSelectedTab() {
        tracker.callTracker(TrackerSection.PI_TRANSFER_UPLOAD);
    }

    private void trackStandaloneSelectedTab(int position) {
        // Position 0 is tracked as a download view and position 1 as an upload view. Any other
        // position is not tracked.
        if (position == StandaloneTransferPagerAdapter.START_TAB_POSITION) {
            tracker.callTracker(TrackerSection.PI_TRANSFER_DOWNLOAD);
        } else if(position == StandaloneTransferPagerAdapter.START_TAB_POSITION + 1) {
            tracker.callTracker(TrackerSection.PI_TRANSFER_UPLOAD);
        }
    }

    private void bindView(View view) {
        // Looks up the pager, tabs and toolbar from the inflated layout. onCreateView needs all
        // three right after this call.
        this.viewPager = view.findViewById(R.id.view_pager);
        this.tabLayout = view.findViewById(R.id.tab_layout);
        this.toolbar = view.findViewById(R.id.tab_toolbar);
    }

    @Override
    public void onResume() {
        super.onResume();

        setupActionBar();

        // re-apply the current page selection
        viewPager.setCurrentItem(viewPager.getCurrentItem());
    }

    /**
     * Both callers, onResume and onThisTabSelected, depend on hostActivityApi having been set in
     * onCreate.
     */
    private void setupActionBar() {
        if (hostActivityApi != null) {
            hostActivityApi.showHamburger(true);
            // Reads the mode through the application component rather than the injected hostApi
            // field.
            boolean isAllInOne = ComponentProvider.getApplicationComponent().getHostApi().isAllInOne();
            // Elevation is cleared every time in standalone mode, but in all-in-one mode only
            // while this fragment is visible.
            if (!isAllInOne || isVisible()) {
                hostActivityApi.setToolbarElevation(0);
            }

            int titleId = isAllInOne ?
                    R.string.menu_transfers_aio
                    : R.string.menu_transfers_standalone;
            // getActivity() is dereferenced here, so this assumes the fragment is still attached.
            hostActivityApi.updateToolbarTitle(getActivity().getString(titleId));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The options menu and the toolbar menu share one handler, and the superclass gets the
        // item only when onMenuItemClick returns false.
        return onMenuItemClick(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The helper comes from the application component on each click and is not held in a
        // field.
        TransferQueueHelper transferQueueHelper = ComponentProvider.getApplicationComponent().getTransferQueueHelper();
        boolean handled = true;

        if (item.getItemId() == R.id.restart_transfers) {
            // Clears errored and finished entries from the queue first, and only then starts the
            // transfer services.
            transferQueueHelper.clearErrorsAndFinishedInQueue();
            transferQueueHelper.kickTransferServices();

        } else if (item.getItemId() == R.id.cancel_download_transfers) {
            transferQueueHelper.markAllDownloadItemsCancelled();
            // Both cancel actions show the same toast text whether downloads or uploads were
            // cancelled.
            Toast.makeText(getContext(), R.string.transfer_activity_toast_items_canceled, Toast.LENGTH_SHORT).show();

        } else if (item.getItemId() == R.id.cancel_upload_transfers) {
            transferQueueHelper.markAllUploadItemsCancelled();
            Toast.makeText(getContext(), R.string.transfer_activity_toast_items_canceled, Toast.LENGTH_SHORT).show();

        } else {
            // An unknown item id returns false so that other handlers can still take it.
            handled = false;
        }

        return handled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the standalone menu only when OptionsMenuGuardian allows it for this fragment
        // and the current mode.
        if (OptionsMenuGuardian.isAllowedToAddOptionsMenu(this, hostApi.isAllInOne())) {
            inflater.inflate(R.menu.transfer_activity_menu_standalone, menu);
        }
    }

    @Override
    public void onThisTabSelected() {
        // Re-applies the hamburger, elevation and title when the host switches to this tab.
        setupActionBar();
    }

    /**
     * Two fixed pages: START_TAB_POSITION (0) holds downloads and START_TAB_POSITION + 1 holds
     * uploads. trackStandaloneSelectedTab relies on these same positions.
     */
    private class StandaloneTransferPagerAdapter extends FragmentPagerAdapter {

        private static final int NUM_ITEMS = 2;
        private static final int START_TAB_POSITION = 0;

        private final String downloadTabTitle;
        private final String uploadTabTitle;

        StandaloneTransferPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            downloadTabTitle = getResources().getString(R.string.transfer_download_tab);
            uploadTabTitle = getResources().getString(R.string.transfer_upload_tab);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Page 0 is tracked whenever its item is instantiated, so the first page shown gets a
            // view event even without a page change. This can repeat if the page is instantiated
            // again.
            if(position == START_TAB_POSITION){
                trackStandaloneSelectedTab(position);
            }
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case START_TAB_POSITION:
                    fragment = DownloadQueueFragment.newInstance();
                    break;
                case START_TAB_POSITION + 1:
                    fragment = UploadQueueFragment.newInstance();
                    break;
                // Positions outside 0..1 give null, and getCount keeps the pager within that
                // range.
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the upload title.
            CharSequence title = uploadTabTitle;
            if (position == START_TAB_POSITION) {
                title = downloadTabTitle;
            }
            return title;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
    }

    /**
     * A single upload page, used in all-in-one mode.
     */
    private class AllInOneTransferPagerAdapter extends FragmentPagerAdapter {

        private static final int NUM_ITEMS = 1;

        private final String uploadTabTitle;

        AllInOneTransferPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            uploadTabTitle = getResources().getString(R.string.transfer_upload_tab);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Tracks an upload view each time the page is instantiated, in addition to the
            // page-change listener set in onCreateView.
            TransferQueueFragment.this.trackAllInOneSelectedTab();
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = UploadQueueFragment.newInstance();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the upload title whatever the position, since there is only one page.
            return uploadTabTitle;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
    }

}
