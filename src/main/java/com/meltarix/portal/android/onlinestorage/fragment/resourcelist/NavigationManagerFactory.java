/*
 * Produces the NavigationManager for a listing. It uses the saved breadcrumb when the Bundle holds
 * one, otherwise a new one that starts at the drive root or at the trash.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.content.Context;
import android.os.Bundle;

import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.BreadcrumbSegment;

class NavigationManagerFactory {

    public NavigationManagerFactory() {}

    public NavigationManager restoreOrCreateRoot(Bundle savedInstanceState) {
        // The root segment is built before the Bundle is examined, even when restoring succeeds.
        return restoreOrCreate(savedInstanceState, createRootSegment());
    }

    public NavigationManager restoreOrCreate(Bundle savedInstanceState, BreadcrumbSegment rootSegment) {

        NavigationManager navigationManager = null;

        if (savedInstanceState != null) {
            navigationManager = NavigationManager.restore(savedInstanceState);
        }

        // Covers both a missing Bundle and a Bundle without breadcrumb arrays, for which restore
        // returns an empty manager.
        if (navigationManager == null || navigationManager.isEmpty()) {
            navigationManager = new NavigationManager(rootSegment);
        }
        return navigationManager;
    }

    private BreadcrumbSegment createRootSegment() {
        // The root segment is named "/", which getBreadcrumbInfo returns as is while it is the
        // only segment.
        return BreadcrumbSegment.create(SmartDriveCommunicator.aliases.getRoot(), "/");
    }

    public NavigationManager restoreOrCreateTrash(Context context, Bundle savedInstanceState) {
        return restoreOrCreate(savedInstanceState, createTrashSegment(context));
    }

    private BreadcrumbSegment createTrashSegment(Context context) {
        // The trash segment takes its display name from a string resource, which is why a Context
        // is needed.
        return BreadcrumbSegment.create(SmartDriveCommunicator.aliases.getTrash(),
                context.getString(R.string.cloud_drawer_menu_trash));
    }
}
