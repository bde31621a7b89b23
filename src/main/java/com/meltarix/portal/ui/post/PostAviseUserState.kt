/*
 * Post-notice user states keyed by their server string; two states share "tan-requested" and are
 * told apart by the reminder flag.
 */
package com.meltarix.portal.ui.post

enum class PostAviseUserState(val stateId: String = "") {
    UNKNOWN("unknown"),
    TAN_REQUESTED("tan-requested"),
    TAN_REQUESTED_SHOW_REMINDER("tan-requested"),
    TAN_VERIFIED("tan-verified")
}
