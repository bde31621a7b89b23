/*
 * Supplies per-album ViewModel factories: the outer class holds the shared repository, preferences
 * and helpers, and each create(albumId) call returns a fresh factory that captures that id. A
 * ViewModelProvider then calls the factory's create with the requested class to obtain an
 * AlbumDetailViewModel built from the id and those dependencies.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper

class AlbumDetailViewModelFactory(
    private val albumRepository: AlbumRepository,
    private val developerPreferences: DeveloperPreferences,
    private val analyticsHelper: AlbumDetailAnalyticsHelper,
    private val transferHelper: TransferHelper,
) {
    fun create(albumId: String): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Passes for AlbumDetailViewModel or any of its supertypes, such as ViewModel itself;
            // every other class falls through to the exception below.
            if (modelClass.isAssignableFrom(AlbumDetailViewModel::class.java)) {
                return AlbumDetailViewModel(
                    albumId,
                    albumRepository,
                    developerPreferences,
                    analyticsHelper,
                    transferHelper,
                ) as T
            }
            throw IllegalArgumentException("${modelClass.canonicalName} is not assignable from AlbumDetailViewModel")
        }
    }
}
