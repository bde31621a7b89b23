/*
 * Emits a bare Unit into a flow collector as a signal that carries no state data of its own.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.repository

import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<Unit>.emitPhotoBackupState() = emit(Unit)
