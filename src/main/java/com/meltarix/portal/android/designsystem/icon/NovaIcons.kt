/*
 * Declares an empty root object holding two empty nested objects, Filled and Outlined, each marked
 * ExperimentalNovaApi.
 */
package com.meltarix.portal.android.designsystem.icon

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi

@ExperimentalNovaApi
object NovaIcons {

    @ExperimentalNovaApi
    object Filled

    @ExperimentalNovaApi
    object Outlined
}
