package com.meltarix.portal.ui.search

/**
 * Merges smart search availability, the requested screen mode and the mail UUIDs of the saved
 * state into the screen mode shown: given mail UUIDs mean the orders search; without smart search
 * only the normal search is offered; with it, a normal-only request becomes the switchable search.
 */
internal class ScreenModeCombiner :
    suspend (Boolean, SearchMailScreenMode, List<String>) -> SearchMailScreenMode {

    override suspend fun invoke(
        isSmartSearchAvailable: Boolean,
        requestedMode: SearchMailScreenMode,
        mailUuids: List<String>,
    ): SearchMailScreenMode = when {
        mailUuids.isNotEmpty() -> SearchMailScreenMode.Orders
        requestedMode is SearchMailScreenMode.Orders -> requestedMode
        !isSmartSearchAvailable -> when (requestedMode) {
            is SearchMailScreenMode.Search ->
                SearchMailScreenMode.NormalSearchOnly(requestedMode.mode as? SearchMode.Normal ?: SearchMode.Normal())
            else -> requestedMode
        }
        requestedMode is SearchMailScreenMode.NormalSearchOnly -> SearchMailScreenMode.Search(requestedMode.mode)
        else -> requestedMode
    }
}
