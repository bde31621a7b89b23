package com.meltarix.portal.ui.hostactivity

import android.content.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps each emitted intent to the result of [HostActivityViewModel.resolveIntentHandling].
 */
internal fun Flow<Intent>.resolveIntentHandling(model: HostActivityViewModel) =
    map { intent -> model.resolveIntentHandling(intent) }
