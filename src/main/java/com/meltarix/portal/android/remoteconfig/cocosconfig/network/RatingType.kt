/*
 * Lists the two rating modes RatingDialogJson can carry; IN_APP is its default.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

enum class RatingType {
    NONE,
    IN_APP
}
