package com.meltarix.portal.android.mail.commons.tracking

/**
 * Lists all breadcrumbs levels.
 */
enum class Level {

    // Debug - detailed information for debugging big problems
    DEBUG,

    // Information - Higher level events to clarify general state, info messages
    INFO,

    // Warning - something went wrong, but we can handle it
    WARNING,

    // Error - Definite application/service error, but worked around, exceptions
    ERROR,

    // Critical - unrecoverable service/application error state, exceptions
    CRITICAL
}
