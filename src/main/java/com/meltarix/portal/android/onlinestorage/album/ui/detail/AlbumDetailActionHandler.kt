/*
 * Acts as a plain function that forwards each screen action to the view model.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.detail

internal class AlbumDetailActionHandler(private val viewModel: AlbumDetailViewModel) : (AlbumDetailScreen.Action) -> Unit {
    override fun invoke(action: AlbumDetailScreen.Action) {
        viewModel.onAction(action)
    }
}
