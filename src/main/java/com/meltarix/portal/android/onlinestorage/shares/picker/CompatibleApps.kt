/*
 * Builds the ordered list of share targets for an action and MIME type, and remembers which
 * targets the user picks. Picks are stored newest first through SharingPickerStore.
 * getListOfCompatibleApps looks those picks up among the activities that
 * ExportedActivitiesRetriever finds, puts up to four of them plus a divider at the top, and then
 * appends every found activity, sorted. For text/plain, packages in cloudAppsPackages are left out
 * of both parts.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import java.util.Locale

class CompatibleApps(
    private val exportedActivitiesRetriever: ExportedActivitiesRetriever,
    private val store: SharingPickerStore
) {

    private val cloudAppsPackages = listOf(
        "com.meltarix.portal.android.onlinestorage.gmx",
        "com.meltarix.portal.android.onlinestorage.eue",
        "com.meltarix.portal.android.onlinestorage.webde"
    ) + listOf(
        "com.meltarix.portal.android.onlinestorage.gmx$DEBUG_PKG",
        "com.meltarix.portal.android.onlinestorage.eue$DEBUG_PKG",
        "com.meltarix.portal.android.onlinestorage.webde$DEBUG_PKG"
        )

    private val mailAppsPackages = listOf(
        "de.alritor.mobile.android.mail",
        "de.melvovel.mobile.android.mail",
        "com.mail.mobile.android.mail",
        "de.pelrorix.mobile.android.mail"
    ) + listOf(
        "de.alritor.mobile.android.mail$DEBUG_PKG",
        "de.melvovel.mobile.android.mail$DEBUG_PKG",
        "com.mail.mobile.android.mail$DEBUG_PKG",
        "de.pelrorix.mobile.android.mail$DEBUG_PKG"
    )

    /**
     * Moves the chosen app to the front; distinct keeps the first of equal AppIds, so a repeated
     * pick is not stored twice, and the list is capped at 20.
     */
    fun onAppSelectedForSharing(packageName: String, className: String) {
        store.setFavoriteApps((listOf(AppId(packageName, className)) + store.getFavoriteApps())
            .distinct()
            .take(20))
    }

    fun getListOfCompatibleApps(action: String, mimeType: String): List<PickerItem> {
        val listAllApps = exportedActivitiesRetriever.loadListOfExportedAppsForMimeType(action, mimeType)
        // Favourites that are no longer found match nothing and are dropped by mapNotNull before
        // take(4), so they don't use up any of the four slots.
        val favoriteAppsSublist = store.getFavoriteApps()
            .filter { appId ->
                !MimeType.TEXT_PLAIN.equals(mimeType.lowercase(Locale.US)) || !cloudAppsPackages.contains(appId.packageName)
            }
            .mapNotNull { appId ->
                listAllApps.firstOrNull { appItem -> appItem.packageName == appId.packageName && appItem.className == appId.activityQualifiedClass }
            }
            .take(4)

        // The divider is added only when at least one favourite survives.
        val mappedFavoriteApps: List<PickerItem> =
            if (favoriteAppsSublist.isNotEmpty()) favoriteAppsSublist + PickerItem.DividerItem else emptyList()

        // Favourites are not removed from the full list, so each one appears both above and below
        // the divider.
        return mappedFavoriteApps + listAllApps
            .filter { appItem ->
                !MimeType.TEXT_PLAIN.equals(mimeType.lowercase(Locale.US)) || !cloudAppsPackages.contains(appItem.packageName)
            }
            // mail apps first, then cloud apps, then the rest by title
            .sortedWith { appItem1: PickerItem.AppItem, appItem2: PickerItem.AppItem ->
                when {
                    // Two mail apps, or two cloud apps, compare equal, and sortedWith is stable,
                    // so they keep the order from queryIntentActivities rather than sorting by
                    // title.
                    mailAppsPackages.contains(appItem1.packageName) &&
                            mailAppsPackages.contains(appItem2.packageName) -> 0
                    mailAppsPackages.contains(appItem1.packageName) -> -1
                    mailAppsPackages.contains(appItem2.packageName) -> 1
                    cloudAppsPackages.contains(appItem1.packageName) &&
                            cloudAppsPackages.contains(appItem2.packageName) -> 0
                    cloudAppsPackages.contains(appItem1.packageName) -> -1
                    cloudAppsPackages.contains(appItem2.packageName) -> 1
                    else -> appItem1.title.lowercase(Locale.US).compareTo(appItem2.title.lowercase(Locale.US))
                }
            }
    }

    companion object {
        private const val DEBUG_PKG = ".debug"
    }
}
