package com.meltarix.portal.android.onlinestorage.fragment.navigation

import androidx.fragment.app.Fragment

import com.meltarix.portal.android.onlinestorage.config.ExperimentalFeaturesConfig
import com.meltarix.portal.android.onlinestorage.explorer.navigation.NavigationManagerFactory
import com.meltarix.portal.android.onlinestorage.explorer.type.AllFilesFragment
import com.meltarix.portal.android.onlinestorage.explorer.type.BrowserFragment
import com.meltarix.portal.android.onlinestorage.explorer.type.TargetOperationFragment
import com.meltarix.portal.android.onlinestorage.explorer.type.TrashFragment
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ResourceBrowserFragment
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ResourceListFragment
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.TargetResourceListFragment
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.TrashListFragment
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.BreadcrumbSegment

/**
 * This class is responsible for providing to the client code
 * the corresponding instance of [Fragment] (as Fragment).
 *
 * It makes use of the [ExperimentalFeaturesConfig] to know which renderer to return.
 */
class ResourceExplorerProvider(
    private val experimentalFeaturesConfig: ExperimentalFeaturesConfig
) {

    /**
     * This method is responsible for providing the corresponding
     * root [Fragment] instance of the ResourceExplorer.
     *
     * @return Fragment
     */
    fun provideResourceExplorerFragmentInstance(): Fragment {
        // Every method here branches on the same flag, so the instance, class and tag returned
        // together must stay on one side or lookups by tag will miss.
        return if (experimentalFeaturesConfig.isMVVMExplorerEnabled) {
            AllFilesFragment()
        } else {
            ResourceListFragment()
        }
    }

    /**
     * This method is responsible for providing the corresponding [Fragment] class of
     * the root content of the
     * ResourceExplorer.
     *
     * @return The class of the Fragment
     */
    fun provideResourceExplorerFragmentClass(): Class<out Fragment> {
        // Must name the same class that the instance method returns for the current flag value.
        return if (experimentalFeaturesConfig.isMVVMExplorerEnabled) {
            AllFilesFragment::class.java
        } else {
            ResourceListFragment::class.java
        }
    }

    /**
     * This method is responsible for providing the navigation tag of the
     * [Fragment] of the root content of the
     * ResourceExplorer.
     *
     * @return The navigation tag
     */
    fun provideResourceExplorerNavigationTag(): String {
        // These tag strings must match the class chosen above; changing one without the other
        // breaks lookup of the fragment by tag.
        return if (experimentalFeaturesConfig.isMVVMExplorerEnabled) {
            "AllFilesFragment"
        } else {
            "ResourceListFragment"
        }
    }

    /**
     * This method is responsible for providing the corresponding
     * [Fragment] instance of the ResourceExplorer
     * with the context of the Trash.
     *
     * @return Fragment
     */
    fun provideTrashExplorerFragmentInstance(): Fragment {
        return if (experimentalFeaturesConfig.isMVVMExplorerEnabled) {
            TrashFragment()
        } else {
            TrashListFragment()
        }
    }

    /**
     * This method is responsible for providing the navigation tag of the
     * [Fragment] of the ResourceExplorer
     * with the context of the Trash.
     *
     * @return The navigation tag
     */
    fun provideTrashExplorerNavigationTag(): String {
        // Must stay paired with the fragment chosen in the trash instance method.
        return if (experimentalFeaturesConfig.isMVVMExplorerEnabled) {
            "TrashFragment"
        } else {
            "TrashListFragment"
        }
    }

    /**
     * This method is responsible for providing the corresponding
     * [Fragment] instance of the ResourceExplorer
     * with the context of target selection.
     */
    fun provideTargetResourceExplorerFragmentInstance(): Fragment {
        // The two branches build the fragment differently: a plain constructor here, a factory
        // method in the other branch.
        return if (experimentalFeaturesConfig.isMVVMExplorerEnabled) {
            TargetOperationFragment()
        } else {
            TargetResourceListFragment.newInstance()
        }
    }

    /**
     * Opens a folder by id and name; scrollToResId may be null and is passed through unchanged to
     * either fragment.
     */
    fun provideBrowserExplorerFragment(
        resourceId: String,
        resourceName: String,
        scrollToResId: String?
    ): Fragment {
        return if (experimentalFeaturesConfig.isMVVMExplorerEnabled) {
            // The segment is built with a null third argument, which the other branch's breadcrumb
            // segment does not take.
            BrowserFragment.newInstance(
                NavigationManagerFactory.createSegment(resourceId, resourceName, false),
                scrollToResId
            )
        } else {
            ResourceBrowserFragment.newInstance(
                BreadcrumbSegment.create(
                    resourceId,
                    resourceName
                ),
                scrollToResId
            )
        }
    }

    fun provideBrowserExplorerFragmentTag(): String {
        // Must stay paired with the fragment that provideBrowserExplorerFragment returns for the
        // same flag value.
        return if (experimentalFeaturesConfig.isMVVMExplorerEnabled) {
            "BrowserFragment"
        } else {
            "ResourceBrowserFragment"
        }
    }
}
