/*
 * Finishes the create-moment screen once the folder exists: with a resource id it returns
 * RESULT_OK carrying that id and closes, otherwise it stays open and shows the unexpected-error
 * snackbar.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import android.app.Activity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CreateMomentActivity.completeCreation(scope: CoroutineScope, state: State<CreateMoment.State>, snackbarState: SnackbarHostState) {
    // A false or null flag means creation is still pending, so nothing happens.
    if (state.value.hasCreatedFolder == true) {
        val resourceId = state.value.resourceId
        if (resourceId != null) {
            setResult(Activity.RESULT_OK, CreateMomentActivity.buildResultIntent(resourceId))
            finish()
        } else {
            scope.launch {
                snackbarState.showSnackbar(message = unexpectedErrorMessage)
            }
        }
    }
}
