/*
 * Exposes a coroutine Channel of SnackbarModel values that implementers share for snackbar events.
 */
package com.meltarix.portal.android.onlinestorage.homescreen.snackbar

import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel

import kotlinx.coroutines.channels.Channel

interface SnackbarEventChannelProvider {

    val snackbarEventChannel: Channel<SnackbarModel>
}
