/*
 * Request states that NetworkState carries: in progress, succeeded, or failed.
 */
package com.meltarix.portal.android.mail.trackandtrace.paging

enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
