package com.meltarix.portal.android.mail.advertising.domain

import com.meltarix.portal.android.mail.advertising.domain.model.id5.ID5Data

/**
 * Provides cached ID5 data without suspending.
 */
interface ID5Provider {
    /**
     * Null when no ID5 data is cached yet; callers must handle that.
     */
    val cachedId5: ID5Data?
}
