package com.meltarix.portal.ui.mobilebundle

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.ott.OttIoError
import java.io.IOException
import kotlin.sequences.generateSequence

// Walks the cause chain; any network-related cause maps to a network error.
internal fun Throwable.toMobileBundleError(): MobileBundleError = if (generateSequence(this) { it.cause }.any {
        // An IOException wrapped inside another exception still gives Network; a chain with none
        // of these three types gives ContentUnavailable.
        it is IOException || it is RequestException || it is OttIoError
    }
) {
    MobileBundleError.Network
} else {
    MobileBundleError.ContentUnavailable
}
