package com.meltarix.portal.android.onlinestorage.module.cloudcore.deeplink

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All supported Deeplink routes.
 */
sealed class DeeplinkRoute(
    val route: String,
    val queryParameters: Map<String, String> = emptyMap()
) : Parcelable {

    /**
     * Route to the photo timeline of a single album.
     */
    @Parcelize
    data class PhotoTimelineAlbum(
        val albumUri: String,
    ) : DeeplinkRoute(
        route = PHOTO_TIMELINE_ROUTE,
        queryParameters = mapOf(
            "albumURI" to albumUri,
        )
    )

    /**
     * Shares PHOTO_TIMELINE_ROUTE with PhotoTimelineAlbum; parseRoute picks between them by the
     * album parameter.
     */
    @Parcelize
    data object PhotoTimeline : DeeplinkRoute(PHOTO_TIMELINE_ROUTE)

    @Parcelize
    data object PhotoBackup : DeeplinkRoute(PHOTO_PHOTOBACKUP_ROUTE)

    @Parcelize
    data object PhotoBackupFolderSelection : DeeplinkRoute(PHOTO_PHOTOBACKUP_FOLDER_SELECTION_ROUTE)

    @Parcelize
    data object ShowStartView : DeeplinkRoute(SHOW_START_VIEW_ROUTE)

    companion object {
        private const val SHOW_START_VIEW_ROUTE = "showStartView"
        /**
         * The timeline route string is "showPhotoReminder", matching the "cloud/showPhotoReminder"
         * action.
         */
        private const val PHOTO_TIMELINE_ROUTE = "showPhotoReminder"
        private const val PHOTO_PHOTOBACKUP_ROUTE = "showPhotoBackup"
        private const val PHOTO_PHOTOBACKUP_FOLDER_SELECTION_ROUTE = "showPhotoBackupFolderSelection"
        private const val ALBUM_URI_PARAM = "albumURI"

        /**
         * Parses [uri] into a [DeeplinkRoute] if it contains a supported Deeplink route. Otherwise
         * it returns null. Expects the route as the second path segment of [uri], optionally
         * followed by query parameters.
         * @param uri The uri to parse
         */
        internal fun fromUri(uri: Uri): DeeplinkRoute? {
            // The route is the second path segment; for example, path "/cloud/showPhotoBackup"
            // gives "showPhotoBackup". A uri with fewer than two segments returns null.
            val route = uri.pathSegments.getOrNull(1) ?: return null
            // Only the first value of each query parameter is kept, and names whose value is null
            // are dropped.
            val params = uri.queryParameterNames.mapNotNull { name ->
                uri.getQueryParameter(name)?.let { name to it }
            }.toMap()

            return parseRoute(route, params)
        }

        /**
         * Parses [domainAndAreaAction] and [queryParameters] into a route if possible. Otherwise it returns null.
         * Expects [domainAndAreaAction] to be formatted like this: 'cloud/showAction'.
         * @param queryParameters The query parameters of the action
         * @param domainAndAreaAction The domain and action to parse
         */
        @Suppress("ReturnCount")
        internal fun fromDomainAndAction(domainAndAreaAction: String, queryParameters: Map<String, String>): DeeplinkRoute? {
            // For example, "cloud/showStartView" splits into ["cloud", "showStartView"]; "cloud"
            // alone or "cloud/a/b" fails the size check.
            val domainAndActionSplit = domainAndAreaAction.split("/")

            // Only the "cloud" domain is accepted, and there must be exactly one action segment.
            if (domainAndActionSplit.size != 2 || domainAndActionSplit.first() != "cloud") {
                return null
            }

            return parseRoute(domainAndActionSplit[1], queryParameters)
        }

        private fun parseRoute(
            route: String?,
            queryParameters: Map<String, String>
        ): DeeplinkRoute? = when (route) {
            // Without a usable album parameter the whole timeline is shown
            PHOTO_TIMELINE_ROUTE -> queryParameters[ALBUM_URI_PARAM]
                ?.takeIf { it.isNotBlank() }
                ?.let { PhotoTimelineAlbum(albumUri = it) }
                ?: PhotoTimeline
            // These routes ignore every query parameter.
            PHOTO_PHOTOBACKUP_ROUTE -> PhotoBackup
            PHOTO_PHOTOBACKUP_FOLDER_SELECTION_ROUTE -> PhotoBackupFolderSelection
            SHOW_START_VIEW_ROUTE -> ShowStartView
            else -> null
        }
    }

}
