/*
 * Gathers snackbar, floating button and ad banner state with a container visibility flag that
 * defaults to visible.
 */
package com.meltarix.portal.mail.maillist.viewmodel.fab.container

internal data class BottomOverlayContainerState(
    val snackbarState: SnackbarState = SnackbarState.None,
    val isFabBannerContainerVisible: Boolean = true,
    val fabState: FabState = FabState(),
    val adBannerState: AdBannerState = AdBannerState(),
)
