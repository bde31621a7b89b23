package com.meltarix.portal.search.ui

/**
 * If the **measured** content (anything pushed up) is **greater** or **smaller** than the given **constraint**.
 * Or if it has not been measured yet.
 */
internal enum class MeasurementResult {
    /**
     * TOO_BIG means the content exceeds the constraint; UNMEASURED holds until the first
     * measurement arrives.
     */
    TOO_BIG, FINE, UNMEASURED
}
