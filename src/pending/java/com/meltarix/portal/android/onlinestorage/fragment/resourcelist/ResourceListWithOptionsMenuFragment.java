/*
 * Adds an options menu to the resource list and handles the menu's share actions. The menu is
 * inflated and prepared only when OptionsMenuGuardian allows it for this fragment and the host's
 * all-in-one flag. Preparation sets the switch-view item to offer the other view mode and shows
 * the select item only in grid mode. Item clicks are logged as crash breadcrumbs; the create-share
 * action starts SharingPickerActivity with REQUEST_CODE_SHARE_DIALOG, and onActivityResult uses
 * that code to recognise the picker's result and show a snackbar.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.fragment.OptionsMenuGuardian;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.utils.ui.ColoredSnackbar;

public class ResourceListWithOptionsMenuFragment extends BaseResourceListFragment {

    /**
     * Passed to SharingPickerActivity.start and matched again in onActivityResult; it is
     * package-private, so other classes in this package can use it too.
     */
    static final int REQUEST_CODE_SHARE_DIALOG = 27;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The same guard is checked again in onPrepareOptionsMenu, so when it refuses here nothing
        // is inflated and the findItem lookups there are skipped too.
        if (OptionsMenuGuardian.isAllowedToAddOptionsMenu(this, hostApi.isAllInOne())) {
            inflater.inflate(R.menu.cloud_menu_baselist_options, menu);
            setActionMenuItemsVisibility(menu);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menuToUse) {
        // The superclass prepares the menu first, so the icon, title and visibility set below take
        // precedence over anything it sets on these items.
        super.onPrepareOptionsMenu(menuToUse);

        if (OptionsMenuGuardian.isAllowedToAddOptionsMenu(this, hostApi.isAllInOne())) {
            setActionMenuItemsVisibility(menuToUse);

            final MenuItem switchViewItem = menuToUse.findItem(R.id.menu_switch_view);
            final MenuItem sortOrderItem = menuToUse.findItem(R.id.menu_sort_order);
            final MenuItem selectItem = menuToUse.findItem(R.id.menu_select);

            final int iconListId = R.drawable.cloud_ic_view_list_actionbar;
            final int iconGridId = R.drawable.cloud_ic_view_module_actionbar;
            final int iconSortOrderId = R.drawable.cloud_ic_sort_actionbar;
            sortOrderItem.setIcon(iconSortOrderId);

            // The switch item shows the mode it switches to: in list mode it offers the grid icon
            // and title and hides select; in grid mode it offers the list icon and title and shows
            // select.
            if (isFileViewModeList()) {
                switchViewItem.setIcon(iconGridId);
                switchViewItem.setTitle(R.string.cloud_menu_grid_view);

                selectItem.setVisible(false);

            } else {
                switchViewItem.setIcon(iconListId);
                switchViewItem.setTitle(R.string.cloud_menu_list_view);

                selectItem.setVisible(true);

            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The breadcrumb is recorded before dispatch, so it covers every click, including items
        // that only the superclass handles.
        CrashInfo.addBreadcrumb(new GenericBreadcrumb("MenuItemClick: " + item.getTitle(), "action"));
        final int itemId = item.getItemId();
        // Only the create-share and edit-share ids are consumed here; every other id falls through
        // to the superclass.
        if (R.id.action_create_share == itemId) {
            quickShareSelectedItem();
            return true;
        } else if (R.id.action_edit_share == itemId) {
            editShareSelectedItem();
            return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must match; any other result skips the
        // snackbar and goes straight to the superclass.
        if (requestCode == REQUEST_CODE_SHARE_DIALOG && resultCode == 5) {
            // Display snackbar with warning message if sharing has failed
            ColoredSnackbar.make(requireView(),
                    getString(R.string.cloud_quick_share_failed),
                    0
            ).show();
        }
        // The superclass is always called, including after the snackbar is shown.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("CheckResult")
    void quickShareSelectedItem() {
        tracker.callTracker(TrackerSection.CREATE_SHARE_CLICKED);
        // The selection's resource is cast to Resource, and the request code routes the picker's
        // result back to onActivityResult; action mode is ended after the picker is started.
        SharingPickerActivity.start(this, (Resource) getSelectionTracker().getSelectedResource(), REQUEST_CODE_SHARE_DIALOG);
        finishActionMode();
    }

    private void editShareSelectedItem() {
        tracker.callTracker(TrackerSection.SHARE_EDIT_SHARE_CLICKED);
        // The detail activity starts only when this check returns true; it is started without a
        // request code, so no result comes back to this fragment.
        if (getUiManager().performConnectionStateCheckAndShowSnackbar()) {
            ShareDetailActivity.startShareDetailActivity(context, (Resource) getSelectionTracker().getSelectedResource());
        }
    }
}
